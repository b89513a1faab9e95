/*
 * Caches the three TextViews of a page-jump history row for PageJumpHistoryAdapter to fill.
 */
package com.evtanix.logaly.visualization.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class PageJumpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up by id on first access only and is reused on later binds.
     */
    val tvActionType: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_action_type) }
    val tvPageNaviId: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_page_navi_id) }
    val tvPageId: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_page_id) }

}
