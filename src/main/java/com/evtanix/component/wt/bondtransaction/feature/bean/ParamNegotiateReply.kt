/*
 * Carries one reply's fields as an immutable value: buy flag, security code, name and market,
 * price and amount held as strings, contract number, counterparty and trader codes, subject code
 * and type, accept flag, account, deal code, own-side index, row info string and confirm flag. The
 * members after the constructor only return these values under other names, in property and
 * function forms. Equals, hashCode, copy and toString depend on the constructor fields alone.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * isAccept is nullable, so null stays distinct from false, while isConfirm defaults to false and
 * isBuy defaults to true.
 */
data class ParamNegotiateReply(
    val isBuy: Boolean = true,
    /**
     * 证券代码.
     */
    val stockCode: String? = null,
    /**
     * 证券简称.
     */
    val stockName: String? = null,
    /**
     * 市场代码
     */
    val marketCode: String? = null,

    /**
     * 价格.
     */
    val price: String? = null,

    /**
     * 申报数量.
     */
    val amount: String? = null,

    /**
     * 合同号
     */
    val contractNumber: String? = null,

    /**
     * 交易对手
     */
    val dealerCode: String? = null,
    /**
     * 交易商代码/交易员代码
     */
    val traderCode: String? = null,
    /**
     * 标的债券代码/交易代码
     */
    val subjectCode: String? = null,
    /**
     * 标的债券类型.
     */
    val subjectType: String? = null,
    /**
     * 是否接受对手方价格.
     */
    val isAccept: Boolean? = null,
    /**
     * 证券账号
     */
    val shareholderAccount: String? = null,
    /**
     *成交代码
     */
    val dealCode: String? = null,
    /**
     *己方序号
     */
    val ourInfoIndex: Int? = null,
    /**
     * 行记录信息串.
     */
    val rowInfo: String? = null,
    val isConfirm: Boolean = false
) {
    // Names the data sources read (property and get-function forms).
    val isBuyValue: Boolean get() = isBuy
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val contractNumberValue: String? @JvmName("contractNumberValueProperty") get() = contractNumber
    val dealerCodeValue: String? @JvmName("dealerCodeValueProperty") get() = dealerCode
    val traderCodeValue: String? @JvmName("traderCodeValueProperty") get() = traderCode
    val subjectCodeValue: String? @JvmName("subjectCodeValueProperty") get() = subjectCode
    val subjectTypeValue: String? @JvmName("subjectTypeValueProperty") get() = subjectType
    /**
     * The getters for isAcceptValue, shareholderAccountValue, rowInfoValue and isConfirmValue have
     * no matching function, so they keep their default names.
     */
    val isAcceptValue: Boolean? get() = isAccept
    val shareholderAccountValue: String? get() = shareholderAccount
    val dealCodeValue: String? @JvmName("dealCodeValueProperty") get() = dealCode
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val rowInfoValue: String? get() = rowInfo
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getContractNumberValue(): String? = contractNumber
    fun getDealerCodeValue(): String? = dealerCode
    fun getTraderCodeValue(): String? = traderCode
    fun getSubjectCodeValue(): String? = subjectCode
    fun getSubjectTypeValue(): String? = subjectType
    fun getDealCodeValue(): String? = dealCode
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    /**
     * Renaming these alias getters keeps them apart on the JVM from getAmountAlias,
     * getDealCodeAlias and getDealerCodeAlias declared just below.
     */
    val amountAlias: String? @JvmName("amountAliasProperty") get() = amount
    val contractNumberAlias: String? @JvmName("contractNumberAliasProperty") get() = contractNumber
    val dealCodeAlias: String? @JvmName("dealCodeAliasProperty") get() = dealCode
    val dealerCodeAlias: String? @JvmName("dealerCodeAliasProperty") get() = dealerCode
    fun getAmountAlias(): String? = amount
    fun getDealCodeAlias(): String? = dealCode
    fun getDealerCodeAlias(): String? = dealerCode
    /**
     * getOurInfoIndexAlias and the property ourInfoIndexAlias both return ourInfoIndex. The
     * property's JvmName keeps the two from clashing, and the same holds for getPriceAlias and
     * priceAlias.
     */
    fun getOurInfoIndexAlias(): Int? = ourInfoIndex
    fun getPriceAlias(): String? = price
    fun getStockCodeAlias(): String? = stockCode
    fun getStockNameAlias(): String? = stockName
    fun getSubjectCodeAlias(): String? = subjectCode
    fun getSubjectTypeAlias(): String? = subjectType
    fun getTraderCodeAlias(): String? = traderCode
    /**
     * isBuyAlias is declared as a function, not a property, so Kotlin callers invoke it with
     * parentheses to get isBuy.
     */
    fun isBuyAlias(): Boolean = isBuy
    val isConfirmAlias: Boolean @JvmName("isConfirmAliasProperty") get() = isConfirm
    val marketCodeAlias: String? @JvmName("marketCodeAliasProperty") get() = marketCode
    val ourInfoIndexAlias: Int? @JvmName("ourInfoIndexAliasProperty") get() = ourInfoIndex
    val priceAlias: String? @JvmName("priceAliasProperty") get() = price
    val rowInfoAlias: String? @JvmName("rowInfoAliasProperty") get() = rowInfo
    val shareholderAccountAlias: String? @JvmName("shareholderAccountAliasProperty") get() = shareholderAccount
    /**
     * Returns isAccept unchanged, including null, which is its default.
     */
    fun getAcceptAlias(): Boolean? = isAccept
}
