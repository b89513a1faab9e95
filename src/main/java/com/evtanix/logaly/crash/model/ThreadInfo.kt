/*
 * Records process and thread identity for a crash and turns it into JSON. iniInfo must run first,
 * or pid and tid stay -1.
 */
package com.evtanix.logaly.crash.model

import android.os.Process
import com.evtanix.logaly.crash.CrashConfig
import org.json.JSONObject

/**
 * Des: 线程信息
 */

class ThreadInfo {
    var pid = -1
    var tid = -1
    var thread: String = ""
    var process: String = ""

    fun iniInfo(
        config: CrashConfig,
        thread: Thread,
    ) {
        pid = config.pid
        // Process.myTid() reads the calling thread, not the thread argument, so it matches only
        // when iniInfo runs on that thread.
        tid = Process.myTid()
        this.thread = thread.name
        process = config.processName
    }

    fun parseJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.apply {
            put("pid", pid)
            put("tid", tid)
            put("thread", thread)
            put("process", process)
        }
        return jsonObject
    }
}
