/*
 * Callback that receives whether an account cancellation succeeded.
 */
package com.evtanix.android.component.v14;

public interface SystemConfigCancelAccountCallback {
    void onCancelAccountResult(boolean isSuccess);
}
