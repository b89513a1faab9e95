/*
 * Turns menu strings of the form code:title:visible:nextCode:params into Menu objects, keeping
 * input order. Entries with no colon, an empty code or an empty visible field are dropped. For
 * example, "A1:Buy:1:P2:x=1&y=2" yields code A1, name Buy, visible 1, nextPageCode P2 and params
 * x=1, y=2.
 */
package com.evtanix.component.wt.transaction.holding.widget

import androidx.collection.ArrayMap

internal object StockPositionMenuHelper {

    fun parseMenus(menus: Array<String>): List<StockPositionMenuLayout.Menu> {
        val result = mutableListOf<StockPositionMenuLayout.Menu>()
        menus.forEach {
            /*命令字:菜单标题:菜单是否显示:下一页命令字:下一页参数*/
            var minIndex = it.indexOf(':');if (minIndex < 0) return@forEach

            val menuCode = it.substring(0, minIndex)
            if (menuCode.isEmpty()) return@forEach
            var beginIndex = minIndex + 1
            minIndex = it.indexOf(':', beginIndex)
            val menuText = it.substring(beginIndex, minIndex)
            beginIndex = minIndex + 1
            minIndex = it.indexOf(':', beginIndex)
            // With no further colon, indexOf gives -1, so the rest of the string becomes the
            // visible field: "A1:Buy:1" gives visible 1.
            val menuVisible = if (minIndex < beginIndex) {
                it.substring(beginIndex)
            } else {
                it.substring(beginIndex, minIndex)
            }
            if (menuVisible.isEmpty()) return@forEach
            // At the end of the string the next search finds nothing, and nextPageCode becomes
            // empty.
            beginIndex = if (minIndex < 0) it.length else minIndex + 1
            minIndex = it.indexOf(':', beginIndex)
            val nextPageCode: String
            val nextPageParam: Map<String, String>
            if (minIndex >= beginIndex) {
                nextPageCode = it.substring(beginIndex, minIndex)
                val headstrIndex = minIndex + 1
                // A trailing colon with nothing after it yields empty params.
                nextPageParam = if (headstrIndex < it.length) {
                    val elements = it.substring(headstrIndex).split('&')
                    if (elements.isNotEmpty()) {
                        val map: MutableMap<String, String> = ArrayMap()
                        // Elements without '=' are skipped. The value is everything after the
                        // first '=', so "k=a=b" maps k to a=b, and a repeated key keeps its last
                        // value.
                        elements.forEach { element ->
                            val index = element.indexOf('=')
                            if (index < 0) return@forEach
                            val keyEndIndex = index + 1
                            if (keyEndIndex <= element.length) {
                                map[element.substring(0, index)] = element.substring(keyEndIndex)
                            }
                        }
                        map
                    } else {
                        emptyMap()
                    }
                } else {
                    emptyMap()
                }
            } else {
                nextPageCode = it.substring(beginIndex)
                nextPageParam = emptyMap()
            }
            val menu = StockPositionMenuLayout.Menu(
                name = menuText,
                code = menuCode,
                nextPageCode = nextPageCode,
                nextPageParam = nextPageParam, visible = menuVisible
            )
            result.add(menu)
        }
        return result
    }
}
