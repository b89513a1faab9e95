/*
 * Plain holder that pairs a resource id, a display name and a click listener, with getters and
 * setters that do no validation.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.bean;

import android.view.View;

public class EfficiencyBean {
    /**
     * Boxed Integer, so it stays null until setResId is called.
     */
    private Integer resId;
    private String name;
    private View.OnClickListener clickListener;

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getName() {
        return name;
    }

    public Integer getResId() {
        return resId;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }
}
