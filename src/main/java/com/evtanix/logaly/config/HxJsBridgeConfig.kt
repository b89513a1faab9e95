/*
 * Holds only the JS bridge on/off switch, which is open by default.
 */
package com.evtanix.logaly.config

data class HxJsBridgeConfig(
    var isOpen: Boolean = true
)
