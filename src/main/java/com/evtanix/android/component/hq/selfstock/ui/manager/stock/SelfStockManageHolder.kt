/*
 * Shows one stock row and forwards its touch and click events to IStockBtnEventCallback, together
 * with the bound stock and the holder's adapter position. Listeners are attached once in init and
 * read stockInfo when they fire. bind must therefore run before any event, since reading an unset
 * lateinit property throws.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.stock

import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemStockManagerBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.IStockBtnEventCallback
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.plat.android.R

/**
 * 自选股管理页面自选股列表 [SelfStockManageAdapter] 中显示每个条目的 ViewHolder
 */
class SelfStockManageHolder(
    private val viewBinding: HxHqSelfstockItemStockManagerBinding,
    /**
     * 处理自选股按钮事件的对象
     */
    private val stockEventCallback: IStockBtnEventCallback
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * 绑定的自选股数据对象
     */
    private lateinit var stockInfo: StockInfo

    init {
        viewBinding.ivResortBtn.setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener stockEventCallback.onStockTouch(view, motionEvent, this, stockInfo)
        }
        viewBinding.ivSetFirst.setDebouncedClickListener {
            stockEventCallback.onStockClick(stockInfo, bindingAdapterPosition)
        }
        viewBinding.ivSelectState.setDebouncedClickListener {
            // When the callback returns true, the check icon is flipped locally rather than
            // re-read; the adapter sets it from the provider again on the next bind.
            if (stockEventCallback.onStockLongClick(stockInfo, bindingAdapterPosition)) {
                viewBinding.ivSelectState.isSelected = !viewBinding.ivSelectState.isSelected
            }
        }
    }

    /**
     * 绑定自选股数据
     */
    fun bind(stockInfo: StockInfo, isSelected: Boolean, isFirst: Boolean = false) {
        this.stockInfo = stockInfo
        // isFirst defaults to false, so callers that omit it get the plain set-first icon.
        viewBinding.ivSetFirst.setImageResource(
            if (isFirst) R.drawable.hx_hq_selfstock_set_first_selected else R.drawable.hx_hq_selfstock_set_first
        )
        viewBinding.ivSelectState.isSelected = isSelected
        viewBinding.tvStockName.text = stockInfo.stockName
        viewBinding.tvStockCode.text = stockInfo.code
    }
}
