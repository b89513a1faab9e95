/*
 * Turns a StuffTableStruct into a successful page Result. Rows come from the given convertor, an
 * optional paging flag is read from the struct, and the factory builds the query model with the
 * field name rowData.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.transactionextension.common.inter.TableStructListConvertor
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory

/**
 * 分页结构体数据转换,默认部分数据使用为 rowData
 */
inline fun <reified T : Any> StuffTableStruct.toPageResult(
    listConvertor: TableStructListConvertor<T>,
    factory: ITableConvertorFactory<T>
): Result<PageModel<T>> {
    // 分页标志所在的数据ID，仅当其数据类型为整型时才读取
    val hashID = 34056
    // Only the bits under 0x7000 are compared, so other bits of the type do not change the result;
    // on a mismatch the flag stays null.
    val support = (getDataType(hashID) and 0x7000) == 8192
    val flag = if (support) getExtData(hashID) as Int else null
    return Result.success(
        data = PageModel(listConvertor.convert(this), null, flag).apply {
            queryModel = factory.toQueryModel(data, "rowData")
        }
    )
}
