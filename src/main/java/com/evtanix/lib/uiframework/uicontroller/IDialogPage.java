/*
 * A dialog-style page that can be dismissed and tells a set listener, passing itself.
 */
package com.evtanix.lib.uiframework.uicontroller;

public interface IDialogPage {

    interface OnPageDismissListener {
        void onPageDismiss(IDialogPage page);
    }

    void setOnDismissListener(OnPageDismissListener listener);
    void dismiss();
}
