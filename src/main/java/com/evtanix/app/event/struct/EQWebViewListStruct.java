/*
 * Carries the data a news item needs when it is opened in the web page screen: title, source,
 * time, address, the news and list ids, and display flags for read count, custom title colour,
 * font size setting and sharing. All fields are public and also have plain getters and setters, so
 * either way of access can be used.
 */
package com.evtanix.app.event.struct;

/**
 * @Title EQWebViewListStruct
 * @PackageName com.evtanix.app.event.struct
 * @Description {资讯要经过的WebviewActivity的数据结构}
 */

public class EQWebViewListStruct {
    public String title;//标题
    public String source;//来源
    /**
     * Boxed Long, so it is null until set; unboxing the value from getUptime while it is null
     * throws NullPointerException.
     */
    public Long uptime;//时间
    public String url;
    public String newsRecId;//资讯ID
    public String seqStr;//资讯列表seqstr
    /**
     * Among the four display flags only showFontSetting starts as true; the other three are off
     * until set.
     */
    public boolean showCount = false;//是否显示阅读次数
    public boolean showCustumTitle = false;//是否显示自定义标题颜色
    public boolean showFontSetting = true;//是否显示字体大小设置，默认显示
    public boolean showShare = false;//是否响应分享
    public String summaryInfo;//分享摘要信息
    public int newsType;
    public int position;
    public String newsStyle;
    public String part;

    public String getNewsRecId() {
        return newsRecId;
    }

    /**
     * Stores the boxed value as given, null included.
     */
    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    public void setNewsRecId(String newsRecId) {
        this.newsRecId = newsRecId;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getNewsStyle() {
        return newsStyle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setNewsStyle(String newsStyle) {
        this.newsStyle = newsStyle;
    }

    public void setShowCustumTitle(boolean showCustumTitle) {
        this.showCustumTitle = showCustumTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setShowFontSetting(boolean showFontSetting) {
        this.showFontSetting = showFontSetting;
    }

    public String getPart() {
        return part;
    }

    public void setSeqStr(String seqStr) {
        this.seqStr = seqStr;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public int getPosition() {
        return position;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSeqStr() {
        return seqStr;
    }

    public void setSummaryInfo(String summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    public String getSource() {
        return source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummaryInfo() {
        return summaryInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public Long getUptime() {
        return uptime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowCount() {
        return showCount;
    }

    public boolean isShowCustumTitle() {
        return showCustumTitle;
    }

    public boolean isShowFontSetting() {
        return showFontSetting;
    }

    public boolean isShowShare() {
        return showShare;
    }
}
