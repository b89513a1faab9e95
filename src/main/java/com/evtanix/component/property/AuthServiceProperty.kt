package com.evtanix.component.property

/**
 * All three flags start as false until something sets them.
 */
class AuthServiceProperty {
    var authRequired: Boolean = false
    var tokenRequired: Boolean = false
    var retryEnabled: Boolean = false
}
