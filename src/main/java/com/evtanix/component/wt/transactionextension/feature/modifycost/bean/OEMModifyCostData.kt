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
    /**
     * The getters only return the values passed in. When the table convertor builds this object,
     * an unparsable cell shows here as 0.0.
     */
    override fun getModifiedCost(): Double {
        return afterModifyCostPrice
    }

    override fun getOriginalCost(): Double {
        return beforeModifyCostPrice
    }

    override fun getHoldingVolume(): Double {
        return holdingQuantify
    }

    override fun getDate(): String {
        return modifyDate
    }

    override fun getStockName(): String {
        return modifyTime
    }
}
