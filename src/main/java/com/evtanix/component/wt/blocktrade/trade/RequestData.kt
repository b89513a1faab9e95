package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * Only constructor properties take part in equals, hashCode, toString and copy(). The body fields
 * (businessType, flags, price, volume and the rest) are not carried by copy() and are not
 * compared.
 */
data class RequestData(
    var frameId: Int = -1,
    var pageId: Int = -1,
    var mmlb: String = "B",
    var requestType: String = "pt"
) {

    /**
     * 资源参数
     * */
    var basicStockInfo: EQBasicStockInfo? = null

    /**
     * 业务标志
     * yxmr: 意向买入, 定价卖出: djmc, 意向卖出: yxmc, 成交确认卖出: cjqrmc
     * */
    var businessType: String = "yxmr"

    /**
     * 意向性参与标志
     * */
    var flagOne: String = "0"

    /**
     * 定价性参与标志
     * */
    var flagTwo: String = "0"

    /**
     * 特止参与标志
     * */
    var flagThree: String = "0"

    /**
     * 委托价格
     * */
    var orderPrice: String = ""

    /**
     * 委托数量
     * */
    var orderVolume: String = ""

    /**
     * 申报日期
     * */
    var dateText: String = ""

    /**
     * 股票名称
     * */
    var stockName: String = ""

    /**
     * 资金账号
     * */
    var accountCode: String = ""

    /**
     * 交易所代码
     * */
    var exchangeCode: String = ""

    /**
     * 证券代码
     * */
    var secuCode: String = ""

    /**
     * 渠道
     *
     * */
    var channel: String = ""

    /**
     * 其他参数
     * */
    var remark: String = ""

}
