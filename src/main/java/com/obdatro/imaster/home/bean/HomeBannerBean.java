/*
 * Holds the data for one home-page banner entry: an image, a link, a title and type, an integer
 * action code and a group of share fields. Every field is private and is read and written only
 * through its own getter and setter pair, with no checks or conversion. String fields stay null
 * and data_action stays 0 until they are set, so readers must handle both cases.
 */
package com.obdatro.imaster.home.bean;

public class HomeBannerBean {
    private String img;
    private String url;
    private String data_title;
    private String type;
    /**
     * The only numeric field, so an unset action is indistinguishable from an explicit 0.
     */
    private int data_action;
    private String data_sharetitle;
    private String data_sharecontent;
    private String data_shareurl;
    private String data_shareicon;
    /**
     * Held as text rather than a boolean, so a check on it is a string comparison and must also
     * handle null.
     */
    private String data_needshare;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData_title() {
        return data_title;
    }

    public void setData_title(String data_title) {
        this.data_title = data_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getData_action() {
        return data_action;
    }

    public void setData_action(int data_action) {
        this.data_action = data_action;
    }

    public String getData_sharetitle() {
        return data_sharetitle;
    }

    public void setData_sharetitle(String data_sharetitle) {
        this.data_sharetitle = data_sharetitle;
    }

    public String getData_sharecontent() {
        return data_sharecontent;
    }

    public void setData_sharecontent(String data_sharecontent) {
        this.data_sharecontent = data_sharecontent;
    }

    public String getData_shareurl() {
        return data_shareurl;
    }

    public void setData_shareurl(String data_shareurl) {
        this.data_shareurl = data_shareurl;
    }

    public String getData_shareicon() {
        return data_shareicon;
    }

    public void setData_shareicon(String data_shareicon) {
        this.data_shareicon = data_shareicon;
    }

    public String getData_needshare() {
        return data_needshare;
    }

    public void setData_needshare(String data_needshare) {
        this.data_needshare = data_needshare;
    }
}
