/*
 * Renders one JsBridgeAction as a row, showing a shortened action name and a background that marks
 * whether it is selected.
 */
package com.evtanix.logaly.visualization.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.plat.android.R

/**
 * JSBridge 的调用项
 */
class JsBrideItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The layout that inflates this view must provide a TextView with id tv_name.
     */
    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }

    /**
     * The name shown is the text after the last dot: "a.b.share" becomes "share", and "share"
     * stays "share". A name ending in a dot, such as "a.b.", leaves a blank result, so the full
     * name is shown instead.
     */
    fun setDatta(action: JsBridgeAction) {
        val actionName = action.actionName.substringAfterLast(".")
        tvName.text = if (actionName.isBlank()) {
            action.actionName
        } else {
            actionName
        }
        if (action.isSelect) {
            setBackgroundResource(R.color.logaly_color_000000)
        } else {
            setBackgroundResource(R.color.logaly_color_3c3f41)
        }
    }
}
