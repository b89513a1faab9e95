/*
 * Completion signal for an asynchronous file upload, with no payload.
 */
package com.evtanix.logaly.behavior.api

interface CallBack {
    fun onSuccess()
    fun onFailure()
}
