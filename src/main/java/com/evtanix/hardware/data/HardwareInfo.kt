/*
 * Pairs a hardware identifier value with the source it came from.
 */
package com.evtanix.hardware.data

data class HardwareInfo(
    val value: String,
    val source: SourceType
)
