/*
 * Adapts a query result model to a table whose column titles, column ids, optional string keys and
 * optional replacement texts all come from string-array resources. The titles are re-read on each
 * call; the other arrays are read once when the adapter is built. For each body cell,
 * onBindCommonCellView looks up the row's value map and colour map and resolves a main value
 * through handleTableData. If the column has a second entry it also resolves a sub value, and
 * setCellColor colours both. Constants.isLoggedIn picks the scheme: when true, lookups use the
 * string keys; otherwise they use numeric column ids with id-specific text mapping and date/time
 * merging or fallback.
 */
package com.evtanix.component.wt.bondtransaction.widget.adapter

import android.content.Context
import android.view.View
import androidx.annotation.ArrayRes
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.CellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.getRowMapColor
import com.evtanix.component.wt.bondtransaction.getRowMapData
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R

/**
 * 债券交易公共查询适配类
 */
open class HXUIBondTradingCommonQueryAdapter constructor(
    val context: Context,
    @ArrayRes val headerRes: Int,// 列名资源id
    @ArrayRes val columnsRes: Int, // 列id资源id
    var mergeDateTime: Boolean = false, // 是否合并日期和时间
    var replaceDateTime: Boolean = false, // 是否替换日期和时间，可复用日期或时间字段
    @ArrayRes val replaceIdsRes: Int = -1, // 替换字段id资源id
    @ArrayRes val replaceContentRes: Int = -1, // 替换内容资源id
    @ArrayRes val keyRes: Int = -1, // 字段key资源id
) : HXCommonQueryAdapter(context) {

    /**
     * Each columnsRes entry is split by Constants.colonRegex into one or two column ids: index 0
     * is the main value and index 1 the sub value. getColumnID parses them as Int, so there must
     * be at least as many entries as header titles.
     */
    private val columnKeys =
        context.resources.getStringArray(columnsRes).toList()
            .map { it.split(Constants.colonRegex) }

    // 列key集合
    private val subColumnKeys =
        if (keyRes != -1) {
            // Parallel to columnKeys but holds the string keys used when Constants.isLoggedIn is
            // true. A missing column or sub index resolves to an empty key through getColumnKey.
            context.resources.getStringArray(keyRes).toList().map { it.split(Constants.colonRegex) }
        } else emptyList()

    // 替换字段id
    private val replaceIds =
        if (replaceIdsRes > -1) context.resources.getStringArray(replaceIdsRes).toList() else null

    // 替换字段内容
    private val replaceContents =
        if (replaceContentRes > -1) context.resources.getStringArray(replaceContentRes).toList() else null

    /**
     * The header array sets the column count, so columnsRes and keyRes are read index by index
     * against it.
     */
    override fun getColumnCount(): Int {
        return getHeaderTitles().size
    }

    /**
     * Every column gets the same hxui_dp_120 width whatever its index, and getFixColumnWidth below
     * does the same for the fixed column.
     */
    override fun getColumnWidth(column: Int): Int {
        return HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_120).toInt()
    }

    override fun getFixColumnWidth(column: Int): Int {
        return HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_120).toInt()
    }

    override fun onBindCommonCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        cell: Cell?,
        rowData: Row?,
        queryModel: HXQueryModel
    ) {
        // The holder is stored in the view's tag, and a CommonFirstCellViewHolder marks the first
        // cell, which gets the loading text as its fallback. The cell and rowData parameters are
        // not used; data is re-read from queryModel by row and column.
        bindCommonCellViewEx(
            columnView.tag as CellViewHolder,
            row,
            column,
            queryModel,
            columnView.tag is CommonFirstCellViewHolder
        )
    }

    override fun onBindCommonHeaderCellView(
        row: Int,
        column: Int,
        columnView: View,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ) {
        // Header cells only set the title text, taking their holder from the view tag as well.
        bindHeaderText(columnView.tag as CellViewHolder, column)
    }

    // 获取列名集合
    private fun getHeaderTitles(): List<String> {
        return context.resources.getStringArray(headerRes).toList()
    }

    // 根据index和double标志获取列key
    private fun getColumnKey(columnIndex: Int, doubleIndex: Int = 0): String {
        // Returns an empty key when keyRes was not given or the column has no part at that index,
        // so key-based lookups of rowData simply miss.
        return subColumnKeys.getOrNull(columnIndex)?.getOrNull(doubleIndex) ?: ""
    }

    /**
     * @description: 绑定列头
     */
    private fun bindHeaderText(holder: CellViewHolder, column: Int) {
        holder.findView<HXUITextView>(R.id.tv_header)?.let {
            val headerTitles = getHeaderTitles()
            // column stays inside the header array because getColumnCount returns its size.
            it.text = headerTitles[column]
            adaptHeadTextSize(it, column, headerTitles)
        }
    }

    /**
     * @description: 绑定列项
     * @param isFirstCell 是否首列，首列无值时显示加载中
     */
    private fun bindCommonCellViewEx(
        holder: CellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel,
        isFirstCell: Boolean = false
    ) {
        // Nothing is bound when the model has no cell at this position, so the holder's views are
        // left as they were.
        queryModel.getCell(row, column)?.let {
            // Missing row data or colours fall back to empty maps, so every lookup in them misses.
            val rowData = queryModel.getRowMapData()?.getOrNull(row) ?: mutableMapOf()
            val rowColors = queryModel.getRowMapColor()?.getOrNull(row) ?: mutableMapOf()

            val tvCol1 = holder.findView<HXUITextView>(R.id.tv_col1)

            // 绑定value
            val columnId = getColumnID(column)
            val key1 = getColumnKey(column)
            // A replacement text configured for this column id wins over the loading text, which
            // is only offered for the first cell. Example: replaceIds ["7"] and replaceContents
            // ["--"] make a first cell with id 7 fall back to "--" instead of getLoadingText().
            val replaceOrDefaultValue = getReplaceOrDefaultValue(
                columnId,
                if (isFirstCell) getLoadingText() else null
            )
            // A null or blank result hides tv_col1 rather than showing an empty line, and only a
            // shown value is coloured.
            handleTableData(columnId, key1, rowData, replaceOrDefaultValue)?.let { value ->
                if (value.isNotBlank()) {
                    tvCol1?.visibility = View.VISIBLE
                    tvCol1?.text = value
                    setCellColor(tvCol1, columnId, key1, rowData, rowColors)
                } else {
                    tvCol1?.visibility = View.GONE
                }
            } ?: run {
                tvCol1?.visibility = View.GONE
            }

            // 绑定子列
            val tvCol2 = holder.findView<HXUITextView>(R.id.tv_col2)
            // 是否存在子列
            if (hasMultipleSubColumns(column)) {
                val subColumnId = getColumnID(column, 1)
                val key2 = getColumnKey(column, 1)
                handleTableData(
                    subColumnId,
                    key2,
                    rowData,
                    getReplaceOrDefaultValue(subColumnId)
                )?.let { value ->
                    if (value.isNotBlank()) {
                        tvCol2?.visibility = View.VISIBLE
                        tvCol2?.text = value
                        setCellColor(tvCol2, subColumnId, key2, rowData, rowColors)
                    } else {
                        tvCol2?.visibility = View.GONE
                    }
                } ?: run {
                    tvCol2?.visibility = View.GONE
                }
            } else {
                tvCol2?.visibility = View.GONE
            }

            // 表头图标
            val ivIcon = holder.findView<HXUIImageView>(R.id.iv_icon)
            // The icon is hidden for every body cell.
            ivIcon?.visibility = View.GONE
        }
    }

    /**
     * @description: 是否存在子列
     * @param column 列下标
     */
    private fun hasMultipleSubColumns(column: Int): Boolean {
        // Which list decides depends on Constants.isLoggedIn: the string keys when true, the
        // numeric ids otherwise. An entry with two parts gives true; a missing column gives false.
        return (if (Constants.isLoggedIn) subColumnKeys else columnKeys).getOrNull(column)?.let {
            it.size > 1
        } ?: false
    }

    /**
     * @description: 获取列id
     * @param column 列小标
     * @param doubleIndex 子列下标
     */
    private fun getColumnID(column: Int, doubleIndex: Int = 0): Int {
        // Indexes directly and parses with toInt, so this column's entry must exist and be numeric
        // in both modes, since bindCommonCellViewEx calls it before the mode is checked.
        return columnKeys[column][doubleIndex].toInt()
    }

    /**
     * @description: 设置单元格颜色
     */
    open fun setCellColor(
        tv: HXUITextView?, columnId: Int, key: String,
        rowData: Map<String, String>, rowColors: Map<String, Int>
    ) {
        if (Constants.isLoggedIn) {
            // Colours are looked up by the string key; a missing entry falls back to the
            // hxui_color_transform_dark attribute.
            val color = rowColors[key] ?: R.attr.hxui_color_transform_dark
            tv?.setTextColorResource(color)
        } else {
            // The colour normally follows the column id. With replaceDateTime, when 2140 or 2142
            // has no value of its own, handleTableData shows 2139 or 2141 instead. The colour then
            // comes from that same field: 2139 if present, else 2141.
            var key = columnId
            if (replaceDateTime
                && (columnId == 2140 || columnId == 2142)
                && rowData[columnId.toString()] == null
            ) {
                // 顺延取日期字段
                key = if (rowData["2139"] != null) 2139 else 2141
            }

            val color = rowColors[key.toString()] ?: R.attr.hxui_color_transform_dark
            tv?.setTextColorResource(color)
        }
    }

    /**
     * @description: 获取单元格数据
     * @param rowData   单元行数据
     * @param key       字段key
     * @param defaultValue 默认值
     */
    open fun handleTableData(
        columnId: Int, key: String, rowData: Map<String, String>,
        defaultValue: String? = null
    ): String? {
        if (Constants.isLoggedIn) {
            // Only the string key counts here. A missing or empty value returns null, so the cell
            // is hidden, and defaultValue is never used.
            rowData[key]?.let {
                val value = if (it.isNotEmpty()) it else null
                value?.let {
                    // ratio_profit gets a percent sign, so "12.5" becomes "12.5%".
                    return if (key == "ratio_profit") {
                        "$it%" // 盈利比例
                    } else if (mergeDateTime && key == "trade_time") {
                        // With mergeDateTime, trade_date (or insert_date for insert_time) is put
                        // in front with a space, so "D" and "T" give "D T". An empty date leaves
                        // the time alone.
                        val tradeDate = rowData["trade_date"] ?: ""
                        if (tradeDate.isNotEmpty()) "$tradeDate $it" else it
                    } else if (mergeDateTime && key == "insert_time") {
                        val insertDate = rowData["insert_date"] ?: ""
                        if (insertDate.isNotEmpty()) "$insertDate $it" else it
                    } else it
                }
            }
        } else {
            // Rows are keyed by the column id as a string. value falls back to defaultValue, but
            // the 2781, 2804 and replaceDateTime branches use rawValue, so the loading or
            // replacement text never reaches them.
            val rawValue = rowData[columnId.toString()]
            val value = rawValue ?: defaultValue
            if (columnId == 2780) {
                // 交易类型
                return mapTradeTypeText(value)
            } else if (columnId == 2781) {
                // 0-否；1-是
                return mapStatusText(rawValue)
            } else if (columnId == 2804) {
                // A missing value is passed as an empty string, not null.
                return HXUIBondTradingOurInfoHelper.getTypeLabel(rawValue ?: "")
            } else if (mergeDateTime
                && (columnId == 2140 || columnId == 2142)
            ) {
                // mergeDateTime is checked before replaceDateTime, so it wins when both are set.
                // The date comes from 2139, else 2141: "D" and "T" give "D T", no date gives the
                // value alone (possibly null), and no time gives "D". Under replaceDateTime alone,
                // a missing own value falls back to 2139, then 2141, then "", which hides the
                // cell.
                val fieldDate = rowData["2139"] ?: rowData["2141"]
                return if (fieldDate.isNullOrEmpty()) value
                else if (value == null) fieldDate
                else "$fieldDate $value"
            } else if (replaceDateTime
                && (columnId == 2140 || columnId == 2142)
            ) {
                // 无值时顺延取日期字段
                return rawValue ?: (rowData["2139"]
                    ?: rowData["2141"]
                    ?: "")
            }
            // Any other id returns its raw value or the fallback unchanged.
            return value
        }
        // Reached only when Constants.isLoggedIn is true and the key has no non-empty value.
        return null
    }

    fun mapTradeTypeText(value: String?): String? {
        // Codes "1" to "3" map to Constants texts; anything else, including null, passes through.
        return when (value) {
            "1" -> Constants.biddingSingleText
            "2" -> Constants.biddingMultiSingleText
            "3" -> Constants.biddingMultiMultiText
            else -> value
        }
    }

    fun mapStatusText(value: String?): String? {
        // "0" and "1" map to Constants texts; other values and null pass through.
        return when (value) {
            "0" -> Constants.noText
            "1" -> Constants.yesText
            else -> value
        }
    }

    fun getReplaceOrDefaultValue(id: Int, defaultValue: String? = null): String? {
        var result = defaultValue
        // Uses the text at the id's position in replaceContents. With no replaceIds, an unknown id
        // or no content at that position, defaultValue stays. Example: replaceIds ["5","7"] and
        // replaceContents ["x"]: id 5 gives "x", id 7 gives defaultValue.
        replaceIds?.indexOf(id.toString())?.let {
            if (it > -1) {
                result = replaceContents?.getOrNull(it) ?: result
            }
        }
        return result
    }

    /**
     * @description: 加载中
     */
    open fun getLoadingText(): String {
        // Used only as the first cell's fallback in the id-keyed mode.
        return "加载中--"
    }
}
