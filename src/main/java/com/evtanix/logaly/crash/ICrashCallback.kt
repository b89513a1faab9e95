/*
 * Callback contract that receives a crash log path and an emergency string.
 */
package com.evtanix.logaly.crash

interface ICrashCallback {

    fun onCrash(logPath: String, emergency: String)

}
