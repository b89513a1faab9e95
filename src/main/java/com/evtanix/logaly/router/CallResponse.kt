/*
 * Wraps the outcome of a routed call and its optional typed result, and logs a warning whenever a
 * failed response is created.
 */
package com.evtanix.logaly.router

import com.evtanix.logaly.log.Log

data class CallResponse<T>(val isSuccess: Boolean, var message: String = "", var response: T? = null) {

    init {
        // The check runs only in init, so the warning shows the message given at construction;
        // later changes to the message are not logged.
        if (!isSuccess) {
            Log.w("Logaly.Router", "isSuccess:$isSuccess  message:$message")
        }
    }
}
