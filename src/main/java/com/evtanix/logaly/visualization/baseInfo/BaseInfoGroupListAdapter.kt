/*
 * Feeds BaseInfoGroup objects to a RecyclerView, one row per group. setData copies the given list
 * into the adapter's own list and redraws every row. Each row is inflated from a layout and, when
 * its root is a BaseInfoGroupView, receives its group and the click listener during binding.
 */
package com.evtanix.logaly.visualization.baseInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class BaseInfoGroupListAdapter(val context: Context):RecyclerView.Adapter<BaseInfoGroupListAdapter.GroupViewHolder>() {

    class GroupViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)

    private val infoGroupList = ArrayList<BaseInfoGroup>()

    /**
     * Handed to rows when they are bound, so a change reaches only rows bound afterwards.
     */
    var baseInfoItemClickListener:OnBaseInfoItemClickListener? = null

    fun setData(list: List<BaseInfoGroup>){
        infoGroupList.clear()
        infoGroupList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return infoGroupList.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // Rows whose root view is of another type are left unbound.
        if (holder.itemView is BaseInfoGroupView){
            (holder.itemView as BaseInfoGroupView).baseInfoItemClickListener = baseInfoItemClickListener
            (holder.itemView as BaseInfoGroupView).setData(infoGroupList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val groupView = LayoutInflater.from(context).inflate(R.layout.logaly_view_base_info_group, parent, false)
        return GroupViewHolder(groupView)
    }

}
