package com.evtanix.component.wt.transactionextension.common.query

/**
 * 交易类请求更通用的数据类定义
 * @param startPositionStr 透传字符串，串行下一次查询的定位使用
 * @param startRow 分页查询时，请求开始的记录行，默认0
 * @param rowCount 一次请求的行数，默认[OEMQueryRequestConstant.DEFAULT_ROW_COUNT]
 * @param isLoadMore 标识该次表格请求是否是Load More类型的请求
 * @param supportPageLoad 表格数据是否支持本地化分页的标识,true为支持本地化分页,false为不支持本地化分页
 */
data class QueryRequestParam(
    val startPositionStr: String = "",
    val startRow: Int = 0,
    val rowCount: Int = OEMQueryRequestConstant.DEFAULT_ROW_COUNT,
    val isLoadMore: Boolean = false,
    val supportPageLoad: Boolean = true
) {
    companion object {

        /**
         * This shared instance equals QueryRequestParam() with all defaults. Since every field is
         * val, callers derive variants with copy.
         */
        @JvmField
        val DEFAULT = QueryRequestParam("", 0, OEMQueryRequestConstant.DEFAULT_ROW_COUNT)

        /**
         * Java callers see this as getDefaultParam().
         */
        @JvmStatic
        @JvmName("getDefaultParam")
        fun getDefault() = DEFAULT
    }
}
