/*
 * Turns a colon-separated config string into an HXIntentMenu, resolving the icon name to a
 * drawable id and the page fields to an HXIntent.
 */
package com.evtanix.component.wt.neeq.feature.base

import android.content.Context
import com.evtanix.lib.uiframework.event.HXIntent

object HXIntentMenuHelper {
    /**
     * 解析菜单信息
     *
     * 约定：
     * title:pageId:targetPageId:iconResName
     *
     * 示例配置
     * title="场外期权:6666:9999:hx_wt_neeq_fog_menu_option"
     */
    fun parseMenu(context: Context, content: String): HXIntentMenu {
        val items = content.split(":")
        // split always yields at least one element, so the title is the text before the first
        // colon, or the whole string when there is none.
        val title = if (items.lastIndex >= 0) items[0] else ""

        val iconResName = items.getOrNull(3)
        val iconId = iconResName?.let {
            context.resources.getIdentifier(
                it, "drawable", context.packageName
            )
        }?.takeIf { it != 0 }
        // Missing or non-numeric ids fall back to -1, e.g. "Trade:12" gives page 12 and no target
        // page.
        val pageId = items.getOrNull(1)?.toIntOrNull() ?: -1
        val targetPageId = items.getOrNull(2)?.toIntOrNull() ?: -1

        val intent = HXIntent(pageId)
        if (targetPageId != -1) {
            intent.setTargetPageId(targetPageId)
        }

        return HXIntentMenu(title = title, iconResId = iconId, intent = intent)
    }
}
