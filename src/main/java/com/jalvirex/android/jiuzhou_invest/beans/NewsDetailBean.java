package com.jalvirex.android.jiuzhou_invest.beans;

import java.io.Serializable;

/**
 * One news / notice / report article: its id, title, source and time, and the body once loaded.
 * Passed between pages as the "newsInfo" extra.
 */
public class NewsDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String articleid;
    private String title;
    private String source;
    private String gathertime;
    private String content;

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGathertime() {
        return gathertime;
    }

    public void setGathertime(String gathertime) {
        this.gathertime = gathertime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
