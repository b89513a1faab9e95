/*
 * Converts a list of request result beans into one HXQueryModel, with an optional list of related
 * query field names.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.page.query.v3.HXQueryModel

/**
 * 请求查询结果类转化公共接口
 * HXQueryModel充当一个桥梁，可以把RPC请求返回的Bean类转换为查询器数据源HXQueryModel
 */
interface HxQueryModelConvertor<Bean> {

    /**
     * 将结果的列表Bean数据转换为HxQueryModel
     */
    fun toQueryModel(list: List<Bean>): HXQueryModel

    /**
     * 获取当前查询器bean类关联的查询字段对应的集合
     */
    fun getFieldNames(): List<String> {
        return emptyList()
    }
}
