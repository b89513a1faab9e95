/*
 * Holds one banner entry as a plain mutable record. Every field is set through a setter and read
 * back through a matching getter, with no checks or conversions in between. Strings start as null
 * and numeric fields as zero until set. toString builds a readable dump of the values. No method
 * depends on another, so setters may be called in any order.
 */
package com.obdatro.business.fund.bean;

public class BannerBean {

    private String id;
    private String title;//标题
    private String desc;//简介
    private String iconUrl;
    private String attrUrl;
    private String webUrl;
    private String type;
    private String action;
    /**
     * appType, osType, position and sort are primitive ints, so an unset value reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int appType;
    private int osType;
    private int position;
    private int sort;
    /**
     * exitTime is a long, so it can hold values beyond the int range; like the ints it defaults to
     * 0.
     */
    private long exitTime;
    private String nativeTitle;
    /**
     * shareable is kept as an int rather than a boolean; unset it reads 0.
     */
    private int shareable;
    private String shareUrl;
    private String shareIconUrl;
    private String shareTitle;
    private String shareContent;
    private String webIconUrl;
    /**
     * clickFlag has a getter and setter like the other fields but is not part of the toString
     * output.
     */
    private int clickFlag;

    /**
     * Builds the text by hand in declaration order. Each string except action is wrapped in single
     * quotes, while action, the ints and the long are printed bare. A null title prints as
     * title='null' and a null action as action=null. A field added later shows up here only if it
     * is appended by hand.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", attrUrl='" + attrUrl + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", type='" + type + '\'' +
                ", action=" + action +
                ", appType=" + appType +
                ", osType=" + osType +
                ", position=" + position +
                ", sort=" + sort +
                ", exitTime=" + exitTime +
                ", nativeTitle='" + nativeTitle + '\'' +
                ", shareable=" + shareable +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareIconUrl='" + shareIconUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", webIconUrl='" + webIconUrl + '\'' +
                '}';
    }

    /**
     * Getters return the stored values directly, so a field that was never set comes back as null
     * for strings or 0 for numbers.
     */
    public String getAction() {
        return action;
    }

    public int getAppType() {
        return appType;
    }

    public String getAttrUrl() {
        return attrUrl;
    }

    public int getClickFlag() {
        return clickFlag;
    }

    public String getDesc() {
        return desc;
    }

    public long getExitTime() {
        return exitTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getNativeTitle() {
        return nativeTitle;
    }

    public int getOsType() {
        return osType;
    }

    public int getPosition() {
        return position;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareable() {
        return shareable;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWebIconUrl() {
        return webIconUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Setters store the value as given with no validation, so null or an empty string is kept and
     * later returned unchanged by the getter.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAttrUrl(String attrUrl) {
        this.attrUrl = attrUrl;
    }

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNativeTitle(String nativeTitle) {
        this.nativeTitle = nativeTitle;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareable(int shareable) {
        this.shareable = shareable;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWebIconUrl(String webIconUrl) {
        this.webIconUrl = webIconUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
