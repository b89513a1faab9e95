/*
 * Describes one region entry: where its data comes from, the link it opens and how it opens it,
 * whether login is needed, the text shown, and any extra parameters to add. Every field is
 * private, with plain getters and setters that do no checking. HomeMineProfitMonthBean extends it
 * with display fields.
 */
package com.obdatro.imaster.home.bean;

public class RegionBean {
    private String host;//数据接口地址。
    private String url;//指数内的跳转链接地址。
    private int loginType;//登录状态。 0不需要判断登录状态，1需要登录才可以跳转，登录状态下才显示
    /**
     * The primitive fields default to false and 0, so a missing value reads as no extra parameters
     * and, per the loginType comment, no login check.
     */
    private boolean fillExtraParams;//是否添加额外参数
    private String name;//指数名字；
    private String desc;//指数描述；
    private String jumpType;//跳转方式
    /**
     * A single string rather than a map, so any parsing of key:value pairs happens in the caller.
     */
    private String extraParamsList;//附加key:value参数。是否需要补充参数；

    public String getDesc() {
        return desc;
    }

    public String getExtraParamsList() {
        return extraParamsList;
    }

    public String getHost() {
        return host;
    }

    public String getJumpType() {
        return jumpType;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFillExtraParams() {
        return fillExtraParams;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraParamsList(String extraParamsList) {
        this.extraParamsList = extraParamsList;
    }

    public void setFillExtraParams(boolean fillExtraParams) {
        this.fillExtraParams = fillExtraParams;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
