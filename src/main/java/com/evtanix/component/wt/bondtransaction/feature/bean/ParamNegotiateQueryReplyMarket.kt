/*
 * Carries a query's filter fields (buy flag, own-side index, counterparty, trader and deal codes,
 * declaration status) and its paging fields as one immutable value. Every member after the
 * constructor only returns a constructor property under another name. Equals, hashCode, copy and
 * toString are generated from the constructor properties alone, so those extra members add no
 * state and never change equality.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamNegotiateQueryReplyMarket(
    val isBuy: Boolean = true,
    /**
     * 己方序号.
     */
    val ourInfoIndex: Int? = null,
    /**
     * 交易对手.
     */
    val dealerCode: String? = null,
    /**
     * 交易商代码/交易员代码.
     */
    val traderCode: String? = null,
    /**
     * 成交代码.
     */
    val dealCode: String? = null,
    /**
     * 申报状态.
     */
    val declarationStatus: String? = null,
    /**
     * 起始行号（首次查询默认值0）.
     */
    val startRow: Int = 0,
    /**
     * 请求返回数（向下翻页默认查询20条，传递后端值；向上翻页不用传值）.
     */
    val rowCount: Int = 20,
    /**
     * 向下翻页定位串（向下翻页必传值，默认传空,后端返回值，翻页使用，前端只传递不用识别，放第一行上面）.
     */
    val positionString: String? = ""
) {
    // Names the data sources read (property and get-function forms).
    val isBuyValue: Boolean get() = isBuy
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val dealerCodeValue: String? @JvmName("dealerCodeValueProperty") get() = dealerCode
    val traderCodeValue: String? @JvmName("traderCodeValueProperty") get() = traderCode
    val dealCodeValue: String? @JvmName("dealCodeValueProperty") get() = dealCode
    /**
     * This getter is not renamed, since no getPositionStringValue function exists for it to clash
     * with.
     */
    val positionStringValue: String? get() = positionString
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    fun getDealerCodeValue(): String? = dealerCode
    fun getTraderCodeValue(): String? = traderCode
    fun getDealCodeValue(): String? = dealCode
    /**
     * The alias getters are renamed as well, so a Java caller reads them as
     * dealCodeAliasProperty() and so on.
     */
    val dealCodeAlias: String? @JvmName("dealCodeAliasProperty") get() = dealCode
    val dealerCodeAlias: String? @JvmName("dealerCodeAliasProperty") get() = dealerCode
    val declarationStatusAlias: String? @JvmName("declarationStatusAliasProperty") get() = declarationStatus
    val isBuyAlias: Boolean @JvmName("isBuyAliasProperty") get() = isBuy
    val ourInfoIndexAlias: Int? @JvmName("ourInfoIndexAliasProperty") get() = ourInfoIndex
    val rowCountAlias: Int @JvmName("rowCountAliasProperty") get() = rowCount
    val startRowAlias: Int @JvmName("startRowAliasProperty") get() = startRow
    val traderCodeAlias: String? @JvmName("traderCodeAliasProperty") get() = traderCode
}
