package com.evtanix.component.wt.transaction.common.interf

/**
 * Result is contravariant, so a Callback<Any> fits where Callback<String> is expected; message
 * defaults to empty.
 */
interface Callback<in Result> {

    // have error and data
    fun onCallback(isSuccess: Boolean, result: Result, message: String = "")

}
