/*
 * Holds ladder rows from buildPriceView as two arrays that share an index, one text row and one
 * color row per entry. Equality, hashing and toString go by deep array content rather than array
 * identity.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

data class StockPriceViewBean(
    val values: Array<Array<String>>,
    val colors: Array<IntArray>,
) {
    /**
     * Compares by content, so two beans built from the same quote are equal even though their
     * arrays are distinct objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that: StockPriceViewBean = other as StockPriceViewBean
        if (!values.contentDeepEquals(that.values)) return false
        if (!colors.contentDeepEquals(that.colors)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + values.contentDeepHashCode()
        result = 31 * result + colors.contentDeepHashCode()
        return result
    }

    override fun toString(): String {
        return "StockPriceViewBean(values=${values.contentDeepToString()}, colors=${colors.contentDeepToString()})"
    }
}
