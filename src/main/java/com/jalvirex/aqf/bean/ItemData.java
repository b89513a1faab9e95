package com.jalvirex.aqf.bean;

/**
 * One cell of a price table row (e.g. the five/ten-level order book): its text and colour.
 */
public class ItemData {

    private String content = "";
    private int textColor;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
