/*
 * Receives the outcome of an asynchronous request: onSuccess for 2xx responses, and onFailure for
 * other statuses and network errors.
 */
package com.evtanix.logaly.behavior.okhttp

interface RequestCallBack {
    fun onSuccess(response: IResponse)
    fun onFailure(response: IResponse)
}
