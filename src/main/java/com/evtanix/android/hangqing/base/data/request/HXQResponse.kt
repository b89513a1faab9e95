/*
 * Base response tied to its request, with an error set on failure.
 */
package com.evtanix.android.hangqing.base.data.request

open class HXQResponse<out T : IHXQRequest>(
    val request: T
){
    var error: ResultError? = null
}
