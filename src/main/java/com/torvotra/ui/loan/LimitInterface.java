/*
 * Callbacks for a limit check: success or in-audit with an opened type, not opened, or an error
 * message.
 */
package com.torvotra.ui.loan;

public interface LimitInterface {

    public void onSuccess(int openedType);
    public void onUnAudit();   //未开通
    public void onAuditing(int openedType);  //正在审核中
    public void onError(String errMsg);

}
