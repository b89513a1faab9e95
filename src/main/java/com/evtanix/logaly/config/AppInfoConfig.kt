/*
 * Holds the app version and optional callbacks that supply the device code and user id.
 */
package com.evtanix.logaly.config

class AppInfoConfig {
    var getDeviceCode: (() -> String)? = null
    var getUserId: (() -> String)? = null
    var appVersion: String = ""
}
