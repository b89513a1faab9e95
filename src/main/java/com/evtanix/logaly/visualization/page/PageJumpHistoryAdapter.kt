/*
 * Shows PageJumpModel rows in a RecyclerView and passes a tapped row to
 * OnHistoryItemClickListener.onPageJump. setData replaces the adapter's own copy of the list. Each
 * bind writes the action label and both ids into a PageJumpViewHolder, and negative ids show as
 * blank text.
 */
package com.evtanix.logaly.visualization.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.core.page.PageAction
import com.evtanix.plat.android.R

class PageJumpHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<PageJumpViewHolder>() {

    private val modelList = ArrayList<PageJumpModel>()

    var onItemClickListener: OnHistoryItemClickListener? = null

    override fun getItemCount(): Int = modelList.size

    fun setData(list: List<PageJumpModel>) {
        modelList.clear()
        modelList.addAll(list)
        // The whole list may change, so every visible row is rebound instead of tracking single
        // changes.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holderPageJump: PageJumpViewHolder, position: Int) {
        val model = modelList[position]
        when (model.actionType) {
            PageAction.PAGE -> holderPageJump.tvActionType.text = "Page"
            PageAction.NAVI -> holderPageJump.tvActionType.text = "PageNavi"
            PageAction.BACK -> holderPageJump.tvActionType.text = "PageBack"
            else -> {}
        }
        // A negative id is shown as blank text. For example, pageNaviId -1 gives "" while 0 gives
        // "0".
        if (model.pageNaviId >= 0) {
            holderPageJump.tvPageNaviId.text = model.pageNaviId.toString()
        } else {
            holderPageJump.tvPageNaviId.text = ""
        }
        if (model.pageId >= 0) {
            holderPageJump.tvPageId.text = model.pageId.toString()
        } else {
            holderPageJump.tvPageId.text = ""
        }
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets it. While the field is null, taps do nothing.
        holderPageJump.itemView.setOnClickListener {
            onItemClickListener?.onPageJump(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageJumpViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.logaly_view_page_jump_history_item, parent, false)
        return PageJumpViewHolder(view)
    }
}
