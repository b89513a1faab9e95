/*
 * Holds crash-capture settings: Java and native switches, a callback, extra info, the log
 * directory and logcat line limits.
 */
package com.evtanix.logaly.config

import org.json.JSONObject

/**
 * As a data class, equals, hashCode and copy cover only the two constructor switches, not the body
 * fields.
 */
data class CrashConfig(
    var isJavaCrashOpen: Boolean = true,
    var isNativeCrashOpen: Boolean = true
) {
    var callback: ((String, JSONObject) -> Unit)? = null
    var extraInfo: (() -> Map<String, String>)? = null
    var isUploadX86: Boolean = false
    var recordFds: Boolean = false
    var logDir:String = ""
    var logcatSystemLines=-1
    var logcatEventsLines=-1
    var logcatMainLines=-1
    var propertyInfo= mutableMapOf<String,String>()
}
