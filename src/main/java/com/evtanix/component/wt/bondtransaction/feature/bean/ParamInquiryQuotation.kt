package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 询价，根据业务需求可删除或填补参数字段
 */
data class ParamInquiryQuotation(
    val stockCode: String? = null, // 证券代码
    val stockName: String? = null, // 证券名称
    val marketCode: String? = null, // 市场代码
    val price: String? = null, // 报价价格
    val amount: String? = null, // 报价数量
    val direction: String? = null, // 买卖方向
    val contractNumber: String? = null, // 合约数量
    val ourInfoIndex: Int? = null, // 本方信息索引
    val isConfirm: Boolean = false, // 是否已确认
    val rowInfo: String? = null,  //当询量询价中的交易员选择项为选择票内账号时rowInfo字段，其余情况不填
    val traderCode: String? = null, //交易员选择项
    val transactionCode: String? = null, //交易账号选择项
    val dealerCode: String? = null, //交易经纪人选择项
    val transactionType: String? = null, //交易类型选择项
    val quoteId: String? = null // 报价编号

) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val contractNumberValue: String? @JvmName("contractNumberValueProperty") get() = contractNumber
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    val rowInfoValue: String? get() = rowInfo
    val traderCodeValue: String? @JvmName("traderCodeValueProperty") get() = traderCode
    val transactionCodeValue: String? @JvmName("transactionCodeValueProperty") get() = transactionCode
    val dealerCodeValue: String? @JvmName("dealerCodeValueProperty") get() = dealerCode
    val transactionTypeValue: String? @JvmName("transactionTypeValueProperty") get() = transactionType
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
    fun getContractNumberValue(): String? = contractNumber
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    fun getTraderCodeValue(): String? = traderCode
    fun getTransactionCodeValue(): String? = transactionCode
    fun getDealerCodeValue(): String? = dealerCode
    fun getTransactionTypeValue(): String? = transactionType
}
