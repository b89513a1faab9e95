package com.evtanix.component.base.page.query.v3

/**
 * 需要查询开始以及结束时间的页面
 */
abstract class HXBladeTimeQueryViewModel : HXBladeQueryViewModel() {

    /**
     * These parameterless overloads do nothing. The time page always calls the overloads that take
     * the start and end time.
     */
    override fun loadDefaultData() {
    }

    abstract fun loadDefaultData(startTime: String?, endTime: String?)

    abstract fun loadMoreData(
        lastModel: HXQueryModel?, startTime: String?, endTime: String?, startRow: Int,
        rowCount: Int, positionString: String?
    )

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {}
}
