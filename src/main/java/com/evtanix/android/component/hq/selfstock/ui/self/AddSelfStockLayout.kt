package com.evtanix.android.component.hq.selfstock.ui.self

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.plat.android.R

class AddSelfStockLayout(
    selfStockService: ISelfStockService,
    container: ViewGroup
) : EmptyViewHolder(LayoutInflater.from(container.context).inflate(R.layout.hx_hq_selfstock_stock_list_add_stock_layout, container, false)) {

    init {
        itemView.findViewById<View>(R.id.ll_add_self_stock_btn).apply {
            setDebouncedClickListener {
                val context = itemView.context
                selfStockService.gotoAddSelfStock(context, group)
            }
            isClickable = true
            isLongClickable = false
        }
    }
}
