/*
 * Keeps at most one flash-order dialog open and tracks it in currentDialog, which the show, close,
 * hide, resume and price calls all read. The nullable-config show methods build a FlashOrderDialog
 * through newDialog, setting a page id, an optional intent flag, a field id set and the caller's
 * config. setFlashOrderConfig wires the dialog's listeners, and showInService dismisses the
 * previous dialog before showing the new one. The builder-lambda overloads only build a
 * FlashOrderConfig and delegate. The selected order type is separate state that is only stored and
 * returned.
 */
package com.evtanix.component.wt.flashorder

import android.content.Context
import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.component.wt.flashorder.support.FlashOrderDialog
import com.evtanix.component.wt.flashorder.support.FlashOrderFullScreenDialog
import com.evtanix.component.wt.flashorder.support.FlashOrderType
import com.evtanix.component.wt.flashorder.support.OnPriceChangeListener

class FlashOrderServiceImpl : IFlashOrderService {


    /**
     * Defaults to NORMAL. Nothing in this class reads it besides the getter, and only the setter
     * changes it.
     */
    private var selectFlashOrderType: FlashOrderType = FlashOrderType.NORMAL

    /**
     * The one dialog this service treats as open. It is null when none is open or after a close, a
     * dismiss of that same dialog, or its close callback. A hidden dialog stays referenced here.
     */
    private var currentDialog: FlashOrderDialog? = null

    /**
     * Attaches this service's bookkeeping to a dialog and passes the caller's listeners through. A
     * null config still installs the bookkeeping; only the forwarded listeners are skipped.
     */
    private fun setFlashOrderConfig(
        dialog: FlashOrderDialog,
        flashOrderConfig: FlashOrderConfig?
    ) {
        dialog.setDismissListener { dialogInterface ->
            flashOrderConfig?.dismissListener?.onDismiss(dialogInterface)
            // The identity check matters when showInService replaces a dialog. If the old dialog's
            // dismiss callback arrives after currentDialog already points at the new one, clearing
            // unconditionally would forget the dialog that is actually open.
            if (dialogInterface == currentDialog) {
                currentDialog = null
            }
        }
        // Clears the reference without comparing dialogs, unlike the dismiss path above.
        dialog.setCloseCallback {
            currentDialog = null
        }
        // Passes null through when the config or its actionListener is null.
        dialog.setActionListener(flashOrderConfig?.actionListener)
    }

    private fun showDialog(dialogProvider: () -> FlashOrderDialog?) {
        val dialog = dialogProvider.invoke()
        dialog?.let { newDialog ->
            closeFlashOrderDialog()
            currentDialog = newDialog
            newDialog.show()
        }
    }

    /**
     * Closing first keeps the one-dialog rule: the previous dialog is dismissed and forgotten
     * before the new one becomes current and is shown. For example, with a buy dialog open,
     * showTransactionSellDialog dismisses it and then shows the sell dialog.
     */
    private fun showInService(dialog: FlashOrderDialog) {
        closeFlashOrderDialog()
        currentDialog = dialog
        dialog.show()
    }

    /**
     * With nothing open, dismiss is skipped and only the null assignment runs, so repeated calls
     * change nothing.
     */
    override fun closeFlashOrderDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    /**
     * Hides without clearing currentDialog. resumeFlashOrderDialog and notifyPriceChange still
     * reach this dialog, and the next show dismisses it.
     */
    override fun hideFlashOrderDialog() {
        currentDialog?.hide()
    }

    override fun isFlashOrderShowing(): Boolean {
        // Comparing to true maps a missing dialog to false.
        return currentDialog?.isShowing == true
    }

    override fun showHkTransactionBuyDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        // The Hk variants share page id 25103 and secondFieldIds. Buy, sell and withdrawal differ
        // only by intent flag 25131, 25132 or 25133, and the page-navi variant sets no flag.
        showInService(FlashOrderDialog.newDialog(context) {
                    setPageId(25103)
                    setIntentFlags(25131)
                    setAllowedIds(FlashOrderConstants.secondFieldIds)
                    setConfig(flashOrderConfig)
                    // Here this is the dialog being configured, the receiver of the newDialog
                    // block, so its listeners come from setFlashOrderConfig.
                    setFlashOrderConfig(this, flashOrderConfig)
                })
    }

    override fun showHkTransactionPageNaviDialog(
        context: Context,
        flashOrderConfig: FlashOrderConfig?
    ) {
        showInService(
            FlashOrderDialog.newDialog(context){
                setPageId(25103)
                setAllowedIds(FlashOrderConstants.secondFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }

    override fun showHkTransactionSellDialog(
        context: Context,
        flashOrderConfig: FlashOrderConfig?
    ) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25103)
                setIntentFlags(25132)
                setAllowedIds(FlashOrderConstants.secondFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }

    override fun showHkTransactionWithdrawalDialog(
        context: Context,
        flashOrderConfig: FlashOrderConfig?
    ) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25103)
                setIntentFlags(25133)
                setAllowedIds(FlashOrderConstants.secondFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }

    override fun showHomeDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        // Closes explicitly so the previous dialog is gone on both branches. The later close
        // inside showInService then finds currentDialog null and does nothing.
        closeFlashOrderDialog()
        // With margin login supported, opens a full-screen dialog on page 25100 with
        // defaultFieldIds. Otherwise it falls back to the regular transaction page-navi dialog
        // with the same config.
        if (FlashOrderModuleConfig.isSupportMarginLogin) {
            showInService(
                FlashOrderDialog.newDialog(
                    context,
                    build = {
                        setPageId(25100)
                        setAllowedIds(FlashOrderConstants.defaultFieldIds)
                        setConfig(flashOrderConfig)
                        setLayoutType(FlashOrderFullScreenDialog.Type.FullScreen)
                        setFlashOrderConfig(this, flashOrderConfig)
                    }
                )
            )
        } else {
            showTransactionPageNaviDialog(context, flashOrderConfig)
        }
    }

    /**
     * The margin variants use page 25102 and firstFieldIds, with intent flags 25121, 25122 and
     * 25123 for buy, sell and withdrawal. The page-navi variant sets no flag.
     */
    override fun showMarginBuyDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25102)
                setIntentFlags(25121)
                setAllowedIds(FlashOrderConstants.firstFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }

    override fun showMarginPageNaviDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25102)
                setAllowedIds(FlashOrderConstants.firstFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }

    override fun showMarginSellDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25102)
                setIntentFlags(25122)
                setAllowedIds(FlashOrderConstants.firstFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            }
        )
    }

    override fun showMarginWithdrawalDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25102)
                setIntentFlags(25123)
                setAllowedIds(FlashOrderConstants.firstFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            }
        )
    }

    /**
     * The regular transaction variants use page 25101 and defaultFieldIds, with intent flags
     * 25111, 25112 and 25113 for buy, sell and withdrawal. The page-navi variant sets no flag.
     */
    override fun showTransactionBuyDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        showInService(

            FlashOrderDialog.newDialog(context) {
                setPageId(25101)
                setIntentFlags(25111)
                setAllowedIds(FlashOrderConstants.defaultFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            }

        )
    }

    override fun showTransactionPageNaviDialog(
        context: Context,
        flashOrderConfig: FlashOrderConfig?
    ) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25101)
                setAllowedIds(FlashOrderConstants.defaultFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }

    override fun showTransactionSellDialog(context: Context, flashOrderConfig: FlashOrderConfig?) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25101)
                setIntentFlags(25112)
                setAllowedIds(FlashOrderConstants.defaultFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }

    override fun showTransactionWithdrawalDialog(
        context: Context,
        flashOrderConfig: FlashOrderConfig?
    ) {
        showInService(
            FlashOrderDialog.newDialog(context) {
                setPageId(25101)
                setIntentFlags(25113)
                setAllowedIds(FlashOrderConstants.defaultFieldIds)
                setConfig(flashOrderConfig)
                setFlashOrderConfig(this, flashOrderConfig)
            })
    }


    /**
     * Reaches the page currently shown inside the open or hidden dialog and forwards the price
     * only if that page implements OnPriceChangeListener. With no dialog, uiManager or page, or
     * with a page that does not listen, the price is dropped and not kept for later.
     */
    override fun notifyPriceChange(price: String) {
        currentDialog?.uiManager?.currentPage?.let { page ->
            (page as? OnPriceChangeListener)?.onPriceChanged(price)
        }
    }

    /**
     * Re-shows the retained dialog only when its isPaused flag is set. A missing dialog, or one
     * whose flag is false, is left as is.
     */
    override fun resumeFlashOrderDialog() {
        currentDialog?.let {
            if (it.isPaused) {
                it.show()
            }
        }
    }

    override fun showHkTransactionPageNaviDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        // Each builder overload applies the block to a fresh FlashOrderConfig and delegates to the
        // matching nullable-config overload, so that overload always receives a non-null config.
        // Each call gets its own config; nothing is shared between calls.
        val config = FlashOrderConfig().apply(configBuilder)
        showHkTransactionPageNaviDialog(context, config)
    }

    override fun showMarginPageNaviDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showMarginPageNaviDialog(context, config)
    }

    override fun showTransactionPageNaviDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showTransactionPageNaviDialog(context, config)
    }

    override fun showHkTransactionBuyDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showHkTransactionBuyDialog(context, config)
    }

    override fun showHkTransactionSellDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showHkTransactionSellDialog(context, config)
    }

    override fun showHkTransactionWithdrawalDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showHkTransactionWithdrawalDialog(context, config)
    }

    override fun showMarginBuyDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showMarginBuyDialog(context, config)
    }

    override fun showMarginSellDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showMarginSellDialog(context, config)
    }

    override fun showMarginWithdrawalDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showMarginWithdrawalDialog(context, config)
    }

    override fun showTransactionBuyDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showTransactionBuyDialog(context, config)
    }

    override fun showTransactionSellDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showTransactionSellDialog(context, config)
    }

    override fun showTransactionWithdrawalDialog(
        context: Context,
        configBuilder: FlashOrderConfig.() -> Unit
    ) {
        val config = FlashOrderConfig().apply(configBuilder)
        showTransactionWithdrawalDialog(context, config)
    }


    override fun showHomeDialog(context: Context, configBuilder: (FlashOrderConfig.() -> Unit)) {
        // Same pattern for the home dialog, so the margin-login check and the extra close still
        // happen in the delegate.
        val config = FlashOrderConfig().apply(configBuilder)
        showHomeDialog(context, config)
    }

    override fun getSelectFlashOrderType(): FlashOrderType {
        return selectFlashOrderType
    }

    override fun setSelectFlashOrderType(flashOrderType: FlashOrderType) {
        // Only stores the value; no dialog is reopened or rebuilt here when it changes.
        selectFlashOrderType = flashOrderType
    }
}
