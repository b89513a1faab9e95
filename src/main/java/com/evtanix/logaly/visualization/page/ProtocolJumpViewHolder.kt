/*
 * Caches the url TextView of a protocol-jump history row, looked up on first access.
 */
package com.evtanix.logaly.visualization.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class ProtocolJumpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvUrl: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_url) }

}
