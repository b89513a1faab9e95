/*
 * Puts the first two typeName characters on separate lines and drops the rest, so LIMIT gives 限,
 * newline, 价; shorter names yield an empty string.
 */
@file:JvmName("IDataSourceKt")

package com.evtanix.component.wt.neeq.feature.base.data

fun PriceType.toLineBreakPrefix(): String {
    return if (this.typeName.length >= 2) {
        return "${this.typeName[0]}\n${this.typeName[1]}"
    } else {
        ""
    }
}
