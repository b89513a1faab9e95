/*
 * Supplies the holding table's column layout from resource arrays. Column names and per-column
 * cell ids come from a config array parsed by ResConfigCellIdsHelper, and column weights come from
 * a width-scale array. Both helpers are built lazily on first use with the application context
 * from Utils.getApp().
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.parser.ResCellWidthScaleHelper
import com.evtanix.tableconvertor.compact.parser.ResConfigCellIdsHelper
import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

/**
 * @Description:  持仓表格数据提供
 **/
class StockPositionCellIdProvider : ICombinationCellIdsProvider {

    /**
     * 列头默认值 (列头配置不通用,每个表的列不一样)
     */
    override fun getColumnNames(): Array<String> = configCellIdsHelper.getCellNames()

    /**
     * Adds nothing beyond the interface's default.
     */
    override fun getCellText(columnIndex: Int): String? {
        return super.getCellText(columnIndex)
    }

    /**
     * The weight lookup is keyed by cell id, not by column index.
     */
    override fun getCellWeight(cellId: Int): Float? {
        return cellWidthScaleHelper.getCellWidthScale(cellId)
    }

    private val cellWidthScaleHelper: ResCellWidthScaleHelper by lazy {
        ResCellWidthScaleHelper(Utils.getApp(), R.array.hx_wt_margin_transaction_holding_table_column_cell_width_scale)
    }

    /**
     * 字段配置信息解析帮助类对象实例化
     */
    private val configCellIdsHelper: ResConfigCellIdsHelper by lazy {
        ResConfigCellIdsHelper(Utils.getApp(), R.array.hx_wt_margin_transaction_holding_table_column_cell_ids_config)
    }


    /**
     * Returns the configured cell id for the column index.
     */
    override fun getColumnColor(columnIndex: Int): Int? {
        return configCellIdsHelper.getCellId(columnIndex)
    }
}
