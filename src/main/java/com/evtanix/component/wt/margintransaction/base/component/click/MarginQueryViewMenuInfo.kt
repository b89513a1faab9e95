/*
 * Holds a menu label and a click type, which defaults to UnKnown but may be null.
 */
package com.evtanix.component.wt.margintransaction.base.component.click

data class MarginQueryViewMenuInfo(val menuText: String, val clickType: ClickType? = ClickType.UnKnown) {
    fun getType(): ClickType? {
        return clickType
    }

    fun getText(): String {
        return menuText
    }
}
