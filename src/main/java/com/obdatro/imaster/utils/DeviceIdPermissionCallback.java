/*
 * Handles the two buttons of a launch permission dialog: cancelling only closes it, while checking
 * asks for storage, Wi-Fi state and phone-state permissions and then closes it. When the
 * permissions are granted, the callback reconciles the device code in NetUtils.DEVICE_CODE with
 * the file kept by DeviceIdUtils and with the shared preference, and the preference value wins
 * when the two differ.
 */
package com.obdatro.imaster.utils;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.LaunchPermissionDialog;

class DeviceIdPermissionCallback implements LaunchPermissionDialog.PermissionDialogCallback {
    final LaunchPermissionDialog dialog;
    final Context context;

    DeviceIdPermissionCallback(LaunchPermissionDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;

    }

    @Override
    public void onCancelDlg() {
        dialog.cancel();
    }

    @Override
    public void onCheckPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE};
        PermissionsCheckUtil.checkPermission(context, "授权我们获取设备信息进行运行环境安全检测", result -> {
            // Returns early when permission is refused, or when readDeviceId has already opened
            // the file earlier in this process.
            if (!result) return;
            if(DeviceIdUtils.isReadFromFile())return;
            String id = DeviceIdUtils.readDeviceId();
            boolean isValid = DeviceIdUtils.isValidDeviceId(id);
            if (isValid) {
                NetUtils.DEVICE_CODE = id;
            } else {
                // The file held no 32-character code, so the code already in memory is written to
                // it.
                DeviceIdUtils.writeDeviceId(NetUtils.DEVICE_CODE);
            }

            String pid = PreferencesUtils.getString(context, DeviceIdUtils.SP_KEY_DEVICE_ID, "");
            // A non-empty preference that differs from a non-empty file code replaces both the
            // in-memory code and the file content.
            if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(id) && !pid.equals(id)) {
                NetUtils.DEVICE_CODE = pid;
                DeviceIdUtils.writeDeviceId(pid);
            }
        }, permissions);

        dialog.cancel();
    }
}
