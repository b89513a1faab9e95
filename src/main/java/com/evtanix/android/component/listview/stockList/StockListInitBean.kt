/*
 * Holds the setup of a stock list: column names and ids, the default sort column and order, the
 * request text, the request limit, the page id and per-column types. columnType and headType
 * default to zero-filled arrays of the same length as stockNames. The array fields are compared
 * and hashed by content, so two beans with equal elements in separate arrays are equal.
 */
package com.evtanix.android.component.listview.stockList

data class StockListInitBean(var stockNames: Array<String>, var defaultSortId: Int, val defaultSortOrder: SortOrder, var stockRequestText: String, var stockIds: IntArray, val maxRequestCount: Int, val pageId: Int, val columnType: IntArray = IntArray(stockNames.size), val headType: IntArray = IntArray(stockNames.size), val showSortCancel: Boolean = false) {
    /**
     * Java callers read this property as isEnabled().
     */
    @get:JvmName("isEnabled")
    var enabled = true

    // The names the list views read the bean's values under.
    val stockNamesValue: Array<String> get() = stockNames
    val defaultSortIdValue: Int get() = defaultSortId
    val defaultSortOrderValue: SortOrder get() = defaultSortOrder
    val stockRequestTextValue: String get() = stockRequestText
    val stockIdsValue: IntArray get() = stockIds
    val maxRequestCountValue: Int get() = maxRequestCount
    val pageIdValue: Int get() = pageId
    /**
     * These getters return the bean's own arrays, not copies, so writing into the returned array
     * changes the bean.
     */
    val columnTypes: IntArray get() = columnType
    val headTypes: IntArray get() = headType
    val isShowSortCancelValue: Boolean get() = showSortCancel

    // defaultSortOrder、showSortCancel和enabled不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StockListInitBean

        // Arrays compare by identity by default, so contentEquals is used to compare their
        // elements.
        if (!stockNames.contentEquals(other.stockNames)) return false
        if (defaultSortId != other.defaultSortId) return false
        if (stockRequestText != other.stockRequestText) return false
        if (!stockIds.contentEquals(other.stockIds)) return false
        if (maxRequestCount != other.maxRequestCount) return false
        if (pageId != other.pageId) return false
        if (!columnType.contentEquals(other.columnType)) return false
        if (!headType.contentEquals(other.headType)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals checks, with a multiplier of 31, so beans that are
        // equal always get equal hash codes.
        var result = stockNames.contentHashCode()
        result = 31 * result + defaultSortId
        result = 31 * result + stockRequestText.hashCode()
        result = 31 * result + stockIds.contentHashCode()
        result = 31 * result + maxRequestCount
        result = 31 * result + pageId
        result = 31 * result + columnType.contentHashCode()
        result = 31 * result + headType.contentHashCode()
        return result
    }
}
