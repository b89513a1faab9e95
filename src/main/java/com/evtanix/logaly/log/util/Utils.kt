/*
 * Helpers for log records. One walks the current thread's stack to find the caller frame, skipping
 * frames whose class matches an exclusion list. Another fills a record's empty file-name prefix
 * from the first config whose tag prefix matches, falling back to "log".
 */
package com.evtanix.logaly.log.util

import com.evtanix.logaly.core.log.LogConfig
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.LogModel

object Utils {


    private const val LOG_NAME_PREFIX = "log"


    private fun checkTraceInfo(stackTrace: StackTraceElement, eliminatePath: String): Boolean {
        // A trailing "*" turns the entry into a class-name prefix, so "com.foo.*" matches both
        // "com.foo.Bar" and "com.foo.bar.Baz". Without it, the class name must match exactly.
        return if (eliminatePath.endsWith("*")) {
            val path = eliminatePath.substring(0, eliminatePath.length - 1)
            stackTrace.className.startsWith(path)
        } else {
            stackTrace.className == eliminatePath
        }
    }

    private fun circleCheckTraceInfo(step: Int, stackTraceEliminatePath: List<String>, stackTrace: Array<StackTraceElement>): StackTraceElement? {
        //跳过取调用栈自身所占的三层，再加上 step 层
        var index = 3 + step
        if (index < stackTrace.size) {
            //看看需不需要再跳过
            out@
            // Only the frame at index is tested. If it matches any exclusion entry, scanning
            // restarts at the next frame; otherwise that frame is returned. With step 0 and no
            // exclusions the result is stackTrace[3]. A match on the last frame yields null.
            while (true) {
                var indexPath = 0
                for (i in index until stackTrace.size) {
                    if (stackTraceEliminatePath.isNotEmpty()) {
                        while (indexPath < stackTraceEliminatePath.size) {
                            val path = stackTraceEliminatePath[indexPath]
                            indexPath++
                            if (checkTraceInfo(stackTrace[i], path)) {
                                if (i + 1 < stackTrace.size) {
                                    index = i + 1
                                    continue@out
                                }
                                return null
                            }
                        }
                    }
                    return stackTrace[i]
                }
            }
        }
        return null
    }

    private fun getMatchConfig(tag: String, configList: List<LogConfig>): LogConfig? {
        if (tag.isBlank() || configList.isEmpty()) return null
        var result: LogConfig? = null
        // Configs are tried in list order, and the first one with any matchTag that prefixes the
        // tag wins. For example, tag "net.http" picks a config listing "net".
        in_tag@ for (it in configList) {
            for (tagSub in it.matchTag) {
                if (tag.startsWith(tagSub)) {
                    result = it
                    break@in_tag
                }
            }
        }
        return result
    }

    /**
     * 检查log文件名前缀
     */
    fun checkNamePrefix(logModel: LogModel, independentFileConfig: List<LogConfig>, needDefault: Boolean = true) {
        // An existing prefix is never overwritten. A blank tag finds no config and takes the
        // fallback branch.
        if (logModel.namePrefix.isEmpty()) {
            val config = getMatchConfig(logModel.tag, independentFileConfig)
            if (config != null) {
                logModel.namePrefix = config.nameprefix
            } else {
                if (needDefault)
                    logModel.namePrefix = LOG_NAME_PREFIX
                else
                    logModel.namePrefix = ""
            }
        }
    }

    /**
     * 获取调用栈路径信息
     * @param step 代码调用栈跳过层数，保证0可以获取到调用该方法的代码的栈信息。需要跳过更多层时可增加该参数
     * @param stackTraceEliminatePath log调用栈路径中所需要去除的路径
     * @return 获取到的栈信息 或者 null
     */
    fun getTraceInfo(step: Int = 0, stackTraceEliminatePath: List<String> = ArrayList()): StackTraceElement? {

        try {
            val stackTrace = Thread.currentThread().stackTrace
            // This is the same bound as circleCheckTraceInfo's starting index, so a stack that is
            // too shallow returns null without scanning.
            if (stackTrace.size > step + 3)
                return circleCheckTraceInfo(step, stackTraceEliminatePath, stackTrace)
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
        return null
    }

}
