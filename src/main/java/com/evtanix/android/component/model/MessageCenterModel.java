/*
 * Plain holder for one message, with public fields and matching getters and setters that read or
 * write them with no checks or conversion.
 */
package com.evtanix.android.component.model;

/**
 * 构造消息模型
 *
 */
public class MessageCenterModel {

    /**
     * Every field is public, so code may bypass these accessors; an accessor and a direct access
     * touch the same field.
     */
    public String sender;

    public String subject;

    public String body;

    public String dateText;

    public int type;

    public int status;

    public String summary;

    public int level;

    public String imageUrl;

    public long timestamp;

    public String link;

    public String category;

    public String extra;

    // 默认该消息的状态是未读
    public boolean read = false;


    /**
     * status is an int kept apart from the boolean read flag, and nothing here keeps the two in
     * step.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getExtra() {
        return extra;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSender() {
        return sender;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public int getType() {
        return type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDateText() {
        return dateText;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBody() {
        return body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSummary() {
        return summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSubject() {
        return subject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    /**
     * Reports the read flag, which starts false for each new instance until setRead(true) or a
     * direct write changes it.
     */
    public boolean isRead() {
        return read;
    }

}
