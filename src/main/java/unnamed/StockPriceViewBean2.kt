/*
 * Holds the item texts for a stock price view and their matching colours. Equality, hashing and
 * printing are overridden so that array contents are compared deeply.
 */
package unnamed

data class StockPriceViewBean2 (
    val values: Array<Array<String>>, //各部分的各个item文本
    val colors: Array<IntArray>  //用于存储各个values颜色, 与values分别对应
) {
    /**
     * Data class equality on arrays would compare references, so nested contents are compared
     * element by element instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StockPriceViewBean2

        if (!values.contentDeepEquals(other.values)) return false
        if (!colors.contentDeepEquals(other.colors)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = values.contentDeepHashCode()
        result = 31 * result + colors.contentDeepHashCode()
        return result
    }

    override fun toString(): String =
        "StockPriceViewBean(values=" + values.contentDeepToString() + ", colors=" + colors.contentDeepToString() + ")"
}
