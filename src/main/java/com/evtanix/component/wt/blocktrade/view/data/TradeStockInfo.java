package com.evtanix.component.wt.blocktrade.view.data;

import androidx.annotation.Nullable;

/**
 * Stock information of a block-trade order, as queried by ITradeBuySaleDataSource.queryStockInfo.
 * The getters are what TradeStockInfoOEMImpl maps from the control struct; the page and the model
 * read the last four, which a source fills only when its reply carries them.
 */
public interface TradeStockInfo {

    String getStockCode();

    String getStockName();

    String getMarketCode();

    String getBuyingPower();

    String getSellingPower();

    String getHoldingQuantity();

    String getAvailableQuantity();

    String getLatestPrice();

    String getUpperLimit();

    String getLowerLimit();

    String getTradeDate();

    /**
     * 数量单位
     */
    String unit();

    /**
     * 价格步长，为空时页面使用 0.01
     */
    @Nullable
    default String getPriceStep() {
        return null;
    }

    /**
     * 默认委托价格
     */
    @Nullable
    default String getDefaultPrice() {
        return null;
    }

    /**
     * 扩展字段类型
     */
    @Nullable
    default String getExtraFieldType() {
        return null;
    }

    /**
     * 股票类型，格式 "selected#value|label|value|label..."
     */
    @Nullable
    default String getStockTypes() {
        return null;
    }

    /**
     * 交易所代码
     */
    @Nullable
    default String getExchangeCode() {
        return null;
    }
}
