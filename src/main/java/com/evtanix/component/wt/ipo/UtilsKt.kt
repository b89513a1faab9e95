/*
 * Extension helpers for decimal formatting, dimension lookups that go through
 * HXUIIgnoreFontSettingDimensionHelper, and unwrapping the font-ignoring context.
 */
@file:JvmName("UtilsKt")

package com.evtanix.component.wt.ipo

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DimenRes
import com.evtanix.component.wt.ipo.common.ignore.HXUIIgnoreFontSettingContextWrapper
import com.evtanix.component.wt.ipo.common.ignore.HXUIIgnoreFontSettingDimensionHelper

fun Double.formatDecimalPlaces(decimalPlaces: Int): String {
    return try {
        // Uses the default locale, so 2.0 with 3 places gives "2.000", possibly with a comma; a
        // negative count throws and falls back to toString.
        String.format("%." + decimalPlaces + "f", this)
    } catch (e: Throwable) {
        this.toString()
    }
}

fun Resources.getIntDimensionIgnoringFontSetting(@DimenRes id: Int): Int {
   return HXUIIgnoreFontSettingDimensionHelper.getDimensionPixelSize(this, id)
}

fun Resources.getFloatDimensionIgnoringFontSetting(@DimenRes id: Int): Float {
    return HXUIIgnoreFontSettingDimensionHelper.getDimension(this, id)
}

fun Context.unwrapIgnoreFontContext(): Context {
    var context = this
    // Removes just one wrapper layer.
    if (context is HXUIIgnoreFontSettingContextWrapper) {
        context = context.baseContext
    }
    return context
}
