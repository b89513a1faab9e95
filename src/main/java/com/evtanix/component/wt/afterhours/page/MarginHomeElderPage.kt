/*
 * Elder-mode variant of the margin after-hours home page: it asks for the elder title and swaps
 * the parent's title-bar items for a single help button.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.plat.android.R
import javax.inject.Inject

class MarginHomeElderPage @Inject constructor() : MarginHomePage() {

    override fun useElderTitle(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        // Clears the help icon and spacer that MarginHomePage.onCreate has just added; the menu
        // click handler on the root view stays.
        titleBar.removeRightViews()
        titleBar.addRightView(
            titleBar.createTitleBarButton(R.drawable.hx_wt_after_hours_title_help) {
                HXRouterHelper.newBaseRequest(context, context.getString(R.string.hx_wt_after_hours_fixed_price_trading_help_url)).navigation()
            }
        )
    }
}
