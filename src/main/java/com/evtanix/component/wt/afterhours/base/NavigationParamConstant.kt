/*
 * Holds the string keys under which a stock's code, name, market and details are passed as
 * navigation parameters.
 */
package com.evtanix.component.wt.afterhours.base

object NavigationParamConstant {

    /** 股票代码 **/
    const val STOCK_CODE = "stockcode"

    /** 股票名称 **/
    const val STOCK_NAME = "stockname"

    /** 股票市场 **/
    const val STOCK_MARKET = "stockmarket"

    /** 股票详情 **/
    const val STOCK_INFO = "stockinfo"

    /** 股票详情 **/
    const val MARKET_STOCK_DETAILS = "market_stock_details"
}
