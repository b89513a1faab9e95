/*
 * Holds a role's code and name together with a province, city and district, each kept as a
 * role-prefixed field and a matching ...Name field. All eight fields are Strings, null until set,
 * with nothing beyond plain accessors.
 */
package com.obdatro.business.opening.bean;

public class OpeningRoleInfoBean {
    private String cityName;
    private String districtName;
    private String provinceName;
    /**
     * role and roleName are set separately, so nothing keeps them consistent; the same holds for
     * each place field and its name field.
     */
    private String role;
    private String roleCity;
    private String roleDistrict;
    private String roleName;
    private String roleProvince;

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRole() {
        return role;
    }

    public String getRoleCity() {
        return roleCity;
    }

    public String getRoleDistrict() {
        return roleDistrict;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleProvince() {
        return roleProvince;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleCity(String roleCity) {
        this.roleCity = roleCity;
    }

    public void setRoleDistrict(String roleDistrict) {
        this.roleDistrict = roleDistrict;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleProvince(String roleProvince) {
        this.roleProvince = roleProvince;
    }
}
