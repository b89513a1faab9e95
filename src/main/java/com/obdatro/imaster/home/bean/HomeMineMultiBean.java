/*
 * Wraps a single RegionBean; the field is public, so the accessors are optional.
 */
package com.obdatro.imaster.home.bean;

public class HomeMineMultiBean {
    public RegionBean region;

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }
}
