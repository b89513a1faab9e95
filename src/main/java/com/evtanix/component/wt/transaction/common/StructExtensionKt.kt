/*
 * Turns a StuffTableStruct reply into list-page models: a plain PageModel, a PageModel with a
 * query model, a PageModelWithHeader, or a PageModelForQuery. Row data comes from the caller's
 * TableStructListConvertor or row-map function. Several variants first read an optional total from
 * field 34056. Every Result-returning variant reports success, so conversion problems surface as
 * exceptions rather than failed Results.
 */
package com.evtanix.component.wt.transaction.common

import android.content.Context
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.buildQueryModelWithFilter
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.common.PageModelConfig
import com.evtanix.component.base.page.query.v3.common.toPageModel
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory

/**
 * 通过 [TableStructListConvertor] 将 [StuffTableStruct] 转换为 [List]，并封装成 [PageModel]。
 */
fun <Bean> StuffTableStruct.toPageModelResult(
    listConvertor: TableStructListConvertor<Bean>
): Result<PageModel<Bean>> {
    // The total is taken only when the type of field 34056, masked with 0x7000, equals 0x2000; for
    // example, 0x2345 masks to 0x2000 and matches. The ext data must then be an Int or the cast
    // throws; otherwise the total stays null.
    val total = if (getDataType(34056) and 0x7000 == 0x00002000) {
        getExtData(34056) as Int
    } else {
        null
    }
    return Result.success(
        data = PageModel(listConvertor.convertList(this), null, total)
    )
}

/**
 * 通用转模型
 * 通过 [TableStructListConvertor] 将 [StuffTableStruct] 转换为 [List]，
 * 1、并且封装成 [PageModel]。
 * 2、Result 指定为成功的
 */
fun <Bean> StuffTableStruct.toPageModelResult(
    context: Context,
    listConvertor: TableStructListConvertor<Bean>,
    configBuilder: (PageModelConfig<Bean>) -> Unit
): Result<PageModel<Bean>> {
    val total = if (getDataType(34056) and 0x7000 == 0x00002000) {
        getExtData(34056) as Int
    } else {
        null
    }
    // The list conversion is handed to toPageModel as the transformer lambda, and configBuilder is
    // passed through unchanged.
    return Result.success(
        data = toPageModel(context,
            transformer = {
                listConvertor.convertList(this)
            },
            configBuilder = configBuilder
        )
    )
}


/**
 * 带配置的通用转模型：同 [toPageModelResult]，配置以 [PageModelConfig] 为接收者书写。
 */
fun <Bean> StuffTableStruct.toPageModelResultWithConfig(
    context: Context,
    listConvertor: TableStructListConvertor<Bean>,
    configBuilder: PageModelConfig<Bean>.() -> Unit
): Result<PageModel<Bean>> {
    // Adapts a receiver-style builder to the it-style builder that the overload above expects.
    return toPageModelResult(context, listConvertor) { it.configBuilder() }
}

/**
 * 构建查询用的 [PageModelForQuery]：[filterIds] 中的列不进入查询模型；每行按字段 id -> 文本转成
 * [transformer] 的结果，并以 "rowData" 存入行中。没有 [transformer] 时，行的 map 本身即数据。
 */
@Suppress("UNCHECKED_CAST")
fun <Bean> StuffTableStruct.toPageModelForQueryResult(
    context: Context,
    filterIds: List<Int>? = null,
    transformer: ((Map<Int, String>) -> Bean)? = null
): PageModelForQuery<Bean> {
    // Produces one entry per row from 0 until row, each row first flattened to a map from field id
    // to text.
    val data = (0 until row).map { index ->
        val map = StructTableUtil.toStringMap(this, index)
        // If transformer is null or returns null, the map itself is cast to Bean unchecked, so a
        // wrong Bean type fails only later, where the value is used.
        transformer?.invoke(map) ?: map as Bean
    }
    // The builder's index is used as a row index into data, so it must stay within the row count
    // used above.
    val queryModel = buildQueryModelWithFilter(context, filterIds) { index, _ ->
        Row().apply { set("rowData", data[index] as Any) }
    }
    return PageModelForQuery(data, queryModel)
}

/**
 * 通过 [factory] 构建分页数据及其查询模型
 * */
fun <Bean> StuffTableStruct.toPageModelResultWithFactory(
    listConvertor: TableStructListConvertor<Bean>,
    factory:ITableConvertorFactory<Bean>
): Result<PageModel<Bean>> {
    val total = if (getDataType(34056) and 0x7000 == 0x00002000) {
        getExtData(34056) as Int
    } else {
        null
    }
    return Result.success(
        data = PageModel(listConvertor.convertList(this), null, total).also {
            it.queryModel = factory.toQueryModel(
                list = it.data,
                rowKey = "rowData"
            )
        }
    )
}

/**
 * 将 [StuffTableStruct] 包装成 [PageModelWithHeader]。
 * [listConvertor] 列表类型转换器
 * [dynamicHead] 是否使用返回的动态表头
 */
fun <Bean> StuffTableStruct.toPageModelWithHeaderResult(
    listConvertor: TableStructListConvertor<Bean>,
    dynamicHead: Boolean = true
): Result<PageModelWithHeader<Bean>> {
    // With dynamicHead false, an empty header bean replaces the reply's own header.
    val headModel: IHeaderBean = if (dynamicHead) toDefaultHeaderBean() else IHeaderBean.getEmptyBean()
    // count prefers the field 34056 value under the same mask check and otherwise falls back to
    // the row count. total is always passed as null.
    val row: Int = if (getDataType(34056) and 0x7000 == 0x00002000) {
        getExtData(34056) as Int
    } else {
        getRow()
    }
    return Result.success(
        data = PageModelWithHeader(
            dataList = listConvertor.convertList(this),
            headerModel = headModel,
            total = null,
            count = row
        )
    )
}

/**
 * [StuffTableStruct] to [DefaultHeaderBean]
 * */
fun StuffTableStruct.toDefaultHeaderBean(): DefaultHeaderBean {
    return DefaultHeaderBean(getTableHeadId(), getTableHead())
}


/**
 * [StuffTableStruct] to [PageModelForQuery]
 * [filterIds] 过滤表头字段
 * [method] 将 [StuffTableStruct] 的每行数据映射成实体
 * */
fun <Bean> StuffTableStruct.handleReplyMultiForQuery(
    context: Context,
    filterIds: List<Int>? = null,
    method: (Map<Int, String>.() -> Bean)? = null
): PageModelForQuery<Bean> {
    val list = mutableListOf<Bean>()
    // Rows are filled only when method is given. Without it, each Row is empty and the returned
    // list stays empty.
    val hxQueryModel = buildQueryModelWithFilter(context, filterIds) { index, data ->
        Row().also { row ->
            method?.also {
                val map = mutableMapOf<Int, String>()
                // Null cells are skipped, so the map may lack keys for some columns.
                data.dataTable.forEach {
                    if (it.value[index] != null) {
                        map[it.key] = it.value[index]
                    }
                }
                // Here it refers to method from the enclosing also, not to a table entry. The bean
                // goes both into list and into the row under "rowData", so list order follows the
                // builder's row order.
                it.invoke(map).also {
                    list.add(it)
                }.let {
                    row.set("rowData", it as Any)
                }
            }
        }
    }
    return PageModelForQuery(
        list,
        hxQueryModel
    )
}
