/*
 * Renders the maintain-guarantee-rate value with its own rate formatting. When a property flag is
 * on, it also shows a tip icon after the title, and tapping that icon is reported to the home page
 * event service.
 */
package com.evtanix.component.wt.homepage.capital

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.component.wt.homepage.setGuaranteeRateText
import com.evtanix.plat.android.R

/**
 * 融资融券维持担保比例
 */
internal class MaintainGuaranteeRateViewHolder(view: View, business: HomeBusiness) : CapitalViewHolder(view, business) {

    /**
     * Read once, when the holder is created, so a later change to the property affects only
     * holders created afterwards.
     */
    private val showRateTip = HomePagePropertyUtils.getInstance().showMaintainRateTip

    override fun bindModel(model: CapitalDisplayModel) {
        super.bindModel(model)
        val view = getView(R.id.value_text) as TextView
        // Formats the display value through setGuaranteeRateText, passing the third-style flag
        // from the base holder.
        view.setGuaranteeRateText(getDisplayValue(model), isUseThirdStyle)
        // With the flag off, this method leaves the icon's visibility as the base binding or an
        // earlier bind left it.
        if (showRateTip) {
            setVisible(R.id.title_text_icon, true)
            val tipIcon = getView(R.id.title_text_icon) as ImageView
            tipIcon.setImageResource(ThemeManager.getDrawableRes(tipIcon.context, R.drawable.hx_wt_homepage_ic_rate_tip))
            tipIcon.setOnClickListener(::onRateTipClick)
        }
    }

    /**
     * If no event service is registered, the tap does nothing.
     */
    private fun onRateTipClick(view: View) {
        IHomePageEventService.service?.onCapitalRateTipClick()
    }
}
