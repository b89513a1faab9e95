package com.evtanix.android.component.hq.selfstock.ui.self

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockItemInformationItemBinding

class InformationItemAdapter(
    private val context: Context,
    dataList: List<InformationItem>,
    private val setItemWidthMax: Boolean
) : RecyclerView.Adapter<InformationItemHolder>() {

    private val items = dataList.reversed()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InformationItemHolder {
        return HxHqSelfstockItemInformationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                if (setItemWidthMax) {
                    root.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    root.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            .let {
                InformationItemHolder(context, it)
            }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InformationItemHolder, position: Int) {
        holder.bind(items[position])
    }
}
