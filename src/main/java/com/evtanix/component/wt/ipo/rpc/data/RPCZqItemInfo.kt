/*
 * Adapts one RPCWinningDataItem to the string getters of ZqTableInfo.ZqItemInfo. Several getters
 * return fields other than their names suggest: getQuantityText gives the market name, getQuantity
 * the market number, getSortOrder the priority and getAvailable the trade date.
 */
package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.formatDecimalPlaces
import com.evtanix.component.wt.ipo.pay.ZqTableInfo
import com.evtanix.component.wt.ipo.rpc.util.RPCUtils

data class RPCZqItemInfo(
    val winningDataItem: RPCWinningDataItem
) : ZqTableInfo.ZqItemInfo() {

    override fun getQuantityText(): String? {
        return RPCUtils.getMarketName(winningDataItem.market)}
    override fun getQuantity() = winningDataItem.market.toString()
    override fun getSortOrder() = winningDataItem.priority.toString()
    override fun getStockCode() = winningDataItem.stockCode

    /**
     * Returns the marker "kcb" when RPCUtils.isKcbStock accepts the code and market pair,
     * otherwise null.
     */
    override fun getOrderPrice(): String? {
        return if(RPCUtils.isKcbStock(winningDataItem.stockCode,winningDataItem.market)){
            "kcb"
        }else{
            null
        }
    }

    override fun getStockName() = winningDataItem.stockName
    override fun getNum() = winningDataItem.quantity.toString()
    override fun getAvailable() = winningDataItem.tradeDate

    /**
     * Amount is shown with two decimals, while price appears twice: three decimal places in
     * getPrice and two in getPriceAlt.
     */
    override fun getMoney() = Utils.formatTwoDecimals(winningDataItem.amount)
    override fun getPrice() = winningDataItem.price.formatDecimalPlaces(3)
    override fun getPriceAlt() = Utils.formatTwoDecimals(winningDataItem.price)
    /**
     * Neither a business code nor an exchange name is supplied for these rows.
     */
    override fun getBusinessCode(): String? = null
    override fun getExchangeName(): String? = null



}
