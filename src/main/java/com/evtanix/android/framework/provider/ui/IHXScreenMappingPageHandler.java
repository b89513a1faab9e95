package com.evtanix.android.framework.provider.ui;

/**
 * Maps a stack and a stock to a ScreenMapping. The two lookups take the same parameters.
 */
public interface IHXScreenMappingPageHandler {
    /**
     * 获取目标页面的映射
     *
     * @param stackType 栈id
     * @param info      股票信息
     */
    ScreenMapping getScreenMappingForPage(int stackType, IBaseStockInfo info);

    /**
     * 获取目标页面的映射
     *
     * @param stackType 栈id
     * @param info      股票信息
     */
    ScreenMapping getScreenMapping(int stackType, IBaseStockInfo info);

}
