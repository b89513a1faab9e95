package com.evtanix.component.wt.bondtransaction.feature.bean

import com.evtanix.component.wt.bondtransaction.bean.OpponentInfo

/**
 * 报盘参数，根据业务需求可删除或填补参数字段
 */
data class ParamInquiryDeclaration(
    val stockCode: String? = null, // 证券代码
    val stockName: String? = null, // 证券名称
    val marketCode: String? = null, // 市场代码
    val price: String? = null, // 报价价格
    val amount: String? = null, // 报价数量
    val direction: String? = null, // 买卖方向
    val oppoInfo: String? = null, // 对手信息
    val oppoInfoOrigin: List<OpponentInfo>? = null, // 对手信息原始列表
    val anonymous: String? = null, // 是否匿名
    val settlementMethod: String? = null, // 结算方式
    val ourInfoIndex: Int? = null, // 本方信息索引
    val isConfirm: Boolean = false, //是否已确认
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val oppoInfoValue: String? get() = oppoInfo
    val anonymousValue: String? get() = anonymous
    val settlementMethodValue: String? @JvmName("settlementMethodValueProperty") get() = settlementMethod
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
    fun getSettlementMethodValue(): String? = settlementMethod
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
}
