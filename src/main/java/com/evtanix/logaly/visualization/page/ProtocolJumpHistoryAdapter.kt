/*
 * Shows ProtocolJumpModel rows in a RecyclerView, each as the string from getProtocolUrl, and
 * passes a tapped row to OnHistoryItemClickListener.onProtocolJump. setData copies the given list
 * into the adapter's own list and redraws every row.
 */
package com.evtanix.logaly.visualization.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class ProtocolJumpHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<ProtocolJumpViewHolder>() {

    private val modelList = ArrayList<ProtocolJumpModel>()

    var onItemClickListener: OnHistoryItemClickListener? = null

    override fun getItemCount(): Int = modelList.size

    fun setData(list: List<ProtocolJumpModel>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holderProtocolJump: ProtocolJumpViewHolder, position: Int) {
        val model = modelList[position]
        // Only the built url is shown. showTitleBar and showBottomBar reach the listener through
        // the model but are not displayed.
        holderProtocolJump.tvUrl.text = model.getProtocolUrl()
        holderProtocolJump.itemView.setOnClickListener {
            onItemClickListener?.onProtocolJump(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProtocolJumpViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.logaly_view_protocol_jump_history_item, parent, false)
        return ProtocolJumpViewHolder(view)
    }
}
