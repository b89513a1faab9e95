package com.evtanix.component.auth.mobileauth

/**
 * What the mobile auth server says about the logged-in phone user: account, passport and session
 * data from the reply, and the tip/extension texts it carried.
 */
class MobileAuthInfo(
    var passportType: Int = 0,
    var account: String = "",
    var sid: String? = null,
    var loginWay: Int = 0,
    var expiredTime: String? = null,
    var sidEndTime: String? = null,
    var extendMap: Map<String, String> = emptyMap(),
) {
    /** Frame id of the reply this info came from. */
    var frameId: Int? = null

    /** User state flags of the reply. */
    var userValid: Int? = null

    /** Raw passport bytes, kept to log in again without an SMS code. */
    var passport: ByteArray? = null

    var loginType: String? = null
    var userInfo: String? = null
    var tipInfo: String? = null
    var tipId: String? = null
    var cbasInfo: String? = null
    var serverInfo: String? = null
    var extendInfo: String? = null
}
