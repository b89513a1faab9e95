/*
 * Holds one counting window for requests with the same summary and decides, on each further one,
 * whether the window expired or the repeat threshold was reached. Interval and threshold come from
 * router overrides when those are positive, otherwise from configured defaults, with separate
 * paths for level2 connections.
 */
package com.evtanix.logaly.network

import com.evtanix.logaly.Logaly
import com.evtanix.logaly.router.RouterService

/**
 * As a data class with only count in its constructor, its generated equals and hashCode depend on
 * count alone.
 */
data class RepeatRequest(var count: Int = 1) {
    var startTime = System.currentTimeMillis()
    var endTime: Long = 0
    var summary = ""
    var pageId = -1
    var frameId = -1
    var connectionType = 0

    // 在配置的时间间隔内请求次数达到阈值，算重复请求
    fun addCount(callBack: (isRepeat: Boolean, repeatRequest: RepeatRequest) -> Unit) {
        endTime = System.currentTimeMillis()
        var defaultTimeInterval = Logaly.config.hxCommunicationConfig.repeatTime
        var repeatTimeIntervalPath = if (RequestUtil.isLevel2(connectionType)) {
            "apm/level2/repeatTimeInterval"
        } else {
            "apm/socket/repeatTimeInterval"
        }
        var customInterval =
            RouterService.Builder().build(repeatTimeIntervalPath)
                .invoke_2<Float>()
                .response
        if (customInterval != null && customInterval > 0) {
            defaultTimeInterval = customInterval
        }
        // Elapsed time is in milliseconds; once it reaches the interval the callback gets false
        // and count is not raised.
        if (endTime - startTime >= defaultTimeInterval) {
            callBack.invoke(false, this)
            return
        }
        count++
        var defaultRepeatCount = Logaly.config.hxCommunicationConfig.repeatCounts
        var repeatThresholdPath = if (RequestUtil.isLevel2(connectionType)) {
            "apm/level2/repeatThreshold"
        } else {
            "apm/socket/repeatThreshold"
        }
        var customRepeatCount =
            RouterService.Builder().build(repeatThresholdPath)
                .invoke_2<Int>()
                .response
        if (customRepeatCount != null && customRepeatCount > 0) {
            defaultRepeatCount = customRepeatCount
        }
        // With a threshold of 3, the request that created the window counts 1, and the next two
        // within the interval raise it to 3, which calls back with true; below the threshold no
        // callback runs.
        if (count >= defaultRepeatCount) {
            callBack.invoke(true, this)
        }
    }
}
