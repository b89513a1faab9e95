/*
 * Caches two text views of a cell layout, looked up once at construction; either is null when the
 * layout lacks that id.
 */
package com.evtanix.component.base.page.query.v2

import android.view.View
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

/**
 * desc : 列持有者
 */
class CommonCellViewHolder(rootView: View): CellViewHolder(rootView) {
    val col1Text = findView<HXUITextView?>(R.id.tv_col1)
    val col2Text = findView<HXUITextView?>(R.id.tv_col2)
}
