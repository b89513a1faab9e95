package com.obdatro.imaster.home.bean;

import java.util.List;

/**
 * One entry of the 7x24 flash news (and of the tag news lists): text, time (ctime, also the
 * paging cursor), pictures and the stocks it mentions, each stock as [name, code, market, change].
 * recommend "0" is a normal entry, anything else is highlighted.
 */
public class HomeFlashBean {
    private String id;
    private String title;
    private String brief;
    private String content;
    private String source;
    private String ctime;
    private String recommend;
    private List<String> imgsArr;
    private List<List<String>> stkList;
    /** Shown expanded (all lines) instead of clipped. */
    private boolean maxLine;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBrief() { return brief; }
    public void setBrief(String brief) { this.brief = brief; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public String getRecommend() { return recommend; }
    public void setRecommend(String recommend) { this.recommend = recommend; }
    public List<String> getImgsArr() { return imgsArr; }
    public void setImgsArr(List<String> imgsArr) { this.imgsArr = imgsArr; }
    public List<List<String>> getStkList() { return stkList; }
    public void setStkList(List<List<String>> stkList) { this.stkList = stkList; }
    public boolean isMaxLine() { return maxLine; }
    public void setMaxLine(boolean maxLine) { this.maxLine = maxLine; }
}
