/*
 * Modify-cost record built from a single RPC QueryModifyCostPriceRsp. The constructor copies five
 * response fields into private properties, and the AbsModifyCostData getters return them:
 * insertDate as date, and beforePrice and afterPrice as originalCost and modifiedCost.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.bean

import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData
import stock.standard.StockStandard

/**
 * <p>
 * 描述: RPC 改成本数据
 */
class RPCModifyCostData(
    rsp: StockStandard.QueryModifyCostPriceRsp
) : AbsModifyCostData() {

    private val insertDate: String

    private val time: String

    private val quantity: Double

    private val beforePrice: Double

    private val afterPrice: Double

    /**
     * Values are copied once here. rsp is not kept as a property, so the record does not follow
     * the response after construction.
     */
    init {
        this.insertDate = rsp.insertDate
        this.time = rsp.insertTime
        this.quantity = rsp.quantityCurrent
        this.beforePrice = rsp.beforePrice
        this.afterPrice = rsp.afterPrice
    }

    override val modifiedCost: Double get() {
        return afterPrice
    }

    override val originalCost: Double get() {
        return beforePrice
    }

    override val holdingVolume: Double get() {
        return quantity
    }

    override val date: String get() {
        return insertDate
    }

    override val stockName: String get() {
        return time
    }

}
