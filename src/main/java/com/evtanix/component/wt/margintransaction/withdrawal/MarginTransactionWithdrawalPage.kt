/*
 * Standard-layout flash-order withdrawal page that differs from the elder variant only in its
 * binding class. The binding is created lazily by ViewBindingLazy and exposed through the
 * viewBinding override.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginFlashOrderWithdrawalDialogBinding

@HXPageEntryPoint
class MarginTransactionWithdrawalPage : Hilt_MarginTransactionWithdrawalPage() {

    private val binding by ViewBindingLazy(HxWtMarginFlashOrderWithdrawalDialogBinding::class, this, null)

    override val viewBinding: HxWtMarginFlashOrderWithdrawalDialogBinding get() = binding
}
