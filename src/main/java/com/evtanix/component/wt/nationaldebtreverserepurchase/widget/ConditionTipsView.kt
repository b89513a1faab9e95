/*
 * Row that, once inflated, reads a frame id from an integer resource and, when the id is not -1,
 * shows itself and routes clicks on its arrow icon and setting text to a frame request for that
 * id.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.plat.android.R

/**
 * Tips row that opens the configured condition page; hidden when no frame id is configured.
 */
class ConditionTipsView(context: Context, attrs: AttributeSet?) : HXUIRelativeLayout(context, attrs),
    View.OnClickListener {
    /**
     * Holds -1 until onFinishInflate loads the resource; -1 is also the value that keeps the row
     * hidden.
     */
    private var frameId: Int = -1

    override fun onClick(v: View) {
        // Both the arrow and the setting text open the same frame; clicks from any other view id
        // do nothing.
        when (v.id) {
            R.id.iv_arrow_right, R.id.tv_setting -> HXRouterHelper.newFrameRequest(context)
                .withFrameId(frameId).navigation()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        frameId = context.resources.getInteger(R.integer.hx_wt_ndrr_condition_frame_id)
        // Click listeners are attached only in this branch, so a hidden row never registers them.
        if (frameId != -1) {
            visibility = VISIBLE
            findViewById<ImageView>(R.id.iv_arrow_right).setOnClickListener(this)
            findViewById<TextView>(R.id.tv_setting).setOnClickListener(this)
        } else {
            visibility = GONE
        }
    }


}
