/*
 * Holds, as an immutable value, one vote declaration: market, stock code, bulletin and motion
 * numbers, and the favor, against and abstain amounts.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote.request

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket

data class BaseVoteDeclareRequestParamCache(
    val hkMarket: HKMarket,
    val stockCode: String,
    val bulletinNumber: String,
    val motionNumber: String,
    val favorAmount: Int,
    val againstAmount: Int,
    val abstainAmount: Int
)
