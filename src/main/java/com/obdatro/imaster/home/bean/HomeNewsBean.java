package com.obdatro.imaster.home.bean;

import java.util.List;

/**
 * One optional-stock news entry of the home page. self_stock_quo is the related stock as
 * [name, code, market, change, ..., icon url] (the last element is the market icon).
 */
public class HomeNewsBean {
    private String id;
    private String title;
    private String brief;
    private String source;
    private String articleSource;
    private String publish_time;
    private List<String> self_stock_quo;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBrief() { return brief; }
    public void setBrief(String brief) { this.brief = brief; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getArticleSource() { return articleSource; }
    public void setArticleSource(String articleSource) { this.articleSource = articleSource; }
    public String getPublish_time() { return publish_time; }
    public void setPublish_time(String publish_time) { this.publish_time = publish_time; }
    public List<String> getSelf_stock_quo() { return self_stock_quo; }
    public void setSelf_stock_quo(List<String> self_stock_quo) { this.self_stock_quo = self_stock_quo; }
}
