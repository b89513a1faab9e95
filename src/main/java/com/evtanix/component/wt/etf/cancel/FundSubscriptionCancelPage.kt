/*
 * Shows the fund subscription cancel list and drives a two-step cancel. A row click asks the view
 * model to check the order, and the view model publishes a DialogInfo to cancelMessage when that
 * check succeeds. This page shows that DialogInfo in a dialog, and the positive button calls
 * confirmCancel. The view model keeps the clicked row between the two steps, so the dialog does
 * not need to pass it back.
 */
package com.evtanix.component.wt.etf.cancel

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.etf.cancel.data.DialogInfo
import com.evtanix.plat.android.R

/**
 * @description：基金认购撤单-页面
 */
@HXPageEntryPoint
open class FundSubscriptionCancelPage : Hilt_FundSubscriptionCancelPage() {

    override val viewModel: FundSubscriptionCancelViewModel by viewModels()

    override val refreshOnForeground: Boolean
        get() = true

    /**
     * Returns the same view model instance, so the base query page and this page work on one model
     * and one set of messages.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    private fun observeQueryModel() {
        viewModel.cancelMessage.observe(this) {
            // 弹出提示
            showCancelDialog(it)
        }
    }

    private fun initView() {
        // Paging is turned off here, and the view model's loadMoreData is empty as well.
        viewBinding.queryView.setEnableLoadMore(false)
        // A click only starts the first check request; the dialog appears only if that request
        // succeeds, and rowHolder is unused.
        getTableView().setOnRowClickListener { row, rowHolder ->
            viewModel.cancelFund(row)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeQueryModel()
    }

    // region 取消认购

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelConfirmed(view: View, dialog: IDialog) {
        // No row is passed, because confirmCancel reads the row index that cancelFund stored.
        viewModel.confirmCancel()
    }

    private fun showCancelDialog(info: DialogInfo) {
        // Only the positive button has a handler, so cancelling the dialog leaves the stored row
        // in place until the next click.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(info.title)
            .setContent(info.message)
            .setNegativeButton(R.string.hx_wt_etf_button_negative)
            .setPositiveButton(R.string.hx_wt_etf_button_positive) { view, dialog ->
                onCancelConfirmed(view, dialog)
            }.create(context).show()
    }

    // endregion 取消认购
}
