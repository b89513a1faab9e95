/*
 * Holds one remaining ranking cell, finding its name text and the add_item ImageView once when the
 * holder is created so binding can reuse them.
 */
package com.evtanix.hq.uicomponent.hushen.ranking.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

class OtherRankingItem (itemView: View):RecyclerView.ViewHolder(itemView){
    var mNameTextView:TextView
    var mAddTextView:ImageView
   init {
       mNameTextView = itemView.findViewById(R.id.text_item);
       mAddTextView = itemView.findViewById(R.id.add_item);
   }
}
