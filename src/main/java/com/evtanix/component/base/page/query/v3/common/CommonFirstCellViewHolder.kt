/*
 * Binds a first-column cell: two column text views plus an icon image view, each looked up once
 * when the holder is built from its root view.
 */
package com.evtanix.component.base.page.query.v3.common

import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class CommonFirstCellViewHolder(rootView: View) : CellViewHolder(rootView) {

    val col1TextView = findView<HXUITextView>(R.id.tv_col1)

    val col2TextView = findView<HXUITextView>(R.id.tv_col2)

    val iconImageView = findView<HXUIImageView>(R.id.iv_icon)
}
