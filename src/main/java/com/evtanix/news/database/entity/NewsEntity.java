/*
 * Row model holding a news item's sequence id, part, marked time and state code, plus a row id.
 */
package com.evtanix.news.database.entity;

public class NewsEntity {
    public int rowId;

    public long seq;

    public String part;

    public long time;

    public int state;

    public NewsEntity(long seq, String part, long time, int state) {
        this.seq = seq;
        this.part = part;
        this.time = time;
        this.state = state;
    }
}
