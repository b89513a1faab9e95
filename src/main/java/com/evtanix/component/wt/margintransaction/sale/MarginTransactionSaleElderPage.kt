/*
 * Declares the elder-mode sale page. Its view binding comes from a ViewBindingLazy delegate built
 * for HxWtMarginFlashOrderTransactionDialogElderBinding, and every read of viewBinding goes
 * through that delegate.
 */
package com.evtanix.component.wt.margintransaction.sale

import androidx.viewbinding.ViewBinding
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginFlashOrderTransactionDialogElderBinding

@HXPageEntryPoint
class MarginTransactionSaleElderPage: Hilt_MarginTransactionSaleElderPage() {

    private val viewBindingDelegate = ViewBindingLazy(
        HxWtMarginFlashOrderTransactionDialogElderBinding::class, this, null
    )

    override val viewBinding: ViewBinding
        get() = viewBindingDelegate.value
}
