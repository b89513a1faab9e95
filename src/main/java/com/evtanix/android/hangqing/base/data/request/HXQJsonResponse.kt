/*
 * Response that carries the raw JSON text answered for its request.
 */
package com.evtanix.android.hangqing.base.data.request

open class HXQJsonResponse<T : IHXQRequest>(
    request: T, val json: String
): HXQResponse<T>(request)
