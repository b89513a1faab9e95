/*
 * Outcome of one pipeline stage: its name, a success flag and optional message text.
 */
package com.evtanix.logaly.log.response

data class StageResponse(val stage: String, var isSuccess: Boolean = false) {
    var message: String = ""
}
