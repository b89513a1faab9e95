package com.evtanix.component.wt.flashorder.support

/**
 * Single-method callback. Each implementation decides what proceed() runs.
 */
interface Continuation {
    fun proceed()
}
