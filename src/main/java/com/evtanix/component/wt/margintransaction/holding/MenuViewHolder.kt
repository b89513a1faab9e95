/*
 * Holds one menu list item's view and finds its tv_menu_text view once, when the holder is
 * created.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class MenuViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val menuText: HXUITextView = itemView.findViewById(R.id.tv_menu_text)
}
