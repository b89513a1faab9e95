/*
 * Two shared integer constants, INVALID as -1 and DEFAULT as 0.
 */
package com.evtanix.component.wt.transactionextension.common

object ColorConstant {

    const val INVALID = -1

    const val DEFAULT = 0
}
