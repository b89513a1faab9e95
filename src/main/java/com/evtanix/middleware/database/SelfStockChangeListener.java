package com.evtanix.middleware.database;

import com.evtanix.lib.database.model.StockInfo;

/**
 * 当自选股发生变化时监听器
 */
public interface SelfStockChangeListener {

    /**
     * 自选股发生变化监听
     *
     * @param isAdd 是否添加
     * @param stockInfo 添加或者删除的自选股
     */
    void selfStockChange(boolean isAdd, StockInfo stockInfo);

    /**
     * 同步自选股成功
     */
    void syncSelfStockSuccess();

}
