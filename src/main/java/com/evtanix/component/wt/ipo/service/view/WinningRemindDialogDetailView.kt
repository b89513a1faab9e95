/*
 * Lists winning stocks in the allotment dialog. On construction it inflates its layout and
 * attaches a vertical RecyclerView with WinningRemindStockAdapter. It then fixes the list height
 * to the row count times the 28dp row height, capped at 126dp.
 */
package com.evtanix.component.wt.ipo.service.view

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.wt.ipo.databinding.HxWtIpoRemindWinningDialogDetailViewBinding
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

/**
 * 新股中签弹窗的中签详情View
 */
class WinningRemindDialogDetailView(
    context: Context,
    private val stockList: List<WinningStock>
) : HXUIRelativeLayout(context) {
    private val binding =
        HxWtIpoRemindWinningDialogDetailViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val itemHeight = resources.getDimensionPixelOffset(R.dimen.hxui_dp_28)
    private val maxHeight = resources.getDimensionPixelOffset(R.dimen.hxui_dp_126)

    init {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = WinningRemindStockAdapter(stockList)
            // For example, 3 items give 84dp, and 5 items give 140dp, which is clamped to 126dp;
            // an empty list gives a height of 0.
            var targetHeight = itemHeight * stockList.size
            if (targetHeight > maxHeight) {
                targetHeight = maxHeight
            }
            val layoutParams = layoutParams
            layoutParams.height = targetHeight
            setLayoutParams(layoutParams)
        }
    }
}
