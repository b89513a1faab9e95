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
    public int stockTipWinningDataCacheModel;
    public boolean isPurchaseTitleStyle2;
    public int functionRecyclerSpanSize;
    public boolean isTipConnectSortButton;
    public boolean isParseStockByFlag;
    /** Runtime state, not a file setting: whether the logged-in account holds a JS account (false until known). */
    public boolean isLoginedAccountHaveJSAccount;

    /** Whether the winning tip carries the full prefix ("您已中签"); read by the winning banner. */
    public boolean isShowFullWinningTip() {
        return isWinningDialogShowPrefix;
    }

    /** Re-reads the settings from the stored file; the settings class overrides it. */
    public void loadProperties(Context context) {
    }
}
