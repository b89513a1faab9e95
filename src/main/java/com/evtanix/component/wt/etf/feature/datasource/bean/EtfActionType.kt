/*
 * Lists the ETF purchase and subscription action kinds, each paired with a Chinese display label
 * kept in text.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

enum class EtfActionType(val text: String) {

    ActionType_PURCHASE("单市场申购"),
    ActionType_ETF_CROSSMARKET_PURCHASE("跨市场申购"),
    ActionType_ETF_CROSBORDER_PURCHASE("跨境申购"),
    ActionType_SUBSCRIBE("网上现金认购"),
    ActionType_ETF_OFFLINE_SUBSCRIBE("网下现金认购"),
    ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE("网下股票认购"),
    ActionType_ETF_OFFLINE_CROSS_MARKET_SUBSCRIBE("网下股票认购_跨市");

}
