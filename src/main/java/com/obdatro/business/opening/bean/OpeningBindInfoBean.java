/*
 * Interprets a bind flag string and carries the related role info.
 */
package com.obdatro.business.opening.bean;

public class OpeningBindInfoBean {
    private String bindFlag;

    private OpeningRoleInfoBean roleInfo;

    /**
     * Null and "0" mean no change, while "1" and "2" select recommend or role. Any other value,
     * such as "3", reports a change while both isBelong checks return false.
     */
    public boolean isNeedChange() {
        return bindFlag != null && !"0".equalsIgnoreCase(bindFlag);
    }

    public boolean isBelongRecommend() {
        return "1".equalsIgnoreCase(bindFlag);
    }

    public boolean isBelongRole() {
        return "2".equalsIgnoreCase(bindFlag);
    }

    public String getBindFlag() {
        return bindFlag;
    }

    public OpeningRoleInfoBean getRoleInfo() {
        return roleInfo;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    public void setRoleInfo(OpeningRoleInfoBean roleInfo) {
        this.roleInfo = roleInfo;
    }
}
