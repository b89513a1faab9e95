/*
 * Holds process-wide state for the self-stock screens in one lazily created shared instance. That
 * state is the stock code, name and market set for syncing, the side-menu click and visible flags,
 * an index, a toast switch and a first-reply tip flag. The fields are public, with plain getters
 * and setters and no validation.
 */
package com.evtanix.android.selfstock;

public class SelfStockRuntimeManager {
    public static SelfStockRuntimeManager instance;

    public static SelfStockRuntimeManager getInstance() {
        if (instance == null) {
            instance = new SelfStockRuntimeManager();
        }
        return instance;
    }


    /**
     * The three sync strings start as "" rather than null, so reads before any set return empty
     * text.
     */
    public String syncSelfStockCode = "";

    public String syncSelfCodeName = "";

    public String syncSelfMarketCode = "";

    /**
     * 是否是点击侧滑菜单
     */
    public boolean slidingMenuClick;
    /**
     * 侧滑菜单是否展示中
     */
    public boolean slidingMenuShow;
    /**
     * Starts at 0 until setIndex is called.
     */
    public int index;


    /**
     * The only flag that starts true; slidingMenuClick, slidingMenuShow and authTipShown start
     * false.
     */
    public boolean showToast = true;


    public void setIndex(int index) {
        this.index = index;
    }

    public void setSyncSelfCodeName(String syncSelfCodeName) {
        this.syncSelfCodeName = syncSelfCodeName;
    }

    public void setSlidingMenuClick(boolean slidingMenuClick) {
        this.slidingMenuClick = slidingMenuClick;
    }

    public int getIndex() {
        return index;
    }

    public void setSyncSelfMarketCode(String syncSelfMarketCode) {
        this.syncSelfMarketCode = syncSelfMarketCode;
    }

    public void setSlidingMenuShow(boolean slidingMenuShow) {
        this.slidingMenuShow = slidingMenuShow;
    }

    public String getSyncSelfMarketCode() {
        return syncSelfMarketCode;
    }

    public void setSyncSelfStockCode(String syncSelfStockCode) {
        this.syncSelfStockCode = syncSelfStockCode;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public String getSyncSelfStockCode() {
        return syncSelfStockCode;
    }

    public String getSyncSelfCodeName() {
        return syncSelfCodeName;
    }

    public boolean isSlidingMenuClick() {
        return slidingMenuClick;
    }

    public boolean isSlidingMenuShow() {
        return slidingMenuShow;
    }

    public boolean isShowToast() {
        return showToast;
    }

    /** Whether the first self-stock edit reply has been taken (its tip is not shown as a toast). */
    public boolean authTipShown;

    public boolean isAuthTipShown() {
        return authTipShown;
    }

    public void setAuthTipShown(boolean authTipShown) {
        this.authTipShown = authTipShown;
    }
}
