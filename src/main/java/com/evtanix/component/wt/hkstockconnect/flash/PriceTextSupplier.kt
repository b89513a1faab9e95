/*
 * Returns the current sivPrice text of the page's binding on each call.
 */
package com.evtanix.component.wt.hkstockconnect.flash

internal class PriceTextSupplier(private val page: BaseTransactionPage): Function0<String> {
    override fun invoke(): String {
        return page.viewBinding.sivPrice.valueText
    }
}
