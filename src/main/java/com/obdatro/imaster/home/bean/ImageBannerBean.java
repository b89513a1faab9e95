/*
 * Describes one image banner: the image, a type and a target URL, plus data_ prefixed fields for a
 * title, sharing text, URL and icon, a need-share flag and an int action. Every value except
 * data_action is a string, and nothing here checks or converts it; the getters and setters only
 * read and write fields. The field names keep their underscores, so a JSON mapper that matches on
 * field names expects keys spelled exactly this way.
 */
package com.obdatro.imaster.home.bean;

public class ImageBannerBean {
    private String img;
    private String type;
    private String url;
    private String data_sharetitle;
    private String data_sharecontent;
    private String data_shareurl;
    private String data_shareicon;
    private String data_title;
    /**
     * A string rather than a boolean, so whatever text the source sends is kept and the caller
     * decides how to read it.
     */
    private String data_needshare;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int data_action;

    public int getData_action() {
        return data_action;
    }

    public String getData_needshare() {
        return data_needshare;
    }

    public String getData_sharecontent() {
        return data_sharecontent;
    }

    public String getData_shareicon() {
        return data_shareicon;
    }

    public String getData_sharetitle() {
        return data_sharetitle;
    }

    public String getData_shareurl() {
        return data_shareurl;
    }

    public String getData_title() {
        return data_title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setData_action(int data_action) {
        this.data_action = data_action;
    }

    public void setData_needshare(String data_needshare) {
        this.data_needshare = data_needshare;
    }

    public void setData_sharecontent(String data_sharecontent) {
        this.data_sharecontent = data_sharecontent;
    }

    public void setData_shareicon(String data_shareicon) {
        this.data_shareicon = data_shareicon;
    }

    public void setData_sharetitle(String data_sharetitle) {
        this.data_sharetitle = data_sharetitle;
    }

    public void setData_shareurl(String data_shareurl) {
        this.data_shareurl = data_shareurl;
    }

    public void setData_title(String data_title) {
        this.data_title = data_title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
