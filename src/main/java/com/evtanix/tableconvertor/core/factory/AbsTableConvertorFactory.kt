package com.evtanix.tableconvertor.core.factory

/**
 * 表格转换工厂抽象类
 * 负责将 RowBean 转换为 RowData
 * @param Bean 数据行对象类型
 */
abstract class AbsTableConvertorFactory<Bean>: ITableConvertorFactory<Bean> {

    /**
     * These overrides repeat the interface defaults: every column is visible, and every column has
     * weight 1.
     */
    override fun isColumnHidden(columnIndex: Int): Boolean {
        return false
    }

    override fun getColumnWeight(columnIndex: Int): Float? {
        return 1f
    }
}
