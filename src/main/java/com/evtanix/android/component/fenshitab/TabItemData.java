/*
 * Holds the settings of one main tab: its name, the layout resource TabContentView inflates, a
 * layout key, an optional URL template, the data source level, permission, visibility, background
 * settings and whether it is the default tab. The KEY_ constants are the text names of these
 * settings. Values are set through the setters and read by TabContentView and TabIndexRecord.
 */
package com.evtanix.android.component.fenshitab;

/**
 * 主页面tab的数据
 */
public class TabItemData {

    public static final String KEY_TAB_NAME = "tabname";
    public static final String KEY_LAYOUT_ID = "layoutid";
    // 原webview URL
    public static final String KEY_URL = "url";
    // 数据源,主要涉及到是否需要请求业务接口
    public static final String KEY_DATA_SRC = "datasrc";
    // 权限字段， 用户校验页面权限
    public static final String KEY_PERMISSION = "permission";
    // 背景类型
    public static final String KEY_BACK_TYPE = "backtype";
    // 选中的背景ID
    public static final String KEY_SELECT_BACK_ID = "selectbackid";

    public static final String KEY_UNSELECT_BACK_ID = "unselectbackid";

    public static final String KEY_DEFAULT_FOCUS = "defaultfocus";

    /**
     * Only DATA_SRC_PRIMARY is tested, by isDataSrcPrimary; TabContentView.isNeedRequest uses it
     * to decide whether showing or leaving a tab starts a request.
     */
    public static final int DATA_SRC_PRIMARY = 1; // 一级数据源
    public static final int DATA_SRC_SECONDARY = 2; // 二级数据源
    public static final int DATA_SRC_TERTIARY = 3; // 三级数据源

    public String tabName;
    public int layoutId;
    /**
     * Returned by TabContentView.getCurrentTabLayoutKey for the tab on screen.
     */
    public int layoutKey;
    /**
     * A String.format template for TabContentView.buildTabParam, where the first placeholder gets
     * the stock code and the second the stock name; a null or blank value means no URL param is
     * built.
     */
    public String url;
    public String tabCbasId;
    public int dataSrc;
    public String permission;
    public boolean show;
    public String backgroundType;
    public String selectBackgroundId;
    public String unSelectBackgroundId;
    /**
     * TabIndexRecord.findTabIndex falls back to the first tab with this set when no recorded tab
     * name matches.
     */
    public boolean defaultFocus;

    public String getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(String mBackgroundType) {
        this.backgroundType = mBackgroundType;
    }

    public void setDefaultFocus(boolean mDefaultFocusIndex) {
        this.defaultFocus = mDefaultFocusIndex;
    }

    public void setDataSrc(int dataSrc) {
        this.dataSrc = dataSrc;
    }

    public int getDataSrc() {
        return dataSrc;
    }

    public void setLayoutKey(int layoutKey) {
        this.layoutKey = layoutKey;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setShow(boolean isShow) {
        this.show = isShow;
    }

    public void setLayoutId(int Layoutid) {
        this.layoutId = Layoutid;
    }


    public void setSelectBackgroundId(String selectBackgroundId) {
        this.selectBackgroundId = selectBackgroundId;
    }

    public boolean isDefaultFocus() {
        return this.defaultFocus;
    }

    public int getLayoutKey() {
        return this.layoutKey;
    }


    public void setTabCbasId(String tabCBASId) {
        tabCbasId = tabCBASId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setUnSelectBackgroundId(String unSelectBackgoundId) {
        this.unSelectBackgroundId = unSelectBackgoundId;
    }

    public String getSelectBackgroundId() {
        return selectBackgroundId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTabCbasId() {
        return tabCbasId;
    }

    public String getTabName() {
        return tabName;
    }

    public String getUnSelectBackgroundId() {
        return unSelectBackgroundId;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isDataSrcPrimary(){
        return dataSrc == DATA_SRC_PRIMARY;
    }

    public boolean isShow() {
        return this.show;
    }


}
