package com.evtanix.component.wt.etf.property

/**
 * Per-page ETF feature switches. Order actions and hints default to off, while the three
 * calculator display toggles (balance, stock name, market) default to on.
 */
class EtfProperty {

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

}
