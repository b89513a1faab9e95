/*
 * Row holder for section titles: it sets the title text when the model is an IPOTitleModel and
 * shows the top spacer on every row except the first.
 */
package com.evtanix.component.wt.bseipo.service

import android.view.View
import android.widget.TextView
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOTitleModel
import com.evtanix.plat.android.R

class TitleHolder(itemView: View) : ViewHolder(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.tvTitle)
    private val spaceView: View = itemView.findViewById(R.id.space)

    override fun bind(ipoModel: IPOModel, position: Int) {
        if (ipoModel is IPOTitleModel) {
            titleText.setText(ipoModel.title)
        }

        // Position 0 hides the spacer, so the first title has no gap above it.
        if (position > 0) {
            spaceView.visibility = View.VISIBLE
        } else {
            spaceView.visibility = View.GONE
        }
    }
}
