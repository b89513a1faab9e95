/*
 * Back button container for the elder title bar. After XML inflation it inflates its own layout
 * into itself. A click anywhere in it, through ClickUtils, sends a router back request.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.plat.android.R

class TitleBackElderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIRelativeLayout(context, attrs) {


    override fun onFinishInflate() {
        super.onFinishInflate()

        inflate(context, R.layout.hx_wt_ipo_purchase_title_back_elder_button, this)

        ClickUtils.onClick(this) { v: View -> onBackClick(v) }
    }

    private fun onBackClick(v: View) {
        HXRouterHelper.newBackRequest(context).navigation()
    }
}
