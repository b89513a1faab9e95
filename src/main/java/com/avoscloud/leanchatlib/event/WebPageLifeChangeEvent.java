/*
 * Event object reporting a web page Activity together with an isCreate flag and the page's index.
 */
package com.avoscloud.leanchatlib.event;

import android.app.Activity;

public class WebPageLifeChangeEvent {
    public Activity webActivity;

    public int webPageIndex;
    public boolean isCreate;

    public WebPageLifeChangeEvent(Activity webActivity, boolean isCreate, int index) {
        this.webActivity = webActivity;
        this.isCreate = isCreate;
        this.webPageIndex = index;
    }

}
