package com.evtanix.component.wt.transaction.common

import com.evtanix.android.dialogmanager.custom.Item

object OEMTransactionUtil {

    @JvmStatic
    fun parseItems(content: String): List<Item> {
        val lines = content.replace("", "").split('\n')
        if (lines.isEmpty()) {
            return emptyList()
        }
        val items = mutableListOf<Item>()
        for (line in lines) {
            if (line.contains(':')) {
                //Key-Value
                val s = line.split(':')
                items.add(Item.KeyValueItem(cleanKeyText(s[0]).trim(), s[1].trim()))
            } else {
                //Tip
                if (line.isNotBlank()) {
                    if (items.size > 0 && items[items.size - 1] is Item.TipItem) {
                        items.add(Item.TipItem(""))
                    }
                    items.add(Item.TipItem(cleanTipText(line)))
                }
            }
        }
        return items
    }

    @JvmStatic
    fun replacePriceTypeName(
        content: String,
        /**
         * 证券端动态下发字段
         */
        priceTypeDisplayName: String,
    ): String {
        val indexStart = content.indexOf("")
        val indexEnd = content.indexOf("\n", indexStart)
        val replacedContent = content.replaceRange(indexStart, indexEnd, "$priceTypeDisplayName")
        return replacedContent.toString()
    }


    private val keyCleanRegex = "".toRegex()

    private val tipCleanRegex = "".toRegex()

    private fun cleanKeyText(text: String): String {
        return text.replace(keyCleanRegex, "")
    }

    private fun cleanTipText(text: String): String {
        return text.replace(tipCleanRegex, "")
    }

    @JvmStatic
    fun warmUp() {

    }

    @JvmStatic
    fun release() {

    }
}
