package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * @param ourInfoIndex 我方行数据索引位置
 * @param commissionData 委托数据串
 * @param isConfirm 是否询价已确认
 * @param stockCode 债券代码
 * @param stockName 债券名称
 * @param price 成交价格
 * @param amount 成交数量
 * @param direction 成交方向
 * @param quotationNumber 报价单编号
 * @param rowInfo 行信息
 * @param commissionDataOrigin 原始报价数据列表
 */
data class ParamInquiryReply(
    val ourInfoIndex: Int? = null,
    val commissionData: String? = null,
    val isConfirm: Boolean = false,
    val stockCode: String? = null,
    val stockName: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val quotationNumber: String? = null,
    val rowInfo: String? = null,
    val commissionDataOrigin: List<ParamInquiryQuotation>? = null
) {
    // Names the data sources read (property and get-function forms).
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val commissionDataValue: String? get() = commissionData
    val isConfirmValue: Boolean get() = isConfirm
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val quotationNumberValue: String? get() = quotationNumber
    val rowInfoValue: String? get() = rowInfo
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
}
