/*
 * Callbacks invoked when the EditIts dialog is shown and when it is dismissed.
 */
package com.evtanix.hq.plat.android.database.interfaces;

public interface EditItsDialogListener {
    /** 显示时的回调 */
    public void onEditItsDialogShow();
    /** 消失时的回调 */
    public void onEditItsDialogDismiss();
}
