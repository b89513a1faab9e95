/*
 * Base RecyclerView holder that finds the item_text TextView once, when the holder is created.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var itemText: TextView = itemView.findViewById(R.id.item_text)

}
