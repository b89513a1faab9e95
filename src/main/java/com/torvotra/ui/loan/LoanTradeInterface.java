/*
 * Callback for the trading-date request, receiving either an error message or the date string.
 */
package com.torvotra.ui.loan;

public interface LoanTradeInterface {
    void onError(String msg);

    void onSuccess(String loanDate);
}
