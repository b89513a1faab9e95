/*
 * Starts and cancels holding-data requests that report to a BaseTask listener, and toggles whether
 * extra data is shown.
 */
package com.evtanix.component.wt.margintransaction.holding.service

import com.evtanix.component.wt.margintransaction.holding.task.BaseTask

interface IMarginStockAssetService {
    fun request(listener: BaseTask.OnDataRefreshListener)
    fun cancel()
    fun setShowExtData(showExtData: Boolean)
}
