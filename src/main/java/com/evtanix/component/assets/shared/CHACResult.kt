/*
 * Pairs a required CHACZiJin with a CHACChiCang list that defaults to an empty ArrayList.
 */
package com.evtanix.component.assets.shared

data class CHACResult constructor(
    val ziJin: CHACZiJin,
    var chiCang: List<CHACChiCang> = ArrayList()
)
