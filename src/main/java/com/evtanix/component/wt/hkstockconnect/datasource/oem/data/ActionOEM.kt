/*
 * Defines a fixed, non-interactive Action that shows a given description and maps a color value to
 * a text color resource.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.data

import android.graphics.Color
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.plat.android.R

internal class ActionOEM(val desc: String, val colorValue: Int) : Action() {
    override fun isEnabled(): Boolean {
        return false
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun getText(): String {
        return desc;
    }

    /**
     * Only an exact Color.BLUE or Color.RED maps to its resource color. Any other int, including
     * other shades, falls back to the dark text color.
     */
    override fun getTextColor(): Int {
        return when (colorValue) {
            Color.BLUE -> R.color.hxui_common_color_transform_blue
            Color.RED -> R.color.hxui_common_color_transform_red
            else -> R.color.hx_base_text_dark_color
        }
    }
}
