/*
 * Base home page for the margin business. Every dispatched EQParam goes to the base page and also
 * to the optional home-page event service, tagged as MARGIN. It also decides whether the refresh
 * view is shown.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.isNeedShowRefresh
import com.evtanix.component.wt.homepage.isUseCustomTitleBar
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.component.wt.homepage.base.BaseTradeHomePage
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.service.IHomePageEventService

open class BaseDynamicMarginTradeHomePage: BaseTradeHomePage(HomeBusiness.MARGIN) {

    override fun dispatchParam(param: EQParam) {
        super.dispatchParam(param)

        IHomePageEventService.service?.dispatchParam(param, HomeBusiness.MARGIN)

    }

    override fun setRefreshViewVisible() {
        refreshView?.visibility = when {
            useSecondStyle && !isUseCustomTitleBar -> {
                // In the second style without a custom title bar, the refresh view shows only when
                // the package-level repository reports the announcement shown; a null repository
                // hides it.
                if (repository?.isAnnouncementShown() != true) View.GONE else View.VISIBLE
            }
            else -> if (isNeedShowRefresh) View.VISIBLE else View.GONE
        }

    }

    override fun isHomeElder(): Boolean {
        return false
    }
}
