/*
 * Empty-list row whose one button asks ISelfStockService to open adding a self stock for the
 * holder's group.
 */
package com.evtanix.android.component.hq.selfstock.ui.self

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.plat.android.R

class SelfStockEmptyViewHolder(selfStockService: ISelfStockService, container: ViewGroup) : EmptyViewHolder(
    LayoutInflater.from(container.context).inflate(R.layout.hx_hq_selfstock_stock_list_empty_layout, container, false)
) {
    init {
        itemView.findViewById<View>(R.id.ll_add_self_stock_btn).also {
            it.setDebouncedClickListener {
                // group is read when the tap happens, not at construction, so whatever value the
                // holder holds at that moment is passed.
                selfStockService.gotoAddSelfStock(itemView.context, group)
            }
            // Clicks are enabled and long presses turned off, so the button reacts only to taps.
            it.isClickable = true
            it.isLongClickable = false
        }
    }
}
