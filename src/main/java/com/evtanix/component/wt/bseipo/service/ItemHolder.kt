/*
 * Binds one stock row of the reminder list. It looks up the name and code TextViews once, when the
 * holder is built, and fills them from an IPOEditModel's data; any other IPOModel leaves whatever
 * text the recycled view already shows.
 */
package com.evtanix.component.wt.bseipo.service

import android.view.View
import android.widget.TextView
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.plat.android.R

class ItemHolder(itemView: View) : ViewHolder(itemView) {

    private val stockNameView: TextView = itemView.findViewById(R.id.tvStockName)
    private val stockCodeView: TextView = itemView.findViewById(R.id.tvStockCode)

    override fun bind(ipoModel: IPOModel, position: Int) {
        if (ipoModel is IPOEditModel) {
            stockNameView.text = ipoModel.data.stockName
            stockCodeView.text = ipoModel.data.stockCode
        }
    }
}
