/*
 * Mutable holder for an account's margin capital figures. Most figures start at zero; the nullable
 * ones start as null. Two setters copy on write: setting availableFunds also sets equityCopy, and
 * setting totalAssets also sets floatingProfit. Each pair matches until its copy is written
 * directly. convertCapitalInfo fills this bean from the capital model.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * 资金数据
 */
class CapitalInfo {
    /**
     * 冻结保证金
     */
    var frozenDeposit = 0.00

    /**
     * 额外保证金
     */
    var extraDeposit = 0.00

    /**
     * 每日限额
     */
    var dailyLimit = 0.00

    /**
     * 账户信用额度
     */
    var creditBalance = 0.00

    /**
     * 总负债
     */
    var totalDebt = 0.00

    /**
     * 借款金额
     */
    var loanAmount = 0.00

    /**
     * 融资待还
     */
    var loanPending = 0.00

    /**
     * 授信额度
     */
    var lineAvailable = 0.00

    /**
     * 往来利息
     */
    var interestDue = 0.00

    /**
     * 冻结资金
     */
    var fundsLocked = 0.00

    /**
     * 维持保证金
     */
    var marginCallLine: Double? = null

    /**
     * 已用保证金
     */
    var limitUsed = 0.00

    /**
     * 保证金余额
     */
    var marginSurplus = 0.00

    /**
     * 净资产
     */
    var netEquity = 0.00

    /**
     * 可划拨
     */
    var transferable = 0.00

    /**
     * 融资负债
     */
    var debitAmount: Double? = null

    /**
     * 融券资金
     */
    var creditAmount: Double? = null

    /**
     * 局部融资余额
     */
    var unusedCredit: Double? = null

    /**
     * 调整后总资产
     */
    var adjustedAssets: Double? = null

    /**
     * 可用余额，赋值时同步写入equityCopy
     */
    var availableFunds = 0.00
        set(value) {
            field = value
            // Any direct write to equityCopy must come after availableFunds is set, or this setter
            // overwrites it. convertCapitalInfo does this, so there the two end up different.
            equityCopy = value
        }

    /**
     * 总资产，赋值时同步写入floatingProfit
     */
    var totalAssets = 0.00
        set(value) {
            field = value
            // The same pairing applies to floatingProfit: it must be written after totalAssets to
            // keep its own value.
            floatingProfit = value
        }

    /**
     * 冻结金额
     */
    var frozenFunds = 0.00

    /**
     * 可取
     */
    var withdrawableFunds = 0.00

    /**
     * 维持保证金
     */
    var maintenanceMargin = 0.00

    /**
     * 当前市值
     */
    var marketValue = 0.00

    /**
     * 融资负债
     */
    var financingDebt = 0.00

    /**
     * convertCapitalInfo stores the model's ratio here.
     */
    var netAssets = 0.00

    /**
     *  币种
     */
    var currency = CurrencyType.UNDEFINED

    /**
     * 净资产
     */
    var equity = 0.00

    /**
     * 融资负债
     */
    var lendingDebt = 0.00

    var interestPayable = 0.00

    var shortDebt = 0.00

    var creditLimit = 0.00

    /**
     * 显示已用保证金
     */
    var usedMargin = 0.00

    /**
     * 当日买入
     */
    var pendingBuy = 0.00

    /**
     * 当日卖出
     */
    var pendingSell = 0.00

    /**
     *  担保品单日可用额度
     */
    var remainingLimit = 0.00

    var otherFunds = 0.00

    /**
     * 原可用余额
     */
    var equityCopy = 0.00

    /**
     * 原总资产
     */
    var floatingProfit = 0.00

    /**
     * 今日现金差
     */
    var cashDiff: Double? = null

    /**
     * convertCapitalInfo fills this from the model's ceiling, using 0.0 when that is null.
     */
    var maxBuyable = 0.00

    var maxSellable = 0.00

    /**
     * 昨日总资产
     */
    var yesterdayAssets = 0.00

    /**
     * 当日费用
     */
    var todayFee = 0.00

    /**
     * 持仓市值
     */
    var positionValue = 0.00

    /**
     * 维持担保比例下限
     */
    var maintenanceLimit = 0.00
}
