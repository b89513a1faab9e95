/*
 * Declares a TJD tip lookup via Router. getTipChars takes an account with its HomeBusiness and
 * delivers the text to tipCallback instead of returning it.
 */
package com.evtanix.component.wt.homepage.service

import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.router.Router

interface IHomeTJDService {
    companion object {
        @JvmStatic
        val service: IHomeTJDService?
            get() = Router.getService(IHomeTJDService::class.java)
    }

    fun getTipChars(
        account: String,
        business: HomeBusiness,
        tipCallback:(tip:CharSequence)->Unit
    )
}
