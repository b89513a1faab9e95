/*
 * Describes one city by the city and cityName strings, together with its list of
 * OpeningDepartmentListBean entries, and all three start as null. setDepartments stores the list
 * it is given rather than a copy, so the caller and this bean share it.
 */
package com.obdatro.business.opening.bean;

import java.util.ArrayList;

public class OpeningCityListBean {

    private String city;
    private String cityName;
    private ArrayList<OpeningDepartmentListBean> departments;

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public ArrayList<OpeningDepartmentListBean> getDepartments() {
        return departments;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDepartments(ArrayList<OpeningDepartmentListBean> departmentBean) {
        this.departments = departmentBean;
    }
}
