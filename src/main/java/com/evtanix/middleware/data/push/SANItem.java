/*
 * Data holder for one decoded push item. readSanItem fills id from the upper 24 bits of its first
 * word, type and subType from the two low 4-bit fields, and time from an unsigned 32-bit value.
 */
package com.evtanix.middleware.data.push;

public class SANItem {
    public int type;
    public int id;
    public int subType;
    public int code;
    public String title;
    public String content;
    public long time;

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getSubType() {
        return subType;
    }

    public String getContent() {
        return content;
    }
}
