/*
 * Pairs a text with two color ints, color and textColor, all set by the only constructor, so every
 * field is given at creation and can then be changed through the public fields or setters.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model;

public class LabelValue {

    public int color;
    public String text;
    public int textColor;

    public LabelValue(int color, String text, int textColor) {
        this.color = color;
        this.text = text;
        this.textColor = textColor;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
