/*
 * Turns a QueryCompanyConductOrderRsp into an AbsCompanyConductOrderBean with paged loading.
 * Fields are read once at construction: the exchange ID maps to HKMarket with HKMarket.HGT as
 * fallback, the quantity is reduced to a whole number, and the business type, entrust type and
 * order status codes become description text. buildValueMap then assembles a field-ID-to-text map
 * from the getters once, and getValueMap returns that map. positionString serves as both the
 * position string and the page flag.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.behavdeclare.data.toRPCBusinessType
import com.evtanix.component.wt.hkstockconnect.toDeclareType
import com.evtanix.component.wt.hkstockconnect.toHKMarket
import com.evtanix.component.wt.hkstockconnect.toHKOrderStatusType
import stock.hksc.StockHksc

/**
 * 公司行为委托查询响应数据
 */
class RPCCompanyConductOrderBean(rsp: StockHksc.QueryCompanyConductOrderRsp) :
    AbsCompanyConductOrderBean(), SupportPageLoad<String> {

    private val symbol: String = rsp.symbol //证券代码
    /**
     * An unrecognized exchange becomes HGT, so a CANCEL entrust type on such a row is labelled 撤销.
     */
    private val market = rsp.exchangeId.toHKMarket(HKMarket.HGT) //市场
    private val tradeTime: String = rsp.tradeTime //交易日
    private val insertTime: String = rsp.insertTime //交易时间
    private val insertDate: String = rsp.insertDate //交易日期
    private val conductNo: String = rsp.conductNo //公司行为代码
    /**
     * toLong drops any fractional part before formatting, so the quantity text never contains a
     * decimal point.
     */
    private val quantity = rsp.quantity.toLong().toString() //申报数量（操作数量）
    private val businessTypeDesc = toRPCBusinessType(rsp.businessType).desc //业务类型
    /**
     * describeDeclareType reads market, which works only because market is initialized above this
     * line.
     */
    private val entrustTypeDesc = describeDeclareType(rsp.entrustType.toDeclareType()) //委托类型
    private val tradeNo: String = rsp.tradeNo //成交序号
    private val orderStatusDesc = rsp.orderStatus.toHKOrderStatusType().desc//委托状态
    private val positionString: String = rsp.positionString  //定位信息
    private val orderNo: String = rsp.orderNo
    /**
     * Must stay the last property. buildValueMap reads getters backed by the properties above, and
     * any property declared after this line would still be unset when it runs.
     */
    private val customValuesMap = buildValueMap()

    /**
     * Keys are numeric field IDs. The market appears twice: its display name under 2108 and its
     * market ID under 2167. tradeNo, tradeTime and positionString are left out of the map.
     */
    fun buildValueMap(): Map<Int, String> {
        val valueMap = mutableMapOf<Int, String>()

        valueMap[2102] = getSymbol8()

        valueMap[2108] = getMarket().displayName

        valueMap[2001] = getInsertDate3()

        valueMap[2002] = getInsertTime4()

        valueMap[2137] = getConductNo2()

        valueMap[2005] = getQuantity()

        valueMap[2719] = getBusinessTypeDesc()

        valueMap[2004] = getEntrustTypeDesc()

        valueMap[2135] = getOrderNo3()

        valueMap[2010] = getOrderStatusDesc()

        valueMap[2167] = getMarket().marketId

        return valueMap
    }


    /**
     * 将申报类型转换为展示文本。
     *
     * 规则：
     * - DeclareType.CANCEL: HGT 显示撤销，SGT 显示撤单，
     * - 其他类型统一使用枚举自带描述。
     */
    fun describeDeclareType(declareType: DeclareType): String =
        when (declareType) {
            // The KDoc's HGT and SGT cases do not cover every market: CANCEL on any other market,
            // such as UNDEFINE, falls back to declareType.desc.
            DeclareType.CANCEL -> when (market) {
                HKMarket.HGT -> "撤销"
                HKMarket.SGT -> "撤单"
                else -> declareType.desc
            }

            else -> declareType.desc
        }

    /**
     * Returns the map built once during construction. Later calls neither rebuild it nor see any
     * newer values.
     */
    override fun getValueMap(): Map<Int, String> {
        return customValuesMap
    }

    override fun getConductNo2(): String = conductNo

    override fun getEntrustTypeDesc(): String = entrustTypeDesc

    override fun getBusinessTypeDesc(): String = businessTypeDesc

    override fun getMarket(): HKMarket = market

    override fun getInsertDate3(): String = insertDate

    override fun getInsertTime4(): String = insertTime

    override fun getOrderNo3(): String = orderNo

    override fun getOrderStatusDesc(): String = orderStatusDesc

    override fun getQuantity(): String = quantity

    override fun getSymbol8(): String = symbol

    override fun getTradeNo2(): String = tradeNo

    override fun getTradeTime3(): String = tradeTime

    override fun getPositionString3(): String = positionString

    override fun getPageFlag(): String = positionString


}
