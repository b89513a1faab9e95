package com.evtanix.component.wt.appropriate.core

/**
 * One key/value pair that a statement asks to be filled into its document before display.
 */
data class ReFillData(
    val key: String,
    val value: String,
)
