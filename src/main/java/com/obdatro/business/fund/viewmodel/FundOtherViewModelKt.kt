@file:JvmName("FundOtherViewModelKt")

package com.obdatro.business.fund.viewmodel

/**
 * 基金大类
 * 1-债券型基金、 2-QDII基金 3-货币基金
 */
const val FUND_TYPE_BOND = 1
/**
 * These codes also pick the target LiveData in getOtherFundList.
 */
const val FUND_TYPE_QDII = 2
const val FUND_TYPE_MONETARY = 3
