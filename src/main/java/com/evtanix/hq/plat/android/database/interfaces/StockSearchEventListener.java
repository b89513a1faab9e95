package com.evtanix.hq.plat.android.database.interfaces;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 股票搜索跳转事件
 */
public interface StockSearchEventListener {
    /**
     * 清空股票数据回调
     */
    void clear();

    /**
     * 搜索结果中点击添加自选
     * @param info 股票基本信息
     */
    void onStockAdded(EQBasicStockInfo info);

    /**
     *
     * @return 是否正在搜索
     */
    boolean isSearching();

    /**
     * 搜索结果中点击删除自选
     * @param info 股票基本信息
     */
    void onStockRemoved(EQBasicStockInfo info);
}
