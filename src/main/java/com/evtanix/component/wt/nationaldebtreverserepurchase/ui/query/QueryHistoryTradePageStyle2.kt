package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXQueryModel

/**
 * 历史成交查询页面.
 */
@HXPageEntryPoint
open class QueryHistoryTradePageStyle2: HXQueryTwoHeadFragment() {

    private val viewModel by viewModels<QueryHistoryTradeViewModelStyle2>()

    override fun onCreate() {
        super.onCreate()
        setHeaders(
            listOf("名称/到期日", "成交金额", "到期收益", "成交利率(%)")
        )

    }

    override fun isCustomTitle(): Boolean {
        return true
    }

    override fun getViewModel(): QueryHistoryTradeViewModelStyle2 {
        return viewModel
    }

    /**
     * Returning true re-runs the query each time the page comes back to the foreground.
     */
    override fun shouldRefreshOnForeground(): Boolean {
        return true
    }

    override fun loadMoreData3(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Load-more ignores startRow and rowCount and reloads the whole range through the default
        // query.
        viewModel.loadDefaultData(startTime, endTime)
    }

}
