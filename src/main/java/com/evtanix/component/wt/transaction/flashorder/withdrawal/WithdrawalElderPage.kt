/*
 * Elder-mode flash-order withdrawal page that connects the elder view model, a dialog layout
 * binding and an elder withdrawal query adapter. The view binding and the adapter are both built
 * from one HXUIIgnoreFontSettingContextWrapper instance. The view model is also returned as the
 * query view model. The adapter's title row comes from a flash-order layout, and its listeners are
 * attached before the adapter is handed back.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal

import android.view.LayoutInflater
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalQueryElderAdapter
import com.evtanix.component.wt.transaction.common.ignore.HXUIIgnoreFontSettingContextWrapper
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderWithdrawalDialogBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionWithdrawalHoldingTitleItemElderBinding
import com.evtanix.plat.android.R

@HXPageEntryPoint
class WithdrawalElderPage : Hilt_WithdrawalElderPage() {

    /**
     * This is created once on first use and reads context, so it must not be accessed before the
     * page has a context.
     */
    private val ignoreFontSettingContext by lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingContextWrapper(context)
    }

    override val viewModel: FlashOrderWithdrawalElderViewModel by viewModels()

    override val viewBinding: HxWtTransactionFlashOrderWithdrawalDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        HxWtTransactionFlashOrderWithdrawalDialogBinding.inflate(LayoutInflater.from(ignoreFontSettingContext))
    }

    /**
     * This returns the same instance as viewModel, so query state and withdrawal state live in one
     * object.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return object :
            WithdrawalQueryElderAdapter(ignoreFontSettingContext) {
            /**
             * The row is inflated with a null parent, so layout_ attributes on the XML root are
             * not applied until it is added to a parent.
             */
            override fun getCachedTitleBinding(): HxWtTransactionWithdrawalHoldingTitleItemElderBinding {
                return HxWtTransactionWithdrawalHoldingTitleItemElderBinding.bind(
                    LayoutInflater.from(getAdapterContext()).inflate(
                        R.layout.hx_wt_transaction_flashorder_withdrawal_holding_title_item_elder,
                        null
                    )
                )
            }
        }.apply {
            // Listeners are attached to the new anonymous adapter before it is returned to the
            // caller.
            setupAdapterListeners(this)
        }
    }
}
