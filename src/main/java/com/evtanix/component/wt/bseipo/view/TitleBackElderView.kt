/*
 * Title back button. After inflation it adds its button layout as a child, and a click anywhere on
 * the view sends a router back request.
 */
package com.evtanix.component.wt.bseipo.view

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

    fun onBackClick(view: View) {
        HXRouterHelper.newBackRequest(context).navigation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.hx_wt_bseipo_purchase_title_back_elder_button, this)

        // The listener is on this container rather than on the inflated child.
        ClickUtils.setClickListener(this, ::onBackClick)
    }
}
