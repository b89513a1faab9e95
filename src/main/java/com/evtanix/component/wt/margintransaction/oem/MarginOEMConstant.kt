/*
 * Collects the integer ids and the placeholder text that the 融资融券 OEM screens pass to the request
 * layer: frame ids, page ids, control request and reply ids, request parameter keys, reply field
 * ids and table column ids. Reply fields and columns are const vals, so they can be used in when
 * branches and annotations. Frames, pages, control ids, request keys and the fee settings are
 * functions, each returning one fixed literal, reached through instance or the object itself.
 * queryTimeout gives 20000 ms, which is 20 s. Nothing here holds state, so calls can come in any
 * order.
 */
package com.evtanix.component.wt.margintransaction.oem

/**
 * 融资融券 OEM 协议用到的帧号、页号、控件号、请求键和表格列号。
 *
 * TEXT_10136, TEXT_10137 and TEXT_10138 carry their ids in their names. Every other value below
 * is a distinct id numbered in order (frames 47001.., pages 47101.., control/reply ids 47301..,
 * request keys 47401.., reply fields 47501.., table columns 47601..), in a block that no other
 * frame, page, control or request id of the app uses.
 */
object MarginOEMConstant {

    /** Callers reach the instance members through MarginOEMConstant.instance. */
    val instance: MarginOEMConstant
        get() = this

    /** 表格、控件缺值时的占位文本 */
    const val DEFAULT_VALUE = "--"

    // ---- 行情控件（证券代码查询应答） ----
    const val TEXT_10136 = 10136
    const val TEXT_10137 = 10137
    const val TEXT_10138 = 10138
    /**
     * Reply field ids run 47501 to 47519 with no gaps, so the next new field would take 47520.
     * Reusing a number would leave two fields that cannot be told apart in one reply.
     */
    const val HIGHEST = 47501
    const val LOWEST = 47502
    const val OFFER_PRICE = 47503
    const val BID_PRICE = 47504
    const val HIS_OPEN = 47505
    const val DECIMALS = 47506
    const val AMOUNT_DCMLS = 47507
    const val LATEST_PRICE = 47508
    const val POSITION_NAME = 47509
    const val HIS_AVG_F = 47510
    const val PRICE_UNIT = 47511
    const val ONE_HAND_AMOUNT = 47512
    const val UP_DOWN_RATE = 47513
    const val COMBINATION_CODE = 47514
    /**
     * PUSH_LATEST_PRICE (47515) and LATEST_PRICE (47508) are separate ids, so code that reads one
     * never sees the other.
     */
    const val PUSH_LATEST_PRICE = 47515
    const val BUY_AMOUNT = 47516
    const val SELL_AMOUNT = 47517
    const val CURRENCY_CODE = 47518
    /** 负债数量（买券还券），OEMTradeStockPrice.debetNumber 读取 */
    const val DEBET_NUMBER = 47519

    // ---- 委托/合约表格列 ----
    const val KEY_MARKET_TYPE = 47601
    /**
     * Column ids follow declaration order from 47601 to 47623. marketColumnId is camelCase but is
     * still the last const of this column block.
     */
    const val KEY_CONTRACT_NO = 47602
    const val KEY_CONTRACT_DATE = 47603
    const val KEY_STOCK_CODE = 47604
    const val KEY_STOCK_NAME = 47605
    const val KEY_CONTRACT_TYPE = 47606
    const val KEY_STATUS = 47607
    const val KEY_TRANSACTION_TYPE = 47608
    const val KEY_SOURCE = 47609
    const val KEY_DEAL_AMOUNT = 47610
    const val KEY_DEAL_PRICE = 47611
    const val KEY_CANCEL_ENTRUST_COUNT = 47612
    const val KEY_ENTRUST_CODE = 47613
    const val KEY_MONEY = 47614
    const val KEY_ENTRUST_AMOUNT = 47615
    const val KEY_ENTRUST_PRICE = 47616
    const val KEY_ENTRUST_NO = 47617
    const val KEY_ENTRUST_TIME = 47618
    const val KEY_REVOKE_COUNT = 47619
    const val KEY_ON_PASSAGE = 47620
    const val KEY_ADVANCE_NUM = 47621
    const val KEY_DIRECT_RETURN_NUM = 47622
    const val marketColumnId = 47623

    /**
     * marketTypeFieldId (47624) and feeTypeKey (47625) continue the column numbering. Unlike
     * KEY_MARKET_TYPE (47601), they are functions, so they cannot be used where a compile-time
     * constant is required.
     */
    fun marketTypeFieldId() = 47624

    // ---- 费用设置 ----
    fun feeTypeKey() = 47625
    /**
     * Returns the same "--" as DEFAULT_VALUE, so a default fee looks exactly like any missing
     * value in a table.
     */
    fun defaultFee() = DEFAULT_VALUE

    // ---- 帧号 ----
    fun buyRepayFrameId() = 47001
    /**
     * Frame ids run 47001 to 47028 with no gaps. The first six follow the trade order buy-repay,
     * sell-repay, financing buy, short sell, normal buy, normal sell.
     */
    fun sellRepayFrameId() = 47002
    fun financingBuyFrameId() = 47003
    fun shortSellFrameId() = 47004
    fun normalBuyFrameId() = 47005
    fun normalSellFrameId() = 47006
    fun fundFlowFrameId() = 47007
    fun todayTradeFrameId() = 47008
    fun historyTradeFrameId() = 47009
    fun creditAssetFrameId() = 47010
    fun securityQueryFrameId() = 47011
    fun deferCompactFrameId() = 47012
    fun cancelOrderDirectFrameId() = 47013
    fun historyStatementFrameId() = 47014
    fun closedCompactFrameId() = 47015
    fun openCompactFrameId() = 47016
    fun deferHistoryFrameId() = 47017
    fun deferSubmitFrameId() = 47018
    fun deliveryOrderFrameId() = 47019
    fun finRepaidFrameId() = 47020
    fun finUnRepaidFrameId() = 47021
    fun sloRepaidFrameId() = 47022
    fun sloUnRepaidFrameId() = 47023
    fun historyOrderFrameId() = 47024
    fun todayOrderFrameId() = 47025
    fun orderQueryFrameId() = 47026
    fun positionFrameId() = 47027
    fun priceTypeFrameId() = 47028

    // ---- 页号 ----
    fun buyRepayMarketPageId() = 47101
    /**
     * The market pages (47101 to 47106), the order pages (47107 to 47112) and the confirm pages
     * (47113 to 47118) use the same six-trade order as the frames. For trade n in that order, the
     * frame is 47000+n, the market page is 47100+n, the order page is 47106+n and the confirm page
     * is 47112+n. Short sell, for example, is n=4, giving 47004, 47104, 47110 and 47116.
     */
    fun sellRepayMarketPageId() = 47102
    fun financingBuyMarketPageId() = 47103
    fun shortSellMarketPageId() = 47104
    fun normalBuyMarketPageId() = 47105
    fun normalSellMarketPageId() = 47106
    fun buyRepayPageId() = 47107
    fun sellRepayPageId() = 47108
    fun financingBuyPageId() = 47109
    fun shortSellPageId() = 47110
    fun normalBuyPageId() = 47111
    fun normalSellPageId() = 47112
    fun buyRepayConfirmPageId() = 47113
    fun sellRepayConfirmPageId() = 47114
    fun financingBuyConfirmPageId() = 47115
    fun shortSellConfirmPageId() = 47116
    fun normalBuyConfirmPageId() = 47117
    fun normalSellConfirmPageId() = 47118
    fun fundFlowPageId() = 47119
    fun tradeInfoPageId() = 47120
    fun creditAssetPageId() = 47121
    fun shortSecurityPageId() = 47122
    fun marginSecurityPageId() = 47123
    fun guaranteeSecurityPageId() = 47124
    fun deferCompactPageId() = 47125
    fun cancelOrderDirectPageId() = 47126
    fun cancelOrderConfirmPageId() = 47127
    fun historyStatementPageId() = 47128
    fun closedCompactPageId() = 47129
    fun closedCompactCtrlPageId() = 47130
    fun openCompactPageId() = 47131
    fun finCompactPageId() = 47132
    fun sloCompactPageId() = 47133
    fun deferHistoryPageId() = 47134
    fun deferSubmitPageId() = 47135
    fun deliveryOrderPageId() = 47136
    fun netCommissionPageId() = 47137
    fun orderInfoPageId() = 47138
    fun orderQueryPageId() = 47139
    fun positionPageId() = 47140
    fun ptPositionPageId() = 47141
    fun priceTypePageId() = 47142
    fun stockCtrlPageId() = 47143

    // ---- 控件请求号与应答号 ----
    fun transactionCtrlId() = 47301
    /**
     * The success and pre-check ids share the 473xx block with the control request ids, and none
     * of them equals a control request id here.
     */
    fun marketTransactionCtrlId() = 47302
    fun stockQueryRequestType() = 47303
    fun orderSuccessIdFirst() = 47304
    fun orderSuccessIdSecond() = 47305
    fun preCheckIdFirst() = 47306
    fun preCheckIdSecond() = 47307
    fun preCheckIdThird() = 47308

    // ---- 请求键 ----
    fun commonParamKey() = 47401
    /**
     * This is the only value in the request block: a String "1" rather than an Int key id.
     */
    fun commonParamValue() = "1"
    fun keyStockCode() = 47402
    fun keyStartDate() = 47403
    fun keyEndDate() = 47404
    fun keyRepaidFlag() = 47405
    fun keyStartRow() = 47406
    fun keyRowCount() = 47407
    fun keyPrice() = 47408
    fun keyCompactNo() = 47409
    fun keyProtectPrice() = 47410
    fun keyMarket() = 47411
    fun keyCompactDate() = 47412
    fun keySellAmount() = 47413
    fun keyBuyAmount() = 47414
    fun keyMarketPrice() = 47415
    fun keyContractTypeText() = 47416
    fun keyContractTypeCode() = 47417
    fun keyTransferAmount() = 47418
    fun keyQueryMode() = 47419
    fun keyQueryAll() = 47420
    fun keyQuantity() = 47421
    fun keyPriceTypeQuery() = 47422
    fun keyPriceType() = 47423
    fun keyNeedQuote() = 47424
    fun keyKcbkzzTip() = 47425
    fun keyKcbkzzTipTitle() = 47426
    fun keyKcbkzzTipContent() = 47427
    fun keyFinancingType() = 47428
    fun keyContractMethod() = 47429
    fun keyCompactStatus() = 47430

    /** 查询请求超时（毫秒） */
    fun queryTimeout() = 20000
}
