/*
 * Single-method listener, usable as a lambda, that receives an Action together with a
 * GMAccountInfo.
 */
package com.evtanix.component.gm

fun interface Callback {
    fun onAccountResult(action: Action, accountInfo: GMAccountInfo)
}
