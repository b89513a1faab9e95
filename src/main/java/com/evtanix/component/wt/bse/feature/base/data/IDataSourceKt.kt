/*
 * Extension that formats a PriceType name as a two-line label.
 */
@file:JvmName("IDataSourceKt")

package com.evtanix.component.wt.bse.feature.base.data

// 将报价方式名的前两个字拆成两行，不足两个字时返回空串
fun PriceType.splitCodeLines(): String {
    return if (typeName.length >= 2) {
        // For example, 大宗交易 gives 大 above 宗, and the later characters are dropped.
        typeName[0].toString() + "\n" + typeName[1]
    } else {
        ""
    }
}
