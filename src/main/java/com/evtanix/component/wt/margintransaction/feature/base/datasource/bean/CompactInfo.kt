/*
 * Holds one margin-trading contract record as mutable fields. Each field starts at 0.0, 0 or an
 * empty string until a caller fills it, except exchangeId, which the constructor takes and which
 * defaults to TradeMarketType.UNDEFINE. The exchange, code, account and name fields override
 * members of AbstractInformation. isSameAs decides whether two records describe the same contract
 * by comparing three of these fields.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

/**
 * 融资融券合约信息
 */
open class CompactInfo(
    override var exchangeId: TradeMarketType = TradeMarketType.UNDEFINE
) : AbstractInformation() {
    /**
     * Exchange code; isSameAs compares it, so an unset empty code matches only another empty code.
     */
    override var exchangeCode: String = ""

    /**
     * Stock code; isSameAs ignores it, so records that differ only here still count as the same
     * contract.
     */
    override var stockCode: String = ""

    /**
     * Account; isSameAs also ignores it.
     */
    override var account: String = ""

    /**
     * Stock name; isSameAs compares it, together with exchangeCode and contractNo.
     */
    override var stockName: String = ""

    /**
     * 做空金额
     */
    var shortAmount: Double = 0.0

    /**
     * 做空余额
     */
    var shortBalance: Double = 0.0

    /**
     * 总盈亏
     */
    var totalProfit: Double = 0.0

    /**
     * 保证金比例
     */
    var marginRatio: Double = 0.0
    /**
     * Rate value, 0.0 until assigned; nothing in this class reads it.
     */
    var interestRate: Double = 0.0

    /**
     * 保证金余额
     */
    var marginBalance: Double = 0.0

    /**
     * 信用额度
     */
    var creditLimit: Double = 0.0

    /**
     * 可用资金
     */
    var availableFunds: Double = 0.0

    /**
     * 冻结资产
     */
    var frozenFunds: Double = 0.0

    /**
     * 合约数量
     */
    var count: Int = 0

    /**
     * 当日利息
     */
    var dailyInterest: Double = 0.0

    /**
     * 可用余额
     */
    var availableBalance: Double = 0.0

    /**
     * 维持担保比例
     */
    var maintenanceRatio: Double = 0.0

    /**
     * 总资产
     */
    var totalAssets: Double = 0.0

    /**
     * 亏损金额
     */
    var lossAmount: Double = 0.0

    /**
     * 费用金额
     */
    var feeAmount: Double = 0.0

    /**
     * 净资产金额
     */
    var netAmount: Double = 0.0

    /**
     * 收益金额
     */
    var tradeProfit: Double = 0.0

    /**
     * 还款数量
     */
    var repayAmount: Double = 0.0

    /**
     * 借券数量
     */
    var debitAmount: Double = 0.0

    /**
     * Stored apart from debitAmount above; nothing in this class relates the two.
     */
    var creditAmount: Double = 0.0

    /**
     * 持仓数量
     */
    var holdingAmount: Double = 0.0

    /**
     * Kept separate from currentCompactBalance and tradeBalance; this class never derives one from
     * another.
     */
    var compactBalance: Double = 0.0

    /**
     * 备注
     */
    var remark: String = ""

    /**
     * 交易类别
     */
    var tradeType: String = ""

    /**
     * 合同编号
     */
    var contractNo: String = ""

    /**
     * 委托编号
     */
    var orderNo: String = ""

    /**
     * 开仓日期
     */
    var contractDate: String = ""

    /**
     * 到期类型
     */
    var contractType: String = ""

    /**
     * 状态
     */
    var status: String = ""

    /**
     * 还款日期
     */
    var repayDate: String = ""


    /**
     * 到期日期
     */
    var dueDate: String = ""

    /**
     * 备注
     */
    var note: String = ""


    /**
     * Matches on stockName, exchangeCode and contractNo only, not compactNo; for example, two
     * records with contract number 001 but compact numbers A and B still return true.
     */
    fun isSameAs(compactInfo: CompactInfo?): Boolean {
        // The null test short-circuits before any field is read, so a null argument returns false.
        return compactInfo != null && compactInfo.stockName == stockName &&
                compactInfo.exchangeCode == exchangeCode &&
                compactInfo.contractNo == contractNo
    }

    /**
     * 合约编号
     */
    var compactNo: String = ""

    /**
     * 合约开仓日期
     */
    var tradeDate: String = ""

    /**
     * 当前合约数量
     */
    var currentCompactAmount: Double = 0.0

    /**
     * 合约金额（计划还款数量）
     */
    var compactAmount: Double = 0.0

    /**
     * 合约总负债
     */
    var totalDebt: Double = 0.0

    /**
     * 到期日期（偿还截止日）
     */
    var repaidEndDate: String = ""

    /**
     * 未还金额
     */
    var currentCompactBalance: Double = 0.0

    /**
     * 未还利息
     */
    var currentCompactInterest: Double = 0.0

    /**
     * 已还金额
     */
    var repaidBalance: Double = 0.0

    /**
     * 已还数量
     */
    var repaidAmount: Double = 0.0

    /**
     * 已还利息
     */
    var repaidInterest: Double = 0.0

    /**
     * 合约数量
     */
    var tradeAmount: Double = 0.0

    /**
     * 合约金额
     */
    var tradeBalance: Double = 0.0

    /**
     * 合约费用
     */
    var tradeFare: Double = 0.0

    /**
     * 实时偿还利息
     */
    var realPreInterest: Double = 0.0

    /**
     * 融券盈亏
     */
    var sloProfit: Double = 0.0

    /**
     * 融资盈亏
     */
    var finProfit: Double = 0.0

    /**
     * 委托价格
     */
    var entrustPrice: Double = 0.0

    /**
     * 委托数量
     */
    var entrustedQuantity: Double = 0.0

    /**
     * 期初合约费用
     */
    var remainingContractAmount: Double = 0.0

    /**
     * 初合数量
     */
    var originalQuantity: Double = 0.0
}
