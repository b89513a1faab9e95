package com.evtanix.android.component.search;

/**
 * HXStockSearch的遮罩模式
 */
public enum MaskMode {

    /**
     * 全屏
     */
    FULL_SCREEN,

    /**
     * 适配导航高度
     */
    MATCH_TITLE_BAR
}
