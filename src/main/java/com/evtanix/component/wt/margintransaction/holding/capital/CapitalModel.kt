package com.evtanix.component.wt.margintransaction.holding.capital

/**
 * Formatted capital figures of the margin account, filled by the holding view model from the
 * capital query and turned into the grid's display map (see toDisplayMap). Values are display
 * strings; null means "not reported".
 */
class CapitalModel {
    var availableFunds: String? = null
    var totalAssets: String? = null
    var frozenFundsRate: String? = null
    var withdrawableFunds: String? = null
    var maintenanceMargin: String? = null
    var marketValue: String? = null
    var financingDebt: String? = null
    var cashDiff: String? = null
    var maxBuyable: String? = null
    var netEquity: String? = null
    var positionValue: String? = null
    var lendingDebt: String? = null
    var interestPayable: String? = null
    var shortDebt: String? = null
    var marginCallLine: String? = null
    var loanPending: String? = null
    var creditLimit: String? = null
    var usedMargin: String? = null
    var pendingBuy: String? = null
    var pendingSell: String? = null
    var remainingLimit: String? = null
    var interestDue: String? = null
    var fundsLocked: String? = null
    var maintenanceLimit: String? = null
    var debitAmount: String? = null
    var adjustedAssets: String? = null
    var creditAmount: String? = null
    var unusedCredit: String? = null
    var positionRatio: String? = null

    // Grid items that are the same figure as one filled above.
    var totalAmount: String?
        get() = totalAssets
        set(value) { totalAssets = value }
    var netAsset: String?
        get() = netEquity
        set(value) { netEquity = value }
    var stockMarketCapitalization: String?
        get() = marketValue
        set(value) { marketValue = value }
    var maintainGuaranteeRate: String?
        get() = maintenanceMargin
        set(value) { maintenanceMargin = value }
    var finTotalDebt: String?
        get() = financingDebt
        set(value) { financingDebt = value }

    // Grid items the capital query fills only where the counter reports them.
    var totalDebt: String? = null
    var maxStockConcRatio: String? = null
    var enableBailBalance: String? = null
    var dayProfit: String? = null
    var positionProfit: String? = null
    var finMarketCapitalization: String? = null
    var finProfit: String? = null
    var finCompactBalance: String? = null
    var finEnableQuota: String? = null
    var finInterest: String? = null
    var sloMarketCapitalization: String? = null
    var sloProfit: String? = null
    var sloCompactBalance: String? = null
    var sloUsedQuota: String? = null
    var sloRemaining: String? = null
    var sloInterestFee: String? = null
    var sloTotalDebt: String? = null
    var buyTargetCouponAvailableAmount: String? = null
    var buyDbpAvailableAmount: String? = null
    var targetCouponCapitalization: String? = null
}
