package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 点报价询报价时查询对手方的参数
 * @param ourInfoIndex 本方信息下标
 * @param isBuy 买卖方向，表示询价的主动方向
 * @param type 主体类型
 * @param startRow 起始行。默认0
 * @param rowCount 查询行数。默认20
 * @param positionString 由于支持分页查询，必传参数，为第一页时，为空串
 * @param stockCode 证券代码
 */
data class ParamInquiryQueryQuotation(
    val ourInfoIndex: Int? = null,
    val isBuy: Boolean? = null,
    val type: String? = null,
    val startRow: Int = 0,
    val rowCount: Int = 20,
    val positionString: String? = "",
    val stockCode: String? = null
) {
    // Names the data sources read (property and get-function forms).
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isBuyValue: Boolean? get() = isBuy
    val typeValue: String? get() = type
    val positionStringValue: String? get() = positionString
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    fun getStockCodeValue(): String? = stockCode
    val rowCountValue: Int @JvmName("rowCountValueProperty") get() = rowCount
    val startRowValue: Int @JvmName("startRowValueProperty") get() = startRow
}
