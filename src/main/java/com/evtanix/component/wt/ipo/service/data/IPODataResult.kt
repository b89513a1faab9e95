/*
 * Holds one IPO request's status and splits the returned stocks into two lists. Records flagged
 * isDebt go to specialStocks (special new stocks and company bonds), and all other records go to
 * stocks. Entries of StockType.TypeJ are dropped when the logged-in account has no JS account.
 */
package com.evtanix.component.wt.ipo.service.data

import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.StockType

/**
 *  IPO接口请求结果
 */
class IPODataResult internal constructor(val requestStatus: RequestStatus) {
    /**
     * Compares by reference against the Success object, so any other status counts as failure.
     */
    val isSuccess: Boolean
        get() = requestStatus === RequestStatus.Success

    //普通新股
    val stocks: MutableList<StockModel> = ArrayList()

    //特殊新股，公司债
    val specialStocks: MutableList<StockModel> = ArrayList()

    /**
     * Appends without clearing, so calling it twice keeps the earlier items. The JS-account check
     * runs for each item before its TypeJ test.
     */
    fun addStocks(list: List<StockModel>) {

        for (item in list) {
            //没有JS账户时跳过TypeJ类型
            if (!IPOPropertyUtils.getInstance().isLoginedAccountHaveJSAccount && item.toStockType() == StockType.TypeJ) continue

            if (item.isDebt) {
                specialStocks.add(item)
            } else {
                stocks.add(item)
            }
        }
    }


}
