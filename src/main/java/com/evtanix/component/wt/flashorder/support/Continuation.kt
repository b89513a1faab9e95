/*
 * Single-method functional interface with no arguments or result, so a Kotlin lambda can implement
 * it.
 */
package com.evtanix.component.wt.flashorder.support

fun interface Continuation {
    fun proceed()
}
