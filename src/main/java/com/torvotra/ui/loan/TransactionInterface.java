/*
 * Callback for a transaction's outcome: success, account not opened, or error.
 */
package com.torvotra.ui.loan;

public interface TransactionInterface {

    /**
     * 成功
     */
    void onSuccess();

    void onUnOpenAccount(String errorMsg);

    void onError(String str);
}
