package com.evtanix.android.component.hq.selfstock.ui

/**
 * Defaults: not selected, not editable, with header, footer and checkbox shown.
 */
open class HxHqSelfStockProperty {
    var selected: Boolean = false
    var editable: Boolean = false
    var showHeader: Boolean = true
    var showFooter: Boolean = true
    var showCheckbox: Boolean = true
}
