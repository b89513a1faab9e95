package com.evtanix.component.wt.hkstockconnect.extension

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.uiframework.uicontroller.HXUIController

/**
 * This file contains extension methods for dimen
 */
fun HXUIController.dimenPixelSize(@DimenRes dimenRes: Int): Int {
    // Rounds to whole pixels, and a non-zero dimension never yields 0.
    return context.resources.getDimensionPixelSize(dimenRes)
}

/**
 * This file contains extension methods to get integer resource from HXUIController
 */
fun HXUIController.integerRes(@IntegerRes integerRes: Int): Int {
    return context.resources.getInteger(integerRes)
}

/**
 * This file contains extension methods to get string resource from HXUIController
 */
fun HXUIController.stringRes(@StringRes stringRes: Int): String {
    return context.resources.getString(stringRes)
}

/**
 * This file contains extension methods to get string array resource from HXUIController
 */
fun HXUIController.stringArrayRes(@ArrayRes arrayRes: Int): Array<String> {
    // Throws Resources.NotFoundException if the id is not an array resource.
    return context.resources.getStringArray(arrayRes)
}

/**
 * This file contains extension methods to get color resource from HXUIController
 */
fun HXUIController.colorRes(@ColorRes colorRes: Int): Int {
    // Resolved through ThemeManager instead of context.resources so the lookup goes through the
    // theme.
    return ThemeManager.getColor(context, colorRes)
}
