/*
 * Builds the per-column arrays a row needs (cell text, cell colors, header titles and combined
 * weights) from combination id lists such as the ones CombinationCellIdsParser produces. Each
 * builder maps the outer list in order, so slot n of every result belongs to combination n. Inner
 * arrays keep the length and order of that combination's ids. Text and colors are looked up by
 * cell id in the given maps, while weights come from an ICombinationCellIdsProvider. The object
 * holds only constants and has no mutable state.
 */
package com.evtanix.tableconvertor.core.util

import com.evtanix.tableconvertor.core.provider.ICombinationCellIdsProvider

object ConvertorFactoryHelper {

    // 常量定义
    const val NO_COLOR = -1
    const val ZERO = 0
    const val MIN_INT_VALUE = Int.MIN_VALUE
    /**
     * A Kotlin literal holding the two characters backslash and n, the same text buildRowTitles
     * uses as its default delimiter.
     */
    const val DEFAULT_DELIMITER = "\\n"

    @JvmField
    val EMPTY_INT_ARRAY = IntArray(0)

    /**
     * 初始化方法
     * 用于确保单例类被正确初始化
     */
    @JvmStatic
    fun initialize() {
        // 空方法用于触发静态初始化块
    }

    /**
     * 构建单元格值数组
     * @param rowColumnIds 列 IDs 数组
     * @param cellValues 单元格值映射
     * @return 二维数组，每个元素是对应列的单元格值数组
     */
    @JvmStatic
    fun buildCellValues(
        rowColumnIds: List<List<Int>>,
        cellValues: Map<Int, String>
    ): Array<Array<String>> {
        // Ids with no entry in cellValues give an empty string, so [[3, 9]] with {3: "a"} gives
        // [["a", ""]].
        return rowColumnIds.mapIndexed { index, cellIds ->
            Array(cellIds.size) { i ->
                // 按单元格 id 取值，没有对应值时为空串
                cellValues.getOrElse(cellIds.getOrElse(i) { ZERO }) { "" }
            }
        }.toTypedArray()
    }

    @JvmStatic
    fun <T> getOrDefault(array: Array<T>, index: Int, defaultValue: T): T {
        return if (index >= ZERO && index <= array.size - 1) array[index] else defaultValue
    }

    fun isCellInRow(cellId: Int, columnIndex: Int, rowColumnIds: List<List<Int>>): Boolean {
        // Indexes outside rowColumnIds give false instead of throwing.
        return if (columnIndex >= 0 && columnIndex <= rowColumnIds.size - 1) {
            rowColumnIds[columnIndex].contains(cellId)
        } else {
            false
        }
    }

    /**
     * 构建单元格颜色数组
     * @param mRowColumnIds 列 IDs 列表
     * @param cellValues 单元格颜色映射
     * @param rowColorInt 行默认颜色
     * @return 二维数组，每个元素是对应列的单元格颜色数组
     */
    @JvmStatic
    fun buildCellColors(
        mRowColumnIds: List<List<Int>>,
        cellValues: Map<Int, Int>,
        rowColorInt: Int?
    ): Array<IntArray> {
        // With no row color, cells that have no color of their own come out as NO_COLOR.
        val rowColor = rowColorInt ?: NO_COLOR // 使用常量简化逻辑

        return mRowColumnIds.mapIndexed { index, cellIds ->
            IntArray(cellIds.size) { i ->
                // 按单元格 id 取颜色，没有对应颜色或为 NO_COLOR 时用行颜色
                val fallbackColor = cellValues.getOrDefault(cellIds.getOrElse(i) { ZERO }, rowColor)
                // A mapped value of NO_COLOR also falls back to the row color: with rowColor 5 and
                // map {3: -1, 4: 7}, ids [3, 4, 9] give [5, 7, 5].
                if (fallbackColor == NO_COLOR) rowColor else fallbackColor
            }
        }.toTypedArray()
    }

    /**
     * 构建行标题数组
     * @param rowColumnIds 列 IDs 列表
     * @param columnNames 列名映射
     * @param delimiters 分隔符
     * @return 行标题数组
     */
    @JvmStatic
    fun buildRowTitles(
        rowColumnIds: List<List<Int>>,
        columnNames: Map<Int, String>,
        delimiters: String = "\\n" // 默认分隔符常量
    ): Array<String> {
        // Names that are missing or empty are skipped before joining, so a combination with no
        // usable name gives an empty title.
        return rowColumnIds.mapIndexed { index, cellIds ->
            cellIds.mapNotNull { columnNames[it] } // 直接过滤 null 值
                .filter { it.isNotEmpty() } // 跳过空列名
                .joinToString(delimiters)
        }.toTypedArray()
    }

    @JvmStatic
    fun isSortColumnInCombination(
        columnIndex: Int,
        sortCellIds: IntArray,
        combinationCellIds: List<List<Int>>
    ): Boolean {
        // The same columnIndex selects both the sort id and the combination: sortCellIds [7, 9]
        // with [[7, 8], [10]] gives true for index 0 and false for index 1.
        if (columnIndex >= 0 && columnIndex <= sortCellIds.size - 1) {
            val sortColumnId = sortCellIds[columnIndex]
            return isCellInRow(sortColumnId, columnIndex, combinationCellIds)
        }

        return false
    }

    /**
     * 为每个组合列计算权重（组合权重 = 组合中最大单列权重）。
     * 如果某一列返回 null，表示该列权重为 null；若整组全部为 null，则组合权重为 null。
     * 返回的数组长度与 combinationCellIds 相同（若输入为空则长度为0）。
     */
    @JvmStatic
    fun computeCombinedWeights(
        combinationCellIds: List<List<Int>>,
        provider: ICombinationCellIdsProvider
    ): Array<Float?> {
        // Empty inner lists also give a null entry, so the output always stays aligned with the
        // input.
        if (combinationCellIds.isEmpty()) return arrayOfNulls(0)
        return Array(combinationCellIds.size) { idx ->
            val ids = combinationCellIds[idx]
            if (ids.isEmpty()) {
                null
            } else {
                val cellWeight = fun(cellId: Int): Float? {
                    return provider.getCellWeight(cellId)
                }
                // The first id may have a null weight, in which case the first non-null weight
                // after it takes over.
                var max: Float? = cellWeight(ids[0])
                for (i in 1 until ids.size) {
                    // Null weights are skipped rather than counted as zero: weights null, 1.5 and
                    // 3 give 3.
                    val w = cellWeight(ids[i]) ?: continue
                    max = if (max == null) w else maxOf(max, w)
                }
                max
            }
        }
    }
}
