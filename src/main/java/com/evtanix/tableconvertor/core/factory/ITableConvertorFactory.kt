package com.evtanix.tableconvertor.core.factory

import com.evtanix.tableconvertor.core.RowData

/**
 * 表格转换工厂接口
 * 负责将 RowBean 转换为 RowData
 * @param RowBean 数据行对象类型
 */
interface ITableConvertorFactory<RowBean> {

    fun getHeaderNames(): Array<String>

    /**
     * Both of these must be implemented. Only getColumnWeight and isColumnHidden have defaults.
     */
    fun getCellIds(rowBean: RowBean): Array<IntArray>

    fun getRowColor(rowBean: RowBean): Int

    /**
     * 当该列不参与权重分配时返回null，
     * 类似LinearLayout的layout_weight="0"
     */
    fun getColumnWeight(columnIndex: Int): Float? {
        // By default every column gets the same weight, 1, so the columns share the width equally.
        return 1f
    }

    /**
     * 转换 RowBean 为 RowData
     * @param rowBean 原始数据对象
     * @return 转换后的 RowData 数据对象
     */
    fun convertRow(rowBean: RowBean): RowData


    /**
     * By default no column is hidden.
     */
    fun isColumnHidden(columnIndex: Int): Boolean {
        return false
    }
}
