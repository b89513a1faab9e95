/*
 * Event object for a credit-account logout: a message to display, whether to show a tip dialog and
 * whether to open the login page. Values are fixed at construction and read only through getters.
 */
package com.obdatro.imaster.event;

/**
 * 信用账户登出事件
 */

public class CreditLogoutEvent {
    private String showMsg;
    private boolean showTipDlg;
    private boolean showLoginPage;

    /**
     * The two-argument form always leaves the login page closed.
     */
    public CreditLogoutEvent(String showMsg, boolean showTipDlg) {
        this.showMsg = showMsg;
        this.showTipDlg = showTipDlg;
        this.showLoginPage = false;
    }

    public CreditLogoutEvent(String showMsg, boolean showTipDlg, boolean showLoginPage) {
        this.showMsg = showMsg;
        this.showTipDlg = showTipDlg;
        this.showLoginPage = showLoginPage;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public boolean isShowLoginPage() {
        return showLoginPage;
    }

    public boolean isShowTipDlg() {
        return showTipDlg;
    }
}
