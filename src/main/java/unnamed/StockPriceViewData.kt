/*
 * Text and colour arrays for a stock price view. Equality, hashing and printing work on the nested
 * array contents rather than on array references.
 */
package unnamed

/**
 * 股价视图的文本与颜色数据结构
 */
data class StockPriceViewData(
    /**
     * 各部分的各个item文本
     */
    val values: Array<Array<String>>,

    /**
     * 用于存储各个values颜色, 与values分别对应
     */
    val colors: Array<IntArray>
) {
    /**
     * Two instances built from separate arrays with the same texts and colours are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StockPriceViewData

        if (!values.contentDeepEquals(other.values)) return false
        if (!colors.contentDeepEquals(other.colors)) return false

        return true
    }

    /**
     * Combines the two deep hashes with factor 31, so equal contents always give equal hashes,
     * matching equals.
     */
    override fun hashCode(): Int {
        var result = values.contentDeepHashCode()
        result = 31 * result + colors.contentDeepHashCode()
        return result
    }

    override fun toString(): String =
        "StockPriceViewBean(values=" + values.contentDeepToString() + ", colors=" + colors.contentDeepToString() + ")"
}
