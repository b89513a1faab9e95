/*
 * Receiver for handing a finished Response back to a caller.
 */
package com.evtanix.logaly.log.response

interface Callback {
    fun onResponse(response: Response)
}
