/*
 * In today mode the time view is hidden and loading goes through the view model's parameterless
 * requestTable; otherwise the parent's range views and range request are used.
 */
package com.evtanix.component.rpc.page.query

import android.view.View

/**
 * 显示当日行情时不显示起止时间
 */
abstract class GRPCCommonDayHistoryQueryPage<P, VM : GRPCBaseTimeQueryViewModel<P>> :
    GRPCCommonTimeQueryPage<P, VM>() {

    abstract fun isTodayQuery(): Boolean

    override fun setupViews() {
        if (isTodayQuery()) {
            viewBinding.timeView.visibility = View.GONE
        } else {
            super.setupViews()
        }
    }

    override fun requestData() {
        if (isTodayQuery()) {
            viewModel.requestTable()
        } else {
            super.requestData()
        }
    }
}
