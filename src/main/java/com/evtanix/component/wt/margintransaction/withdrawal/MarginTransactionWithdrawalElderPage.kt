/*
 * Elder-layout variant of the flash-order withdrawal page that only supplies its view binding. The
 * binding is inflated lazily on first access through ViewBindingLazy, and everything else comes
 * from the generated Hilt base class.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginFlashOrderWithdrawalDialogElderBinding

@HXPageEntryPoint
class MarginTransactionWithdrawalElderPage : Hilt_MarginTransactionWithdrawalElderPage() {

    private val binding by ViewBindingLazy(HxWtMarginFlashOrderWithdrawalDialogElderBinding::class, this, null)

    override val viewBinding: HxWtMarginFlashOrderWithdrawalDialogElderBinding get() = binding
}
