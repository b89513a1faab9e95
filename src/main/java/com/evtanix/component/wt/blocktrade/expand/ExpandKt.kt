/*
 * Kotlin extension helpers for the block-trade screens: decimal formatting that follows the
 * precision of a sample string, default-row selection for a list dialog builder, and pixel text
 * sizing from a dimension resource.
 */
package com.evtanix.component.wt.blocktrade.expand

import android.util.TypedValue
import android.widget.TextView
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import java.text.DecimalFormat

/**
 * The digits after the first '.' in value set the decimal places, with a minimum of two. "3.5"
 * gives two places, and "1.2345" builds the pattern "#0.0000". Without a '.', the whole string's
 * length counts.
 */
fun Double.formatByFractionDigits(value: String): String {
    val substring = value.substring(value.indexOf(".") + 1)
    val length = substring.length
    return if (length < 3) {
        DecimalFormat("#0.00").format(this)
    } else {
        StringBuffer("#0.").also {
            repeat(length) { _ ->
                it.append("0")
            }
        }.let {
            DecimalFormat(it.toString()).format(this)
        }
    }
}

fun Long.toInt(): Int {
    return this.toInt()
}

/**
 * 根据选项的类型来选择默认选项
 */
fun ContentHolderListBuilder.selectByPageType(types: Array<String>, pageType: String): ContentHolderListBuilder {
    types.forEachIndexed { index, type ->
        if (type == pageType) {
            return@selectByPageType setInitialSelection(index)
        }
    }
    return setInitialSelection(0)
}
fun TextView.setTextSizeFromDimen(id: Int){
    setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionFromRes(context, id))
}
