/*
 * Binds the two column text views of a plain table cell, each looked up once when the holder is
 * built.
 */
package com.evtanix.component.base.page.query.v3.common

import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class CommonCellViewHolder(rootView: View) : CellViewHolder(rootView) {

    val col1TextView = findView<HXUITextView>(R.id.tv_col1)

    val col2TextView = findView<HXUITextView>(R.id.tv_col2)
}
