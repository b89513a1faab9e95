/*
 * Holds one grid cell's icon and text views and forwards clicks on the whole cell to the adapter,
 * using the holder's current adapter position.
 */
package com.evtanix.android.dialogmanager.support.grid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

internal class GridViewHolder constructor(itemView: View, private val adapter: GridDialogAdapter<*>)
  : RecyclerView.ViewHolder(itemView), View.OnClickListener {
  internal val imageView = itemView.findViewById<ImageView>(R.id.iv_icon)
  internal val textView = itemView.findViewById<TextView>(R.id.tv_text)

  init {
    itemView.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    // adapterPosition can be NO_POSITION while the layout is changing; onItemClicked ignores that
    // value.
    adapter.onItemClicked(adapterPosition)
  }
}
