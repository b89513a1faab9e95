/*
 * Base type for the quantity an order may still use, together with its unit label. unitScale is
 * worked out lazily from the unit text: a unit containing 手 gives 10, any other unit gives 1.
 * EMPTY is a shared placeholder with a NaN amount and an empty unit, and its withAvailableAmount
 * returns the same object, so it never changes. Two values are equal only when they share runtime
 * class, amount and unit.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import java.math.BigDecimal

abstract class AbsAvailableOrderAmount {
    companion object {
        @JvmStatic
        val EMPTY = object : AbsAvailableOrderAmount() {
            override val availableAmount: Double = Double.NaN
            override val unit: String = ""

            override fun withAvailableAmount(availableAmount: Double): AbsAvailableOrderAmount {
                return this
            }
        }
    }

    /**
     * 可操作数量
     */
    abstract val availableAmount: Double

    /**
     * 可操作数量单位
     */
    abstract val unit: String

    /**
     * 单位的数量
     * eg: 手 -> 10, 元 -> 1
     */
    open val unitScale: BigDecimal by lazy(LazyThreadSafetyMode.NONE, initializer = {
        if (unit.contains("手")) BigDecimal.TEN else BigDecimal.ONE
    })

    /**
     * 修改可操作数量
     */
    abstract fun withAvailableAmount(availableAmount: Double): AbsAvailableOrderAmount

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match exactly, so two different subclasses with the same amount and
        // unit are not equal.
        if (javaClass != other?.javaClass) return false

        other as AbsAvailableOrderAmount

        // Compared as primitive doubles, where NaN never equals NaN, so EMPTY equals only itself
        // through the identity check above.
        if (availableAmount != other.availableAmount) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same two fields equals compares, so equal values always share a hash.
        var result = availableAmount.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }
}
