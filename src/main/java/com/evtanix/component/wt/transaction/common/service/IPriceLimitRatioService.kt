/*
 * Declares the lookup of a price-limit ratio for a transaction market. The companion asks the
 * service manager for the implementation on every get call.
 */
package com.evtanix.component.wt.transaction.common.service

import com.evtanix.component.wt.transaction.base.component.util.LimitRatio
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.service.ITransactionServiceManager
import java.math.BigDecimal

interface IPriceLimitRatioService {

    companion object {

        val unsetRatio: BigDecimal =
            BigDecimal.valueOf(-1L)

        /**
         * 获取服务实例
         */
        fun get(): IPriceLimitRatioService {
            // The !! throws NullPointerException whenever the manager returns null.
            return ITransactionServiceManager.getInstance().getPriceLimitRatioService()!!
        }
    }

    /**
     * 获取涨跌幅比例
     */
    fun getLimitRatio(transactionMarket: TransactionMarket): LimitRatio

}
