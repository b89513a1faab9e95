/*
 * Callback run when the user presses the fund info dialog's confirm button.
 */
package com.evtanix.component.base.fund.fundinfo;

public interface FundExtraActionInterface {
    public void onConfirm();
}
