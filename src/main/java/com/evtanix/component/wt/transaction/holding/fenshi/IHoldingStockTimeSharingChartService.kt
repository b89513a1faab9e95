/*
 * Defines the entry point for the time-sharing charts on holdings: a caller takes the shared
 * instance, creates a controller per context, binds stocks to those controllers, and drives the
 * service with setVisibleStocks, start, stop and setOpen. The instance is resolved through Router
 * on first read and then cached. When the lookup gives null, EMPTY is used instead. EMPTY reports
 * isAvailable as false, ignores every call and hands out placeholder controllers.
 */
package com.evtanix.component.wt.transaction.holding.fenshi

import android.content.Context
import com.evtanix.router.Router

interface IHoldingStockTimeSharingChartService {
    fun  createController(context: Context):ITimeSharingChartController
    fun bindStock(stockInfo: ITimeSharingChartController.StockInfo, controller: ITimeSharingChartController)
    fun bindStock(stockInfo: ITimeSharingChartController.StockInfo, costPrice: Double?, controller: ITimeSharingChartController)

    fun setVisibleStocks(userVisibleStocks: List<ITimeSharingChartController.StockInfo>)
    fun start()
    fun stop()
    fun setOpen(isOpen: Boolean)

    /**
     * Implementations report true unless they override this; EMPTY overrides it to false, so
     * callers can check it before showing chart UI.
     */
    val isAvailable: Boolean get() = true

    companion object {
        // Falls back to the no-op implementation when no service is registered.
        val instance by lazy(LazyThreadSafetyMode.NONE) {
            Router.getService(IHoldingStockTimeSharingChartService::class.java) ?: EMPTY
        }

        @JvmStatic
        val EMPTY by lazy(LazyThreadSafetyMode.NONE) {
            object : IHoldingStockTimeSharingChartService {
                override val isAvailable: Boolean get() = false
                override fun setOpen(isOpen: Boolean) {}
                override fun start() {}
                override fun stop() {}
                override fun createController(context: Context): ITimeSharingChartController {
                    // Each call builds a new placeholder controller rather than reusing
                    // ITimeSharingChartController.EMPTY.
                    return ITimeSharingChartController.create()
                }
                override fun bindStock(stockInfo: ITimeSharingChartController.StockInfo,controller: ITimeSharingChartController) {
                }

                override fun bindStock(stockInfo: ITimeSharingChartController.StockInfo, costPrice: Double?, controller: ITimeSharingChartController) {
                }

                override fun setVisibleStocks(userVisibleStocks: List<ITimeSharingChartController.StockInfo>) {
                }
            }
        }
    }
}
