/*
 * Holds the header row view for the chosen-tab section, binding no children.
 */
package com.evtanix.hq.uicomponent.hushen.ranking.edit

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MyRankingHead (itemView: View):RecyclerView.ViewHolder(itemView) {
}
