/*
 * A mutable holder for one behaviour-declaration record. It keeps nullable strings for the stock,
 * order, dates, account and client, plus a business type and an `HKMarket` that start as their
 * undefined values. `isSgtMarket` and `marketFlag` are recomputed from `market` on each read, so
 * assigning `market` changes both.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare.data

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType

class BehaviorCodeInfo {

    /**
     * 证券代码
     */
    var stockCode: String? = null

    /**
     * 证券名称
     */
    var stockName: String? = null

    /**
     * 交易市场
     */
    var marketCode: String? = null

    /**
     * 委托号
     */
    var orderNo: String? = null

    /**
     * 业务操作
     */
    var businessCode: String? = null

    /**
     * 实际委托结束日期
     */
    var endDate: String? = null

    /**
     * 实际委托开始日期
     */
    var startDate: String? = null

    /**
     * 资金账号
     */
    var accountCode: String? = null

    /**
     * 客户代码
     */
    var clientCode: String? = null

    /**
     * 备注
     */
    var remark: String? = null

    /**
     * 额外信息
     */
    var extraInfo: String = ""

    //港通业务类型
    var businessType: BusinessType = BusinessType.undefined

    /**
     * 交易市场
     */
    var market: HKMarket = HKMarket.UNDEFINE

    /**
     * 是否是深港
     */
    val isSgtMarket: Boolean
        get() = market == HKMarket.SGT

    /**
     * 港通市场标识
     */
    val marketFlag: String
        get() = market.flag

}
