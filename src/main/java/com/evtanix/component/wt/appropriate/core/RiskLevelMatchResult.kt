/*
 * Holds the outcome of a risk-level match for one TradeInfo, with status flags, risk expiry,
 * account and symbol details.
 */
package com.evtanix.component.wt.appropriate.core

/**
 * Only tradeInfo and marketType have no default, so every instance must supply both.
 */
data class RiskLevelMatchResult(
    val tradeInfo: TradeInfo,
    val isSuccess: Boolean = false,
    val errorMsg: String? = null,
    val isMatch: Boolean = false,
    val isEvaluated: Boolean = false,
    val riskValid: Boolean = false,
    val riskExpiryDate: String? = null,
    val isLowestRiskLevel: Boolean = false,
    val investorId: String = "", val fundAccount: String = "",
    val stockRiskLevel: String = "", val userRiskLevel: String = "",
    val symbol: String = "", val symbolName: String = "",
    val marketType: MarketType,
    val statementProperty: String = ""
)
