/*
 * A mutable stock identity: a name, a code and a market code, each with a getter and a setter.
 */
package com.evtanix.android.framework.provider.ui;

/**
 * 基础股票信息
 */
public interface IBaseStockInfo {
    String getName();

    void setName(String stockName);

    void setMarketCode(String marketCode);

    String getMarketCode();

    String getCode();

    void setCode(String stockCode);
}
