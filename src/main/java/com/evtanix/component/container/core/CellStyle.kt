package com.evtanix.component.container.core

/**
 * Insets default to 0. A null background field means no colour was set.
 */
open class CellStyle() {

    var left: Int = 0
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0

    var backgroundColor: Int? = null

    var backgroundColorRes: Int? = null

}
