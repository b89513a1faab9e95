/*
 * A layout that asks HXRouterHelper to open frame 4641 when tapped, the same target as the help
 * button in SecondaryPageNavi.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout

class TitleBarHelpElder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIRelativeLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // As with the back button, this listener is set only in onFinishInflate, so it works only
        // on instances inflated from XML.
        setOnClickListener { view ->
            onHelpButtonClick(view)
        }
    }

    private fun onHelpButtonClick(v: View) {
        HXRouterHelper.newFrameRequest(context)
            .withFrameId(4641).navigation()
    }
}
