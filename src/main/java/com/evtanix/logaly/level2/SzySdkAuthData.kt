/*
 * Holds status, error code, message and timing of an SDK authorization.
 */
package com.evtanix.logaly.level2

class SzySdkAuthData {
    var status = -1
    var errorCode = -1
    var errorMsg = ""
    var startTime = -1L
    var endTime = -1L
}
