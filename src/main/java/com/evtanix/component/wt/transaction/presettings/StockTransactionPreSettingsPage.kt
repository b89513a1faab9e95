/*
 * Stock variant of the pre-settings page: it binds the stock view model and takes its scope name
 * from a string resource.
 */
package com.evtanix.component.wt.transaction.presettings

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.plat.android.R

open class StockTransactionPreSettingsPage : BaseTransactionPreSettingsPage() {

    override val viewModel: StockTransactionPreSettingsViewModel by viewModels()

    /**
     * Reads the label through the page's context.
     */
    override fun getPresetScopeName(): String {
        return context.resources.getString(R.string.hx_wt_transaction_unit_desc_stock)
    }
}
