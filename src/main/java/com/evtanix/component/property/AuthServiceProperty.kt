package com.evtanix.component.property

/**
 * All three flags start as false until something sets them.
 */
open class AuthServiceProperty {
    @JvmField
    var authRequired: Boolean = false
    @JvmField
    var tokenRequired: Boolean = false
    @JvmField
    var retryEnabled: Boolean = false

    /** National-crypto (use_guo_mi) login is on; set as [authRequired]. */
    val gmEnabled: Boolean
        get() = authRequired

    /** Same as [gmEnabled]. */
    val enabled: Boolean
        get() = authRequired

    /** Mobile login may be skipped (mobile_login_skip); set as [tokenRequired]. */
    val skipLogin: Boolean
        get() = tokenRequired

    /** Locally stored trading accounts are loaded (load_local_wt_account); set as [retryEnabled]. */
    val localAccountEnabled: Boolean
        get() = retryEnabled
}
