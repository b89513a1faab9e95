package com.obdatro.business.opening.bean;

/**
 * One business department (branch) a new account can be opened at: its id and name and the
 * district it belongs to. All values are null until set.
 */
public class OpeningDepartmentListBean {

    private String id;
    private String name;
    private String district;
    private String districtName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
