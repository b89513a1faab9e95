/*
 * Groups the hooks of the withdrawal page: binding the page to its view model, creating a query
 * adapter, loading rows by start row and row count, and judging withdrawability from a status
 * code.
 */
package com.evtanix.component.wt.afterhours.processors

import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.wt.afterhours.data.source.wtihdrawal.WithdrawalViewModel
import com.evtanix.component.wt.afterhours.page.WithdrawalPage

/**
 * @Description 撤单页面相关处理器,包括撤单查询，适配器的创建，是否可撤的判断
 */
interface IWithdrawalProcessor {

    fun bindPage(page: WithdrawalPage, viewModel: WithdrawalViewModel)
    /**
     * The result may be null, so callers must cope with having no adapter.
     */
    fun createQueryAdapter(
        page: WithdrawalPage,
        viewModel: WithdrawalViewModel
    ): HXBaseQueryAdapter?

    suspend fun loadWithdrawals(
        startRow: Int,
        rowCount: Int,
        cni: String?,
        refresh: Boolean,
        viewModel: WithdrawalViewModel,
    ): Boolean

    suspend fun isWithdrawable(status: Int, viewModel: WithdrawalViewModel): Boolean
}
