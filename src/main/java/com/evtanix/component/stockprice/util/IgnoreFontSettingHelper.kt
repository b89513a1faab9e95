/*
 * Reads a dimension resource through HXUISystemDimensHelper when the caller asks to ignore the
 * font setting, and through the context's own Resources otherwise. The result comes back either as
 * a float or as an integer pixel offset.
 */
package com.evtanix.component.stockprice.util

import android.content.Context
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper

object IgnoreFontSettingHelper {
    fun getDimensionIgnoringFont(context: Context, dimenResId: Int, isIgnoreFontSetting: Boolean): Float {
        return if (isIgnoreFontSetting) {
            HXUISystemDimensHelper.getDimensionFromRes(context, dimenResId)
        } else {
            context.resources.getDimension(dimenResId)
        }
    }

    fun getPixelOffsetIgnoringFont(context: Context, dimenResId: Int, isIgnoreFontSetting: Boolean): Int {
        return if (isIgnoreFontSetting) {
            HXUISystemDimensHelper.getDimensionInt(context, dimenResId)
        } else {
            context.resources.getDimensionPixelOffset(dimenResId)
        }
    }
}
