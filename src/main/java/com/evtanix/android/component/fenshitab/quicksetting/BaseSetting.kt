/*
 * Holds one quick setting item. It overrides the generated equals and hashCode so that tabItems
 * compares by content instead of by array identity, while every other property compares by value.
 */
package com.evtanix.android.component.fenshitab.quicksetting

/**
 * 快捷设置每项entity
 */
data class BaseSetting(val title: String, val type: Int, val id: Int, val maidian: String, val spName: String? = null,
                       val spKey: String? = null, var overlapText: String? = null, val tabItems: Array<String>? = null) {

    // 数组按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null, since the javaClass of a null other is null and never matches.
        if (javaClass != other?.javaClass) return false

        other as BaseSetting

        if (title != other.title) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (maidian != other.maidian) return false
        if (spName != other.spName) return false
        if (spKey != other.spKey) return false
        if (overlapText != other.overlapText) return false
        // Two null arrays are equal, and one null with one non-null is not. Otherwise arrays
        // compare element by element, so [A, B] equals a separate [A, B].
        if (tabItems != null) {
            if (other.tabItems == null) return false
            if (!tabItems.contentEquals(other.tabItems)) return false
        } else if (other.tabItems != null) return false

        return true
    }

    /**
     * Mirrors equals so that equal items hash equally. Because overlapText is a var, changing it
     * changes the hash of an item already stored in a hash set.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type
        result = 31 * result + id
        result = 31 * result + maidian.hashCode()
        result = 31 * result + (spName?.hashCode() ?: 0)
        result = 31 * result + (spKey?.hashCode() ?: 0)
        result = 31 * result + (overlapText?.hashCode() ?: 0)
        result = 31 * result + (tabItems?.contentHashCode() ?: 0)
        return result
    }
}
