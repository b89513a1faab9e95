package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Every field defaults to null except isBuy and isConfirm, so a bare instance is an unconfirmed
 * buy. isAccept is a nullable Boolean, so null stays distinct from false.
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
)
