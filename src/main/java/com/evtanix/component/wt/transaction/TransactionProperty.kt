/*
 * Holds trading-page switches as public mutable booleans, each false until something writes it.
 * @JvmField exposes every switch as a plain field, so Java code reads and writes it directly, with
 * no getter or setter in between. loadProperties is empty here, so an instance of this class
 * itself keeps every switch false; only a subclass that overrides loadProperties fills them, and a
 * switch can be read before that load has run.
 */
package com.evtanix.component.wt.transaction

import android.content.Context

/**
 * Trading-page switches; TransactionSettings fills them from transaction.properties.
 * Every switch starts off until the settings set it.
 */
open class TransactionProperty {

    /**
     * Since each switch is a bare field with no default other than false, code that reads it
     * before loadProperties has run sees it as off.
     */
    @JvmField
    var ptwtShijia: Boolean = false

    @JvmField
    var isPriceLegal: Boolean = false

    @JvmField
    var isCapitalOnlyCny: Boolean = false

    @JvmField
    var useCustomStockHoldingMenuLayout: Boolean = false

    @JvmField
    var isJsdTradeCounter: Boolean = false

    @JvmField
    var localGuideToOpenHltPermission: Boolean = false

    @JvmField
    var showLocalGuideToOpenGznhgPermission: Boolean = false

    @JvmField
    var localGuideToOpenKcbPermission: Boolean = false

    @JvmField
    var isWeituoSupportFenshi: Boolean = false

    @JvmField
    var isSelectStockholder: Boolean = false

    @JvmField
    var isSupportHoldingStockTimeSharingChart: Boolean = false

    @JvmField
    var isSupportTransactionPreSetting: Boolean = false

    @JvmField
    var isTransactionPreSettingLongClickAdjustEnable: Boolean = false

    @JvmField
    var isSupportHqOpt: Boolean = false

    @JvmField
    var isSupportWithdrawalAll: Boolean = false

    @JvmField
    var isSupportWithdrawalContinueTransaction: Boolean = false

    @JvmField
    var isSupportBatchSale: Boolean = false

    @JvmField
    var showTransactionTipsNearbyMarketNoonClose: Boolean = false

    @JvmField
    var isSupportKzzTradeOpt: Boolean = false

    @JvmField
    var isSupportReitsFundRiskTip: Boolean = false

    @JvmField
    var isTransactionSupportStockPosition: Boolean = false

    @JvmField
    var isSupportRouter: Boolean = false

    /** Holding page: the bank transfer tip routes by frame alias/id (true) or by router url (false). */
    @JvmField
    var supportNativeBankTransfer: Boolean = false

    @JvmField
    var isHoldingShowCalValue: Boolean = false

    @JvmField
    var isSupportHistoryQueryDetail: Boolean = false

    @JvmField
    var isPositionTodayProfitSetColorSeparately: Boolean = false

    @JvmField
    var isHoldingShowExactTotalPosition: Boolean = false

    @JvmField
    var isHoldingListShowCalValue: Boolean = false

    @JvmField
    var isSaveHoldingListSortState: Boolean = false

    @JvmField
    var resetInputOnPtTransactionPageForeground: Boolean = false

    /**
     * flagA through flagZ are read and written nowhere in this class; what each means is set by
     * the code that loads and reads them.
     */
    @JvmField
    var flagA: Boolean = false

    @JvmField
    var flagB: Boolean = false

    @JvmField
    var flagC: Boolean = false

    @JvmField
    var flagS: Boolean = false

    @JvmField
    var flagT: Boolean = false

    @JvmField
    var flagW: Boolean = false

    @JvmField
    var flagX: Boolean = false

    @JvmField
    var flagY: Boolean = false

    @JvmField
    var flagZ: Boolean = false

    /** Re-reads the switches from the stored file; subclasses that load settings override it. */
    open fun loadProperties(context: Context) {
    }
}
