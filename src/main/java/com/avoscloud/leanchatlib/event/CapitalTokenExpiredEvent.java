/*
 * Holds a message string and two display flags, read through getters only, because all three
 * fields are private and there are no setters. Either constructor fixes every value for the life
 * of the instance.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 资金工具用户验证过期事件
 */
public class CapitalTokenExpiredEvent {

    private String showMsg;
    private boolean showTipDlg;
    private boolean showLoginPage;

    /**
     * The two-argument form always leaves showLoginPage false, so a caller that wants the login
     * page must use the three-argument constructor.
     */
    public CapitalTokenExpiredEvent(String showMsg, boolean showTipDlg) {
        this.showMsg = showMsg;
        this.showTipDlg = showTipDlg;
        this.showLoginPage = false;
    }

    public CapitalTokenExpiredEvent(String showMsg, boolean showTipDlg, boolean showLoginPage) {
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
