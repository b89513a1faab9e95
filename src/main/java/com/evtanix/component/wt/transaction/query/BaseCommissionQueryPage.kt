/*
 * Base page for commission queries that gets a CommissionQueryViewModel from its own view-model
 * store and wires it to the query table. onCreate calls initViews first, which sets up the time
 * view, load-more, an empty query model and row clicks. It then calls registerObserver, which
 * mirrors noMoreData into the table. A row click reads the row's AbsCommissionBean and routes to a
 * detail page chosen by account type. Outside single-page mode, refresh posts a click event and
 * checkTimeRange rejects future end dates before the base logic runs.
 */
package com.evtanix.component.wt.transaction.query

import android.view.Gravity
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.viewmodel.CommissionQueryViewModel
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

@HXPageEntryPoint
abstract class BaseCommissionQueryPage : Hilt_BaseCommissionQueryPage() {

    /**
     * The page casts itself to ViewModelStoreOwner on first use. NONE skips synchronization, so
     * this is meant for single-thread access.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) {
        this as ViewModelStoreOwner
    }

    private val viewModelLazy = this.createViewModelLazy(
        CommissionQueryViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override val queryViewModel: CommissionQueryViewModel get() {
        return viewModelLazy.value
    }

    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }

    private fun registerObserver() {
        // Observed with the page as lifecycle owner, so the table's no-more-data state follows
        // every value the view model posts while the page is active.
        queryViewModel.noMoreData.observe(this) {
            getTableView().setNoMoreData(it!!)
        }
    }

    private fun onRowClick(page: BaseCommissionQueryPage, i: Int, holder: HXUITableView.RowHolder) {
        // Each missing piece ends the click without navigating: no query model yet, no row at
        // index i, or no rowData bean stored on that row.
        val queryModel = page.queryViewModel.queryModel.value ?: return
        val row = queryModel.getRow(i) ?: return
        val rowData = row.get<AbsCommissionBean>("rowData", null) ?: return
        HXRouterHelper.newFrameRequest(page.context)
            .setPathNode(
                if (AccountUtil.isCreditAccount()) {
                    page.context
                        .getString(R.string.hx_wt_transaction_query_commission_detail_page_alias)
                } else {
                    page.context
                        .getString(R.string.hx_wt_transaction_uft_query_commission_detail_page_alias)
                }
            ).apply {
                // The detail page receives the bean's extraFields under key_value_list and the
                // whole bean under commission_bean.
                setEqParam(EQParam().apply {
                    put("key_value_list", rowData.extraFields)
                    put("commission_bean", rowData)
                })
            }
            .navigation()
    }

    override fun checkTimeRange(starTime: String, endTime: String): Boolean {
        if (!isSinglePageLoad()) {
            // When the end date parsed with yyyyMMdd is at or after the current moment, a toast is
            // shown and false is returned without calling the base check.
            if (DateUtil.parseToMillis(endTime, "yyyyMMdd") >= System.currentTimeMillis()) {
                HXToast.makeText(context, "结束日期不能晚于今天", HXToast.DURATION_LONGEST, HXToast.TYPE_NONE, Gravity.CENTER, 0).show()
                return false
            }
        }
        return super.checkTimeRange(starTime, endTime)
    }

    override fun refresh() {
        if (!isSinglePageLoad()) {
            TransactionEventCenter.post(TransactionClickEvent.createNamedClick("tr_1_2_15_3"))
        }
        // The query model is emptied before reload, so each refresh starts from an empty model. In
        // single-page mode only this reset and reload happen, with no event posted.
        queryViewModel.setEmptyQueryModel()
        reload()
    }

    fun initViews() {
        // Single-page mode hides the time view, since that mode skips the date checks in
        // checkTimeRange.
        viewBinding.timeView.visibility = if (isSinglePageLoad()) View.GONE else View.VISIBLE
        // 不支持分页查询时关闭加载更多
        viewBinding.queryView.setEnableLoadMore(queryViewModel.isSupportPageLoad())
        queryViewModel.setEmptyQueryModel()
        // 点击行打开委托详情页
        if (!isSinglePageLoad() && TransactionUtil.isTransactionDetailEnabled()) {
            viewBinding.queryView.tableView.setOnRowClickListener { i, holder: HXUITableView.RowHolder ->
                onRowClick(
                    this,
                    i,
                    holder
                )
            }
        }
    }

    override val viewModel: HXBladeViewModel get() {
        return queryViewModel
    }

    override fun onCreate() {
        // super.onCreate must come first because initViews uses viewBinding and the view model.
        // The observer is attached only after the query model has been emptied.
        super.onCreate()
        initViews()
        registerObserver()
    }

    override val noDataTip: String get() {
        return TextConstant.noDataText
    }

    override val customTitle: Boolean get() {
        return true
    }
}
