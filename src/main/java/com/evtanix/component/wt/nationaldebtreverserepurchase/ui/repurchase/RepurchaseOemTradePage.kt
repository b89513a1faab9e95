/*
 * A trading page that asks its view model to confirm a trade and shows the result either as a
 * two-button dialog or as a plain message. The listener is registered with the connection service
 * in initViews and removed in onRemove, so it stays attached for as long as the page does. When
 * status 4 arrives, the listener closes any open dialog, sets refreshRate and requests
 * wdmmViewModel data for mStockInfo. The wdInfoList results that initViews observes are passed on
 * to updateWdLiveData.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.IConnectionStatusListener

@HXPageEntryPoint
open class RepurchaseOemTradePage : Hilt_RepurchaseOemTradePage() {

    override val viewModel: OemRepurchaseTradeViewModel by viewModels()

    inner class ConnectionStatusListener :IConnectionStatusListener{
            override fun onStatusChange(connectionType: Int, status: Int) {
                // Only status 4 leads to dismissal and a new request; every other status value is
                // ignored.
                if (status == 4) {
                    dialog?.dismiss()
                    if(mStockInfo !=null){
                        refreshRate = true
                        viewModel.wdmmViewModel.request(mStockInfo.mStockCode,mStockInfo.marketCode)
                    }
                }

            }
    }

    /**
     * The lazy delegate gives initViews and onRemove the same instance, so the remove call can
     * find the listener that was added.
     */
    val connectionStatusListener by lazy{ ConnectionStatusListener() }

    /**
     * Keeps the latest confirmation dialog so the listener and onBackground can close it; each
     * successful confirmData replaces it.
     */
    private var dialog:IDialog? = null

    override fun initViews() {
        super.initViews()
        ConnectionHelper.getConnectionService2()
            .addConnectionStatusListener(connectionStatusListener)

        viewModel.confirmData.observe(this){
            // A failed confirmation shows only the message text and never builds a dialog.
            if(it.successFlag ){
                dialog = HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(it.titleText)
                    .setMessage(it.message)
                    .addOptionalButton("确认借出") { view, dialog ->
                        onConfirmBorrow(view,dialog)
                    }
                    .addNeutralButton("取消") { view, dialog ->
                        onCancelBorrow(view,dialog)
                    }
                    .build(context)
                dialog?.show()
            }else{
                showMessage(it.message)
            }
        }

        viewModel.wdmmViewModel.wdInfoList.observe(this){
            // The !! throws if wdInfoList ever emits null.
            viewModel.updateWdLiveData(it!!)
        }
    }

    private fun onConfirmBorrow(view:View,dialog:IDialog){
        viewModel.doTrade("","",0.0,0)
        dialog.dismiss()
    }

    private fun onCancelBorrow(view:View,dialog:IDialog){
        dialog.dismiss()
    }

    override fun dispatchParam(param: EQParam) {
        super.dispatchParam(param)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onForeground() {
        // The flag is set before super.onForeground is called, so it is already true while that
        // call runs.
        refreshRate = true
        super.onForeground()
    }

    override fun onBackground() {
        super.onBackground()
        // Closes any open confirmation dialog so it does not stay up while the page is in the
        // background.
        dialog?.dismiss()
    }

    override fun onRemove() {
        ConnectionHelper.getConnectionService2()
            .removeConnectionStatusListener(connectionStatusListener)
        super.onRemove()
    }

    override fun showTradeConfirmation(
        stockCode: String,
        stockName: String,
        day: String,
        rate: Double,
        money: Double
    ) {
        // The amount is truncated to a whole number before sending, so 1000.9 becomes 1000; code
        // and market come from mStockInfo rather than the stockCode parameter.
        viewModel.doTradeConfirm(mStockInfo.mStockCode,mStockInfo.mMarket,rate,money.toLong())
    }
}
