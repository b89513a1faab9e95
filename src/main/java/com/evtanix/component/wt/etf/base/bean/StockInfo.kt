/*
 * Holds a stock's code, name and market as nullable, mutable strings.
 */
package com.evtanix.component.wt.etf.base.bean

class StockInfo{
    //股票代码
    var code: String? = null
    //股票名称
    var name: String? = null
    //股票市场
    var market: String? = null
}
