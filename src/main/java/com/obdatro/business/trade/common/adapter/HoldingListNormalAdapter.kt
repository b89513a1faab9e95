/*
 * Shows a list of untyped items as rows from a holding layout and forwards row taps to an optional
 * callback. Items enter only through addData, which replaces or appends and notifies RecyclerView
 * to match, while onBindViewHolder reads that same list by position.
 */
package com.obdatro.business.trade.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdatro.business.trade.R

class HoldingListNormalAdapter: RecyclerView.Adapter<HoldingListNormalAdapter.Holder>(){
    private val mData = ArrayList<Any>()
    var itemClickCallback:((position:Int,item:Any)->Unit)? = null

    inner class Holder(itemView:View):RecyclerView.ViewHolder(itemView){
        val nameTxt:TextView = itemView.findViewById(R.id.txt_stock_name)
        val marketTxt:TextView = itemView.findViewById(R.id.txt_stock_market)
        val incomeAmountTxt:TextView = itemView.findViewById(R.id.txt_stock_income_amount)
        val incomePercentTxt:TextView = itemView.findViewById(R.id.txt_stock_income_percent)
        val holdingNumTxt:TextView = itemView.findViewById(R.id.txt_stock_holding_num)
        val usefulNumTxt:TextView = itemView.findViewById(R.id.txt_stock_useful_num)
        val costTxt:TextView = itemView.findViewById(R.id.txt_stock_cost)
        val priceTxt:TextView = itemView.findViewById(R.id.txt_stock_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.trade_item_holding_list_normal,parent,false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A position outside the list gives null, and the row is left unbound instead of throwing.
        val item = mData.getOrNull(position) ?: return

        holder.itemView.setOnClickListener {
            // The callback is read at click time, so setting it after binding still works; while
            // it is null a tap does nothing.
            itemClickCallback?.invoke(position,item)
        }
    }

    override fun getItemCount(): Int = mData.size

    /**
     * Null or empty input changes nothing, even when clear is true, so the old rows stay.
     */
    fun addData(data:List<Any>?,clear:Boolean = false){
        if (!data.isNullOrEmpty()){
            if (clear){
                mData.clear()
                mData.addAll(data)
                notifyDataSetChanged()
            }else {
                // With 5 rows and 3 new items, rows 5 to 7 are reported as inserted.
                val start = mData.size
                mData.addAll(data)
                notifyItemRangeInserted(start,data.size)
            }
        }
    }
}
