/*
 * Shows the fund cancel query table and drives a two-step cancel. A row click asks the view model
 * for a cancel, the view model's cancelMessage opens a confirmation dialog, and that dialog's
 * positive button calls confirmCancel. The dialog is kept in currentDialog so it can be dismissed
 * when the page goes to the background and released when the page is removed. Load-more is turned
 * off and the table refreshes on foreground.
 */
package com.evtanix.component.wt.etf.cancel

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.etf.cancel.data.DialogInfo
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * 基金撤单页面
 */
@HXPageEntryPoint
open class FundCancelPage : Hilt_FundCancelPage() {

    /**
     * Holds only the most recently created dialog; each showCancelDialog overwrites it.
     */
    var currentDialog: IDialog? = null

    override val viewModel: FundCancelViewModel by viewModels()

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }


    private fun observeQueryModel() {
        // Each new DialogInfo posted by the view model builds and shows a fresh dialog.
        viewModel.cancelMessage.observe(this) {
            showCancelDialog(it)
        }
    }

    private fun onRowClick(row: Int, holder: HXUITableView.RowHolder) {
        // Only the row index is passed on; the view model looks up that row's order data itself
        // and ignores negative rows.
        viewModel.cancelFund(row)
    }


    private fun initView() {
        // Load-more stays off, matching the empty loadMoreData in the view model.
        getQueryView().setEnableLoadMore(false)
        getTableView().setOnRowClickListener { x, y -> onRowClick(x, y) }
    }


    override fun onBackground() {
        super.onBackground()
        // Dismisses only a dialog that is showing, so no confirmation stays open while the page is
        // in the background.
        if (currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeQueryModel()
    }
    
    override fun onRemove() {
        super.onRemove()
        currentDialog = null
    }

    override val refreshOnForeground: Boolean
        get() = true

    private fun showCancelDialog(info: DialogInfo) {
        currentDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(info.title)
            .setContent(info.message)
            .setNegativeButton(R.string.hx_wt_etf_button_negative)
            .setPositiveButton(R.string.hx_wt_etf_button_positive) { view, dialog ->
                onConfirmCancel(view, dialog)
            }
            .create(context)
        currentDialog?.show()
    }

    private fun onConfirmCancel(view: View, dialog: IDialog) {
        // Works on the row remembered by the view model from the last click, not on anything held
        // by the dialog.
        viewModel.confirmCancel()
    }
}
