/*
 * Native bridge; the logaly_log library is loaded when the object is first used, before any of its
 * external methods run.
 */
package com.evtanix.logaly.log

import com.evtanix.logaly.core.log.LogConfig

/**
 *  @description: 用JNI方法接口回调到c底层命名一致
 */

object CLogalyProtocol {

    init {
        System.loadLibrary("logaly_log")
    }


    external fun newInstance(logConfig: LogConfig?): Long

    external fun getInstance(namePrefix: String): Long

    external fun logWrite(logInfo: LogInfo?, logContent: String?)

    external fun bufferToFile(namePrefix: String)

    external fun decodeLogFile(namePrefix: String)

}
