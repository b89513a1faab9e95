/*
 * Defines the table model that the query pages show and the ways to build it. HXQueryModel.create
 * pulls headers, rows and cells from an HXQueryModelCreator. The StuffTableStruct builders first
 * check that the table heads and field ids match, can hide, rename, resize and merge columns, and
 * set a modelId from the struct's extended data or its row count. mergeQueryModels appends a later
 * page's rows and cells onto an existing model for load-more.
 */
package com.evtanix.component.base.page.query.v3

import android.content.Context
import android.graphics.Color
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import kotlin.math.max

/**
 * A mutable holder. In models built by create, cells[i] belongs to rows[i], and each inner list
 * has one cell per header.
 */
class HXQueryModel {

    var modelId: Int? = null
    var title: String? = null
    var headers: List<String>? = null
    /**
     * Parallel to headers: create makes one Column per header, in header order.
     */
    var columns: List<Column>? = null
    var cells: List<List<Cell>>? = null
    var rows: List<Row>? = null
    // The total row count of the whole query, when the reply gives one.
    var total: Int? = null

    /**
     * Counted from cells, not rows; create makes one cell list per row, so the two counts match.
     */
    val rowCount: Int
        get() = cells?.size ?: 0

    fun getColumnCount(): Int {
        return headers?.size ?: 0
    }

    /**
     * Unlike getCell and getHeader, an index outside rows is not caught and throws.
     */
    fun getRow(row: Int): Row? {
        return rows?.get(row)
    }

    /**
     * Any failure, such as an index out of range, returns null instead of throwing.
     */
    fun getCell(row: Int, column: Int): Cell? {
        return try {
            cells?.get(row)?.get(column)
        } catch (ex: Exception) {
            null
        }
    }

    fun getHeader(column: Int): String? {
        return try {
            headers?.get(column)
        } catch (ex: Exception) {
            null
        }
    }

    companion object {
        /**
         * createHeaders and createRows are each called once, then createCell once per row and
         * header in row-major order. Example: 2 headers and 3 rows give 6 calls and 3 lists of 2
         * cells. Null rows give an empty cells list; null headers give an empty list per row and
         * null columns.
         */
        fun create(creator: HXQueryModelCreator): HXQueryModel {
            val queryModel = HXQueryModel()
            val headers = creator.createHeaders()
            val rows = creator.createRows()
            val cells = rows?.mapIndexed { rowIndex, row ->
                headers?.mapIndexed { colIndex, header ->
                    creator.createCell(rowIndex, colIndex, row, header)
                }.orEmpty()
            }.orEmpty()
            queryModel.headers = headers
            queryModel.columns = headers?.let {
                val columns = ArrayList<Column>(it.size)
                it.forEach { header ->
                    columns.add(Column(header))
                }
                columns
            }
            queryModel.rows = rows
            queryModel.cells = cells
            return queryModel
        }
    }
}


/**
 * Description: HXQueryModel扩展，方便从StuffTableStruct中构建HXQueryModel
 */

/**
 * 默认行数据 ExtData类型
 */
const val EX_SCROLL_SIZE = 34056

/**
 * 数据类型掩码
 */
const val DATA_TYPE_MASK = 0x7000 //28672

/**
 * 拓展类型
 */
const val DATA_TYPE_EXTRA = 8192

/**
 * @hide
 * @suppress
 */
fun HXQueryModel.Companion.emptyQueryModel(): HXQueryModel {
    return create(EmptyQueryModelCreator())
}

/**
 * 创建 HXQueryModel，自定义 header
 * @param header 用于初始化头部的内容
 * @return HXQueryModel HXQueryModel 对象，Cell 为空的 Cell 对象
 */
fun HXQueryModel.Companion.queryModelWithHeaders(header: List<String>): HXQueryModel {
    // createRows returns null, so createCell is never called: the model has headers and columns
    // but no rows, and rowCount is 0.
    return HXQueryModel.create(object : HXQueryModelCreator {
        override fun createHeaders(): List<String>? {
            return header
        }

        override fun createRows(): MutableList<Row>? {
            return null
        }

        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            return Cell()
        }
    })
}

/**
 * Copies heads, field ids and widths into mutable lists and drops each filtered id from all three
 * at the same index. Example: ids [10, 11, 12] with filterIds [11] leave [10, 12], and the second
 * head and width are removed. Only the first occurrence of each id is removed.
 */
@Deprecated("The method is deprecated", ReplaceWith("Please use StuffTableStruct.toQueryModel(context,configBuilder)"))
fun StuffTableStruct.buildQueryModelWithFilter(
    context: Context,
    filterIds: List<Int>? = null,
    rowInitializer: ((index: Int, struct: StuffTableStruct) -> Row)? = null
): HXQueryModel {
    val headList = getTableHead()?.toMutableList()
    //表头对应字段
    val filedIds = getTableHeadId()?.toMutableList()
    //表头宽度 -- 可能为空
    val colLens: MutableList<Int> = getColLens()?.toMutableList() ?: mutableListOf()
    // Null heads or ids, or lists of different length, give emptyQueryModel instead of a table.
    if (headList != null && filedIds != null && headList.size == filedIds.size) {
        //过滤列
        filterIds?.forEach {
            val idx = filedIds.indexOf(it)
            if (idx != -1) {
                filedIds.removeAt(idx)
                headList.removeAt(idx)
                if (colLens.size > idx) colLens.removeAt(idx)
            }
        }
        val queryModel = HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): MutableList<String>? {
                return headList
            }

            override fun createRows(): MutableList<Row> {
                val rows = mutableListOf<Row>()
                val rowCount = getRow()
                if (rowCount > 0) {
                    for (i in 0 until rowCount) {
                        val row = rowInitializer?.invoke(i, this@buildQueryModelWithFilter) ?: Row()
                        rows.add(row)
                    }
                }
                return rows
            }

            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                // columnIndex indexes the filtered ids, which stay aligned with headList, the list
                // used as headers.
                val field = filedIds[columnIndex]
                val cellData = getData(field)?.get(rowIndex).orEmpty()
                val themeColorName = getDataColor(field)?.get(rowIndex) ?: Color.BLACK
                // A column with no width entry gets 0.
                val columnWidth = if (colLens.size > columnIndex) colLens[columnIndex] else 0
                val cell = Cell()
                cell.setString("cellData1", cellData)
                cell.setInt(
                    "cellTextColor",
                    HexinUtils.getThemeColorWithDefault(context, themeColorName, R.attr.hxui_color_transform_dark)
                )
                cell.setInt("cellColumnWidth", columnWidth)
                return cell
            }
        })
        // Only the bits in DATA_TYPE_MASK are compared. When they equal DATA_TYPE_EXTRA, the
        // extended data becomes the modelId; otherwise the row count does.
        val dataType = getDataType(EX_SCROLL_SIZE) and DATA_TYPE_MASK
        val modelId = if (dataType == DATA_TYPE_EXTRA) {
            // The cast throws ClassCastException if the extended data is not an Int.
            getExtData(EX_SCROLL_SIZE) as Int
        } else {
            getRow()
        }
        queryModel.modelId = modelId
        return queryModel
    } else {
        return HXQueryModel.emptyQueryModel()
    }
}

////////////////////////////////////////////////// New Build Query Model API

/**
 * 根据 [StuffTableStruct] 构建 [HXQueryModel]
 * @param creator 创建表格内容，需要提供所有行的数量，数量的计算关系由 [getRow] 或 [EX_SCROLL_SIZE] 提供，其中 [EX_SCROLL_SIZE] 将有更高的优先级
 */
fun StuffTableStruct.toQueryModel(
    creator: HXQueryModelCreator
): HXQueryModel {
    // The struct is used only to check heads against ids and to compute modelId; the content comes
    // entirely from creator.
    val headList = getTableHead()?.toMutableList()
    //表头对应字段
    val columnIds = getTableHeadId()?.toMutableList()
    if (headList == null || columnIds == null || headList.size != columnIds.size) {
        return HXQueryModel.emptyQueryModel()
    }
    //创建对象
    val queryModel = HXQueryModel.create(creator)
    //计算ModelId
    val dataType = getDataType(EX_SCROLL_SIZE) and DATA_TYPE_MASK
    val modelId = if (dataType == DATA_TYPE_EXTRA) {
        getExtData(EX_SCROLL_SIZE) as Int
    } else {
        getRow()
    }
    //连接ModelId
    queryModel.modelId = modelId
    return queryModel
}

/**
 * 根据 [StuffTableStruct] 构建 [HXQueryModel]
 * @param context 构建时需要上下文，用来获取资源 ID
 * @param configBuilder 构建需要的配置，如隐藏字段，定义标题，合并字段等
 */
fun StuffTableStruct.toQueryModel(
    context: Context,
    configBuilder: (QueryModelConfig.() -> Unit)? = null
): HXQueryModel {
    //配置
    val config = configBuilder?.let { QueryModelConfig().apply(it) }
    //表头
    val headList = getTableHead()?.toMutableList()
    //表头对应字段
    val columnIds = getTableHeadId()?.toMutableList()
    //表头宽度 -- 可能为空
    val colWidths: MutableList<Int> = getColLens()?.toMutableList() ?: mutableListOf()
    if (headList == null || columnIds == null || headList.size != columnIds.size) {
        return HXQueryModel.emptyQueryModel()
    }
    //初始化配置
    val infos = MutableList(columnIds.size) {
        ColumnParam().apply {
            this.title = getTableHead()[it]
            this.align = getTableHeadId()[it]
            if (it <= colWidths.size - 1) {
                this.width = colWidths[it]
            }
        }
    }
    // Keyed by field id as a string, the form used by every config list. The map keeps insertion
    // order, so columns that are not merged appear in table order.
    val paramMap = infos.associateBy {
        it.align.toString()
    }.toMutableMap()
    // Ratios scale the first column's width, or 64 when there are no widths. Example: "11:1.5"
    // with defWidth 64 gives 96, and an unparsable ratio counts as 1.0.
    val defWidth = colWidths.getOrNull(0) ?: 64
    //合并后的列，为空时使用剩余的全部列
    var mergedColumns: List<ColumnParam>? = null
    if (config != null) {
        //执行隐藏列
        config.hiddenColumns?.forEach {
            paramMap.remove(it)
        }
        //执行重命名列
        config.titleOverrides?.asSequence()?.map {
            // Only entries with exactly one colon are applied, so a title that contains a colon is
            // skipped.
            it.split(":")
        }?.filter {
            it.size == 2
        }?.forEach {
            val key = it[0]
            val header = it[1]
            paramMap[key]?.title = header
        }
        //执行调整列权重
        config.widthRatios?.asSequence()?.map {
            it.split(":")
        }?.filter {
            it.size == 2
        }?.forEach {
            val key = it[0]
            val ratio = it[1]
            paramMap[key]?.width = ((ratio.toDoubleOrNull() ?: 1.0) * defWidth).toInt()
        }
        //执行列合并
        mergedColumns = config.mergeColumns?.asSequence()?.map {
            it.split("/")
        }?.map {
            val key1 = it[0]
            val key2 = it.getOrNull(1).orEmpty()
            val first = paramMap[key1]
            val second = paramMap[key2]
            var result: ColumnParam? = first
            if (first == null) {
                result = second
            } else if (second != null) {
                val separator = if (first.title.isNotBlank() && second.title.isNotBlank()) {
                    config.separator
                } else {
                    ""
                }
                //合并值为第二个
                first.sortIndex = second.align
                //合并标题
                first.title = first.title + separator + second.title
                //合并宽度
                first.width = max(first.width, second.width)
                paramMap.remove(first.align.toString())
                paramMap.remove(second.align.toString())
            }
            // Every column used in a merge leaves paramMap, so appendRemaining cannot add it a
            // second time.
            result?.let { paramMap.remove(it.align.toString()) }
            result
        }?.toMutableList() //此时还包含null
            ?.let {
                //去掉null
                val result = ArrayList<ColumnParam>()
                for (param in it) {
                    if (param == null) continue
                    result.add(param)
                }
                result
            }?.let {
                //添加剩余列
                if (config.appendRemaining) {
                    // Without appendRemaining, only the merged columns are shown.
                    it += paramMap.values
                }
                it
            }
    }
    // With no config or no mergeColumns, the table shows every column that was not hidden, in
    // table order.
    val columns = mergedColumns ?: paramMap.values.toList()
    val queryModel = HXQueryModel.create(object : HXQueryModelCreator {
        override fun createHeaders(): List<String> {
            return columns.map { it.title }
        }

        override fun createRows(): MutableList<Row> {
            val rows = mutableListOf<Row>()
            val rowCount = getRow()
            if (rowCount > 0) {
                for (i in 0 until rowCount) {
                    // rowInitializer receives each new Row together with its index.
                    val row = Row().also { config?.rowInitializer?.invoke(it, i) }
                    rows.add(row)
                }
            }
            return rows
        }

        // The first field fills cellData1 and sets the text colour; the merged field fills
        // cellData2. When the first field has no data for this row, the second field's text is
        // placed in cellData1.
        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            val colParam = columns[columnIndex]
            val cellData1Id = colParam.align
            val cellData2Id = colParam.sortIndex
            val themeColorName = getDataColor(cellData1Id)?.get(rowIndex) ?: Color.BLACK
            val cellData1 = getData(cellData1Id)?.get(rowIndex)
            val cellData2 = getData(cellData2Id)?.get(rowIndex)
            val cell = Cell()
            if (cellData1 == null) {
                cell.setString("cellData1", cellData2.orEmpty())
            } else {
                cell.setString("cellData1", cellData1)
                if (cellData2 != null) {
                    cell.setString("cellData2", cellData2)
                }
            }
            cell.setInt(
                "cellTextColor",
                HexinUtils.getThemeColorWithDefault(context, themeColorName, R.attr.hxui_color_transform_dark)
            )
            cell.setInt("cellColumnWidth", colParam.width)
            return cell
        }
    })
    //计算ModelId
    val dataType = getDataType(EX_SCROLL_SIZE) and DATA_TYPE_MASK
    val modelId = if (dataType == DATA_TYPE_EXTRA) {
        getExtData(EX_SCROLL_SIZE) as Int
    } else {
        getRow()
    }
    //连接ModelId
    queryModel.modelId = modelId
    return queryModel
}

/**
 * 合并两个querymodel
 */
fun HXQueryModel.mergeQueryModels(queryModel: HXQueryModel?): HXQueryModel {
    // Appends in place and returns the receiver. A null argument changes nothing. A receiver with
    // null cells or rows keeps them null, and headers, columns, modelId and total are kept while
    // the title is taken from the appended model.
    if (queryModel != null) {
        val mergeCells = cells?.toMutableList()
        mergeCells?.addAll(queryModel.cells ?: emptyList())
        val mergeRows = rows?.toMutableList()
        mergeRows?.addAll(queryModel.rows ?: emptyList())
        cells = mergeCells
        rows = mergeRows
        title = queryModel.title
    }
    return this
}

/**
 * Same as [HXQueryModel.mergeQueryModels], with the model to append to as first argument.
 */
@JvmName("mergeQueryModelsOf")
fun mergeQueryModels(model: HXQueryModel, queryModel: HXQueryModel?): HXQueryModel =
    model.mergeQueryModels(queryModel)
