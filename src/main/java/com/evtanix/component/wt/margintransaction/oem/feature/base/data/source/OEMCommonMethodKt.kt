/*
 * Turns a table reply (StuffTableStruct) into an HXQueryModel list and fills each cell's text,
 * text color, column width and, for some layouts, a buy or sell icon. buildQueryModel and
 * buildFilteredQueryModel hand an HXQueryModelCreator to toQueryModel, and its createCell callback
 * routes through buildCellByQueryType. The filtered variant removes columns from three lists
 * (headers, head IDs, widths) and the creator captures them, so they must stay index-aligned.
 * configureQueryModel sets hidden columns before applyTableHeaders merges the remaining head IDs
 * into "a/b" pairs with pairHeadersWithSlash. A market-code lookup, a number parser and a
 * RequestParam helper sit alongside.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import android.graphics.Color
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.QueryModelConfig
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.toQueryModel
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.TradeMarketTypeRZRQ
import com.evtanix.component.base.utils.TradeMarketTypeUtils
import com.evtanix.component.wt.margintransaction.AppLikeMarginTransaction
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.extension.emptyQueryModel
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R

/**
 * Column IDs, used below as keys into the reply's data and color maps. Each _ALT name holds the
 * same value as the constant without the suffix, so either name reaches the same column.
 */
const val FIELD_ID_55 = 55
const val FIELD_ID_4 = 4
const val FIELD_ID_34338 = 34338
const val FIELD_ID_10 = 10
const val FIELD_ID_6 = 6
const val FIELD_ID_2103 = 2103
const val FIELD_ID_2102 = 2102
const val FIELD_ID_2139 = 2139
const val FIELD_ID_2140 = 2140
const val FIELD_ID_2141 = 2141
const val FIELD_ID_2142 = 2142
const val FIELD_ID_2127 = 2127
const val FIELD_ID_2129 = 2129
const val FIELD_ID_2126 = 2126
const val FIELD_ID_2128 = 2128
const val FIELD_ID_2131 = 2131
const val FIELD_ID_2109 = 2109
const val FIELD_ID_2105 = 2105
const val FIELD_ID_4001 = 4001
const val FIELD_ID_2135 = 2135
const val FIELD_ID_2946 = 2946
const val FIELD_ID_2930 = 2930
const val FIELD_ID_2167 = 2167
const val FIELD_ID_2125 = 2125
const val FIELD_ID_2147 = 2147
const val FIELD_ID_3616 = 3616
const val FIELD_ID_2117 = 2117
const val FIELD_ID_2164 = 2164
const val FIELD_ID_2121 = 2121
const val FIELD_ID_2122 = 2122
const val FIELD_ID_2124 = 2124
const val FIELD_ID_2106 = 2106
const val FIELD_ID_3668 = 3668
const val FIELD_ID_1017 = 1017
const val FIELD_ID_1021 = 1021
const val FIELD_ID_1007 = 1007
const val FIELD_ID_3644 = 3644
const val FIELD_ID_3664 = 3664
const val FIELD_ID_1022 = 1022
const val FIELD_ID_1002 = 1002
const val FIELD_ID_1023 = 1023
const val FIELD_ID_1005 = 1005
const val FIELD_ID_1024 = 1024
const val FIELD_ID_1011 = 1011
const val FIELD_ID_2126_ALT = 2126
const val FIELD_ID_2131_ALT = 2131
const val FIELD_ID_2135_ALT = 2135
const val FIELD_ID_2942 = 2942
const val FIELD_ID_1018 = 1018
const val FIELD_ID_3744 = 3744
const val FIELD_ID_4005 = 4005
const val FIELD_ID_2001 = 2001
const val FIELD_ID_2143 = 2143
const val FIELD_ID_2139_ALT = 2139
const val FIELD_ID_2278 = 2278
const val FIELD_ID_3849 = 3849
const val FIELD_ID_3850 = 3850
const val FIELD_ID_1009 = 1009
const val FIELD_ID_4020 = 4020
const val FIELD_ID_4021 = 4021
const val FIELD_ID_4022 = 4022
const val FIELD_ID_4023 = 4023
const val FIELD_ID_4024 = 4024
const val FIELD_ID_4025 = 4025
const val FIELD_ID_4026 = 4026
const val FIELD_ID_3630 = 3630
const val FIELD_ID_3647 = 3647
const val FIELD_ID_1025 = 1025
const val FIELD_ID_1026 = 1026
const val FIELD_ID_36874 = 36874
const val FIELD_ID_36877 = 36877
const val FIELD_ID_36876 = 36876
const val FIELD_ID_36916 = 36916
const val FIELD_ID_36882 = 36882
const val FIELD_ID_36881 = 36881
const val FIELD_ID_36875 = 36875
const val FIELD_ID_36912 = 36912
const val FIELD_ID_36890 = 36890
const val FIELD_ID_36892 = 36892
const val FIELD_ID_36891 = 36891
const val FIELD_ID_36893 = 36893
const val FIELD_ID_36913 = 36913
const val FIELD_ID_36894 = 36894
const val FIELD_ID_36896 = 36896
const val FIELD_ID_36895 = 36895
const val FIELD_ID_36897 = 36897
const val FIELD_ID_36905 = 36905
const val FIELD_ID_36908 = 36908
const val FIELD_ID_36914 = 36914
const val FIELD_ID_36920 = 36920
const val FIELD_ID_36917 = 36917
const val FIELD_ID_36918 = 36918
const val FIELD_ID_36919 = 36919
const val FIELD_ID_36921 = 36921
const val FIELD_ID_36898 = 36898
const val FIELD_ID_36899 = 36899
const val FIELD_ID_36900 = 36900
const val FIELD_ID_36901 = 36901
const val FIELD_ID_36910 = 36910
const val FIELD_ID_0 = 0
const val FIELD_ID_0_ALT = 0
const val FIELD_ID_36906 = 36906
const val FIELD_ID_36907 = 36907
const val FIELD_ID_36909 = 36909
const val FIELD_ID_36902 = 36902
const val FIELD_ID_36903 = 36903
const val FIELD_ID_36883 = 36883
const val FIELD_ID_36904 = 36904
const val FIELD_ID_36905_ALT = 36905
const val FIELD_ID_1004 = 1004
const val FIELD_ID_2024 = 2024

/**
 * Gives one row per reply row and takes cells from buildCellByQueryType. positionString becomes
 * the model's title.
 */
fun buildQueryModel(
    struct: StuffTableStruct,
    type: QueryListType? = null,
    positionString: String? = null,
    function: ((Int, StuffTableStruct) -> Row)? = null
): HXQueryModel {
    // The empty-model branch still gets these headers, so the page keeps its column titles even
    // when there is no data.
    val headers = struct.getTableHead().toMutableList()
    // Both conditions must hold. If the row count is 0 but the data table is not empty, the code
    // goes on, and createRows then maps over an empty range and yields no rows.
    if (struct.getRow() <= 0 && struct.getDataTable().isNullOrEmpty()) {
        return HXQueryModel.emptyQueryModel(headers)
    }
    return struct.toQueryModel(object : HXQueryModelCreator {
        override fun createHeaders(): List<String> = headers
        override fun createRows(): List<Row> {
            // Gives one Row per index from 0 to getRow()-1. With no row function each Row is
            // blank, so getRow()=3 gives three empty Rows.
            return (0 until struct.getRow()).map { tableIndex ->
                function?.invoke(tableIndex, struct) ?: Row()
            }
        }

        override fun createCell(
            rowIndex: Int,
            columnIndex: Int,
            row: Row,
            header: String
        ): Cell {
            // No head-ID list or widths are passed here, so buildColoredCell falls back to the
            // reply's own head IDs and a width of 0.
            return buildCellByQueryType(struct, rowIndex, columnIndex, type)
        }
    }).also { it.title = positionString }
}

/**
 * Same flow as buildQueryModel, but it first removes every column whose head ID is in filterIds.
 * It removes each one from the header names, the head IDs and the widths together, so a later
 * columnIndex still maps to a field that survives.
 */
fun buildFilteredQueryModel(
    struct: StuffTableStruct,
    type: QueryListType? = null,
    positionString: String? = null,
    filterIds: MutableList<Int>? = mutableListOf(),
    f: ((tableIndex: Int, struct: StuffTableStruct) -> Row)? = null
): HXQueryModel {
    // FIELD_ID_2167 is appended to the list the caller passed, so that list changes. When
    // filterIds is null nothing is removed, not even 2167.
    filterIds?.add(FIELD_ID_2167)
    val headers = struct.getTableHead().toMutableList()
    val tableHeadIdList = struct.getTableHeadId().toMutableList()
    // When getColLens() gives null the width list is empty, and every cell then gets width 0.
    val colLens = struct.getColLens()?.toMutableList() ?: mutableListOf()
    if (struct.getRow() <= 0 && struct.getDataTable().isNullOrEmpty()) {
        return HXQueryModel.emptyQueryModel(headers)
    }
    // Removing by shared index only works when each header name matches a head ID one-to-one. If
    // the counts differ, the result is an empty model with the unfiltered headers.
    if (headers.size != tableHeadIdList.size) {
        return HXQueryModel.emptyQueryModel(headers)
    }
    // indexOf removes only the first column with a given ID. Example: ids [2103,2167,2126],
    // headers [A,B,C], filter [2167] gives ids [2103,2126] and headers [A,C], so column 1 now
    // reads field 2126.
    filterIds?.forEach { fieldId ->
        val index = tableHeadIdList.indexOf(fieldId)
        if (index != -1) {
            tableHeadIdList.removeAt(index)
            headers.removeAt(index)
            // A width is removed only when the width list reaches that index. Widths further on
            // are left as they were.
            if (colLens.size > index) {
                colLens.removeAt(index)
            }
        }
    }
    return struct.toQueryModel(object : HXQueryModelCreator {
        override fun createHeaders(): List<String> = headers

        override fun createRows(): List<Row> {
            // The row count comes straight from the reply. Filtering affects only columns.
            return (0 until struct.getRow()).map { tableIndex ->
                f?.invoke(tableIndex, struct) ?: Row()
            }
        }

        override fun createCell(
            rowIndex: Int,
            columnIndex: Int,
            row: Row,
            header: String
        ): Cell {
            // Passes the reduced ID and width lists so that columnIndex is read against the
            // filtered column set, not against the reply's full header.
            return buildCellByQueryType(
                struct,
                rowIndex,
                columnIndex,
                type,
                tableHeadIdList,
                colLens
            )
        }

    }).also { it.title = positionString }
}

/**
 * Receiver form of [buildFilteredQueryModel] for listeners that hold the table reply.
 */
@JvmName("buildFilteredQueryModelOf")
fun StuffTableStruct.buildFilteredQueryModel(
    type: QueryListType? = null,
    positionString: String? = null,
    filterIds: MutableList<Int>? = mutableListOf(),
    createRow: ((tableIndex: Int, struct: StuffTableStruct) -> Row)? = null
): HXQueryModel = buildFilteredQueryModel(this, type, positionString, filterIds, createRow)

/**
 * Builds the merge layout from the reply's head IDs. It hides extra columns for the two order
 * types, drops hidden IDs, pairs the rest into "a/b" entries in mergeColumns with "/" as
 * separator, and lets configBuilder adjust the result last.
 */
fun QueryModelConfig.applyTableHeaders(
    queryType: QueryListType? = null,
    tableStruct: StuffTableStruct,
    configBuilder: (QueryModelConfig.() -> Unit)? = null
) {
    // The as? cast means the two IDs are added only when hiddenColumns is really a MutableList at
    // runtime. configureQueryModel makes sure of this by assigning a fresh mutable list first.
    if (queryType == QueryListType.QueryType_TodayOrder || queryType == QueryListType.QueryType_HistoryOrder) {
        // 需隐藏字段
        (hiddenColumns as? MutableList<String>)?.addAll(mutableListOf("4001","2930"))
    }
    // IDs are turned into strings so they can be compared with the string entries in
    // hiddenColumns.
    var displayColumnIds = tableStruct.getTableHeadId()?.map { it.toString() }?.toMutableList()
    hiddenColumns?.let { hidden ->
        displayColumnIds = displayColumnIds?.filter { id -> !hidden.contains(id) }?.toMutableList()
    }
    // Example: ids [2103,2140,2127,2129,2167] with "2167" hidden become [2103,2140,2127,2129],
    // which gives ["2103/2140","2127/2129"].
    mergeColumns = pairHeadersWithSlash(displayColumnIds)
    separator = "/"
    // configBuilder runs after mergeColumns and separator are set, so anything it assigns
    // overrides them.
    configBuilder?.invoke(this)
}

/**
 * First looks for a TradeMarketType whose value equals the string. If none matches, it takes the
 * first TradeMarketTypeRZRQ whose values list contains the string (possibly null) and hands it to
 * TradeMarketTypeUtils.toMarketType.
 */
fun String.parseTradeMarketType(): TradeMarketType? {
    return TradeMarketType.entries.find { it.value == this }
        ?: TradeMarketTypeUtils.toMarketType(TradeMarketTypeRZRQ.entries.find { market -> market.values.contains(this) })
}

fun buildCellByQueryType(
    stuffTableStruct: StuffTableStruct,
    rowIndex: Int,
    columnIndex: Int,
    queryType: QueryListType? = null,
    tableHeadIdList: MutableList<Int>? = null,
    colLens: MutableList<Int>? = null
): Cell {
    // Each listed query type gets a data-and-color cell from buildColoredCell. Any other type,
    // including null (the default in buildQueryModel), gets a blank Cell with no text.
    return when (queryType) {
        QueryListType.QueryType_TodayOrder,
        QueryListType.QueryType_HistoryOrder,
        QueryListType.QueryType_TodayTrade,
        QueryListType.QueryType_HistoryTrade,
        QueryListType.QueryType_FundFlow,
        QueryListType.QueryType_DeliveryOrder,
        QueryListType.QueryType_FinUnRepaid,
        QueryListType.QueryType_FinUnRepaid_MQHK,
        QueryListType.QueryType_FinRepaid,
        QueryListType.QueryType_SloUnRepaid,
        QueryListType.QueryType_SloUnRepaid_MQHQ,
        QueryListType.QueryType_SloRepaid,
        QueryListType.QueryType_Dbp_Security,
        QueryListType.QueryType_Margin_Security,
        QueryListType.QueryType_Short_Security,
        QueryListType.QueryType_Hyzq_History_Query,
        QueryListType.QueryType_DebtFlow -> {
            buildColoredCell(
                stuffTableStruct,
                rowIndex,
                columnIndex,
                tableHeadIdList,
                colLens
            )
        }
        else -> {
            Cell()
        }
    }
}

/**
 * Sets the cell text from the column's field and picks the text color from the entrust-direction
 * column 2109. A value containing 买 gives transform red; otherwise one containing 卖 gives
 * transform blue. No color is set when status column 2105 equals 废单 exactly, or when the direction
 * holds neither character.
 */
fun buildCellByHeadIds(
    stuffTableStruct: StuffTableStruct,
    rowIndex: Int,
    columnIndex: Int,
    tableHeadIdList: MutableList<Int>? = null,
): Cell {
    val tableHeadIdsList = tableHeadIdList ?: stuffTableStruct.getTableHeadId().toMutableList()
    val dataTable = stuffTableStruct.getDataTable().toMutableMap()
    val cell = Cell()
    // columnIndex must lie inside the head-ID list, otherwise this indexing throws.
    val key = tableHeadIdsList[columnIndex]
    // A missing column, or a row missing from that column, gives empty text instead of a failure.
    val data: String = dataTable[key]?.get(rowIndex) ?: ""
    var entrustDir: String = dataTable[2109]?.get(rowIndex) ?: ""
    var entrustStat: String = dataTable[2105]?.get(rowIndex) ?: ""
    cell.setString("cellData1", data)
    // The comparison is exact, so a status that only contains 废单 inside longer text still gets
    // colored.
    if(entrustStat != "废单"){
        if (entrustDir?.contains("买") == true) {
            cell.setInt(
                "cellTextColor",
                ThemeManager.getColor(AppLikeMarginTransaction.application, R.color.hxui_common_color_transform_red)
            )
        } else if (entrustDir?.contains("卖") == true) {
            cell.setInt(
                "cellTextColor",
                ThemeManager.getColor(AppLikeMarginTransaction.application, R.color.hxui_common_color_transform_blue)
            )
        }
    }

    return cell
}

/**
 * Fills text, color and width for one cell by looking up the column's head ID in the data and
 * color tables. Passing tableHeadIdList lets filtered models skip removed columns.
 */
fun buildColoredCell(
    stuffTableStruct: StuffTableStruct,
    rowIndex: Int,
    columnIndex: Int,
    tableHeadIdList: MutableList<Int>? = null,
    colLens: MutableList<Int>? = null
): Cell {
    val dataTable = stuffTableStruct.getDataTable().toMutableMap()
    val colorTable = stuffTableStruct.getColorTable().toMutableMap()
    val cell = Cell()

    // 获取当前列对应的表头ID
    val columnFieldId = (tableHeadIdList ?: stuffTableStruct.getTableHeadId().toMutableList()).get(columnIndex)

    val data: String = dataTable[columnFieldId]?.get(rowIndex).orEmpty()
    // When the reply has no color for this cell, Color.BLACK is used. Either value is then passed
    // with R.attr.hxui_color_transform_dark to getThemeColorWithDefault, which gives the final
    // color.
    val color: Int = colorTable[columnFieldId]?.get(rowIndex) ?: Color.BLACK
    // Width is 0 when no widths were passed or the list is shorter than the column index. Example:
    // widths [120,80] at column 2 give 0.
    val columnWidth: Int = colLens?.getOrNull(columnIndex) ?: 0

    // 设置文本数据
    cell.setString("cellData1", data)

    // 设置文字颜色
    cell.setInt(
        "cellTextColor",
        HexinUtils.getThemeColorWithDefault(
            AppLikeMarginTransaction.application,
            color, R.attr.hxui_color_transform_dark
        )
    )

    // 设置列宽
    cell.setInt("cellColumnWidth", columnWidth)

    return cell
}

/**
 * Fixed four-column layout that packs two fields per cell into cellData1 and cellData2, each with
 * its own text color. Column 0 holds 2103 and 2140 plus an icon chosen from the 2946 value.
 * Columns 1 to 3 hold 2127/2129, 2126/2128 and 2946/2105. Any other index gives an empty Cell.
 */
fun buildStockCell(stuffTableStruct: StuffTableStruct, rowIndex: Int, columnIndex: Int): Cell {
    val cell = Cell()
    when(columnIndex) {
        0 ->{
            val secuName = stuffTableStruct.getData(FIELD_ID_2103)?.get(rowIndex) ?: ""
            val secuNameColor = stuffTableStruct.getDataColor(FIELD_ID_2103)?.get(rowIndex)
            val secuCode = stuffTableStruct.getData(FIELD_ID_2140)?.get(rowIndex) ?: ""
            val secuCodeColor = stuffTableStruct.getDataColor(FIELD_ID_2140)?.get(rowIndex)
            val operation = stuffTableStruct.getData(FIELD_ID_2946)?.get(rowIndex) ?: ""
            cell.setString("cellData1", secuName)
            cell.setString("cellData2", secuCode)
            // Each color falls back to Color.BLACK when the reply has no color for that row. It is
            // then passed through the same theme helper used in buildColoredCell.
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    secuNameColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            cell.setInt(
                "cellTextColor2",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    secuCodeColor ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            // 按操作类型显示买入/卖出图标
            when (operation) {
                "担保品买入", "买券还券", "融资买入" ->
                    cell.setInt("cellImage", R.drawable.hx_wt_margin_transaction_icon_opt_buy)
                "担保品卖出", "卖券还款", "融券卖出" ->
                    cell.setInt("cellImage", R.drawable.hx_wt_margin_transaction_icon_opt_sell)
            }
        }
        1 ->{
            // Missing text becomes "", so a short or absent column leaves the cell blank instead
            // of failing.
            val primaryValue = stuffTableStruct.getData(FIELD_ID_2127)?.get(rowIndex) ?: ""
            val primaryValueColor = stuffTableStruct.getDataColor(FIELD_ID_2127)?.get(rowIndex)
            val entrustAmount = stuffTableStruct.getData(FIELD_ID_2129)?.get(rowIndex) ?: ""
            val entrustAmountColor = stuffTableStruct.getDataColor(FIELD_ID_2129)?.get(rowIndex)
            cell.setString("cellData1", primaryValue)
            cell.setString("cellData2", entrustAmount)
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    primaryValueColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            cell.setInt(
                "cellTextColor2",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    entrustAmountColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
        }
        2 ->{
            val primaryValue = stuffTableStruct.getData(FIELD_ID_2126)?.get(rowIndex) ?: ""
            val primaryValueColor = stuffTableStruct.getDataColor(FIELD_ID_2126)?.get(rowIndex)
            val entrustPrice = stuffTableStruct.getData(FIELD_ID_2128)?.get(rowIndex) ?: ""
            val entrustPriceColor = stuffTableStruct.getDataColor(FIELD_ID_2128)?.get(rowIndex)
            cell.setString("cellData1", primaryValue)
            cell.setString("cellData2", entrustPrice)
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    primaryValueColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            cell.setInt(
                "cellTextColor2",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    entrustPriceColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
        }
        3 ->{
            val matchAmount = stuffTableStruct.getData(FIELD_ID_2946)?.get(rowIndex) ?: ""
            val matchAmountColor = stuffTableStruct.getDataColor(FIELD_ID_2946)?.get(rowIndex)
            val entrustStat = stuffTableStruct.getData(FIELD_ID_2105)?.get(rowIndex) ?: ""
            val entrustStatColor = stuffTableStruct.getDataColor(FIELD_ID_2105)?.get(rowIndex)
            cell.setString("cellData1", matchAmount)
            cell.setString("cellData2", entrustStat)
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    matchAmountColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            cell.setInt(
                "cellTextColor2",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    entrustStatColor ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
        }
    }

    return cell
}

/**
 * Same four-column layout as buildStockCell, with these differences. Column 0 takes its second
 * line from 2142 instead of 2140. Columns 1 and 2 show a single value each (2129, then 2128).
 * Column 3 pairs 2946 with 2131.
 */
fun buildMarginCell(stuffTableStruct: StuffTableStruct, rowIndex: Int, columnIndex: Int): Cell {
    val cell = Cell()
    when(columnIndex) {
        0 ->{
            val secuName = stuffTableStruct.getData(FIELD_ID_2103)?.get(rowIndex) ?: ""
            val secuNameColor = stuffTableStruct.getDataColor(FIELD_ID_2103)?.get(rowIndex)
            val secuCode = stuffTableStruct.getData(FIELD_ID_2142)?.get(rowIndex) ?: ""
            val secuCodeColor = stuffTableStruct.getDataColor(FIELD_ID_2142)?.get(rowIndex)
            val operation = stuffTableStruct.getData(FIELD_ID_2946)?.get(rowIndex) ?: ""
            cell.setString("cellData1", secuName)
            cell.setString("cellData2", secuCode)
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    secuNameColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            cell.setInt(
                "cellTextColor2",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    secuCodeColor ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            // 按操作类型显示买入/卖出图标
            when (operation) {
                "担保品买入", "买券还券", "融资买入" ->
                    cell.setInt("cellImage", R.drawable.hx_wt_margin_transaction_icon_opt_buy)
                "担保品卖出", "卖券还款", "融券卖出" ->
                    cell.setInt("cellImage", R.drawable.hx_wt_margin_transaction_icon_opt_sell)
            }
        }
        // Only cellData1 and cellTextColor are set here, so a view that reads cellData2 finds
        // nothing for this column.
        1 ->{
            val entrustAmount = stuffTableStruct.getData(FIELD_ID_2129)?.get(rowIndex) ?: ""
            val entrustAmountColor = stuffTableStruct.getDataColor(FIELD_ID_2129)?.get(rowIndex)
            cell.setString("cellData1", entrustAmount)
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    entrustAmountColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
        }
        2 ->{
            val entrustPrice = stuffTableStruct.getData(FIELD_ID_2128)?.get(rowIndex) ?: ""
            val entrustPriceColor = stuffTableStruct.getDataColor(FIELD_ID_2128)?.get(rowIndex)
            cell.setString("cellData1", entrustPrice)
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    entrustPriceColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
        }
        3 ->{
            val matchAmount = stuffTableStruct.getData(FIELD_ID_2946)?.get(rowIndex) ?: ""
            val matchAmountColor = stuffTableStruct.getDataColor(FIELD_ID_2946)?.get(rowIndex)
            val matchPrice = stuffTableStruct.getData(FIELD_ID_2131)?.get(rowIndex) ?: ""
            val matchPriceColor = stuffTableStruct.getDataColor(FIELD_ID_2131)?.get(rowIndex)
            cell.setString("cellData1", matchAmount)
            cell.setString("cellData2", matchPrice)
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    matchAmountColor
                        ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
            cell.setInt(
                "cellTextColor2",
                HexinUtils.getThemeColorWithDefault(
                    AppLikeMarginTransaction.application,
                    matchPriceColor ?: Color.BLACK, R.attr.hxui_color_transform_dark
                )
            )
        }
    }

    return cell
}

/**
 * Picks a market code from data column 2 of the reply. If the column is null or empty, the result
 * is null.
 */
fun StuffTableStruct.findMarketCode(tradeMarketType: TradeMarketType, tradeMarketName: String? = null): String? {
    val marketCodeList = getData(2)
    if (marketCodeList == null || marketCodeList.isEmpty()) return null
    // With several codes, the first match wins. For UNDEFINE the match is by name through
    // Utils.isMarketMatch, and a null name matches nothing and falls through to null. For any
    // other type, StockMarketConverter.toMarketType must equal the requested type.
    if (marketCodeList.size > 1) {
        for (marketCodeItem in marketCodeList) {
            if (tradeMarketType == TradeMarketType.UNDEFINE) {
                if (tradeMarketName != null) {
                    if (Utils.isMarketMatch(marketCodeItem, tradeMarketName)) {
                        return marketCodeItem
                    }
                }
            } else {
                if (StockMarketConverter.toMarketType(marketCodeItem) == tradeMarketType) {
                    return marketCodeItem
                }
            }
        }
    } else {
        // A single code is returned without checking it against the requested type or name.
        marketCodeList[0]?.let {
            return it
        }
    }
    return null
}

/**
 * Consumes the list it is given: pairs are removed from the front until it is empty. Callers that
 * need the list afterwards must pass a copy, as applyTableHeaders does.
 */
fun pairHeadersWithSlash(tableHeadIdList: MutableList<String>?): List<String>? {
    if (tableHeadIdList.isNullOrEmpty()) return null
    val mergedPairs = mutableListOf<String>()

    // 奇数个时丢弃最后一个
    if (tableHeadIdList.size.mod(2) != 0) {
        tableHeadIdList.removeLastOrNull()
    }

    // Example: [a,b,c,d,e] loses e, then gives "a/b" and "c/d". A single ID leaves nothing to
    // pair.
    while (tableHeadIdList.size >= 2) {
        val first = tableHeadIdList[0]
        val second = tableHeadIdList[1]
        mergedPairs.add("$first/$second")
        repeat(2) { tableHeadIdList.removeFirstOrNull() }
    }

    // An input that ends with no pairs, such as a single ID, gives null rather than an empty list.
    return mergedPairs.ifEmpty { null }
}

/**
 * Resets hiddenColumns to a mutable ["2167"] on every call, dropping earlier entries. Order types
 * end up hiding 2167, 4001 and 2930, and trade types hide only 2167, before the merge. Every other
 * type skips merging and only runs configBuilder.
 */
fun QueryModelConfig.configureQueryModel(
    queryType: QueryListType? = null,
    tableStruct: StuffTableStruct,
    configBuilder: (QueryModelConfig.() -> Unit)? = null
) {
    hiddenColumns = mutableListOf("2167")
    when (queryType) {
        QueryListType.QueryType_TodayOrder,
        QueryListType.QueryType_HistoryOrder,
        QueryListType.QueryType_TodayTrade,
        QueryListType.QueryType_HistoryTrade -> applyTableHeaders(queryType, tableStruct, configBuilder)
        else -> configBuilder?.invoke(this)
    }
}

/**
 * A null value adds nothing. An empty string is still added.
 */
fun RequestParam.putIfNotNull(key: Int, value: String?) {
    value?.let { addParam(key, it) }
}

/**
 * Removes every comma, then drops one trailing dot, then parses. If the text is not a number but
 * contains %, every % is removed and the value is divided by 100. Anything else gives 0.0.
 * Example: "5.2%" becomes "5.2", which gives 0.052 when RegexUtils.isNumber accepts "5.2".
 */
fun parseNumber(str: String): Double {
    var trim = str
    if (trim.contains(",")) {
        trim = trim.replace(",", "")
    }
    // Only one trailing dot is removed, so "12.." becomes "12." and is then judged by isNumber.
    if (trim.endsWith(".")) {
        trim = trim.substring(0, trim.length - 1)
    }
    return if (RegexUtils.isNumber(trim)) {
        trim.toDouble()
    } else {
        // 百分数按小数返回
        if (trim.contains("%")) {
            val str = trim.replace("%", "")
            if (RegexUtils.isNumber(str)) {
                str.toDouble() / 100
            } else {
                // A percent string whose remainder is not numeric also gives 0.0, the same result
                // as any other unparseable input.
                0.0
            }
        } else {
            0.0
        }
    }
}
