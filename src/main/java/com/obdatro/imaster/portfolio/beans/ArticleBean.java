/*
 * Holds one article's listing data as plain mutable properties. Each value is stored and returned
 * as a String exactly as set, with no parsing, checking or defaults, so every getter returns null
 * until its setter is called.
 */
package com.obdatro.imaster.portfolio.beans;

/** An article (post) of a model portfolio's author, as listed on the portfolio pages. */
public class ArticleBean {
    private String id;
    private String postTitle;
    private String postDigest;
    private String type;
    private String typeText;
    /**
     * Counts and amounts such as looks, price, buys and likes are strings too, so callers must
     * parse them before any arithmetic or comparison.
     */
    private String looks;
    private String price;
    /**
     * The raw times are kept apart from timeText, and nothing here derives one from the other, so
     * each must be set on its own.
     */
    private String createTime;
    private String updateTime;
    private String timeText;
    /**
     * Status is stored as given, and this class checks no allowed values.
     */
    private String status;
    private String buys;
    private String likes;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPostTitle() { return postTitle; }
    public void setPostTitle(String postTitle) { this.postTitle = postTitle; }
    public String getPostDigest() { return postDigest; }
    public void setPostDigest(String postDigest) { this.postDigest = postDigest; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTypeText() { return typeText; }
    public void setTypeText(String typeText) { this.typeText = typeText; }
    public String getLooks() { return looks; }
    public void setLooks(String looks) { this.looks = looks; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getTimeText() { return timeText; }
    public void setTimeText(String timeText) { this.timeText = timeText; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getBuys() { return buys; }
    public void setBuys(String buys) { this.buys = buys; }
    public String getLikes() { return likes; }
    public void setLikes(String likes) { this.likes = likes; }
}
