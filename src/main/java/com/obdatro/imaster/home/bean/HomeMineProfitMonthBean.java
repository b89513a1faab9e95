/*
 * Adds display content to RegionBean's link and login settings: a picture URL, two text labels and
 * a number. Every added field is a String, and no method here converts any of them.
 */
package com.obdatro.imaster.home.bean;

public class HomeMineProfitMonthBean extends RegionBean {

    private String picUrl;
    private String label1;
    private String label2;
    /**
     * Kept as text, so callers that need arithmetic must parse it themselves.
     */
    private String number;

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getNumber() {
        return number;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
