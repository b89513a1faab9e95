package com.evtanix.android.component.hq.selfstock.ui.self

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

abstract class EmptyViewHolder(emptyView: View) : RecyclerView.ViewHolder(emptyView) {

    var group: SelfStockGroup? = null

    fun bind(group: SelfStockGroup?) {
        this.group = group
    }

    companion object {
        // 用于引导用户添加自选时，点击自选列表按钮的TAG
        val emptyListBtnTag: String = Utils.getApp().getString(R.string.hx_hq_selfstock_empty_list_btn_tag)
    }
}
