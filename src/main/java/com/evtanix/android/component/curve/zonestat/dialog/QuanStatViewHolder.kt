/*
 * Caches the title, subtitle and selected-icon views of one list row, so each lookup by id runs
 * once when the holder is built rather than on every bind.
 */
package com.evtanix.android.component.curve.zonestat.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

class QuanStatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleView : TextView = itemView.findViewById(R.id.id_main_tv)
    var subTitleView : TextView = itemView.findViewById(R.id.id_sub_tv)
    var selectedIcon : ImageView = itemView.findViewById(R.id.id_selected_icon)

}
