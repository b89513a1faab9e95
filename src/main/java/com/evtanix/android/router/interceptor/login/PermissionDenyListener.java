/*
 * Handles the answer to the phone-state permission prompt raised by the trade-login interceptor.
 * Granting needs no action here, while a denial either shows the phone-state permission tip or
 * asks again.
 */
package com.evtanix.android.router.interceptor.login;

import android.app.Activity;

import com.evtanix.android.hq.permission.PermissionRequestHelper;
import com.evtanix.lib.utils.SPUtils;

public class PermissionDenyListener implements PermissionRequestHelper.PermissionGrantedCallback {

    private final HXLoginTradeUriInterceptor interceptor;

    private final Activity activity;

    private final String permissionName;

    public PermissionDenyListener(HXLoginTradeUriInterceptor interceptor, Activity activity, String permission) {
        this.interceptor = interceptor;
        this.activity = activity;
        this.permissionName = permission;
    }

    @Override
    public void granted() {
    }

    @Override
    public void deny() {
        // The deny-record flag in the default shared preferences decides the response: when set,
        // the tip is shown, otherwise permissionName is requested again.
        boolean isAlreadyDeny = SPUtils.getDefaultInstance().getBoolean("sp_name_runtime_permission_deny_record");
        if (isAlreadyDeny) {
            PermissionRequestHelper.showPhoneStatePermissionTip(activity);
        } else {
            PermissionRequestHelper.requestPhoneStatePermission(activity, permissionName);
        }
    }
}
