/*
 * Gives transaction pages a viewBinding inflated from the elder buy dialog layout but typed as the
 * regular buy dialog binding, so shared page code works with either layout.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectTransactionDialogBuyBinding
import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectTransactionDialogBuyElderBinding

abstract class BaseTransactionPageElder : BaseTransactionPage() {

    // 两个组件用一个布局
    private val viewBindingLazy: Lazy<HxWtHkstockconnectTransactionDialogBuyBinding> = lazy {
        val elderBinding =
            HxWtHkstockconnectTransactionDialogBuyElderBinding.inflate(layoutInflater)
        // The regular binding's bind looks up its views by ID on the elder root, so the elder
        // layout must contain those IDs.
        HxWtHkstockconnectTransactionDialogBuyBinding.bind(elderBinding.root)
    }

    override val viewBinding: HxWtHkstockconnectTransactionDialogBuyBinding
        get() = viewBindingLazy.value
}
