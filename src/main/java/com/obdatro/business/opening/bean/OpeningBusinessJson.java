/*
 * Holds a default company entry and a list of role entries, both of type OpeningProvinceListBean,
 * and each is null until set. setRoleLists keeps the caller's list itself, so later additions to
 * that list are seen through getRoleLists.
 */
package com.obdatro.business.opening.bean;

import java.util.ArrayList;

public class OpeningBusinessJson {
    private OpeningProvinceListBean defaultCompany;
    private ArrayList<OpeningProvinceListBean> roleLists;

    public OpeningProvinceListBean getDefaultCompany() {
        return defaultCompany;
    }

    public ArrayList<OpeningProvinceListBean> getRoleLists() {
        return roleLists;
    }

    public void setDefaultCompany(OpeningProvinceListBean defaultCompany) {
        this.defaultCompany = defaultCompany;
    }

    public void setRoleLists(ArrayList<OpeningProvinceListBean> roleLists) {
        this.roleLists = roleLists;
    }
}
