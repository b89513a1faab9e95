/*
 * Back button for the standard title bar. After XML inflation it adds one icon view built from the
 * theme's back icon attribute. A click on that icon sends a router back request.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder
import com.evtanix.plat.android.R

class TitleBackView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : HXUILinearLayout(context, attrs) {


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the icon has the listener, so taps on this layout outside the icon do not navigate
        // back.
        addView(
            HXUITitleBarIconBuilder(context)
                .setIconResId(HXUIResHelper.c(context, R.attr.hxui_titlebar_icon_back))
                .setOnClickListener { v: View -> onBackClick(v) }
                .build()
        )
    }

    private fun onBackClick(v: View) {
        HXRouterHelper.newBackRequest(context).navigation()
    }
}
