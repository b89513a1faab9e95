/*
 * Holds one menu entry's title, optional subtitle, nullable icon resource id and the HXIntent it
 * triggers, exposed through getters.
 */
package com.evtanix.component.wt.bse.feature.base

import com.evtanix.lib.uiframework.event.HXIntent

/**
 * 菜单条目
 */
data class HXIntentMenu(
    private val title: String,
    private val subTitle: String = "",
    private val iconResId: Int?,
    private val intent: HXIntent,
) {
    fun getTitleText() = title
    fun getSubTitleText() = subTitle
    fun getIcon() = iconResId
    fun getIntentValue() = intent
}
