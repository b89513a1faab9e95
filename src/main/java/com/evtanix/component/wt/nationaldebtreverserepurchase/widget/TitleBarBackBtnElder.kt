/*
 * A layout that sends a back navigation request through HXRouterHelper when it is tapped.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout

class TitleBarBackBtnElder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIRelativeLayout(context, attrs) {

    override fun onFinishInflate() {
        // The listener is attached only here, so it exists only on instances inflated from layout
        // XML. A view constructed in code alone has no click action.
        super.onFinishInflate()
        setOnClickListener { view ->
            onBackButtonClick(view)
        }
    }

    private fun onBackButtonClick(v: View) {
        HXRouterHelper.newBackRequest(context).navigation()
    }
}
