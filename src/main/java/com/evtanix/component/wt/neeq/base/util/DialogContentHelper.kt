/*
 * Turns multi-line dialog text into dialog items, one per non-empty line; null text gives an empty
 * list.
 */
package com.evtanix.component.wt.neeq.base.util

import com.evtanix.android.dialogmanager.custom.Item

object DialogContentHelper {
    fun parseItems(content: CharSequence?): List<Item> = when (content) {
        null -> emptyList()
        else -> {
            // strips a leading "1." style numbering from a line
            val regex = "^\\d+\\.(.*)".toRegex()
            content.split("\n")

                .map {
                    if (it.isNotEmpty()) {
                        // Example: "1.Fee:5" becomes "Fee:5"; a line without leading numbering is
                        // used whole.
                        val infoString = regex.matchEntire(it)?.groups?.get(1)?.value ?: it
                        // Splits on a full-width or ASCII colon; only the first two parts are
                        // used, so "a:b:c" gives key "a" and value "b".
                        val infos = infoString.split("：|:".toRegex())
                        // Lines starting with 注 become tip items that keep the whole original
                        // line, numbering included.
                        if (infos[0].startsWith("注")) Item.TipItem(it) else Item.KeyValueItem(
                            infos[0], if (infos.size > 1) infos [1] else ""
                        )
                    } else null
                }
                .mapNotNull { it }
        }
    }
}
