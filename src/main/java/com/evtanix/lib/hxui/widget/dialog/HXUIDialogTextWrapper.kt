/*
 * Measures its children against the screen size from ScreenUtils and ignores whatever the parent
 * offers.
 */
package com.evtanix.lib.hxui.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evtanix.lib.utils.ScreenUtils

class HXUIDialogTextWrapper : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With AT_MOST specs, the layout still wraps its content but is never measured wider or
        // taller than the screen.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                ScreenUtils.getScreenWidth(), MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(
                ScreenUtils.getScreenHeight(), MeasureSpec.AT_MOST
            )
        )
    }
}
