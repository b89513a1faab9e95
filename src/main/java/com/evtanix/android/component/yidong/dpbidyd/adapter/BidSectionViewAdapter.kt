/*
 * Backs an AdapterView with a generic array, rendering each element in a BidSectionView inflated
 * from view_dp_bid_section. setData replaces the array and notifies. getView reuses a recycled
 * view through its MyHolder tag, then hands the element at that position to stuffData.
 */
package com.evtanix.android.component.yidong.dpbidyd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.evtanix.android.component.yidong.dpbidyd.BidSectionView
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R

class BidSectionViewAdapter<T>(var context: Context) : BaseAdapter() {

    private var datas: Array<T>? = null


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getItem(position: Int): T? {
        // Out-of-range positions and a null array yield null instead of throwing; with 3 items,
        // position 3 returns null.
        return if (position in 0 until count)
            datas?.let { it[position] }
        else
            null
    }

    override fun getCount(): Int {
        return datas?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item: BidSectionView
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            item = inflater.inflate(R.layout.view_dp_bid_section, parent, false) as BidSectionView
            item.tag = MyHolder(item)
        } else {
            val holder = convertView.tag
            if (holder is MyHolder) {
                item = holder.view
            } else {
                item = convertView as BidSectionView
                item.tag = MyHolder(item)
            }
        }
        bindItem(item, position)
        return item

    }


    /**
     * 设置数据并刷新
     */
    @Suppress("NotifyDataSetChanged")
    fun setData(datas: Array<T>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * 为子View绑定数据
     */
    private fun bindItem(itemView: BidSectionView, position: Int) {
        itemView.let {
            val item = getItem(position)
            if (item != null)
                it.stuffData(item)
            else {
                Logger.e("AM_DP_BID", "BidSectionViewAdapter_stuffBidData(): data is empty, and position = $position")
            }
        }
    }

    class MyHolder(var view: BidSectionView)
}
