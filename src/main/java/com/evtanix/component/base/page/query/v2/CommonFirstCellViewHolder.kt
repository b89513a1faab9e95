/*
 * Caches two text views and an icon of a first-column cell, each looked up once at construction
 * and null when the layout lacks that id.
 */
package com.evtanix.component.base.page.query.v2

import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

/**
 * desc : 首列持有者
 */
class CommonFirstCellViewHolder(rootView: View) : CellViewHolder(rootView) {
    val col1Text = findView<HXUITextView?>(R.id.tv_col1)
    val col2Text = findView<HXUITextView?>(R.id.tv_col2)
    val iconView = findView<HXUIImageView?>(R.id.iv_icon)
}
