package com.evtanix.logaly.log.interceptor

import com.evtanix.logaly.core.log.LogOpen
import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.log.response.Response
import com.evtanix.logaly.log.response.StageResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * First stage of the log chain: decides per tag whether the log goes to logcat, to the file
 * and to the float console. A tag on a black list (of that output or of ALL) is closed there.
 * Once tags are opened for an output (or ALL), only those tags go to it; otherwise every tag
 * that is not black-listed does.
 */
class TagOpenOrBlackInterceptor : Interceptor {

    private val openTags = ConcurrentHashMap<LogOpen, MutableSet<String>>()
    private val blackTags = ConcurrentHashMap<LogOpen, MutableSet<String>>()

    private fun set(map: ConcurrentHashMap<LogOpen, MutableSet<String>>, open: LogOpen): MutableSet<String> =
        map.getOrPut(open) { ConcurrentHashMap.newKeySet() }

    fun openLogTag(open: LogOpen, vararg tag: String) {
        set(openTags, open).addAll(tag)
        blackTags[open]?.removeAll(tag.toSet())
    }

    fun blackLogTag(open: LogOpen, vararg tag: String) {
        set(blackTags, open).addAll(tag)
        openTags[open]?.removeAll(tag.toSet())
    }

    /** Whether the tag goes to that output. */
    fun isOpen(open: LogOpen, tag: String): Boolean {
        if (blackTags[open]?.contains(tag) == true || blackTags[LogOpen.ALL]?.contains(tag) == true) {
            return false
        }
        val own = openTags[open]
        val all = openTags[LogOpen.ALL]
        if (own.isNullOrEmpty() && all.isNullOrEmpty()) {
            return true
        }
        return own?.contains(tag) == true || all?.contains(tag) == true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val logModel: LogModel = chain.logModel()
        val tag = logModel.tag
        logModel.isTagOpen = isOpen(LogOpen.LOG, tag)
        logModel.isTagFileOpen = isOpen(LogOpen.FILE, tag)
        logModel.isTagVisualOpen = isOpen(LogOpen.VISUAL, tag)
        val stage = StageResponse("stage_tag", logModel.isTagOpen || logModel.isTagFileOpen || logModel.isTagVisualOpen)
        val response = chain.proceed(logModel)
        response.addStageResponse(stage)
        return response
    }
}
