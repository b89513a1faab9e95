/*
 * Declares an IPO tip lookup resolved via Router, where onGetTipChar hands its text to tipCallback
 * instead of returning it.
 */
package com.evtanix.component.wt.homepage.service

import com.evtanix.router.Router

interface IHomeIPOService {

    companion object {
        @JvmStatic
        val service: IHomeIPOService?
            get() = Router.getService(IHomeIPOService::class.java)
    }

    fun onGetTipChar(
        account: String,
        isXy: Boolean,
        tipCallback:(tip:CharSequence)->Unit
    )

}
