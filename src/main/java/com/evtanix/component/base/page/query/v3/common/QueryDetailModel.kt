/*
 * Read-only wrapper over detail rows, giving their count and lookup by index.
 */
package com.evtanix.component.base.page.query.v3.common

class QueryDetailModel(private val rowList: List<RowDetailModel>) {
    val rowCount: Int
        get() = rowList.size

    /**
     * 获取指定行
     * @param rowIndex 行索引
     * @return 行数据
     */
    fun getRow(rowIndex: Int): RowDetailModel? {
        // Returns null for an index outside 0 until rowCount.
        return rowList.getOrNull(rowIndex)
    }
}
