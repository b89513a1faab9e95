package com.evtanix.component.wt.margintransaction.oem

/**
 * 融资融券 OEM 协议用到的帧号、页号、控件号、请求键和表格列号。
 *
 * The tree gives none of these ids: only TEXT_10136, TEXT_10137 and TEXT_10138 carry theirs in
 * their names. Every other value below is a distinct placeholder numbered in order (frames 9001..,
 * pages 9101.., control/reply ids 9301.., request keys 9401.., reply fields 9501.., table columns
 * 9601..), to be replaced with the counter's real ids.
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
    const val HIGHEST = 9501
    const val LOWEST = 9502
    const val OFFER_PRICE = 9503
    const val BID_PRICE = 9504
    const val HIS_OPEN = 9505
    const val DECIMALS = 9506
    const val AMOUNT_DCMLS = 9507
    const val LATEST_PRICE = 9508
    const val POSITION_NAME = 9509
    const val HIS_AVG_F = 9510
    const val PRICE_UNIT = 9511
    const val ONE_HAND_AMOUNT = 9512
    const val UP_DOWN_RATE = 9513
    const val COMBINATION_CODE = 9514
    const val PUSH_LATEST_PRICE = 9515
    const val BUY_AMOUNT = 9516
    const val SELL_AMOUNT = 9517
    const val CURRENCY_CODE = 9518
    /** 负债数量（买券还券），OEMTradeStockPrice.debetNumber 读取 */
    const val DEBET_NUMBER = 9519

    // ---- 委托/合约表格列 ----
    const val KEY_MARKET_TYPE = 9601
    const val KEY_CONTRACT_NO = 9602
    const val KEY_CONTRACT_DATE = 9603
    const val KEY_STOCK_CODE = 9604
    const val KEY_STOCK_NAME = 9605
    const val KEY_CONTRACT_TYPE = 9606
    const val KEY_STATUS = 9607
    const val KEY_TRANSACTION_TYPE = 9608
    const val KEY_SOURCE = 9609
    const val KEY_DEAL_AMOUNT = 9610
    const val KEY_DEAL_PRICE = 9611
    const val KEY_CANCEL_ENTRUST_COUNT = 9612
    const val KEY_ENTRUST_CODE = 9613
    const val KEY_MONEY = 9614
    const val KEY_ENTRUST_AMOUNT = 9615
    const val KEY_ENTRUST_PRICE = 9616
    const val KEY_ENTRUST_NO = 9617
    const val KEY_ENTRUST_TIME = 9618
    const val KEY_REVOKE_COUNT = 9619
    const val KEY_ON_PASSAGE = 9620
    const val KEY_ADVANCE_NUM = 9621
    const val KEY_DIRECT_RETURN_NUM = 9622
    const val marketColumnId = 9623

    fun marketTypeFieldId() = 9624

    // ---- 费用设置 ----
    fun feeTypeKey() = 9625
    fun defaultFee() = DEFAULT_VALUE

    // ---- 帧号 ----
    fun buyRepayFrameId() = 9001
    fun sellRepayFrameId() = 9002
    fun financingBuyFrameId() = 9003
    fun shortSellFrameId() = 9004
    fun normalBuyFrameId() = 9005
    fun normalSellFrameId() = 9006
    fun fundFlowFrameId() = 9007
    fun todayTradeFrameId() = 9008
    fun historyTradeFrameId() = 9009
    fun creditAssetFrameId() = 9010
    fun securityQueryFrameId() = 9011
    fun deferCompactFrameId() = 9012
    fun cancelOrderDirectFrameId() = 9013
    fun historyStatementFrameId() = 9014
    fun closedCompactFrameId() = 9015
    fun openCompactFrameId() = 9016
    fun deferHistoryFrameId() = 9017
    fun deferSubmitFrameId() = 9018
    fun deliveryOrderFrameId() = 9019
    fun finRepaidFrameId() = 9020
    fun finUnRepaidFrameId() = 9021
    fun sloRepaidFrameId() = 9022
    fun sloUnRepaidFrameId() = 9023
    fun historyOrderFrameId() = 9024
    fun todayOrderFrameId() = 9025
    fun orderQueryFrameId() = 9026
    fun positionFrameId() = 9027
    fun priceTypeFrameId() = 9028

    // ---- 页号 ----
    fun buyRepayMarketPageId() = 9101
    fun sellRepayMarketPageId() = 9102
    fun financingBuyMarketPageId() = 9103
    fun shortSellMarketPageId() = 9104
    fun normalBuyMarketPageId() = 9105
    fun normalSellMarketPageId() = 9106
    fun buyRepayPageId() = 9107
    fun sellRepayPageId() = 9108
    fun financingBuyPageId() = 9109
    fun shortSellPageId() = 9110
    fun normalBuyPageId() = 9111
    fun normalSellPageId() = 9112
    fun buyRepayConfirmPageId() = 9113
    fun sellRepayConfirmPageId() = 9114
    fun financingBuyConfirmPageId() = 9115
    fun shortSellConfirmPageId() = 9116
    fun normalBuyConfirmPageId() = 9117
    fun normalSellConfirmPageId() = 9118
    fun fundFlowPageId() = 9119
    fun tradeInfoPageId() = 9120
    fun creditAssetPageId() = 9121
    fun shortSecurityPageId() = 9122
    fun marginSecurityPageId() = 9123
    fun guaranteeSecurityPageId() = 9124
    fun deferCompactPageId() = 9125
    fun cancelOrderDirectPageId() = 9126
    fun cancelOrderConfirmPageId() = 9127
    fun historyStatementPageId() = 9128
    fun closedCompactPageId() = 9129
    fun closedCompactCtrlPageId() = 9130
    fun openCompactPageId() = 9131
    fun finCompactPageId() = 9132
    fun sloCompactPageId() = 9133
    fun deferHistoryPageId() = 9134
    fun deferSubmitPageId() = 9135
    fun deliveryOrderPageId() = 9136
    fun netCommissionPageId() = 9137
    fun orderInfoPageId() = 9138
    fun orderQueryPageId() = 9139
    fun positionPageId() = 9140
    fun ptPositionPageId() = 9141
    fun priceTypePageId() = 9142
    fun stockCtrlPageId() = 9143

    // ---- 控件请求号与应答号 ----
    fun transactionCtrlId() = 9301
    fun marketTransactionCtrlId() = 9302
    fun stockQueryRequestType() = 9303
    fun orderSuccessIdFirst() = 9304
    fun orderSuccessIdSecond() = 9305
    fun preCheckIdFirst() = 9306
    fun preCheckIdSecond() = 9307
    fun preCheckIdThird() = 9308

    // ---- 请求键 ----
    fun commonParamKey() = 9401
    fun commonParamValue() = "1"
    fun keyStockCode() = 9402
    fun keyStartDate() = 9403
    fun keyEndDate() = 9404
    fun keyRepaidFlag() = 9405
    fun keyStartRow() = 9406
    fun keyRowCount() = 9407
    fun keyPrice() = 9408
    fun keyCompactNo() = 9409
    fun keyProtectPrice() = 9410
    fun keyMarket() = 9411
    fun keyCompactDate() = 9412
    fun keySellAmount() = 9413
    fun keyBuyAmount() = 9414
    fun keyMarketPrice() = 9415
    fun keyContractTypeText() = 9416
    fun keyContractTypeCode() = 9417
    fun keyTransferAmount() = 9418
    fun keyQueryMode() = 9419
    fun keyQueryAll() = 9420
    fun keyQuantity() = 9421
    fun keyPriceTypeQuery() = 9422
    fun keyPriceType() = 9423
    fun keyNeedQuote() = 9424
    fun keyKcbkzzTip() = 9425
    fun keyKcbkzzTipTitle() = 9426
    fun keyKcbkzzTipContent() = 9427
    fun keyFinancingType() = 9428
    fun keyContractMethod() = 9429
    fun keyCompactStatus() = 9430

    /** 查询请求超时（毫秒） */
    fun queryTimeout() = 20000
}
