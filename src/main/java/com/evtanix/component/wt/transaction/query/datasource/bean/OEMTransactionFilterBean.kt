/*
 * Builds a filter entry from one map of column id to text, copying each known column into a field
 * and using an empty string when the key is missing. The trade direction is parsed from the
 * direction text, and the sub-type and extra info columns become the filter index and label. Two
 * mutable fields, type and todayOnly, are set after construction and drive dealCount and
 * isCancellable. extraEntries is always empty.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection

/**
 * desc: 过滤数据bean
 */
class OEMTransactionFilterBean(tempData: Map<Int, String>) : AbsTransactionFilterBean() {
    /**
     * Comes from the sub-type column through toIntOrNull. For example, "12" gives 12, while a
     * missing or non-numeric value such as "1a" gives -1.
     */
    override val filterIndex: Int
        get() = intParam

    /**
     * The extra info column's text, which is empty when that column is absent.
     */
    override val filterLabel: String
        get() = extraInfo

    /*************原始数据bean可能出现的不同字段所对应的column*************/
    val symbolName: String
    val symbol: String
    val contractNo: String
    val tradeTime: String
    val tradeDate: String
    override val direction: TransactionDirection

    val tradePrice: String

    val tradeQuantity: String

    val tradeName: String

    val tradeAmount: String
    /**
     * Keeps the raw direction text, or an empty string when the column is missing, and is returned
     * as remark.
     */
    val directionDesc: String

    /** 额外信息 */
    val extraInfo: String

    /** 子类型 */
    val intParam: Int

    /*************构造函数*************/
    init {
        // 股票名称
        symbolName = tempData[SYMBOL_NAME_COLUMN] ?: ""
        // 证券代码
        symbol = tempData[SYMBOL_COLUMN] ?: ""
        // 合同编号
        contractNo = tempData[CONTRACT_NO_COLUMN] ?: ""
        // 成交时间
        tradeTime = tempData[TRADE_TIME_COLUMN] ?: ""
        // 成交日期
        tradeDate = tempData[TRADE_DATE_COLUMN] ?: ""
        // 买卖方向
        direction = when {
            // Uses the same rule as the convertor: the buy mark wins when both marks appear. A
            // missing column falls through to UNDEFINED because null == true is false.
            tempData[DIRECTION_COLUMN]?.contains("买") == true -> TransactionDirection.BUY
            tempData[DIRECTION_COLUMN]?.contains("卖") == true -> TransactionDirection.SELL
            else -> TransactionDirection.UNDEFINED
        }
        // 成交均价
        tradePrice = tempData[TRADE_PRICE_COLUMN] ?: ""
        // 成交数量
        tradeQuantity = tempData[TRADE_QUANTITY_COLUMN] ?: ""
        // 这里扔掉成交名称
        tradeName = ""
        // 成交金额
        tradeAmount = tempData[TRADE_AMOUNT_COLUMN] ?: ""
        // 买卖方向名称或描述
        directionDesc = tempData[DIRECTION_COLUMN] ?: ""
        // 额外信息
        extraInfo = tempData[EXTRA_INFO_COLUMN] ?: ""
        // 子类型
        intParam = tempData[INT_PARAM_COLUMN]?.toIntOrNull() ?: -1
    }

    override val orderId: String
        get() = contractNo

    /**
     * Reflects todayOnly at each read, so it stays false until a caller sets that flag.
     */
    override val isCancellable: Boolean
        get() = todayOnly

    /*************独有字段*************/
    /** 类型 */
    var type = 0

    /** 是否只包含今日 */
    var todayOnly = false

    /*************通用字段*************/
    override val dealCount: Int
        get() = type
    override val stockName: String
        get() = symbol
    override val stockCode: String
        get() = symbolName
    override val amount: String
        get() = tradeAmount
    override val tradeDate8: String
        get() = tradeDate
    override val secondaryName: String
        get() = tradeName
    override val price: String
        get() = tradePrice
    override val volume: String
        get() = tradeQuantity
    override val tradeTime5: String
        get() = tradeTime
    override val remark: String
        get() = directionDesc
    /**
     * Filter entries carry no labelled extra pairs.
     */
    override val extraEntries: List<Map.Entry<String, String>>
        get() = emptyList<Map.Entry<String, String>>()

    /**
     * Keys into the map given to the constructor. The first nine match the convertor's column ids,
     * and the last two are read only in this class.
     */
    companion object {
        /*************原始数据key*************/
        /** 股票名称 */
        const val SYMBOL_NAME_COLUMN = 2103

        /** 证券代码 */
        const val SYMBOL_COLUMN = 2102

        /** 合同编号 */
        const val CONTRACT_NO_COLUMN = 2135

        /** 成交时间 */
        const val TRADE_TIME_COLUMN = 2142

        /** 成交日期 */
        const val TRADE_DATE_COLUMN = 2141

        /** 买卖方向 */
        const val DIRECTION_COLUMN = 2109

        /** 成交均价 */
        const val TRADE_PRICE_COLUMN = 2129

        /** 成交数量 */
        const val TRADE_QUANTITY_COLUMN = 2128

        /** 成交金额 */
        const val TRADE_AMOUNT_COLUMN = 2131

        /** 额外信息 */
        const val EXTRA_INFO_COLUMN = 2167

        /** 子类型 */
        const val INT_PARAM_COLUMN = 4001
    }
}
