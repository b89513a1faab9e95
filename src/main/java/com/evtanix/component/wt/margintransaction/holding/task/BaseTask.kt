/*
 * Base for holding-data tasks. It launches a coroutine that queries capital info from the
 * repository and reports the result to a listener. Only one job is kept per task: a new launch
 * cancels the previous one, and cancel() stops it. Subclasses supply a query model and can reuse
 * the stock key and name helpers.
 */
package com.evtanix.component.wt.margintransaction.holding.task

import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.lib.utils.CharUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseTask constructor(
    protected val dataRepository: IDataRepository
) {
    var enabled: Boolean = true
    /**
     * Holds the most recent launched coroutine; it is null until the first launchRequest.
     */
    private var job: Job? = null
    lateinit var header: List<String>
    var mergeTrade = false

    open fun cancel() {
        job?.cancel()
        HXLog.logTaggedVerbose(javaClass.name, "---> Task Cancel")
    }

    protected fun launchRequest(
        scope: CoroutineScope,
        listener: OnDataRefreshListener
    ) {

        // Cancelling first means that repeated requests on the same task leave only the newest job
        // running.
        job?.cancel()

        job = scope.launch {
            // If the query fails, null is returned and the listener is not called at all.
            val result = queryCapitalInfo() ?: return@launch

            listener.onCapitalInfoLoaded(result)
        }

    }

    /**
     * A failed result gives null. A successful result with no data gives an empty CapitalInfo, so
     * callers can tell failure apart from an empty answer.
     */
    protected suspend fun queryCapitalInfo(): CapitalInfo? {
        return dataRepository.queryCapitalInfo().let {
            if (!it.isSuccess) return@let null

            it.data ?: CapitalInfo()
        }
    }

    /**
     * For example, market "A" and code "123" give "A[123]".
     */
    protected fun buildStockKey(bigMarket: String, stockCode: String): String {
        return "$bigMarket[$stockCode]"
    }

    /**
     * Null or empty input returns "". Otherwise the name is trimmed and all ASCII spaces are
     * removed before full-width characters become half-width; for example, " A B " becomes "AB"
     * before conversion.
     */
    protected fun normalizeStockName(stockName: String?): String {
        if (stockName.isNullOrEmpty()) return ""
        val exceptChineseName = stockName.trim().replace(" ", "")
        return CharUtil.full2Half(exceptChineseName)
    }

    /**
     * By default this only launches the capital-info query; subclasses override it to add more
     * work.
     */
    open fun request(
        scope: CoroutineScope,
        listener: OnDataRefreshListener,
        mergeTrade: Boolean = false,
    ) {
        launchRequest(scope, listener)
    }

    abstract fun createQueryModel(positionList: List<AbstractInformation>): HXQueryModel

    /**
     * Within this class, only onCapitalInfoLoaded is invoked, from the coroutine launched on the
     * caller's scope.
     */
    interface OnDataRefreshListener {
        fun onCapitalInfoRefreshed(capitalInfo: CapitalInfo)
        fun onPositionListRefreshed(positionList: List<AbstractInformation>)
        fun onPositionModelRefreshed(positionModel: HXQueryModel)

        fun onCapitalInfoLoaded(capitalInfo: CapitalInfo)
        fun onPositionListLoaded(positionList: List<AbstractInformation>)
    }
}
