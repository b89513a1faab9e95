/*
 * Holds one chosen ranking cell, finding its name text and delete icon once at construction so
 * adapter binding code can reuse them without repeated lookups.
 */
package com.evtanix.hq.uicomponent.hushen.ranking.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtanix.plat.android.R

class MyRankingItem (itemView: View):RecyclerView.ViewHolder(itemView) {
    var mNameTextView: TextView
    var mDelImageView: ImageView

    init{
        mNameTextView = itemView.findViewById(R.id.text_item);
        mDelImageView = itemView.findViewById<View>(R.id.close_item) as ImageView;
    }

}
