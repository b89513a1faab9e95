package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.tableconvertor.core.provider.impl.AbsCombinationCellIdsProvider

/**
 * @description: 公司行为查询Provider，列配置。
 * The resources hold no column configuration for this query, so the table keeps its default
 * single-cell columns and default titles; the readers below are the names the table factory uses.
 */
class CompanyConductProvider : AbsCombinationCellIdsProvider() {

    override fun getColumnNames(): Array<String>? {
        return null
    }

    /**
     * 列的单元格组合配置，同 getColumnNames
     */
    fun getCombinationCellIds(): Array<String>? = getColumnNames()

    /**
     * 单元格标题，同 getCellText
     */
    fun getCellTitle(cellId: Int): String? = getCellText(cellId)

    /**
     * 列的排序单元格，同 getColumnColor
     */
    fun getSortCellId(columnIndex: Int): Int? = getColumnColor(columnIndex)
}
