/*
 * Group loader that runs a fixed set of requests through a lazily created client and passes each
 * response, with the stored callback, to the subclass's handleResponse. load stores the callback
 * first, then replaces the client's requests and executes them; cancel clears the callback and
 * pauses the client, so any response arriving after cancel is dropped.
 */
package com.evtanix.component.container.support.load

import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.component.container.core.Group

abstract class HXQRequestGroupSubscriberLoader(private vararg val hxqRequests: IHXQRequest) : GroupSubscriberLoader(), IResponseCallback {
    constructor(hxqRequest: IHXQRequest) : this(*arrayOf(hxqRequest))

    abstract fun handleResponse(callBack: IGroupLoader.IGroupCallBack, response: HXQResponse<*>)

    private val client by lazy {
        HXQRequestClient(this)
    }

    override fun load(group: Group, callBack: IGroupLoader.IGroupCallBack) {
        super.load(group, callBack)
        client.replaceRequests(*hxqRequests)
        client.execute2()
    }

    override fun onResponse(response: HXQResponse<*>) {
        // Read once into a local so the null check and the call use the same value.
        val cb = callBack
        if (cb != null) {
            handleResponse(cb, response)
        }
    }

    override fun cancel(group: Group) {
        super.cancel(group)
        client.pause2()
    }
}
