/*
 * Shows the bank statement query screen, where a page-owned QueryBankStatementViewModel fills all
 * three view model roles. Column headers come from a string array and are applied after the base
 * onCreate has run. Queries do not start automatically, the time range stays visible, and the page
 * refreshes when it returns to the foreground.
 */
package com.evtanix.component.wt.hkstockconnect.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
class QueryBankStatementPage : Hilt_QueryBankStatementPage() {
    private val bankStatementViewModelLazy: Lazy<QueryBankStatementViewModel> =
        viewModels(ownerProducer = { this })

    override val viewModel: HXBladeViewModel get() {
        return bankStatementViewModelLazy.value
    }

    override val timeViewModel: QueryBankStatementViewModel
        get() = bankStatementViewModelLazy.value

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        val headers = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_account_statement_query_table_headers).toMutableList()
        applyHeaders(headers)
    }

    override val customTitle: Boolean get() {
        return true
    }

    /**
     * With auto query off, no load starts when the page opens. The table shows only the headers
     * applied in onCreate until a query is made.
     */
    override fun isAutoQueryEnabled(): Boolean {
        return false
    }

    override fun isTimeHidden(): Boolean = false

    override fun isVoteQuery(): Boolean {
        return true
    }
}
