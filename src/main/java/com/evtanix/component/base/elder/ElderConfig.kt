/*
 * Holds a single mutable flag read and written app-wide, initially false.
 */
package com.evtanix.component.base.elder

object ElderConfig {

    /**
     * 是否开启大字版
     */
    var isElder: Boolean = false
}
