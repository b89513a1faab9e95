/*
 * Holds one province's code and display name with its list of OpeningCityListBean entries, in the
 * shape the sample in the comment shows; every field stays null until set, and getCities returns
 * the held list itself.
 */
package com.obdatro.business.opening.bean;

import java.util.ArrayList;

public class OpeningProvinceListBean {

    /**
     * cities : [{"city":"AA","cityName":"aaa"},{"city":"BB","cityName":"bbb"}]
     * province : A
     * provinceName : 广东
     */

    private ArrayList<OpeningCityListBean> cities;
    private String province;
    private String provinceName;

    public ArrayList<OpeningCityListBean> getCities() {
        return cities;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCities(ArrayList<OpeningCityListBean> cities) {
        this.cities = cities;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
