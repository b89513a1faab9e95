/*
 * Holds the module's feature switches as mutable Boolean properties, each a plain var with no
 * checks, so a reader sees whatever value was last assigned. Every switch starts false except
 * personalInfoEnabled and todayDealEnabled, which start true. isSupportDynamic is a read-only view
 * of supportDynamic rather than separate state. The companion offers only an empty deprecated
 * function.
 */
package com.evtanix.component.wt.hkstockconnect.property

/**
 * The class is open, but none of its properties are, so a subclass can add members without
 * overriding these switches.
 */
open class HKStockConnectProperty {

    /**
     * 股份转让
     */
    var shareTransferEnabled = false

    /**
     * 批量股份转让
     */
    var batchShareTransferEnabled = false

    /**
     * 自由现金流
     */
    var freeCashFlowEnabled = false

    /**
     * 主体维护
     */
    var entityMaintenanceEnabled = false

    /**
     * 个人信息
     */
    var personalInfoEnabled = true

    /**
     * 账户查询
     */
    var accountQueryEnabled = false

    /**
     * 费用查询
     */
    var feeQueryEnabled = false

    /**
     * 股东代码对照
     */
    var shareholderCodeMappingEnabled = false

    /**
     * 当日委托
     */
    var todayCommissionEnabled = false

    /**
     * 当日成交
     */
    var todayDealEnabled = true

    /**
     * 历史委托
     */
    var historyCommissionEnabled = false

    /**
     * 历史成交
     */
    var historyDealEnabled = false

    /**
     * 是否图标风格
     */
    var iconStyleEnabled = false

    /**
     * 是否隐藏可投票数
     */
    var hideVotableCount = false

    /**
     * 个人跳转支持
     */
    var personalJumpEnabled = false

    /**
     * 历史委托跳转 银证 支持
     */
    var historyCommissionJumpEnabled = false

    /**
     * 新股认购
     */
    var ipoSubscriptionEnabled = false

    /**
     * 批量新股认购
     */
    var batchIpoSubscriptionEnabled = false

    /**
     * 新股可用资金
     */
    var ipoAvailableFundsEnabled = false

    /**
     * 撤单
     */
    var withdrawalEnabled = false

    /**
     * 港股通主体单独模式
     */
    var standaloneEntityModeEnabled = false


    companion object {

        @JvmStatic
        @Deprecated("废弃开关，请使用当日、历史、撤单独立的动态开关")
        fun deprecatedSwitch() {
        }
    }

    // Switches read by the pages; the runtime impl loads them from the module's properties file.
    var canCancel: Boolean = false
    var hideMenuDivider: Boolean = false
    var hideRmbIcon: Boolean = false
    var holdingAdapterFlag: Boolean = false
    var iconEnabled: Boolean = false
    var isEnabled: Boolean = false
    var isFullScreen: Boolean = false
    var isHgStyle: Boolean = false
    var isHs: Boolean = false
    var isHsEnabled: Boolean = false
    var isOrganStyle: Boolean = false
    var isProfitColorDisabled: Boolean = false
    var isRiskTipEnabled: Boolean = false
    var isRmbCurrency: Boolean = false
    var isSCOEM: Boolean = false
    var isStockConnectHttp: Boolean = false
    var isTableEnabled: Boolean = false
    var newBehaviorDeclareEnabled: Boolean = false
    var showAllMarkets: Boolean = false
    var showEyeButton: Boolean = false
    var showKeQuFunds: Boolean = false
    var showStockSearch: Boolean = false
    var supportAllGgt: Boolean = false
    /**
     * Setting this also changes what isSupportDynamic returns, since that property has no storage
     * of its own.
     */
    var supportDynamic: Boolean = false
    var supportSearch: Boolean = false
    var useCustomCells: Boolean = false
    var useIconQueryStyle: Boolean = false
    var useJzwHoldHeaders: Boolean = false
    /**
     * This switch is independent of supportDynamic, so changing one leaves the other as it was.
     */
    var withdrawalsSupportDynamic: Boolean = false

    /** Same switch as supportDynamic. */
    val isSupportDynamic: Boolean
        get() = supportDynamic
}
