/*
 * Small String and Double helpers: stripping dashes, mapping a collateral transfer label to its
 * enum, and falling back to 0.0 for missing or non-numeric values.
 */
package com.evtanix.component.wt.margintransaction.feature.extension

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType

internal fun String.removeDashes(): String {
    return this.replace("-", "")
}

internal fun String.toCollateralRollType(): CollateralRollType? {
    // Only these two exact labels map; any other text, including one with extra spaces, gives
    // null.
    return when (this) {
        "担保品转入" -> CollateralRollType.ActionType_RZRQ_DBPZR
        "担保品转出" -> CollateralRollType.ActionType_RZRQ_DBPZC
        else -> null
    }
}

/**
 * 扩展函数：将 String 安全转换为 Double
 *
 * 可空字符串、空字符串、或无法解析的字符串统一转换为 0.0
 */
internal fun String?.toDoubleOrZero(): Double {
    if (this.isNullOrEmpty()) return 0.0
    return toDoubleOrNull() ?: 0.0
}

/**
 * 扩展函数：将 Double 为 NaN 时返回 0.0
 */
internal fun Double.nanToZero(): Double {
    // Only NaN is replaced; infinities pass through unchanged.
    return if (isNaN()) 0.0 else this
}
