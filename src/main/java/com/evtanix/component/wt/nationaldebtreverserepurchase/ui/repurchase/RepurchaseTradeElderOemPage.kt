/*
 * Shows a trade confirmation dialog and keeps it in step with the connection state.
 * showTradeConfirm calls viewModel.doTradeConfirm, and the page observes the result on
 * confirmData. A successful result builds and shows the dialog, whose confirm button calls
 * doTrade. A failed result only shows its message. The connection listener is added in initViews
 * and removed in onRemove, and the shared dialog field lets the listener and onBackground close
 * any open dialog.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.IConnectionStatusListener

@HXPageEntryPoint
open class RepurchaseTradeElderOemPage : Hilt_RepurchaseTradeElderOemPage() {

    private var dialog: IDialog? = null

    /**
     * Being lazy gives one listener instance, so onRemove unregisters the same object that
     * initViews registered.
     */
    private val connectionListener = lazy { ConnectionStatusListener() }

    inner class ConnectionStatusListener : IConnectionStatusListener {
        override fun onStatusChange(connectionType: Int, status: Int) {
            // For status 4 only, the page flags a rate refresh and closes any open dialog; other
            // status values are ignored.
            if (status == 4) {
                setNeedRefreshRate(true)
                dialog?.dismiss()
            }
        }
    }

    private fun getConnectionStatusListener(): ConnectionStatusListener {
        return connectionListener.value
    }

    private val viewModelLazy = viewModels<OemRepurchaseTradeViewModel>()

    override val viewModel get() = viewModelLazy.value

    override fun initViews() {
        super.initViews()
        ConnectionHelper.getConnectionService2().addConnectionStatusListener(getConnectionStatusListener())
        initLiveData()
    }

    private fun initLiveData() {
        viewModel.confirmData.observe(this){
            if(it.successFlag){
                // The dialog is kept in the field so onBackground and the connection listener can
                // dismiss it later.
                dialog = HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(it.titleText)
                    .setMessage(it.message)
                    .addOptionalButton("确认借出") { _, dialog ->
                        viewModel.doTrade("", "", 0.0, 0)
                        // This dialog is the lambda parameter, which shadows the field of the same
                        // name.
                        dialog.dismiss()
                    }
                    .addNeutralButton("取消") { _, dialog ->
                        dialog.dismiss()
                    }
                    .build2(context)
                dialog?.show()

            }else{
                showMessage(it.message)
            }
        }
        viewModel.wdmmViewModel.wdInfoList.observe(this){
            // The !! throws if wdInfoList emits null.
            viewModel.updateWdLiveData(it!!)
        }
    }

    override fun onBackground() {
        super.onBackground()
        dialog?.dismiss()
    }

    override fun onForeground() {
        setNeedRefreshRate(true)
        super.onForeground()
    }

    override fun onRemove() {
        // The listener must be removed before super.onRemove so the connection service keeps no
        // reference to this page.
        ConnectionHelper.getConnectionService2().removeConnectionStatusListener(getConnectionStatusListener())
        super.onRemove()
    }

    /**
     * 确认交易
     */
    override fun showTradeConfirm(stockCode: String, stockName: String, day: String, rate: Double, money: Double) {
        // The code and market come from stockInfo, not from the parameters. toLong truncates the
        // money toward zero, so 1000.9 becomes 1000.
        viewModel.doTradeConfirm(stockInfo.mStockCode, stockInfo.mMarket, rate, money.toLong())
    }

}
