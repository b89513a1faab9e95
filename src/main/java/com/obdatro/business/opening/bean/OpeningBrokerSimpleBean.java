package com.obdatro.business.opening.bean;

/**
 * The fallback branch of a broker lookup (OpeningBrokerJson.defaultBranch): the role (department)
 * to use when no broker or recommender matched, its name, and a remark shown to the user.
 */
public class OpeningBrokerSimpleBean {

    private String role;

    private String roleName;

    private String remark;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
