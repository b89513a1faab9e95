/*
 * Adapter listing stock choices, one row per StockReCodeInfo showing its display code and name.
 * setStocks swaps the whole list and rebinds every row. A row tap only hands that row's info to
 * clickListener, since the adapter keeps no selection.
 */
package com.evtanix.component.wt.etf.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

/**
 * 更换代码弹窗股票列表
 */
class PopupWindowStockListAdapter(infos: List<StockReCodeInfo>) :
    RecyclerView.Adapter<PopupWindowStockListAdapter.ItemHolder>() {
    private var stocks: List<StockReCodeInfo> = infos
    var clickListener: OnStockInfoItemClickListener? = null

    override fun getItemCount(): Int = stocks.size

    /**
     * Replaces the list and redraws all rows without diffing.
     */
    fun setStocks(data: List<StockReCodeInfo>) {
        stocks = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wt_etf_popup_window_stock_recode, parent, false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = stocks[position]

        holder.codeText.text = item.displayCode
        holder.nameText.text = item.displayName

        // The item is captured at bind time, which stays correct because setStocks rebinds every
        // row; with no listener a tap does nothing.
        holder.itemView.setOnClickListener {
            clickListener?.onStockClick(item)
        }
    }


    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val codeText: TextView = itemView.findViewById(R.id.tv_stock_code)
        val nameText: TextView = itemView.findViewById(R.id.tv_stock_name)
    }


    interface OnStockInfoItemClickListener {
        fun onStockClick(info: StockReCodeInfo)
    }
}
