package com.evtanix.component.wt.bondtransaction.matchingdeal.base

/**
 * 用于不同页面的样式区分
 */
data class BondTransactionViewData(
        val stockCodeBgResId: Int,
        val stepPlusBgResId: Int,
        val stepMinusBgResId: Int,
        val couldNumTipResId: Int,
        val btnTransactionBgResId: Int,
        val btnTransactionTxtResId: Int,
        val stockSearchType: Int
)
