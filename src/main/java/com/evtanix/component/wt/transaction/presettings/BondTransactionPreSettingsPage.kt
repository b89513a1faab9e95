/*
 * The bond presettings page gets the bond view model through viewModels() and takes its preset
 * scope name from the bond unit string resource.
 */
package com.evtanix.component.wt.transaction.presettings

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.plat.android.R

open class BondTransactionPreSettingsPage: BaseTransactionPreSettingsPage() {
    override val viewModel: BondTransactionPreSettingsViewModel by viewModels()
    override fun getPresetScopeName(): String =
        context.resources.getString(R.string.hx_wt_transaction_unit_desc_bond)
}
