/*
 * Click handler for a holding row's cost text that opens the margin modify-cost page for the row's
 * position. It converts the PositionInfo into the capital form the helper takes, and ties back to
 * the adapter: its loaded state sets needRefresh, and its view model is asked for the table again
 * whenever that page resumes.
 */
package com.evtanix.component.wt.margintransaction.holding

import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.toCapitalPositionInfo
import com.evtanix.component.wt.transactionextension.feature.modifycost.helper.ModifyStockCostHelper
import com.evtanix.lib.hxui.widget.basic.HXUITextView

internal class PositionRowCostClick(
    private val stockInfo: PositionInfo?,
    private val thisApply: HXUITextView,
    private val adapter: HoldingAdapter
) :
    (HXUITextView) -> Unit {
    override fun invoke(it: HXUITextView) {
        // A null position makes the click do nothing.
        stockInfo?.apply {
            ModifyStockCostHelper.showRzrqModifyCostPage(
                thisApply.context,
                stockInfo.toCapitalPositionInfo(),
                needRefresh = adapter.isLoaded(),
                onResumeCallback = {
                    adapter.viewModel.requestTable(
                        1,
                        true,
                        MarginTransactionPropertyUtils.instance.tableRequestParam
                    )
                },
            ) { }
        }
    }

}
