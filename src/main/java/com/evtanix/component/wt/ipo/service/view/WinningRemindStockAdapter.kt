/*
 * Binds each WinningStock to a row, showing an optional flag icon and a tip text that the stock
 * builds itself from the context.
 */
package com.evtanix.component.wt.ipo.service.view

import android.view.View
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.ipo.databinding.HxWtIpoRemindWinningDialogItemViewBinding
import com.evtanix.component.wt.ipo.service.data.WinningStock

class WinningRemindStockAdapter(private val stockList: List<WinningStock>) :
    ViewBindingAdapter<HxWtIpoRemindWinningDialogItemViewBinding>() {
    override fun getItemCount(): Int {
        return stockList.size
    }

    override fun bindView2(binding: HxWtIpoRemindWinningDialogItemViewBinding, position: Int) {
        val stockItem = stockList[position]
        binding.apply {
            // Reset to INVISIBLE first because a recycled row may still show the previous item's
            // icon; a null icon resource leaves it hidden.
            imgStockFlag.visibility = View.INVISIBLE
            stockItem.getIconRes()?.let {
                imgStockFlag.visibility = View.VISIBLE
                imgStockFlag.setImageResource(it)
            }
            tvWinningTip.text = stockItem.buildSpannableTip(root.context)
        }
    }
}
