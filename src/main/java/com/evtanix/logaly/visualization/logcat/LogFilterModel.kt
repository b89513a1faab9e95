/*
 * Filters log entries: VERBOSE admits every level, otherwise the entry's level must equal the
 * chosen level's ordinal, and the tag or message must contain searchContent.
 */
package com.evtanix.logaly.visualization.logcat

import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.log.LogModel

data class LogFilterModel(
        var level: LogLevel = LogLevel.VERBOSE,
        var searchContent: String = ""
) {

    private fun levelJudge(logLevel: Int): Boolean = level == LogLevel.VERBOSE || logLevel == level.ordinal

    fun showFilter(log: LogModel): Boolean = levelJudge(log.level) && (log.tag.contains(searchContent) || log.message.contains(searchContent))
}
