/*
 * Adapter for the recent-use strip. It keeps its own copy of the entries, draws each as a text
 * chip, and highlights the one whose isSelect is true with a distinct text color and background. A
 * tap reports that row's entry to baseInfoItemClickListener, if one is set.
 */
package com.evtanix.logaly.visualization.baseInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

/**
 * 最近使用信息的适配器
 */
class RecentUseInfoListAdapter(val context: Context):RecyclerView.Adapter<RecentUseInfoListAdapter.ViewHolder>() {

    private val infoList : MutableList<BaseInfoModel> = mutableListOf()

    var baseInfoItemClickListener: OnBaseInfoItemClickListener? = null

    override fun getItemCount(): Int {
        return infoList.size
    }

    fun setData(list : List<BaseInfoModel>){
        infoList.clear()
        infoList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Both branches set color and background because recycled holders keep the styling of the
     * entry they last showed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = infoList[position]
        holder.tvValue.text = info.subject
        if (info.isSelect) {
            holder.tvValue.setTextColor(context.resources.getColor(R.color.logaly_color_ff8168))
            holder.tvValue.setBackgroundResource(R.drawable.logaly_shape_recent_use_base_info_select_bg)
        } else {
            holder.tvValue.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
            holder.tvValue.setBackgroundResource(R.drawable.logaly_shape_recent_use_base_info_bg)
        }
        // Captures the bound entry, and each bind of a recycled holder replaces the previous click
        // listener.
        holder.tvValue.setOnClickListener {
            baseInfoItemClickListener?.onItemClick(info)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.logaly_view_recent_user_base_info_item, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvValue by lazy { itemView.findViewById<TextView>(R.id.tv_value) }
    }
}
