/*
 * Positive-button handler for showPermissionRationaleDialog. It keeps the activity, permission and
 * caller callback in package-private fields that ForwardingGrantedCallback reads. On click it
 * requests the permission with an empty denial notice, so a refusal reports deny directly instead
 * of opening the settings dialog.
 */
package com.evtanix.android.hq.permission;

import android.app.Activity;
import android.view.View;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener;

public class PermissionDialogClickListener implements OnDialogViewClickListener {

    final Activity activity;
    final String permission;
    final PermissionRequestHelper.PermissionGrantedCallback requestPermissionCallback;

    public PermissionDialogClickListener(Activity activity, String permission, PermissionRequestHelper.PermissionGrantedCallback requestPermissionCallback) {
        this.activity = activity;
        this.permission = permission;
        this.requestPermissionCallback = requestPermissionCallback;
    }

    @Override
    public void onClick(View view, IDialog dialog) {
        PermissionRequestHelper.requestPermission(activity, permission, "",
                new ForwardingGrantedCallback(this));
    }
}
