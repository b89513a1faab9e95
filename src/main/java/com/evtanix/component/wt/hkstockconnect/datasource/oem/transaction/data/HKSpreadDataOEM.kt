/*
 * Reads three spread values from a row map keyed by column id, taking the ids from the first three
 * entries of headId; a missing or unparsable cell becomes 0.0.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData

class HKSpreadDataOEM constructor(
    rowData: Map<Int, String>,
    headId: List<Int>
) :
    HKSpreadData() {
    /**
     * headId needs at least three elements, otherwise construction throws
     * IndexOutOfBoundsException.
     */
    private val spreadFirst = rowData.parseSpread(headId[0]) //价差
    private val spreadSecond = rowData.parseSpread(headId[1]) //价差比
    private val spreadThird = rowData.parseSpread(headId[2]) //沽空价差（元）

    private fun Map<Int, String>.parseSpread(id: Int): Double {
        return this[id]?.toDoubleOrNull() ?: 0.0
    }

    override val buySpread: Double get() {
        return spreadFirst
    }

    override val spreadRate: Double get() {
        return spreadSecond
    }

    override val sellSpread: Double get() {
        return spreadThird
    }
}
