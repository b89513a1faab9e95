/*
 * Immutable modify-cost record built from one table-struct row. Each AbsModifyCostData property is
 * a getter that returns a constructor value, with the before and after prices exposed as
 * originalCost and modifiedCost and the holding quantity as holdingVolume.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.bean

import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData

/**
 * <p>
 * 描述: 改成本页面数据
 */
class OEMModifyCostData(
    private val modifyDate: String,

    private val modifyTime: String,

    private val holdingQuantify: Double,

    private val beforeModifyCostPrice: Double,

    private val afterModifyCostPrice: Double
) : AbsModifyCostData() {
    override val modifiedCost: Double get() {
        return afterModifyCostPrice
    }

    override val originalCost: Double get() {
        return beforeModifyCostPrice
    }

    override val holdingVolume: Double get() {
        return holdingQuantify
    }

    override val date: String get() {
        return modifyDate
    }

    override val stockName: String get() {
        return modifyTime
    }
}
