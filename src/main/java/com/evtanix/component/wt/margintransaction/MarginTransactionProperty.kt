/*
 * Holds the margin-trading switches as mutable public flags, each starting from a fixed default
 * until the loaded configuration changes it. Screens read them directly or through the read-only
 * alias properties at the bottom. Each alias returns one stored flag at the moment of reading, so
 * aliases that share a flag always move together. Apart from these aliases, one of them inverted,
 * the open class has no logic.
 */
package com.evtanix.component.wt.margintransaction

/**
 * 信用交易本地配置信息
 */
open class MarginTransactionProperty {
    @JvmField
    var marginIsUpdateContractMethodClearAmount: Boolean = false

    @JvmField
    var marginSupportMultiContractRepayment: Boolean = false

    @JvmField
    var marginIsSupportMultiContractRepaymentQueryType: Boolean = false

    @JvmField
    var hyzqSupportEditDeferDays: Boolean = false

    @JvmField
    var isSelectStockholder: Boolean = false

    @JvmField
    var isMarginPostionShowSymbol: Boolean = false

    @JvmField
    var colllateralrollNeedRequestAvailableNum: Boolean = false

    @JvmField
    var counterIsJinZheng: Boolean = false

    @JvmField
    var counterIsJinShiDa: Boolean = false

    @JvmField
    var isWeituoSupportFenshi: Boolean = false

    @JvmField
    var isCalcYkUseMergeTrade: Boolean = false

    @JvmField
    var isHoldingListShowLatestAndCalcValue: Boolean = false

    @JvmField
    var marginSupportZdhyRepayment: Boolean = false

    @JvmField
    var marginSupportZdhyRepaymentIsSingle: Boolean = false

    @JvmField
    var marginZdhyRepaymentIsSupportHklx: Boolean = false

    @JvmField
    var holdingCapitalIsNotSupportSwipe: Boolean = false

    @JvmField
    var isSupportWithdrawalContinueTransaction: Boolean = false

    @JvmField
    var isSupportFlashOrderWithdrawalContinueTransaction: Boolean = false

    // 两融闪电下单卖出时负债栏显示可取资金(否则显示追保线)
    @JvmField
    var showWithdrawableFunds: Boolean = false

    // 动态退市模式: 股东账号与持仓按普通(标准)资金账号查询
    @JvmField
    var checkIsDynamicRetreatMode: Boolean = false

    // 持仓走信用服务的标准持仓查询(query_position_standard)
    @JvmField
    var useStandardPosition: Boolean = false

    // OEM直接还款: 应还金额取备用控件(36877)而非36913
    @JvmField
    var isAlternate: Boolean = false

    @JvmField
    var marginSupportZdhyReturnCoupon: Boolean = false

    @JvmField
    var marginSupportZdhyReturnCouponIsSingle: Boolean = false

    @JvmField
    var isShowRealTimeInterestRepayment: Boolean = false

    @JvmField
    var isHoldingSortCache: Boolean = false

    @JvmField
    var isPrimaryBrokerSecurity: Boolean = false

    @JvmField
    var isSecondaryBrokerSecurity: Boolean = false

    @JvmField
    var marginIsSupportCouponRepayment: Boolean = false

    @JvmField
    var marginIsSupportMultiCouponRepayment: Boolean = false

    @JvmField
    var marginIsSupportInstantReturnCouponRepayment: Boolean = false
    @JvmField
    var marginIsSupportModifyCostPrice: Boolean = false
    @JvmField
    var colllateralrollPtloginNeedBackFillPtAccount: Boolean = false
    @JvmField
    var marginSupportMultiContractRepaymentAutoFillTotalDebt: Boolean = false

    /** Compacts are queried as a ready-made paged model (no property loads it yet; off by default). */
    @JvmField
    var compactModelQuery: Boolean = false

    /** OEM repayment: a compact is sent as "market#compactNo" instead of the bare number. */
    @JvmField
    var compactNoWithMarket: Boolean = false

    /** OEM compact queries go out in the ctrl request form. */
    @JvmField
    var ctrlQueryEnabled: Boolean = false

    /** Turns off picking the main shareholder account as the default one. */
    @JvmField
    var disableDefaultMainAccount: Boolean = false

    /** On the roll-transfer holdings, capital is queried along with the compacts. */
    @JvmField
    var queryCapitalWithCompact: Boolean = false

    /** Holding table header used by the asset service (the standard five columns). */
    @JvmField
    var holdingHeader: List<String> = listOf("名称/市值", "盈亏/盈亏比", "持仓/可用", "成本/现价", "证券代码")


    /**
     * Every flag from here through 577 defaults to true and stays true unless the loaded
     * configuration clears it.
     */
    @JvmField
    var ptwtShijia: Boolean = true

    @JvmField
    var isFlashOrderSupportShijia: Boolean = true

    @JvmField
    var marginSupportContractRepaymentType: Boolean = true

    @JvmField
    var isSupportRepaymentByPen: Boolean = true

    @JvmField
    var marginSupportRepaymentType: Boolean = true

    @JvmField
    var integratedIsShowEdtzBtn: Boolean = true

    @JvmField
    var colllateralrollNeedPtlogin: Boolean = true

    @JvmField
    var isCalcYkSubscribeHq: Boolean = true

    @JvmField
    var isCollateralRollWithdrawalUseNewStyle: Boolean = true

    @JvmField
    var isSupportSort: Boolean = true

    @JvmField
    var marginIsHideJumpDebtDetail: Boolean = true

    @JvmField
    var isMqhkGetTotalDebet: Boolean = true

    @JvmField
    var isHoldingStockSubscribeHq: Boolean = true

    // 是否隐藏交易页标题（标题栏改为显示股东账户）
    var isNeedHideTransactionTitleBar: Boolean = false

    // 是否显示担保品买卖的可用额度（财通）
    var isSupportDBP: Boolean = false

    // 是否显示卖出时的可用额度（西南）
    var isSupportNanQXGDXG: Boolean = false

    // 委托类型按钮是否可点击切换
    var isSupportShowOrderTypeEnable: Boolean = false

    // Names the trading screens read the flags under; each reads the flag loaded above.
    val clearAmountOnMethodChange: Boolean get() = marginIsUpdateContractMethodClearAmount
    /**
     * Aliases are getters with no backing field: each read returns the current flag, so later
     * changes show up, and no alias can be set on its own. priceProtectEnabled and
     * supportContractSelect both read marginSupportMultiContractRepayment, so they are always
     * equal.
     */
    val priceProtectEnabled: Boolean get() = marginSupportMultiContractRepayment
    val supportContractSelect: Boolean get() = marginSupportMultiContractRepayment
    val isMultiContractRepaymentEnabled: Boolean get() = marginIsSupportMultiContractRepaymentQueryType
    val showRepaymentType: Boolean get() = marginSupportContractRepaymentType
    val supportDeferDaysEdit: Boolean get() = hyzqSupportEditDeferDays
    val stockHolderSwitchEnabled: Boolean get() = isSelectStockholder
    /**
     * quotaAdjustEnabled, collateralRollLoginEnabled and useHoldingRollMode read flags that
     * default to true; forceQueryAvailableAmount and useClientIdAsAccountName start false.
     */
    val quotaAdjustEnabled: Boolean get() = integratedIsShowEdtzBtn
    val collateralRollLoginEnabled: Boolean get() = colllateralrollNeedPtlogin
    val forceQueryAvailableAmount: Boolean get() = colllateralrollNeedRequestAvailableNum
    val useHoldingRollMode: Boolean get() = isCollateralRollWithdrawalUseNewStyle
    val useClientIdAsAccountName: Boolean get() = colllateralrollPtloginNeedBackFillPtAccount
    val isFenshiExpandEnable: Boolean get() = isWeituoSupportFenshi
    val mergeTrade: Boolean get() = isCalcYkUseMergeTrade
    /**
     * Both sorting aliases read isSupportSort, which defaults to true.
     */
    val supportSort: Boolean get() = isSupportSort
    val supportHoldingSort: Boolean get() = isSupportSort
    /**
     * collateralRollEnabled and returnCouponEnabled share marginSupportZdhyRepayment.
     */
    val collateralRollEnabled: Boolean get() = marginSupportZdhyRepayment
    val returnCouponEnabled: Boolean get() = marginSupportZdhyRepayment
    val contractRollEnabled: Boolean get() = marginSupportZdhyRepaymentIsSingle
    val hideDebtDetail: Boolean get() = marginIsHideJumpDebtDetail
    /**
     * The two trade switches read separate flags, so the flash-order one is configured
     * independently.
     */
    val tradeSwitchOn: Boolean get() = isSupportWithdrawalContinueTransaction
    val flashOrderTradeSwitchOn: Boolean get() = isSupportFlashOrderWithdrawalContinueTransaction
    /**
     * repayCouponEnabled and autoRefreshEnabled share marginSupportZdhyReturnCoupon.
     */
    val repayCouponEnabled: Boolean get() = marginSupportZdhyReturnCoupon
    val autoRefreshEnabled: Boolean get() = marginSupportZdhyReturnCoupon
    val flashOrderEnabled: Boolean get() = marginSupportZdhyReturnCouponIsSingle
    val useTotalDebt: Boolean get() = isMqhkGetTotalDebet
    /**
     * Three aliases read isHoldingStockSubscribeHq, so they default to true together.
     */
    val tableFlag: Boolean get() = isHoldingStockSubscribeHq
    val tableRequestParam: Boolean get() = isHoldingStockSubscribeHq
    val holdingTableConfig: Boolean get() = isHoldingStockSubscribeHq
    /**
     * Three aliases read isHoldingSortCache and stay false unless it is set.
     */
    val rememberHoldingSort: Boolean get() = isHoldingSortCache
    val keepSortCondition: Boolean get() = isHoldingSortCache
    val restoreHoldingSort: Boolean get() = isHoldingSortCache
    val primarySwitch: Boolean get() = isPrimaryBrokerSecurity
    val secondarySwitch: Boolean get() = isSecondaryBrokerSecurity
    /**
     * extraSwitch reads counterIsJinShiDa; counterIsJinZheng has no alias.
     */
    val extraSwitch: Boolean get() = counterIsJinShiDa
    val directOrderEnabled: Boolean get() = marginIsSupportMultiCouponRepayment
    val selfRepayEnabled: Boolean get() = marginIsSupportInstantReturnCouponRepayment
    val showModifyCostPrice: Boolean get() = marginIsSupportModifyCostPrice
    val fillAmountWithTotalLiabilities: Boolean get() = marginSupportMultiContractRepaymentAutoFillTotalDebt
    /**
     * Reads isFlashOrderSupportShijia, which defaults to true; ptwtShijia has no alias.
     */
    val showPriceTypeSwitch: Boolean get() = isFlashOrderSupportShijia
    /**
     * Inverted, so it is true by default and false only when holdingCapitalIsNotSupportSwipe is
     * set.
     */
    val isCapitalSwipeEnabled: Boolean get() = !holdingCapitalIsNotSupportSwipe

    companion object {
        @Deprecated(message = "目前表头通过hx_wt_margin_transaction_holding_table_column_cell_ids_config配置")
        @JvmStatic
        fun noopHeaderConfig() {}

        @Deprecated(message = "此配置已废弃")
        @JvmStatic
        fun noopDeprecatedConfig() {}
    }
}
