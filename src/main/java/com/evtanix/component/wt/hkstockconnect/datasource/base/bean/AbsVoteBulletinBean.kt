package com.evtanix.component.wt.hkstockconnect.datasource.base.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket

/**
 * @Description: 港股通-股东大会投票公告
 */
abstract class AbsVoteBulletinBean: IDataBean {
    //议案编号
    open val proposalNo:String = ""

    //可投票数量
    open val votableCount: String = ""

    //证券代码
    open val stockCode: String = ""

    //公告编号
    open val noticeNo:String = ""

    //备注
    open val remark:String = ""

    // 交易市场
    open val market: HKMarket = HKMarket.UNDEFINE

    // 市场代码
    val marketId4:String
        get() = market.marketId

    // 市场名称
    val marketName:String
        get() = market.toString()
}
