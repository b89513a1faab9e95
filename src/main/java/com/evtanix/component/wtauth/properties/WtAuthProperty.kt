package com.evtanix.component.wtauth.properties

/**
 * Defaults are logged out, mode "0" and switching allowed.
 */
open class WtAuthProperty {
    var loggedIn:Boolean = false
    var autoLogin:Boolean = false
    var needRelogin:Boolean = false
    var forceLogout:Boolean = false
    var mode:String = "0"
    var canSwitch:Boolean = true
}
