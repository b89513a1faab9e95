/*
 * Drives the order-cancel flow. showCancelConfirmDialog asks the view model for confirmation text.
 * When confirmData emits, a dialog opens with a cancel button that calls doCancelOrder and a
 * button that only closes it. A connection status listener is added in onCreate and removed in
 * onRemove; it closes the open dialog when the reported status is 4. queryViewModel returns the
 * same view model.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.plat.android.R

/**
 * - Description : 国债逆回购撤单
 */
@HXPageEntryPoint
open class CancelOrderOemPage : Hilt_CancelOrderOemPage() {

    override val viewModel: CancelOrderViewModel by viewModels()

    /**
     * Holds the most recently built dialog so that the connection listener can close it. Each
     * confirmData emission replaces it.
     */
    private var dialog: IDialog? = null

    /**
     * Lazy, so the same instance is passed to both add and remove, and removal in onRemove finds
     * the registered listener.
     */
    private val connectionStatusListener by lazy {
        ConnectionStatusListener()
    }

    private inner class ConnectionStatusListener : IConnectionStatusListener {
        override fun onStatusChange(type: Int, status: Int) {
            // Only status 4 closes the dialog. Other statuses and all type values are ignored.
            if (status == 4) {
                dialog?.dismiss()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ConnectionHelper.connectionService2.addConnectionStatusListener(connectionStatusListener)
        // The page is the lifecycle owner, so emissions reach this block only while the page's
        // lifecycle is active.
        viewModel.confirmData.observe(this) {
            val spannableStyle = TextStyle.Builder()
                .setStrokeWidth(context.resources.getColor(R.color.hxui_common_color_transform_yellow))
                .build()
            dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(it.titleText)
                .setMessage(it.message)
                .addOptionalButton("撤单", spannableStyle) { _, dialog ->
                    viewModel.doCancelOrder(OrderInfoBean())
                    dialog.dismiss()
                }
                .addNeutralButton("取消") { _, dialog ->
                    dialog.dismiss()
                }.build(context)
            dialog?.show()
        }
    }

    /**
     * Removes the listener added in onCreate before the parent teardown runs.
     */
    override fun onRemove() {
        ConnectionHelper.connectionService2.removeConnectionStatusListener(connectionStatusListener)
        super.onRemove()
    }

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * No dialog is shown here. One appears only after the view model posts confirmData on a
     * successful result.
     */
    override fun showCancelConfirmDialog(orderInfoBean: OrderInfoBean) {
        viewModel.doCancelConfirm(orderInfoBean)
    }
}
