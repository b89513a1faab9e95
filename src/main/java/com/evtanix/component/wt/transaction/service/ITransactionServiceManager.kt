/*
 * Central lookup for the transaction sub-services. getInstance returns the implementation
 * registered with Router, or a shared fallback built from SimpleTransactionServiceManager.
 * Nullable getters let callers choose a default when a service is absent; the batch-config and
 * format-value getters always return a value.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.transaction.common.service.IFormatValueService
import com.evtanix.component.wt.transaction.common.service.IPriceLimitRatioService
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.holding.batch.IBatchConfigService
import com.evtanix.router.Router

interface ITransactionServiceManager {

    fun getQueryService(): ITransactionQueryService?

    fun getTransactionCurveService(): ITransactionCurveService?

    fun getHoldingMenuService(): IHoldingMenuService?

    fun getBatchConfigService(): IBatchConfigService

    fun getFormatValueService(): IFormatValueService

    fun getTitleBarService(): ITransactionTitleBarService?

    fun getPriceLimitRatioService(): IPriceLimitRatioService?

    companion object {

        // Built once on the first lookup that finds nothing registered, then reused for later
        // fallbacks.
        private val EMPTY by lazy(LazyThreadSafetyMode.NONE) {
            object : SimpleTransactionServiceManager() {

            }
        }

        // Resolves through Router on every call without caching, so a registration made later is
        // picked up.
        @JvmStatic
        fun getInstance(): ITransactionServiceManager {
            val service =
                Router.getService(ITransactionServiceManager::class.java)
                    ?: EMPTY
            return service
        }
    }
}
