/*
 * Holds the list answering a HXQHSGTNorthNormalRequest. toString puts each entry on its own line,
 * ending with a newline, so an empty list prints an empty string.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQResponse

class HXQHSGTNorthNormalResponse(request: HXQHSGTNorthNormalRequest, val list: List<HXQHSGTNorthInfoModel>) :
    HXQResponse<HXQHSGTNorthNormalRequest>(request) {
    override fun toString(): String {
        return buildString {
            list.forEach {
                append(it.toString())
                append("\n")
            }
        }
    }
}
