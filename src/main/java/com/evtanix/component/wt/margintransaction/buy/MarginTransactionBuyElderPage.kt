/*
 * Elder-friendly margin buy page whose only own work is supplying a view binding for the elder
 * flash-order dialog layout.
 */
package com.evtanix.component.wt.margintransaction.buy

import androidx.viewbinding.ViewBinding
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginFlashOrderTransactionDialogElderBinding

/**
 * 适老化融资买入页面
 */
@HXPageEntryPoint
class MarginTransactionBuyElderPage : Hilt_MarginTransactionBuyElderPage() {

    /**
     * Inflated lazily on first use, with this page as the owner.
     */
    private val binding by ViewBindingLazy(
        HxWtMarginFlashOrderTransactionDialogElderBinding::class,
        this,
        null
    )

    /**
     * Returns the same lazily created binding on every access.
     */
    override val viewBinding: ViewBinding get() = binding
}
