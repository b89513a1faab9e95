/*
 * Holds the row-aligned value and colour matrices built by StockPriceHelper; equals and hashCode
 * compare the array contents deeply, because an array's own equals compares identity.
 */
package com.evtanix.component.wt.afterhours.base.component.util

data class StockPriceViewBean(
    private val values: Array<Array<String>>,
    private val colors: Array<IntArray>
) {

    /**
     * Returns the held array itself, so changes made by a caller show in this bean and its hash.
     */
    fun getValueMatrix(): Array<Array<String>> {
        return values
    }

    fun getColorMatrix(): Array<IntArray> {
        return colors
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as StockPriceViewBean
        if (!values.contentDeepEquals(other.values)) {
            return false
        }
        if (!colors.contentDeepEquals(other.colors)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = values.contentDeepHashCode()
        result = 31 * result + colors.contentDeepHashCode()
        return result
    }
}
