/*
 * Callbacks from an ITimeView to its page: one checks a start and end range and returns pass or
 * fail, and the other reports that the range changed.
 */
package com.evtanix.component.base.page.query

interface ITimeChangeListener {
    /**
     * 时间变更
     */
    fun onTimeChanged(starTime: String, endTime: String)

    /**
     * 检测查询时间条件
     */
    fun checkTimeRange(starTime: String, endTime: String): Boolean
}
