/*
 * Help entry for the elder title bar. After XML inflation it inflates its own layout into itself.
 * A click anywhere in it opens the router frame with id 20112, the same frame that TitleHelpView
 * opens.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.plat.android.R

class TitleHelpElderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUILinearLayout(context, attrs) {


    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.hx_wt_ipo_purchase_title_help_elder, this)
        ClickUtils.onClick(this) { onHelpClick(it) }
    }

    private fun onHelpClick(v: View) {
        HXRouterHelper.newFrameRequest(this.context).withFrameId(20112).navigation()
    }
}
