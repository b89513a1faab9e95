/*
 * Row model for the modify-cost table: date, stock name, holding volume, and the original and
 * modified cost.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean

abstract class AbsModifyCostData {
    abstract val date: String
    abstract val stockName: String
    abstract val holdingVolume: Double
    abstract val originalCost: Double
    abstract val modifiedCost: Double
}
