/*
 * Holds a title, a content string and a circle color int; ValueModel keeps one as its describe
 * field. The constructor sets all three at once, and the public fields and setters let each be
 * replaced later.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model;

public class HistogramPopModel {

    public String title;

    public String content;

    public int circleColor;

    public HistogramPopModel(String title, String content, int circleColor) {
        this.title = title;
        this.content = content;
        this.circleColor = circleColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
