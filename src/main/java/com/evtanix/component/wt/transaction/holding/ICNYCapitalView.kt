package com.evtanix.component.wt.transaction.holding

import android.widget.ImageView
import android.widget.TextView
import com.evtanix.component.wt.margintransaction.holding.view.HXStockPositionView

/**
 * The CNY capital page: adds the day profit/loss views and the position view.
 */
interface ICNYCapitalView : ICapitalView {
    val positionView: HXStockPositionView
    val currencyText: TextView
    val rateText: TextView
    val flagIcon: ImageView
}
