/*
 * Shows the history trade query page with four column headers. A single lazily created
 * QueryHistoryTradeViewModelStyle2 serves as its view model, time view model and query view model.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel

/**
 * 历史成交查询页面.
 */
@HXPageEntryPoint
open class QueryHistoryTradePageStyle2: Hilt_QueryHistoryTradePageStyle2() {

    /**
     * Created on first access. The viewModel, timeViewModel and queryViewModel overrides all
     * return this same instance.
     */
    private val viewModelLazy = viewModels<QueryHistoryTradeViewModelStyle2>()

    override fun onCreate() {
        super.onCreate()
        applyHeaders(
            listOf("名称/到期日", "成交金额", "到期收益", "成交利率(%)")
        )

    }

    override val customTitle: Boolean get() {
        return true
    }

    override val viewModel: QueryHistoryTradeViewModelStyle2 get() {
        return viewModelLazy.value
    }

    override val timeViewModel: QueryHistoryTradeViewModelStyle2 get() = viewModel

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Ignores lastModel, startRow and rowCount. It reloads the whole range from startTime to
        // endTime instead of fetching a further page.
        viewModel.loadDefaultData(startTime, endTime)
    }

}
