/*
 * Contract for a bond order screen: set the bond by code with optional name, market and query
 * flag, then update price and quantity, then submit.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import java.math.BigDecimal

interface IBondTransaction {
    /**
     * 更新代码
     */
    fun updateBondInfo(code: String, name: String = "", market: String = "", isNeedQuery: Boolean = true)

    /**
     * 提交交易
     */
    fun requestOnSubmit()

    /**
     *  更新投标价
     */
    fun updatePrice(price: BigDecimal)

    /**
     *  更新投标量
     */
    fun updateNum(num: BigDecimal)
}
