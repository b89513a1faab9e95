/*
 * Declares how nullable doubles are turned into display strings. The companion fetches one
 * implementation from the transaction service manager when it is first initialised, and getService
 * hands back that same stored instance.
 */
package com.evtanix.component.wt.transaction.common.service

import com.evtanix.component.wt.transaction.service.ITransactionServiceManager

/**
 * Format Value Service
 */
interface IFormatValueService {

    companion object {
        /**
         * This is read only once, so a later change in the manager's value is not seen here.
         */
        val formatService: IFormatValueService =
            ITransactionServiceManager.getInstance().getFormatValueService()

        /**
         * The service read when the companion was first used.
         */
        fun getService(): IFormatValueService = formatService
    }

    fun formatPercent(value: Double?): String?

    fun formatTwoDecimals(value: Double?): String?

    fun formatOneDecimal(value: Double?): String?

    fun formatThreeDecimals(value: Double?): String?

    fun formatValue(value: Double?): String?

}
