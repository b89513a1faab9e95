/*
 * Holds the two-dash placeholder text for an empty value.
 */
package com.evtanix.component.wt.margintransaction.feature

object TextConstant {
    const val emptyValueText = "--"
}
