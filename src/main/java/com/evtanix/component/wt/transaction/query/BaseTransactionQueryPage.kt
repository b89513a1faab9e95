/*
 * Builds a transaction query page on the shared query framework, backed by a single
 * TransactionQueryViewModel that every view-model accessor returns. On create it resets the query
 * model to empty and sets up the view. The result of isSinglePageLoad drives most behaviour. When
 * it is false, the page shows the time picker, posts a click event on refresh and rejects end
 * dates that are not before now. When it is also false and transaction details are enabled, a row
 * click opens a detail page carrying that row's bean.
 */
package com.evtanix.component.wt.transaction.query

import android.view.Gravity
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXFrameUriRequest
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.Entity
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.viewmodel.TransactionQueryViewModel
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

@HXPageEntryPoint
abstract class BaseTransactionQueryPage : Hilt_BaseTransactionQueryPage() {

    /**
     * The delegate supplies the page's one view model, and both viewModel and getViewModel2 return
     * this same instance.
     */
    override val queryViewModel by viewModels<TransactionQueryViewModel>()

    override val viewModel: HXBladeViewModel get() = queryViewModel

    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    private fun initViews() {
        // The time range picker appears only on pages that do not report single-page load.
        viewBinding.timeView.visibility = if (!isSinglePageLoad()) View.VISIBLE else View.GONE
        // The model is emptied before anything loads, so the table starts blank.
        queryViewModel.setEmptyQueryModel()
        // Load-more paging follows whatever the view model reports it supports.
        getQueryView().setEnableLoadMore(queryViewModel.isSupportPageLoad())
        if (!isSinglePageLoad() && TransactionUtil.isTransactionDetailEnabled()) {
            // 点击表格行跳转至成交详情
            viewBinding.queryView.tableView.setOnRowClickListener { position, _ ->
                openTransactionDetail(queryViewModel.queryModel.value?.getRow(position))
            }
        }
    }

    /**
     * 携带该行的成交数据打开成交详情页面
     */
    private fun openTransactionDetail(entity: Entity?) {
        if (entity == null) return
        // A null rowData ends the method quietly, so no detail page opens for rows without a bean.
        val transactionBean = entity.get<Any>("rowData", null) as AbsTransactionBean? ?: return
        // A credit account routes to one detail page alias, and any other account routes to the
        // other alias.
        val request: HXFrameUriRequest = HXRouterHelper.newFrameRequest(context)
            .setPathNode(context.getString(if (AccountUtil.isCreditAccount()) {
                R.string.hx_wt_transaction_query_transaction_detail_page_alias
            } else {
                R.string.hx_wt_transaction_uft_query_transaction_detail_page_alias
            }))
        val eqParam = EQParam()
        // The detail page receives both the bean's extra entries and the bean itself, under
        // separate keys.
        eqParam.put("key_value_list", transactionBean.extraEntries)
        eqParam.put("transaction_bean", transactionBean)
        request.setEqParam(eqParam)
        request.navigation()
    }

    override val customTitle: Boolean get() = true

    /**
     * On single-page loads no click event is posted. The model is always emptied before reload, so
     * old rows are cleared before new data arrives.
     */
    override fun refresh() {
        if (!isSinglePageLoad()) {
            TransactionEventCenter.post(TransactionClickEvent.createNamedClick("tr_1_2_14_3"))
        }
        queryViewModel.setEmptyQueryModel()
        reload()
    }

    override val noDataTip: String get() = TextConstant.noDataText

    override fun checkTimeRange(starTime: String, endTime: String): Boolean {
        if (!isSinglePageLoad()) {
            // On pages that are not single-page loads, an end date whose parsed yyyyMMdd millis
            // reach the current time shows a toast and returns false. Other dates fall through to
            // the base class check.
            if (DateUtil.parseToMillis(endTime, "yyyyMMdd") >= System.currentTimeMillis()) {
                HXToast.makeText(context, "结束日期不能晚于今天", HXToast.DURATION_LONGEST, HXToast.TYPE_NONE, Gravity.CENTER, 0).show()
                return false
            }
        }
        return super.checkTimeRange(starTime, endTime)
    }
}
