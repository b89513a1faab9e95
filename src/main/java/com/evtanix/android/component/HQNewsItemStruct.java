package com.evtanix.android.component;

import com.evtanix.middleware.data.news.filter.IFilterNewsInterface;

public class HQNewsItemStruct implements IFilterNewsInterface  {

    public String title;

    public String seq;

    public String url;

    public String source;

    public String copyright;

    public String cTime;

    /**
     * false until setRead is called.
     */
    public boolean read;

    @Override
    public String getSeqId() {
        return seq;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCTime() {
        return cTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public boolean isRead() {
        return read;
    }
}
