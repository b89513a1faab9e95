/*
 * Shows a table of orders and lets the user withdraw one by tapping its row. A tap stores the row
 * in the view model and sends a request. The view model answers through two observed message
 * streams. A confirm message opens a dialog whose button calls confirmRequest. A success message
 * opens a dialog that, when closed, reloads the list and clears the selection. Both dialogs are
 * kept in fields so they can be closed when the page goes to the background.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.adapter.HxBaseFourColumnQueryAdapter
import com.evtanix.component.wt.hkstockconnect.adapter.HxBaseIconQueryAdapter
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectWithdrawalsBinding
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.component.wt.hkstockconnect.showDialog
import com.evtanix.component.wt.hkstockconnect.showDialogWithButtons
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class HKWithdrawaslPage : Hilt_HKWithdrawaslPage() {
    override val viewBinding: PageWtHkstockconnectWithdrawalsBinding by ViewBindingLazy(
        PageWtHkstockconnectWithdrawalsBinding::class,
        this,
        null
    )

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val viewModel: HKWithdraslViewModel by viewModels()

    /**
     * Holds the last confirm dialog shown, so onBackground can close it; null until the first
     * confirm message arrives.
     */
    private var confirmDialog: IDialog? = null
    private var successDialog: IDialog? = null

    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    /**
     * Must run after the query view exists, since it attaches the listener to that view's table.
     */
    private fun bindTableRowClick() {
        viewBinding.run {
            // The row is stored before the request is made, so the selection is already set when
            // withdrawalsItemRequest runs.
            queryView.tableView.setOnRowClickListener { row, holder ->
                viewModel.updateSelectOrderRow(row)
                viewModel.withdrawalsItemRequest()
            }
        }
    }

    private fun bindObservers() {
        // The view model itself is the lifecycle owner of both observers
        viewModel.run {
            // Each new message replaces the stored dialog reference, so only the latest dialog can
            // be closed from onBackground.
            confirmDialog.observe(this) { messageInfo ->
                this@HKWithdrawaslPage.confirmDialog = this@HKWithdrawaslPage.showDialogWithButtons(
                    message = messageInfo,
                    callBack = { confirmRequest() },
                    textStyle = TextStyle.Builder()
                        .setTextColor(ThemeManager.getColor(context, R.color.hxui_common_color_transform_yellow))
                        .build()
                )
            }
            // The close callback reloads the list and then clears the selection with null, so the
            // next tap starts with no old row.
            successDialog.observe(this) { messageInfo ->
                this@HKWithdrawaslPage.successDialog = this@HKWithdrawaslPage.showDialog(messageInfo) {
                    refreshWithdrawalsList()
                    this@HKWithdrawaslPage.viewModel.updateSelectOrderRow(null)
                }
            }
        }
    }

    override fun onBackground() {
        super.onBackground()
        // The isShowing check skips a dialog that was never shown or was already closed.
        confirmDialog?.takeIf { it.isShowing }?.dismiss()
        successDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        viewModel.setEmptyModel()
        // With load-more turned off, the table holds only the rows that a refresh loads.
        getQueryView().setEnableLoadMore(false)
        bindObservers()

        bindTableRowClick()
        // The property flag chooses which header resource applies to the table.
        val headerArray = if (HKStockConnectPropertyUtils.getInstance().isHsEnabled) {
            StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_withdrawals_table_headers_hs)
        } else {
            StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_withdrawals_table_headers)
        }.toMutableList()
        applyHeaders(headerList = headerArray)
    }

    override fun createAdapter(): HXBaseQueryAdapter {

        // When the icon flag is set, the icon adapter is used and the four-column adapter is not.
        if (HKStockConnectPropertyUtils.getInstance().iconEnabled) return HxBaseIconQueryAdapter(context)

        return HxBaseFourColumnQueryAdapter(context)
    }

}
