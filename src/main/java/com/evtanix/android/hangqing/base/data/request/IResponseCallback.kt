/*
 * Single-method callback given a response typed by the base request interface.
 */
package com.evtanix.android.hangqing.base.data.request

interface IResponseCallback {

    fun onResponse(response: HXQResponse<IHXQRequest>)

}
