package com.evtanix.component.wt.transaction.common

import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

/**
 * 请求类统一的接口
 */
interface IRequestQuery {

    /**
     * 查询请求的集合对象
     * @param startRow  查询开始位置
     * @param rowCount 查询总的行数
     * @param positionString 查询起始位置
     * @param isLoadMore 是否是加载更多
     */
    fun buildQueryRequestParam(
        startRow: Int,
        rowCount: Int,
        positionString: String?,
        isLoadMore: Boolean
    ): QueryRequestParam
}
