/*
 * Models a response envelope: an int code, an int errCode and a message around a CustomUser
 * payload. CustomUser in turn carries a channel flag, a status string and a nested ServicePerson.
 * ServicePerson keeps province and city each as a code plus a display name, together with branch,
 * channel, role and commTmpl fields. All three classes are plain holders with getters and setters,
 * and nothing checks or links their values.
 */
package com.obdatro.business.opening.bean;

public class CustomUserBean {

    /**
     * code and errCode are primitives, so an absent value reads as 0 and cannot be told apart from
     * a real 0.
     */
    private int code;
    /**
     * data is null until set, so reading getData().getStatus() needs a null check on the payload
     * first.
     */
    private CustomUser data;
    private int errCode;
    private String msg;

    public int getCode() {
        return code;
    }

    public CustomUser getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CustomUser data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so a CustomUser can be created without a CustomUserBean instance.
     */
    public static class CustomUser {
        private int channelFlag;
        /**
         * servicePerson is null until set, while channelFlag defaults to 0.
         */
        private ServicePerson servicePerson;
        private String status;

        public int getChannelFlag() {
            return channelFlag;
        }

        public ServicePerson getServicePerson() {
            return servicePerson;
        }

        public String getStatus() {
            return status;
        }

        public void setChannelFlag(int channelFlag) {
            this.channelFlag = channelFlag;
        }

        public void setServicePerson(ServicePerson servicePerson) {
            this.servicePerson = servicePerson;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Static nested like CustomUser, and all of its string fields start null.
     */
    public static class ServicePerson {
        private String branch;
        private String channelId;
        /**
         * City and province each come as a code field and a separate name field, and setting one
         * does not fill the other.
         */
        private String city;
        private String cityName;
        private String commTmplId;
        private String commTmplName;
        private String province;
        private String provinceName;
        /**
         * roleId and roleName, and commTmplId and commTmplName, are likewise independent pairs.
         */
        private String roleId;
        private String roleName;

        public String getBranch() {
            return branch;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCommTmplId() {
            return commTmplId;
        }

        public String getCommTmplName() {
            return commTmplName;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCommTmplId(String commTmplId) {
            this.commTmplId = commTmplId;
        }

        public void setCommTmplName(String commTmplName) {
            this.commTmplName = commTmplName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
