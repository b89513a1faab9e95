/*
 * Sentinel quantity; isValidResult rejects the text "-1" as a result.
 */
package com.evtanix.component.wt.blocktrade.keyboard

const val INVALID_VALUE = -1L
