/*
 * Default ITransactionServiceManager that subclasses extend to override only the services they
 * need. The holding menu, price limit ratio and curve services are absent, and the batch config,
 * title bar and query services are looked up through Router.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.transaction.common.service.IFormatValueService
import com.evtanix.component.wt.transaction.common.service.IPriceLimitRatioService
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.common.service.SimpleFormatValueService
import com.evtanix.component.wt.transaction.holding.batch.IBatchConfigService
import com.evtanix.router.Router

abstract class SimpleTransactionServiceManager : ITransactionServiceManager {

    override fun getHoldingMenuService(): IHoldingMenuService? {
        return null
    }

    /**
     * The !! makes this throw if no IBatchConfigService is registered with Router, unlike the
     * nullable lookups in this class.
     */
    override fun getBatchConfigService(): IBatchConfigService {
        return Router.getService(IBatchConfigService::class.java)!!
    }

    /**
     * A new SimpleFormatValueService is built on every call.
     */
    override fun getFormatValueService(): IFormatValueService {
        return SimpleFormatValueService()
    }

    override fun getPriceLimitRatioService(): IPriceLimitRatioService? {
        return null
    }

    override fun getTitleBarService(): ITransactionTitleBarService? {
        return Router.getService(ITransactionTitleBarService::class.java)
    }

    override fun getTransactionCurveService(): ITransactionCurveService? {
        return null
    }

    override fun getQueryService(): ITransactionQueryService? {
        return Router.getService(ITransactionQueryService::class.java)
    }
}
