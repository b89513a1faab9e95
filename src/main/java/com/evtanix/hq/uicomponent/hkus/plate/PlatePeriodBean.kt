/*
 * Immutable holder for a plate period's id, name, sort id and period string.
 */
package com.evtanix.hq.uicomponent.hkus.plate

class PlatePeriodBean(id: Int, name: String, sortId:Int, cbasPeriod: String) {
    val id = id
    val name = name
    val sortId = sortId
    val cbasPeriod = cbasPeriod
}
