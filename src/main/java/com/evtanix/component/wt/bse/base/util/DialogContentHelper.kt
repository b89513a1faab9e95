/*
 * Turns multi-line dialog text into a list of dialog items, one for each non-empty line.
 */
package com.evtanix.component.wt.bse.base.util

import com.evtanix.android.dialogmanager.custom.Item

/**
 * 解析 Dialog 内容的辅助类
 */
object DialogContentHelper {

    /**
     * 解析内容
     */
    fun parseItems(content: CharSequence?): List<Item> {
        val items = mutableListOf<Item>()
        if (content != null) {
            for (newLine in content.split("\n")) {
                if (newLine.isNotEmpty()) {
                    // Splits on either the full-width or the ASCII colon; a line without a colon
                    // yields one element, so its value becomes empty.
                    val keyValue = newLine.split("[：:]".toRegex())
                    // A line whose key starts with 注 is kept whole as a tip item.
                    if (keyValue[0].startsWith("注")) {
                        items.add(Item.TipItem(newLine))
                    } else {
                        items.add(
                            Item.KeyValueItem(
                                keyValue[0],
                                if (keyValue.size > 1) keyValue[1] else ""
                            )
                        )
                    }
                }
            }
        }
        return items
    }
}
