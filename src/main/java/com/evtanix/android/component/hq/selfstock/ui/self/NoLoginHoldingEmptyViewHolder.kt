/*
 * Empty-list row whose one button asks ISelfStockService to start a login of type PT, passing the
 * given OnLoginCallback along with the row's context.
 */
package com.evtanix.android.component.hq.selfstock.ui.self

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.plat.android.R

/**
 * The layout gets the container's layout params but is not attached to it, so attaching stays with
 * the list that owns the holder.
 */
class NoLoginHoldingEmptyViewHolder(onLoginCallback: OnLoginCallback, selfStockService: ISelfStockService, container: ViewGroup) : EmptyViewHolder(
    LayoutInflater.from(container.context).inflate(R.layout.hx_hq_selfstock_holding_empty_no_login, container, false)
) {
    init {
        itemView.findViewById<View>(R.id.ll_start_login_btn).also {
            it.setDebouncedClickListener {
                selfStockService.callLogin(itemView.context, OnLoginCallback.LoginType.PT, onLoginCallback)
            }
            // Clicks are enabled and long presses turned off, so the button reacts only to taps.
            it.isClickable = true
            it.isLongClickable = false
        }
    }
}
