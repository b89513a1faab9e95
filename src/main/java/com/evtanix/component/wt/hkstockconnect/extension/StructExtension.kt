/*
 * Turns StuffTableStruct replies into row lists, page models and query models, and routes incoming
 * structs to a StuffStructProcessor. Each converter walks row indices 0 until row. For each index
 * it reads that entry from every column array of dataTable, and of colorTable where colors are
 * used, into a map keyed by column id. A caller-supplied function or BeanFactory then turns that
 * map into one item. The converters differ in how they treat null or missing cells and in the
 * wrapper they return, and getRowCount and toPageModelWithHead take the total count from extra
 * data when it is present.
 */
package com.evtanix.component.wt.hkstockconnect.extension

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.buildQueryModelWithFilter
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.common.PageModelConfig
import com.evtanix.component.base.page.query.v3.common.toPageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.PageModelForQuery
import com.evtanix.component.wt.hkstockconnect.datasource.base.PageModelWithHead
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory

import java.util.Hashtable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ViewModel.process(
    struct: StuffBaseStruct,
    processor: StuffStructProcessor
) {
    // Resource structs run in a viewModelScope coroutine because processResource suspends, and
    // text structs are dispatched to the main thread. Table and control structs are handled
    // synchronously on the caller's thread, and any other struct type matches no branch and is
    // ignored.
    when (struct) {
        is StuffResourceStruct -> {
            viewModelScope.launch {
                processor.processResource(struct)
            }
        }
        is StuffTextStruct -> {
            viewModelScope.launch(Dispatchers.Main) {
                processor.processText(struct)
            }
        }
        is StuffTableStruct -> {
            processor.processTable(struct)
        }
        is StuffCtrlStruct -> {
            processor.processCtrl(struct)
        }
    }
}

/**
 * value[i] is indexed directly, so every column array must hold at least row entries, and a null
 * cell becomes "". For example, row = 2 with dataTable {10: ["a", null]} gives the maps {10="a"}
 * and {10=""}.
 */
fun <T> StuffTableStruct.toResultList(method: (Map<Int, String>) -> T): Result<List<T>> {
    val list = mutableListOf<T>()
    for (i in 0 until row) {
        val map = mutableMapOf<Int, String>()
        dataTable.forEach { (key, value) ->
            map[key] = value[i] ?: ""
        }
        list.add(method(map))
    }
    return Result.success(data = list)
}

/**
 * Builds the same per-row maps as toResultList but wraps the list in a PageModel with no total
 * count or query model.
 */
fun <T> StuffTableStruct.toResultPageModel(method: (Map<Int, String>) -> T): Result<PageModel<T>> {
    val list = mutableListOf<T>()
    for (i in 0 until row) {
        val map = mutableMapOf<Int, String>()
        dataTable.forEach { (key, value) ->
            map[key] = value[i] ?: ""
        }
        list.add(method(map))
    }
    return Result.success(data = PageModel(rowDataList = list))
}

/**
 * Gives the same result as toResultList for the same input.
 */
fun <T> StuffTableStruct.toResultListAlt(method: (Map<Int, String>) -> T): Result<List<T>> {
    val list = mutableListOf<T>()
    for (i in 0 until row) {
        val map = mutableMapOf<Int, String>()
        dataTable.forEach { (key, value) ->
            map[key] = value[i] ?: ""
        }
        list.add(method(map))
    }
    return Result.success(data = list)
}

/**
 * @param method builds one item from a row's values and colors
 */
inline fun <T : Any, H> StuffTableStruct.toPageModelWithHead(
    method: (Map<Int, String>, Map<Int, Int>) -> T,
    head: () -> H
): PageModelWithHead<T, H> {
    // When the data type of field 34056 masked with 0x7000 equals 0x2000, its extra data is cast
    // to Int and used as the total count. Otherwise the number of rows in this reply is used.
    val totalRowCount = if (getDataType(34056) and 0x7000 == 0x2000) {
        this.getExtData(34056) as Int
    } else {
        row
    }
    // A zero total returns an empty page at once, though head is still invoked. The loop below
    // runs to row, not to the total, so a page can hold fewer items than totalRow.
    if (totalRowCount == 0) {
        return PageModelWithHead(emptyList(), head.invoke(), totalRow = totalRowCount)
    }
    val list = mutableListOf<T>()
    for (i in 0 until row) {
        val map = mutableMapOf<Int, String>()
        // Unlike toResultList, null cells are left out of the map, so method sees missing keys
        // rather than empty strings.
        dataTable.forEach { (key, value) ->
            value[i]?.also {
                map[key] = it
            }
        }

        val colorMap = mutableMapOf<Int, Int>()
        colorTable.forEach { (key, value) ->
            colorMap[key] = value[i]
        }
        list.add(method(map, colorMap))
    }
    return PageModelWithHead(list, head.invoke(), totalRow = totalRowCount)
}

/**
 * @param method builds one item from a row's values
 */
fun <T : Any> StuffTableStruct.handleReplyMultiForQuery(
    context: Context,
    method: (Map<Int, String>) -> T,
): PageModelForQuery<T> {
    val rowList = mutableListOf<T>()
    // buildQueryModelWithFilter calls this builder with a row index i. Each bean is appended to
    // rowList and also stored as "rowData" in its Row, so the list and the query model hold the
    // same beans.
    val hxQueryModel = buildQueryModelWithFilter(context, null) { i, struct ->
        val entity = Row()
        val map = mutableMapOf<Int, String>()
        struct.dataTable.forEach { (key, value) ->
            value[i]?.also {
                map[key] = it
            }
        }
        val bean = method(map)
        rowList.add(bean)
        entity["rowData"] = bean
        entity
    }
    return PageModelForQuery(rowList, hxQueryModel)
}

fun <R> StuffTableStruct.toPageModelWithBeanFactory(
    context: Context,
    factory: BeanFactory<R>? = null,
    block: (PageModelConfig<R>.() -> Unit)? = null
): PageModel<R> {
    // The bean list is supplied to toPageModel as a lambda over toBeanList, so a null factory
    // yields an empty page.
    return toPageModel(context, { toBeanList(factory) }, block)
}

/**
 * 行构建：每行的 Row 由 builder 填入(行、列序号、数据)，即 cellFormatter
 */
fun <R> PageModelConfig<R>.setRowBuilder(builder: (Row, Int, R) -> Unit) {
    // This only assigns cellFormatter, so whichever of setRowBuilder or setRowBinder is called
    // last wins.
    cellFormatter = builder
}

/**
 * 同 setRowBuilder
 */
fun <R> PageModelConfig<R>.setRowBinder(binder: (Row, Int, R) -> Unit) {
    cellFormatter = binder
}

fun <T> Array<T>.getValue(index: Int, defaultValue: T): T {
    // An index outside the array or a null element gives defaultValue, so a short column array
    // yields the default instead of throwing.
    if (index < 0 || index >= size) return defaultValue
    return this[index] ?: defaultValue
}

fun IntArray.getOrDefault(index: Int, defaultValue: Int): Int {
    // An out-of-range index gives defaultValue instead of throwing.
    if (index < 0 || index >= size) return defaultValue
    return this[index]
}

fun <T> StuffTableStruct.toBeanList(factory: BeanFactory<T>?): List<T> {
    // The result is an empty list for a null factory, a row count of zero or less, or a null
    // dataTable. A null colorTable becomes an empty table, so every colorMap is then empty.
    if (factory == null) return emptyList()
    if (row <= 0) return emptyList()
    val dataTable = dataTable ?: return emptyList()
    val colorTable = colorTable ?: Hashtable()

    val list = mutableListOf<T>()
    for (i in 0 until row) {
        val map = mutableMapOf<Int, String>()
        val colorMap = mutableMapOf<Int, Int>()

        // A cell past a column's end or a null cell reads as "", and a missing color reads as 0.
        // For example, row = 3 with a two-entry column gives "" for the third row.
        dataTable.forEach { (key, value) ->
            map[key] = value.getValue(i, "")
        }
        colorTable.forEach { (key, value) ->
            colorMap[key] = value.getOrDefault(i, 0)
        }

        val bean = factory.build(map, colorMap)
        list.add(bean)
    }
    return list
}

fun StuffTableStruct.getRowCount(): Int {
    // Uses the same rule as toPageModelWithHead: the extra data of field 34056 when its masked
    // type is 0x2000, else row.
    val totalRowCount = if (getDataType(34056) and 0x7000 == 0x2000) {
        this.getExtData(34056) as Int
    } else {
        row
    }
    return totalRowCount
}

/**
 * ITableConvertorFactory 表格转化器
 */
fun <T> StuffTableStruct.toPageModelWithConvertor(
    factory: ITableConvertorFactory<T>,
    method: (Map<Int, String>, Map<Int, Int>) -> T
): PageModel<T> {
    val list = mutableListOf<T>()
    // As in toResultList, every data and color column must have at least row entries.
    for (i in 0 until row) {
        val map = mutableMapOf<Int, String>()
        val colorMap = mutableMapOf<Int, Int>()
        dataTable.forEach { (key, value) ->
            map[key] = value[i] ?: ""
        }
        colorTable.forEach { (key, value) ->
            colorMap[key] = value[i]
        }
        list.add(method(map, colorMap))
    }
    return PageModel(rowDataList = list, totalRowCount = getRowCount())
        .also {
            // Beans are keyed as "rowData", the same key the other query-model builders store them
            // under in each Row.
            it.queryModel = factory.toQueryModel(list, "rowData")
        }

}
