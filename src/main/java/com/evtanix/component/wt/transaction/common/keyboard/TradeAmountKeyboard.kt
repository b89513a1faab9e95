/*
 * Sentinel that the calculators return when no amount can be computed.
 */
package com.evtanix.component.wt.transaction.common.keyboard

const val INVALID_AMOUNT = -1L
