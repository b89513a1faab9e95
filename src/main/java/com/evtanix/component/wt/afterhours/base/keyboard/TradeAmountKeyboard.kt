/*
 * Holds NO_AMOUNT, the -1 marker the calculators return when no amount can be computed.
 */
package com.evtanix.component.wt.afterhours.base.keyboard

const val NO_AMOUNT = -1L
