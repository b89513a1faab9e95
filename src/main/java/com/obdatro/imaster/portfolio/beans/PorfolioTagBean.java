package com.obdatro.imaster.portfolio.beans;

/** A label shown on a model portfolio: its text and colors (text and background). */
public class PorfolioTagBean {
    private String tagId;
    private String name;
    private String color;
    private String bgColor;

    public String getTagId() { return tagId; }
    public void setTagId(String tagId) { this.tagId = tagId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getBgColor() { return bgColor; }
    public void setBgColor(String bgColor) { this.bgColor = bgColor; }
}
