/*
 * Reads the userInfo of the routed mobile auth service, falling back to an empty string when any
 * link in the chain is null.
 */
package com.evtanix.component.wt.account.trans

import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.router.Router

fun getMobileUserInfo(): String {
    return Router
        .getService(IMobileAuthService::class.java)
        ?.getMobileAuthInfo()
        ?.userInfo
        ?: ""
}
