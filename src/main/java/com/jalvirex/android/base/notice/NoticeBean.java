package com.jalvirex.android.base.notice;

/**
 * 公告: one notice of function 901911 (title, content, publish time).
 */
public class NoticeBean {

    private String title;

    private String content;

    private String publishTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
