/*
 * Builds an HXIntentMenu from a colon-separated string whose fields are read by position: title,
 * intent value, target page id, drawable name. Absent or non-numeric fields fall back to defaults
 * instead of throwing.
 */
package com.evtanix.component.wt.bse.feature.base

import android.content.Context
import com.evtanix.lib.uiframework.event.HXIntent

internal object HXIntentMenuHelper {
    fun parseMenu(context: Context, content: String): HXIntentMenu {
        // For example "Trade:5:12:ic_trade" gives title "Trade", HXIntent(5), target page 12 and
        // the id of drawable ic_trade, while "Trade" alone gives HXIntent(-1) and no icon.
        val split = content.split(":")
        val title = if (split.lastIndex >= 0) {
            split[0]
        } else ""
        val iconStr = split.getOrNull(3)
        return HXIntentMenu(
            title = title,
            iconResId = iconStr?.let {
                context.resources.getIdentifier(
                    /* name = */ it,
                    /* defType = */ "drawable",
                    /* defPackage = */ context.packageName
                )
            },
            intent = HXIntent(
                split.getOrNull(1)?.toIntOrNull() ?: -1
            ).apply {
                split.getOrNull(2)?.toIntOrNull()?.run {
                    if (this != -1) {
                        setTargetPageId(this)
                    }
                }
            }
        )
    }
}
