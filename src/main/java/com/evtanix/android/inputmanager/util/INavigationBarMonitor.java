package com.evtanix.android.inputmanager.util;

public interface INavigationBarMonitor {

    /**
     * 导航栏是否可见。
     *
     * @return 如果导航栏可见，则返回 true， 否则返回 false。
     */
    boolean isNavigationBarVisible();

    /**
     * 获取导航栏高度（不检测可见性，不缓存）
     */
    default int getNavigationBarHeight() {
        // Shortcut for a fresh measurement that neither checks visibility nor caches. A hidden bar
        // may still report a height.
        return measureNavigationBarHeight(false, false);
    }

    /**
     * 测量导航栏高度
     *
     * @param checkVisible 是否检测可见性
     * @param cache        是否缓存高度
     * @return 高度
     */
    int measureNavigationBarHeight(boolean checkVisible, boolean cache);
}
