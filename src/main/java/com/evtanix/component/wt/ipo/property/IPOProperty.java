/*
 * Holds the IPO switches as public fields that start at Java's defaults (false, 0). They stay
 * there until a subclass's loadProperties fills them, since the base version does nothing. The
 * getters below each just return one field under the name the pages use. Four fields back two
 * getters each (isAutoShowRemindDialog, isRzrqOnlySupportStock, isShowPreFreezeEnter,
 * isSupportRemindTimeSet), so changing one of them changes both readers.
 */
package com.evtanix.component.wt.ipo.property;

import android.content.Context;

/**
 * IPO (new share subscription) switches and timings; IpoSettings fills them from ipo.properties.
 */
public abstract class IPOProperty {
    public boolean isCheckIpoCacheSgDate;
    public int ipoDataValidTime;
    public int ipoNoDataCheckSpackTime;
    public boolean isWinningDialogShowOneTime;
    public boolean isSupportBondRation;
    public boolean isUseHxApiRequestIpoData;
    public boolean xgsgPlUsePsqy;
    public boolean isSupportFreezeFund;
    public boolean isXySupportFreezeFund;
    public boolean isShowUnfreezeFundButton;
    public boolean isShowFreezeFundButton;
    public boolean isUnFreezeSupportShowPrivacy;
    public boolean isSupportRouter;
    public boolean isShowPayPage;
    public boolean isShowPayPageInQuick;
    public boolean isSupportSetWinningOrder;
    public boolean isSupportSetWinningOrderInQuick;
    public boolean isShowRemindDialogTip;
    public boolean isShowTodayWinningInfoInQuery;
    public boolean isQueryWinningPageRequestTodayByLocal;
    public boolean isAutoShowWinningDialog;
    public boolean isQuickAutoShowWinningDialog;
    public boolean isAutoShowRemindDialog;
    public boolean isUseWebViewLoadCalendar;
    public boolean isShowBseIpoEnter;
    public boolean isShowPreFreezeEnter;
    public boolean isWinningQueryShowContractNumber;
    public boolean isSupportRemindTimeSet;
    public boolean isRemindIncludeBse;
    public boolean isShowBseInTitle;
    public boolean isRzrqShowBseIpoEnter;
    public boolean isQuickShowBseIpoEnter;
    public boolean isQuickShowTransferEnter;
    public boolean isUseOlderQueryId;
    public boolean isShowDebtRiskTip;
    public boolean isShowRiskTipDialog;
    public boolean isShowForceReadRiskTipDialog;
    public boolean isShowRiskTipDialogBeforeTrade;
    public boolean isShowMsStyleRiskTipInTradePage;
    public boolean isAlwaysShowQueryPageRiskTip;
    public boolean isWinningDialogShowPrefix;
    public boolean isShowGapInFundView;
    public boolean isShowFunctionByRecycler;
    public boolean isRzrqOnlySupportStock;
    public boolean isRzrqTransactionJumpWithPageType;
    public boolean isRzrqSupportBondTransaction;
    public boolean isRefreshAfterAuth;
    /**
     * Holds a CacheModel value: 0 only cache, 1 cache first, 2 no cache. getWinningCacheModel
     * returns it as a bare int, so other numbers pass through unchecked.
     */
    public int stockTipWinningDataCacheModel;
    public boolean isPurchaseTitleStyle2;
    /**
     * Read by getSpanCount; it is 0 until loaded.
     */
    public int functionRecyclerSpanSize;
    public boolean isTipConnectSortButton;
    public boolean isParseStockByFlag;
    /** Runtime state, not a file setting: whether the logged-in account holds a JS account (false until known). */
    public boolean isLoginedAccountHaveJSAccount;
    // Account modes the OEM IPO requests read (margin/privileged accounts send the rzrq flags,
    // normal accounts use the ordinary page); off unless the settings turn them on.
    public boolean isMargin;
    public boolean isPrivileged;
    public boolean isNormal;

    /** Whether the winning tip carries the full prefix ("您已中签"); read by the winning banner. */
    public boolean isShowFullWinningTip() {
        return isWinningDialogShowPrefix;
    }

    /** Re-reads the settings from the stored file; the settings class overrides it. */
    public void loadProperties(Context context) {
    }

    // The switches under the names the IPO pages read them by (each returns the setting above).
    public boolean getDefaultOtherEnabled() {
        // The default and quick (TypeI) getters come in pairs: this reads isShowPayPage, and
        // getTypeIOtherEnabled reads isShowPayPageInQuick.
        return isShowPayPage;
    }

    public boolean getTypeIOtherEnabled() {
        return isShowPayPageInQuick;
    }

    /**
     * The same pairing holds for the winning order setting: the default one is read here, the
     * quick one in getTypeIPropertyEnabled.
     */
    public boolean getDefaultPropertyEnabled() {
        return isSupportSetWinningOrder;
    }

    public boolean getTypeIPropertyEnabled() {
        return isSupportSetWinningOrderInQuick;
    }

    /**
     * The Bse entry switches are split: default here, rzrq in getTypeKEnabled, quick in
     * getTypeIEnabled; the title one is read by getPropertyEnabledCurrent.
     */
    public boolean getFlagEnabledCurrent() {
        return isShowBseIpoEnter;
    }

    public boolean getTypeKEnabled() {
        return isRzrqShowBseIpoEnter;
    }

    public boolean getTypeIEnabled() {
        return isQuickShowBseIpoEnter;
    }

    public boolean getPropertyEnabledCurrent() {
        return isShowBseInTitle;
    }

    public boolean isRouterBrowserEnabled() {
        return isSupportRouter;
    }

    /**
     * Reads isShowMsStyleRiskTipInTradePage; isShowForceReadRiskTipDialog is read by
     * getNeedForceRead instead.
     */
    public boolean isShowForceReadRiskTip() {
        return isShowMsStyleRiskTipInTradePage;
    }

    /**
     * getXyFreezeFundsEnabled reads the Xy switch and getFreezeFundsEnabled the plain one; the two
     * are set independently.
     */
    public boolean getXyFreezeFundsEnabled() {
        return isXySupportFreezeFund;
    }

    public boolean getFreezeFundsEnabled() {
        return isSupportFreezeFund;
    }

    /**
     * The freeze and unfreeze buttons have separate switches.
     */
    public boolean getShowFreezeFundsAction() {
        return isShowFreezeFundButton;
    }

    public boolean getShowUnfreezeFundsAction() {
        return isShowUnfreezeFundButton;
    }

    public boolean getSortSettingTipToggle() {
        return isTipConnectSortButton;
    }

    public boolean isFundWithGap() {
        return isShowGapInFundView;
    }

    public boolean getCheckTodayData() {
        return isCheckIpoCacheSgDate;
    }

    /**
     * Both timings are bare ints returned as stored, and both are 0 until loaded.
     */
    public int getRequestInterval() {
        return ipoDataValidTime;
    }

    public int getEmptyCacheInterval() {
        return ipoNoDataCheckSpackTime;
    }

    /**
     * Both this and getEnableRemindDialog read isAutoShowRemindDialog, so they always agree.
     */
    public boolean getEnableTradeRemind() {
        return isAutoShowRemindDialog;
    }

    public boolean getEnableRemindDialog() {
        return isAutoShowRemindDialog;
    }

    /**
     * The default winning dialog and the quick one (getEnableHKJTWinningDialog) have separate
     * switches.
     */
    public boolean getEnableWinningDialog() {
        return isAutoShowWinningDialog;
    }

    public boolean getEnableHKJTWinningDialog() {
        return isQuickAutoShowWinningDialog;
    }

    /**
     * This and isCanBuyRZRQNewGift both return isRzrqOnlySupportStock.
     */
    public boolean getEnableShowSingleStockTitle() {
        return isRzrqOnlySupportStock;
    }

    public boolean isCanBuyRZRQNewGift() {
        return isRzrqOnlySupportStock;
    }

    /**
     * Backed by isShowTodayWinningInfoInQuery; callers reading this name get that setting.
     */
    public boolean isTradeAvailable() {
        return isShowTodayWinningInfoInQuery;
    }

    public boolean isFirstShowWinningDataQueryTip() {
        return isAlwaysShowQueryPageRiskTip;
    }

    /**
     * Backed by isWinningDialogShowOneTime.
     */
    public boolean isNothingwinning() {
        return isWinningDialogShowOneTime;
    }

    /**
     * This and getPreFreezeEnabled share isShowPreFreezeEnter.
     */
    public boolean isPreSignEnabled() {
        return isShowPreFreezeEnter;
    }

    public boolean getPreFreezeEnabled() {
        return isShowPreFreezeEnter;
    }

    /**
     * This and getRemindAlarmEnabled share isSupportRemindTimeSet.
     */
    public boolean isRemindEnabled() {
        return isSupportRemindTimeSet;
    }

    public boolean getRemindAlarmEnabled() {
        return isSupportRemindTimeSet;
    }

    public boolean isShowTip() {
        return isShowRemindDialogTip;
    }

    /**
     * There are three separate risk-tip switches: the plain dialog here, the pre-trade one in
     * getNeedAccountTip, and the forced-read one in getNeedForceRead.
     */
    public boolean getShowRiskTip() {
        return isShowRiskTipDialog;
    }

    public boolean getNeedAccountTip() {
        return isShowRiskTipDialogBeforeTrade;
    }

    public boolean getNeedForceRead() {
        return isShowForceReadRiskTipDialog;
    }

    public boolean getRefreshOnAuth() {
        return isRefreshAfterAuth;
    }

    /**
     * Backed by isRzrqTransactionJumpWithPageType.
     */
    public boolean getRzrqBondCodeWithPrefix() {
        return isRzrqTransactionJumpWithPageType;
    }

    public boolean getShowContractNo() {
        return isWinningQueryShowContractNumber;
    }

    public boolean getShowDebtInfo() {
        return isShowDebtRiskTip;
    }

    public int getSpanCount() {
        return functionRecyclerSpanSize;
    }

    public boolean getSupportRzrqBondTrade() {
        return isRzrqSupportBondTransaction;
    }

    /**
     * Backed by isUseHxApiRequestIpoData; false until loaded.
     */
    public boolean getUseHxRequester() {
        return isUseHxApiRequestIpoData;
    }

    public boolean getUseRecyclerFunction() {
        return isShowFunctionByRecycler;
    }

    public boolean getUseStyle2() {
        return isPurchaseTitleStyle2;
    }

    /**
     * Returns the raw int; mapping it to a CacheModel is left to the caller.
     */
    public int getWinningCacheModel() {
        return stockTipWinningDataCacheModel;
    }
}
