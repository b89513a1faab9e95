/*
 * Opens the stock-holder dialog when the layout is tapped.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.plat.android.R

internal class StockHolderDialogOpener(
    private val bar: HXUITitleBar,
    private val page: MarginBaseTransactionPage
) : (HXUIConstraintLayout) -> Unit {
    override fun invoke(view: HXUIConstraintLayout) {
        // The context comes from the title bar, not from the tapped view. The red color resource
        // and the page's view model are handed to the helper.
        TransactionHelper.showDialogStockHolders(
            bar.context,
            R.color.hxui_common_color_transform_red,
            page.viewModel
        )
    }
}
