/*
 * Carries the target of a screen change: either a stock plus a Bundle, or a frame id. Each
 * constructor fills one side only. Built from a stock, frameId stays -1; built from a frame id,
 * stockInfo and bundle stay null. Bundle and stock have setters, while frameId can change only
 * through its public field.
 */
package com.evtanix.android.framework.provider.ui;

import android.os.Bundle;

/**
 * 横竖屏切换数据类
 */
public class ScreenChangeInfo {

    /**
     * 目标stockinfo
     */
    public IBaseStockInfo stockInfo;
    /**
     * 传递的数据
     */
    public Bundle bundle;
    /**
     * 目标framId
     */
    public int frameId = -1;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public ScreenChangeInfo(IBaseStockInfo stockInfo, Bundle bundle) {
        this.stockInfo = stockInfo;
        this.bundle = bundle;
    }

    public void setStockInfo(IBaseStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public int getFrameId() {
        return frameId;
    }

    public IBaseStockInfo getStockInfo() {
        return stockInfo;
    }

    /**
     * 写入目标FrameId
     *
     * @param frameId
     */
    public ScreenChangeInfo(int frameId) {
        this.frameId = frameId;
    }

}
