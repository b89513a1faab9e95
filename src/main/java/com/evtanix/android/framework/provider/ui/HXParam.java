/*
 * Carries the data a page is opened with: an EQParam, a mode, a type, a level, titles, a selected
 * index and a lazily built map of extras. Fields are public and also have accessors, and each
 * constructor fills only its own fields, leaving the rest at their defaults.
 */
package com.evtanix.android.framework.provider.ui;

import com.evtanix.app.event.param.EQParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面动态数据包装类
 */
public class HXParam {
    /**
     * extras 允许携带任意类型的数据
     */
    public Map<String, Object> extras;
    public EQParam param;
    /**
     * It has no initializer, so it is 0 unless the two-argument constructor or setMode sets it.
     */
    public int mode;
    public int type = 0;
    public String title;
    public String subTitle;
    public int level = 0;
    /**
     * The bottom bar tab shown first when the container is set up; 0 unless set.
     */
    public int selectedIndex = 0;

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The map is built only on the first put, so an HXParam with no extras keeps extras null;
     * putting a repeated key overwrites the old value.
     */
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public HXParam(EQParam param, int mode) {
        this.param = param;
        this.mode = mode;
    }

    public HXParam(int type) {
        this.type = type;
    }

    public HXParam() {
    }

    public void setParam(EQParam param) {
        this.param = param;
    }

    public EQParam getParam() {
        return this.param;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return this.type;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns null both when nothing was ever put and when the key is absent, so the two cases
     * look the same.
     */
    public Object getExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.get(key);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public int getLevel() {
        return level;
    }
}
