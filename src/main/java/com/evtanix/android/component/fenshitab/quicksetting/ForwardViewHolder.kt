/*
 * Adds an item_forward_text TextView, also found once at creation, to the inherited item_text
 * holder.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import android.view.View
import android.widget.TextView

import com.evtanix.plat.android.R

class ForwardViewHolder(itemView: View) : BaseViewHolder(itemView) {

    var forwardText: TextView = itemView.findViewById(R.id.item_forward_text)

}
