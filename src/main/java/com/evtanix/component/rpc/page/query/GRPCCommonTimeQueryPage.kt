/*
 * Time-range query page whose binding supplies both the table view and the time view. Each
 * requested start and end time passes through DateUtil.transformDateFormat with the patterns
 * yyyy-MM-dd and yyyyMMdd before the view model loads the table. The adapter is created on first
 * use and reused after that.
 */
package com.evtanix.component.rpc.page.query

import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.rpc.databinding.PageGrpcCommonTimeQueryBinding
import com.evtanix.component.rpc.view.table.GRPCBaseQueryAdapter
import com.evtanix.component.rpc.view.table.GRPCBaseQueryView
import com.evtanix.lib.utils.DateUtil

/**
 * 常用的 + 子组件的时间范围选择
 */
open class GRPCCommonTimeQueryPage<
        P,
        VM : GRPCBaseTimeQueryViewModel<P>> :
    GRPCBaseTimeQueryPage<P, PageGrpcCommonTimeQueryBinding, VM>() {

    override fun getTableView(): GRPCBaseQueryView<P> {
        @Suppress("UNCHECKED_CAST")
        return viewBinding.tableView as GRPCBaseQueryView<P>
    }

    override fun getTimeView(): ITimeView {
        return viewBinding.timeView
    }

    /**
     * setupViews runs only after the base onCreate returns; it does nothing unless a subclass
     * overrides it.
     */
    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    open fun setupViews() {

    }

    private fun formatDate(time: String): String {
        return DateUtil.transformDateFormat(time, "yyyy-MM-dd", "yyyyMMdd")
    }

    override fun requestByTime(startTime: String, endTime: String) {
        viewModel.requestTable(formatDate(startTime), formatDate(endTime))
    }

    private var adapter: GRPCBaseQueryAdapter<P>? = null
    override fun createAdapter(): GRPCBaseQueryAdapter<P> {
        return adapter ?: GRPCCommonQueryAdapter<P>(context).apply {
            adapter = this
        }
    }
}
