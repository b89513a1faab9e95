/*
 * Renders the cumulative profit-and-loss value with profit-and-loss formatting. In the stock
 * business with the third style, it also shows a profit-analysis icon, provided the repository
 * exists, reports itself enabled and analysis display is on. Tapping that icon is forwarded to the
 * home page event service.
 */
package com.evtanix.component.wt.homepage.capital

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.setProfitLossText
import com.evtanix.plat.android.R

/**
 * 累计盈亏
 */
internal class TotalProfitLossViewHolder(view: View, business: HomeBusiness) : CapitalViewHolder(view, business) {

    override fun bindModel(model: CapitalDisplayModel) {
        super.bindModel(model)
        // All four conditions, here and on the next check, must hold. Otherwise the icon keeps
        // whatever visibility the layout or an earlier bind gave it.
        if (business == HomeBusiness.STOCK && isUseThirdStyle) {
            val repository = com.evtanix.component.wt.homepage.repository
            if (repository != null && repository.isWtEnabled() && isShowProfitAnalyse) {
                // Passing false to setGone makes the icon visible.
                setGone(R.id.iv_profit_analyse, false)
                val ivProfitAnalyse = getViewOrNull<ImageView>(R.id.iv_profit_analyse)
                ivProfitAnalyse?.setOnClickListener(::onAnalyseClick)
            }
        }
        // Formatted on every bind, whichever branch above was taken.
        val view = getView(R.id.value_text) as TextView
        view.setProfitLossText(getDisplayValue(model), isUseThirdStyle)
    }

    private fun onAnalyseClick(view: View) {
        // If no event service is available, the tap does nothing.
        Module.getHomePageEventService()?.onAccountAnalyse()
    }
}
