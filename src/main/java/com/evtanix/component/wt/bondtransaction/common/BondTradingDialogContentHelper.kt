/*
 * Sets dialog content and turns multi-line text into dialog items. The two content setters pass
 * the text straight to the builder and return it for chaining. parseContentItems classifies each
 * non-empty line as a tip or a key-value pair.
 */
package com.evtanix.component.wt.bondtransaction.common

import android.content.Context
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.component.wt.bondtransaction.Constants

/**
 * 转债对话框内容设置帮助类
 *
 */
object BondTradingDialogContentHelper {

    // 卖出内容设置
    fun setSaleContent(context: Context, dialogBuilder: ISimpleDialogBuilder, content: String?, isSale: Boolean): ISimpleDialogBuilder {
        return dialogBuilder.setContent(content)
    }

    // 撤单内容设置
    fun setWithdrawalContent(context: Context, dialogBuilder: ISimpleDialogBuilder, content: String?, isWithdrawal: Boolean): ISimpleDialogBuilder {
        return dialogBuilder.setContent(content)
    }

    // 解析内容为Item列表
    fun parseContentItems(content: CharSequence?): List<Item> {
        val result = mutableListOf<Item>()

        // Null content gives an empty list and empty lines are skipped, but a line of only spaces
        // is kept.
        content?.split("\n")?.forEach { line ->
            if (line.isNotEmpty()) {
                val parts = Constants.getColonRegex().split(line)
                // A line the colon regex does not split and that ends in a full-width or ASCII
                // question mark becomes a tip holding the whole line. Every other line becomes a
                // key-value pair of the first two parts, so a third part is dropped and a line
                // with no separator gets an empty value.
                when {
                    // 未被分割且以问号结尾的提示信息
                    parts.size == 1 && (parts[0].endsWith("？") || parts[0].endsWith("?")) -> {
                        result.add(Item.TipItem(line))
                    }
                    // 键值对格式
                    else -> {
                        result.add(Item.KeyValueItem(
                            key = parts[0],
                            value = if (parts.size > 1) parts[1] else ""
                        ))
                    }
                }
            }
        }

        return result
    }
}
