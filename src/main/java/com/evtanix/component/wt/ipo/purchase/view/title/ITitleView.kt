/*
 * Declares what a purchase title view must accept: a flag, a UI controller, a page-type listener
 * and the current type. It also supplies a default jumpToBse that routes to a page whose id is
 * read from a string resource.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

interface ITitleView {

    fun setIsXY(isXY: Boolean)

    fun setPageTypeChangeListener(onPageTypeChange: (PurchaseType) -> Unit)

    fun setCurrentType(currentType: PurchaseType, isNeedNotify: Boolean = true)

    fun setUIController(uiController: HXUIController)

    /**
     * 跳转北交所
     */
    fun jumpToBse(context: Context, isXY: Boolean) {
        val string = if (isXY) {
            context.getString(R.string.hx_wt_ipo_page_id_bse_purchase_rzrq)
        } else {
            context.getString(R.string.hx_wt_ipo_page_id_bse_purchase)
        }

        // A resource string that does not parse as an integer falls back to path id 0.
        HXRouterHelper
            .newFrameRequest(context)
            .setPathId(string.toIntOrNull() ?: 0)
            .navigation()
    }
}
