/*
 * Drop-down dialog callbacks; each method has an empty default body, so implementers override only
 * what they need.
 */
package com.evtanix.component.wt.bondtransaction.widget.listener

import android.view.View

/**
 * 下拉列表dialog监听
 *
 * */
interface HXUIBondTradingDealReplyDropDownListener {
    fun onDataSelected(data: String) {}
    fun onShowingChanged(isShowing: Boolean) {}
    fun clickDropDown(view: View) {}
}
