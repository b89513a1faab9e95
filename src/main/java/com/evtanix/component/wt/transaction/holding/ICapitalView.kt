package com.evtanix.component.wt.transaction.holding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * One capital page of the holding view pager, as HoldingPageViewController binds it.
 */
interface ICapitalView {
    val rootView: View
    val container: View
    val titleText: TextView
    val titleIcon: ImageView
    val valueText: TextView
    val labelText: TextView
    val unitText: TextView
    val divider: View
    val subtitleText: TextView
    val arrowIcon: ImageView
    val amountText: TextView

    /** Shows or hides the capital values (eye icon state). */
    fun setVisible(visible: Boolean)
}
