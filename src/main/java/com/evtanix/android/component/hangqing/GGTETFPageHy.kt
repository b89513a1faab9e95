/*
 * Variant of the ETF page whose title bar has no right view and hides the left side, and whose
 * bottom bar is always visible whatever the property says.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.ui.TitleBarStruct

class GGTETFPageHy(context: Context?, attrs: AttributeSet?)  : GGTETFPage(context, attrs) {
    override fun getTitleStruct(): TitleBarStruct {
        val titleBarStruct = TitleBarStruct()
        titleBarStruct.setLeftVisible(false)
        return titleBarStruct
    }
    override fun onComponentContainerForeground() {
        super.onComponentContainerForeground()
    }

    override fun getBottomVisiable(): Boolean = true
}
