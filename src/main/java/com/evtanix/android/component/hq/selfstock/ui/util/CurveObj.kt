/*
 * Holds Int range bounds as constants and checks whether a Double equals the smallest Int.
 */
package com.evtanix.android.component.hq.selfstock.ui.util

import kotlin.jvm.JvmStatic

/**
 * 曲线数据对象定义
 */
internal object CurveObj {

    const val MAX_VALUE = Int.MAX_VALUE
    const val MIN_VALUE = Int.MIN_VALUE
    /**
     * Equals MIN_VALUE + 1, so isIntMin returns false for it.
     */
    const val NEG_MAX_VALUE = -Int.MAX_VALUE

    @JvmStatic  // 是否是int范围的最小值
    fun isIntMin(value: Double): Boolean {
        return value == MIN_VALUE.toDouble()
    }
}
