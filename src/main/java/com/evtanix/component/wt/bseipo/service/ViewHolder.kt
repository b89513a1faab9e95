/*
 * Base holder whose subclasses each render one IPOModel row, given its adapter position.
 */
package com.evtanix.component.wt.bseipo.service

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.bseipo.data.IPOModel

abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(ipoModel: IPOModel, position: Int)
}
