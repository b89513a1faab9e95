/*
 * Immutable pair of integer type and code, handed to Callback.onAccountResult alongside the
 * account info.
 */
package com.evtanix.component.gm

class Action(
    val type: Int,
    val code: Int,
)
