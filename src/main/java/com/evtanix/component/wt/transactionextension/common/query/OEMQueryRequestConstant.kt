package com.evtanix.component.wt.transactionextension.common.query

/**
 * 委托查询相关请求参数，默认设置为30
 * 业务同学可以修改相关的值，使用该默认对象即可
 */
internal object OEMQueryRequestConstant {

    /**
     * 分页查询，一次请求行数的默认值
     */
    const val DEFAULT_ROW_COUNT = 30

    /**
     * 分页查询，一次请求，服务端最大值，限定为400
     */
    const val MAX_ROW_COUNT = 400
}
