/*
 * Backs the stock manager list with a list of StockInfo and reorders it for set-first and drag
 * moves. The first row gets the set-first mark because onBindViewHolder passes position == 0. Each
 * row's select state comes from stockSelectStateProvider at every bind. moveToTop uses the
 * RecyclerView saved in onAttachedToRecyclerView, so the adapter must be attached before that
 * call.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.stock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SetFirstItem
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemStockManagerBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.IStockBtnEventCallback
import com.evtanix.android.component.hq.selfstock.ui.util.RecyclerViewDataSwapUtil

/**
 * 管理个股页面的自选股列表 Adapter
 */
class SelfStockManageAdapter(
    private val stockEventCallback: IStockBtnEventCallback,
    /**
     * 用于获取传入自选股是否被选中的函数
     */
    private val stockSelectStateProvider: (StockInfo) -> Boolean
) : RecyclerView.Adapter<SelfStockManageHolder>() {

    /**
     * 承载整个 Adapter 的 RecyclerView
     *
     * 在 [onAttachedToRecyclerView] 方法中赋值
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * 持有的股票列表
     */
    private val stocks = ArrayList<StockInfo>()

    /**
     * 重新设置自选股列表
     */
    fun replaceStocks(selfStocks: List<StockInfo>) {
        stocks.clear()
        stocks.addAll(selfStocks)
        // Every row rebinds, which also refreshes the first-row mark and the select states.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stocks.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * 将指定自选股设为第一个
     */
    fun moveToTop(setFirstItem: SetFirstItem) {
        val position = setFirstItem.fromPosition
        if (position < 0 || position > stocks.size - 1) return
        // The stock is already first, so there is nothing to change or notify.
        if (position == 0) return
        // Example: with [A, B, C, D] and fromPosition 2 the list becomes [C, A, B, D], and A, now
        // at index 1, is the row that notifyItemChanged(1) rebinds.
        val item = stocks.removeAt(position)
        stocks.add(0, item)
        // Scrolling to the top keeps the new first row in view.
        recyclerView.scrollToPosition(0)
        // The remove and insert notifications mirror the two list operations in the same order;
        // the row that was first rebinds without its set-first mark.
        notifyItemRemoved(position)
        notifyItemInserted(0)
        notifyItemChanged(1)
    }

    /**
     * 将自选股从 [fromPosition] 移动到 [toPosition] 处
     */
    fun moveStock(fromPosition: Int, toPosition: Int) {
        // The indices are passed unchanged to both the list move and the notification.
        RecyclerViewDataSwapUtil.moveItem(stocks, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfStockManageHolder {
        val binding = HxHqSelfstockItemStockManagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelfStockManageHolder(binding, stockEventCallback)
    }

    override fun onBindViewHolder(holder: SelfStockManageHolder, position: Int) {
        val stock = stocks[position]
        // The provider is asked on every bind, so a changed selection shows whenever the row is
        // rebound.
        holder.bind(stock, stockSelectStateProvider.invoke(stock), position == 0)
    }
}
