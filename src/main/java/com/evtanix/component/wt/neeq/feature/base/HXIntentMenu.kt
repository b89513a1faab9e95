/*
 * Holds one menu entry's title, optional subtitle, optional drawable id and the HXIntent it
 * launches.
 */
package com.evtanix.component.wt.neeq.feature.base

import com.evtanix.lib.uiframework.event.HXIntent

data class HXIntentMenu(
    val title: String,
    val subTitle: String = "",
    val iconResId: Int?,
    val intent: HXIntent,
) {
    val icon: Int?
        get() = iconResId
}
