/*
 * Binds the single header text view of a first-column header cell, looked up at construction.
 */
package com.evtanix.component.base.page.query.v3.common

import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class CommonFirstHeaderViewHolder(rootView: View) : CellViewHolder(rootView) {

    val headerTextView = findView<HXUITextView>(R.id.tv_header)

}
