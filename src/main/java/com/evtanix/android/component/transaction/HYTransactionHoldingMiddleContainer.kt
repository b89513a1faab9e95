/*
 * Linear layout for the holding area that, once inflated, opens a fixed frame page when tapped.
 */
package com.evtanix.android.component.transaction

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.Utils

class HYTransactionHoldingMiddleContainer(context: Context?, attrs: AttributeSet?) :
    HXUILinearLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()

        setOnClickListener {
            // Routes with the context from Utils.getContext() rather than the view's own, and
            // pushes the target straight onto the stack.
            HXRouterHelper.newFrameRequest(Utils.getContext())
                .setPathId(3180)
                .setFragmentId(3183)
                .setPushToStackDirectly(true)
                .navigation()
        }
    }
}
