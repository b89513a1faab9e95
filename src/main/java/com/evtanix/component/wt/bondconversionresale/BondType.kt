/*
 * One key and display-name pair; BondInfo.parseBondTypes builds these from a pipe-separated
 * string.
 */
package com.evtanix.component.wt.bondconversionresale

data class BondType(
    val key: String,
    val typeName: String
)
