/*
 * Holds the ask/bid grid texts and colors. The data-class defaults would compare the arrays by
 * identity, so equals and hashCode compare and hash the nested array contents deeply.
 */
package com.evtanix.component.wt.bse.feature.base.component.util

data class StockPriceViewBean(
    val values: Array<Array<String>>,
    val colors: Array<IntArray>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StockPriceViewBean

        if (!values.contentDeepEquals(other.values)) return false
        if (!colors.contentDeepEquals(other.colors)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = values.contentDeepHashCode()
        result = 31 * result + colors.contentDeepHashCode()
        return result
    }
}
