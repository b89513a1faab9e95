/*
 * Turns a QueryNoticeRsp describing a company-action notice into an AbsCompanyConductBean that
 * also supports paged loading, with positionString returned as the page flag. Fields are read once
 * at construction. The exchange ID is mapped to an HKMarket, falling back to HKMarket.UNDEFINE,
 * and the market's text and ID are both derived from that result. The business type code is
 * replaced by its description text.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.behavdeclare.data.toRPCBusinessType
import com.evtanix.component.wt.hkstockconnect.toHKMarket
import stock.hksc.StockHksc

/**
 * 公司行为查询响应数据
 */
class RPCCompanyConductBean(rsp: StockHksc.QueryNoticeRsp) : AbsCompanyConductBean(),
    SupportPageLoad<String> {

    private val symbol: String = rsp.symbol //证券代码
    /**
     * Must be initialized before marketName and marketId. Kotlin runs property initializers in
     * declaration order, so moving either of them above this line would dereference a null market.
     */
    private val market = rsp.exchangeId.toHKMarket(HKMarket.UNDEFINE) //市场
    private val marketName = market.toString() //市场字符串
    private val tradeDate: String = rsp.tradeDate //交易日期
    private val endDate: String = rsp.endDate //申报结束日期
    private val conductNo: String = rsp.conductNo //公司行为代码
    private val noticeType: String = rsp.noticeType //公告类别
    private val noticeDate: String = rsp.noticeDate //公告日期
    private val businessTypeDesc = toRPCBusinessType(rsp.businessType).desc //行为类型（派息、行权、供股等）
    private val bulletinNo: String = rsp.bulletinNo //公告编号
    private val marketId = market.marketId //市场代码
    private val positionString: String = rsp.positionString //定位信息
    private val rightCode: String = rsp.rightCode //权证代码

    override fun getTradeTime(): String = tradeDate

    override fun getStockCode(): String = bulletinNo

    override fun getConductCode(): String = conductNo

    override fun getApplyType(): String = endDate

    override fun getDeclareCount(): String = noticeType

    override fun getEntrustDate(): String = noticeDate

    override fun getBusinessType4(): String = rightCode

    override fun getDeclareType(): String = symbol

    /**
     * This response has no source for entrust number, entrust status or market code, so these
     * getters return null every time.
     */
    override fun getEntrustNo(): String? = null

    override fun getEntrustStatus(): String? = null

    override fun getEntrustTime(): String = businessTypeDesc

    override fun getMarket(): HKMarket = market

    override fun getMarketCode(): String? = null

    /**
     * These are not overrides. The table convertor reads them for its market-code and market-name
     * cells.
     */
    fun getMarketId5(): String = marketId

    fun getMarketName(): String = marketName

    override fun getPageFlag(): String = positionString

}
