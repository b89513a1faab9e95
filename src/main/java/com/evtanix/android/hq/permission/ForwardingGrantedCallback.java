/*
 * Relays the system result of a PermissionDialogClickListener request to that listener's own
 * callback, reading its package-private fields. On deny it first checks whether Android still
 * offers the rationale. When it does not, it passes the permission with true under
 * DENY_RECORD_SP_NAME, which is the mark requestPermissionWithDialog reads to skip its explanation
 * dialog. A null callback is skipped.
 */
package com.evtanix.android.hq.permission;

import com.evtanix.lib.utils.SPUtils;

public class ForwardingGrantedCallback implements PermissionRequestHelper.PermissionGrantedCallback {

    private final PermissionDialogClickListener listener;

    public ForwardingGrantedCallback(PermissionDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void deny() {
        boolean shouldShowRequestPermissionRationale = listener.activity.shouldShowRequestPermissionRationale(listener.permission);
        // 点击不再提示，或是关闭
        if (!shouldShowRequestPermissionRationale) {
            SPUtils.d(PermissionRequestHelper.DENY_RECORD_SP_NAME).b(listener.permission, true);
        }
        if (listener.requestPermissionCallback != null) {
            listener.requestPermissionCallback.deny();
        }
    }

    @Override
    public void granted() {
        if (listener.requestPermissionCallback != null) {
            listener.requestPermissionCallback.granted();
        }
    }
}
