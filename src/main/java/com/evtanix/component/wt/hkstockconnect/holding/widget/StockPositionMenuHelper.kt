/*
 * Turns the configured menu strings into StockPositionMenuLayout.Menu objects. parseMenus drives
 * parseMenu for each entry, and parseMenu hands any trailing section to parseParams. Entries that
 * parseMenu rejects are dropped silently, so a bad configuration string gives fewer buttons, not
 * an error.
 */
package com.evtanix.component.wt.hkstockconnect.holding.widget

import androidx.collection.ArrayMap

object StockPositionMenuHelper {
    /**
     * Keeps input order; entries for which parseMenu returns null are skipped.
     */
    fun parseMenus(menus: Array<String>): List<StockPositionMenuLayout.Menu> {
        val result: MutableList<StockPositionMenuLayout.Menu> = ArrayList()
        for (menuStr in menus) {
            val menu = parseMenu(menuStr)
            if (menu != null) {
                result.add(menu)
            }
        }
        return result
    }

    /**
     * a=b&c=d
     */
    fun parseParams(paramStr: String): Map<String, String> {
        // Every item is split at its first '=' only, so "a=b=c" gives key "a" and value "b=c". An
        // item with no '=' is ignored. "a=" gives an empty value and "=x" gives an empty key. A
        // repeated key keeps its last value.
        val items = paramStr.split('&')
        return if (items.isNotEmpty()) {
            val map = ArrayMap<String, String>()
            items.forEach { item ->
                var equalChar = -1
                for (index in item.indices) {
                    if (item[index] == '=') {
                        equalChar = index
                        break
                    }
                }
                if (equalChar >= 0 && (equalChar + 1) <= item.length) {
                    val key = item.substring(0, equalChar)
                    val value = item.substring(equalChar + 1)
                    map[key] = value
                }
            }
            map
        } else {
            emptyMap()
        }
    }

    /**
     * 格式：name:icon:alias:subAlias[:a=b&c=d]
     */
    fun parseMenu(data: String): StockPositionMenuLayout.Menu? {
        // Needs at least three ':' separators, or it returns null. Fields in order become name,
        // icon, alias and subAlias. Anything after a fourth ':' is parsed by parseParams. Example:
        // "Buy:ic_buy:2682::a=1" gives name "Buy", icon "ic_buy", alias "2682", subAlias "" and
        // params {a=1}.
        var cursor: Int = 0
        val firstSplitterIndex = data.indexOf(':', cursor)
        if (firstSplitterIndex >= 0) {
            val nativePage = data.substring(0, firstSplitterIndex)
            cursor = firstSplitterIndex + 1
            val secondSplitterIndex = data.indexOf(':', cursor)
            // indexOf searching from cursor returns either -1 or an index of at least cursor, so
            // this test only checks that the separator was found.
            return if (secondSplitterIndex >= cursor) {
                val menuName = data.substring(cursor, secondSplitterIndex)
                cursor = secondSplitterIndex + 1
                val thirdSplitterIndex = data.indexOf(':', cursor)
                return if (thirdSplitterIndex >= cursor) {
                    val iconName = data.substring(cursor, thirdSplitterIndex)
                    cursor = thirdSplitterIndex + 1
                    val fourthSplitterIndex = data.indexOf(':', cursor)
                    val subPage: String
                    val menuParams: Map<String, String>
                    if (fourthSplitterIndex >= cursor) {
                        subPage = data.substring(cursor, fourthSplitterIndex)
                        cursor = fourthSplitterIndex + 1
                        // A trailing ':' with nothing after it gives empty params instead of
                        // calling parseParams on an empty string.
                        if (cursor < data.length) {
                            val menuParamsPart = data.substring(cursor)
                            menuParams = parseParams(menuParamsPart)
                        } else {
                            menuParams = emptyMap()
                        }
                    } else {
                        // With no fourth ':', the whole remainder becomes subAlias and there are
                        // no params.
                        subPage = data.substring(cursor)
                        menuParams = emptyMap()
                    }
                    StockPositionMenuLayout.Menu(
                        nativePage,
                        menuName,
                        iconName,
                        subPage,
                        menuParams
                    )
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            return null
        }
    }
}
