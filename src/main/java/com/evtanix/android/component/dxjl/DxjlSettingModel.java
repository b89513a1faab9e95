/*
 * A plain holder for one settings row. It stores the display name, whether the Level2 badge shows,
 * whether the item is switched on, the data id it stands for, whether the row draws a bottom
 * divider, and a range value. Fields are public and also have accessors.
 */
package com.evtanix.android.component.dxjl;

/**
 * 点穴精灵--设置界面Model
 */
public class DxjlSettingModel {

    public String showName;
    public boolean level2Show;
    public boolean opened;
    /**
     * Defaults to true, and no constructor touches it, so a row shows its divider unless
     * setShowBottomLine(false) is called.
     */
    public boolean showBottomLine = true;
    /**
     * The settings page passes -1 here for the top-mode row, which is not one of the listed data
     * ids.
     */
    public int customDataId;
    /**
     * None of the row views read this value; it is only stored and returned.
     */
    public int range;

    public DxjlSettingModel() {
    }

    /**
     * Leaves range at 0.
     */
    public DxjlSettingModel(String showName, boolean level2Show, boolean opened, int customDataId) {
        this.showName = showName;
        this.level2Show = level2Show;
        this.opened = opened;
        this.customDataId = customDataId;
    }

    public DxjlSettingModel(String showName, boolean level2Show, boolean opened, int customDataId, int range) {
        this.showName = showName;
        this.level2Show = level2Show;
        this.opened = opened;
        this.customDataId = customDataId;
        this.range = range;
    }

    public int getCustomDataId() {
        return customDataId;
    }

    public void setCustomDataId(int customDataId) {
        this.customDataId = customDataId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setLevel2Show(boolean level2Show) {
        this.level2Show = level2Show;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public boolean isLevel2Show() {
        return level2Show;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }
}
