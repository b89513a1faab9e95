/*
 * Shows the stock list inside the purchase-reminder dialog. An empty list hides the view.
 * Otherwise the first item's isDebt chooses the flag image and the column title for the whole
 * list, and a RecyclerView backed by RemindDialogStockListAdapter is sized to fit its rows, up to
 * a maximum height.
 */
package com.evtanix.component.wt.ipo.service.view

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.ipo.databinding.HxWtIpoRemindPurchaseDialogStockViewBinding
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

/**
 * 申购提醒弹窗的证券列表
 */
class PurchaseRemindDialogStockListView(
    context: Context,
    private val stockList: List<StockModel>
) : HXUIRelativeLayout(context) {

    private var binding = HxWtIpoRemindPurchaseDialogStockViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Row height in pixels; the list height is this value times the item count.
     */
    private val itemHeight = resources.getDimensionPixelOffset(R.dimen.hxui_dp_26)
    private val maxListHeight = resources.getDimensionPixelOffset(R.dimen.hxui_dp_62)

    init {
        initView()
    }

    private fun initView() {
        if (stockList.isEmpty()) {
            // 数据为空则不占位置
            isVisible = false
            return
        }
        val imgFlag = binding.imgFlagView
        if (stockList[0].isDebt) {
            // 可转债
            imgFlag.setImageResource(
                ThemeManager.getDrawableRes(imgFlag.context, R.drawable.hx_wt_ipo_remind_dialog_stock_flag_debt)
            )
        } else {
            // 新股
            imgFlag.setImageResource(
                ThemeManager.getDrawableRes(imgFlag.context, R.drawable.hx_wt_ipo_remind_dialog_stock_flag_stock)
            )
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RemindDialogStockListAdapter(stockList)
            // For example, with 26dp rows and a 62dp cap, 2 items give 52dp, while 3 items give
            // 78dp and are clamped to 62dp.
            var targetHeight = itemHeight * stockList.size
            if (targetHeight > maxListHeight) {
                targetHeight = maxListHeight
            }
            // Reuses the params from the inflated layout, so only the height changes.
            val layoutParams = layoutParams
            layoutParams.height = targetHeight
            setLayoutParams(layoutParams)
        }

        if (stockList[0].isDebt) {
            // 可转债显示溢价率
            binding.tvTopLimitTitle.text = "溢价率"
        }
    }
}
