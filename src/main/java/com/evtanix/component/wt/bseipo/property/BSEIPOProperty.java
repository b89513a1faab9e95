package com.evtanix.component.wt.bseipo.property;

/**
 * Beijing-exchange IPO switches (filled from bseipo.properties by unnamed.BseIpoFunctionProperty).
 * The getters give the pages' names for the same switches.
 */
public class BSEIPOProperty {
    public boolean purchaseSupportShowFreezeAmount;
    public boolean showBseIpoRemind;
    public boolean showRiskTipDialog;
    public boolean showRiskTipDialogHomePage;
    public boolean onlyShowCustomTimePickInQueryPage;
    public boolean specialRiskTipMode;
    public boolean supportRouter;
    public boolean supportQueryToday;
    public boolean showCouldPurchaseAmount;
    /** Home menu from the RPC trading arrays instead of the OEM ones (no key in the file). */
    public boolean rpcEnabled;
    /** Home menu also lists the notification entries (no key in the file). */
    public boolean notifyEnabled;

    public boolean getFreezeAmountEnabled() {
        return purchaseSupportShowFreezeAmount;
    }

    public boolean getRemindEnabled() {
        return showBseIpoRemind;
    }

    public boolean getShowRiskTip() {
        return showRiskTipDialog;
    }

    public boolean getRiskDialogEnabled() {
        return showRiskTipDialogHomePage;
    }

    /** The special risk-tip mode makes the user read the risk text before submitting. */
    public boolean getForceReadRequired() {
        return specialRiskTipMode;
    }

    /** Links open through the router's browser page. */
    public boolean getBrowserEnabled() {
        return supportRouter;
    }

    public boolean getShowTradeAmountTip() {
        return showCouldPurchaseAmount;
    }

    /** Elder query pages take only a custom time range. */
    public boolean isElderMode() {
        return onlyShowCustomTimePickInQueryPage;
    }
}
