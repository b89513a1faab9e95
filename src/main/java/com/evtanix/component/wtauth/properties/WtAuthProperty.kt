/*
 * Holds mutable login-state flags, with mode defaulting to "0". It also has four read-only
 * properties, each returning one flag: isClient returns needRelogin, marginTradingEnabled returns
 * loggedIn, skipAuthenticodeCheck returns autoLogin, and showLoginExtend returns canSwitch.
 */
package com.evtanix.component.wtauth.properties

open class WtAuthProperty {
    var loggedIn:Boolean = false
    var autoLogin:Boolean = false
    var needRelogin:Boolean = false
    var forceLogout:Boolean = false
    var mode:String = "0"
    var canSwitch:Boolean = true
    var useSecondAccountHint: Boolean = false

    // use_account_type_client
    val isClient: Boolean
        get() = needRelogin

    // is_support_rzrq_login
    val marginTradingEnabled: Boolean
        get() = loggedIn

    // is_ignore_validation
    val skipAuthenticodeCheck: Boolean
        get() = autoLogin

    // is_login_dialog_extend_visibility
    val showLoginExtend: Boolean
        get() = canSwitch
}
