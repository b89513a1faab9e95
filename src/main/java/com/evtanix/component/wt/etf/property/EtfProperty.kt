/*
 * Holds the feature switches and one integer limit that the ETF trading pages read to decide which
 * actions, hints, dialogs and display fields to offer. Every value is a public mutable field with
 * a fixed default, and most default to false. The three calculator display flags (balance, stock
 * name, market) default to true. Whatever code creates or subclasses an instance sets the real
 * values after construction.
 */
package com.evtanix.component.wt.etf.property

open class EtfProperty {

    /**
     *  是否支持买入
     */
    @JvmField
    var isBuyEnabled = false


    /**
     *  是否支持卖出
     */
    @JvmField
    var isSellEnabled = false

    /**
     * 是否支持撤单
     */
    @JvmField
    var isCancelEnabled = false

    /**
     * 最大申赎限制
     */
    @JvmField
    var maxPurchaseLimit = 0

    /**
     * 是否有申购起点及申购单位提示
     */
    @JvmField
    var isUnitHintEnabled = false

    @JvmField
    var isAutoRefreshEnabled = false

    /**
     * 是否有申赎相关二次弹窗
     */
    @JvmField
    var isConfirmDialogEnabled = false

    @JvmField
    var isPriceHintEnabled = false

    /**
     * 是否需要风险提示
     */
    @JvmField
    var isRiskHintEnabled = false

    /**
     * 申赎计算 -是否显示账户余额，默认显示
     */
    @JvmField
    var isShowBalanceEnabled = true

    /**
     * 申赎计算器 ---标的名称是否显示，默认显示
     */
    @JvmField
    var isShowStockNameEnabled = true

    /**
     * 申赎计算 -是否显示交易市场，默认显示
     */
    @JvmField
    var isShowMarketEnabled = true

    // Switches read by the pages; the runtime impl loads them from the module's properties file.
    @JvmField
    var isCheckFundReCode: Boolean = false
    @JvmField
    var isFundSwitchEnabled: Boolean = false
    @JvmField
    var isReCodeCheckEnabled: Boolean = false
    @JvmField
    var isShowMarketMenu: Boolean = false
    @JvmField
    var isShowOverLimitTip: Boolean = false
    @JvmField
    var isShowPurchaseLimit: Boolean = false
    /**
     * isShowQueryButton and showQueryButton are two independent fields, so setting one leaves the
     * other unchanged.
     */
    @JvmField
    var isShowQueryButton: Boolean = false
    @JvmField
    var modeOpenedWithETFETN: Boolean = false
    @JvmField
    var showConstituentStockList: Boolean = false
    @JvmField
    var showQueryButton: Boolean = false
    @JvmField
    var showSubscriptionLimit: Boolean = false
    @JvmField
    var showSubscriptionPrice: Boolean = false
}
