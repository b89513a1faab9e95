package com.evtanix.hq.uicomponent.hkus.plate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

/**
 * 领涨板块 viewHolder
 */
class AdvancerPlateItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * 板块名称
     */
    val plateTitle: TextView? = itemView.findViewById(R.id.plate_title)

    /**
     * 板块涨幅
     */
    val plateRate: TextView? = itemView.findViewById(R.id.plate_rate)

    /**
     * 领涨股名称
     */
    val advancerTitle: TextView? = itemView.findViewById(R.id.advancer_title)

    /**
     * 领涨股价
     */
    val advancerPrice: TextView? = itemView.findViewById(R.id.advancer_price)

    /**
     * 领涨涨幅
     */
    val advancerRate: TextView? = itemView.findViewById(R.id.advancer_rate)
}
