/*
 * Declares the single call that injects members into a WinningNumberQueryPage.
 */
package com.evtanix.component.wt.ipo.query.page;

public interface WinningNumberQueryPage_GeneratedInjector {
    void injectWinningNumberQueryPage(WinningNumberQueryPage winningNumberQueryPage);
}
