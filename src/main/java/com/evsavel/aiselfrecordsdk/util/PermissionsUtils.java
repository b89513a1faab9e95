package com.evsavel.aiselfrecordsdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests of the recording screens: checks, asks for the missing ones and
 * reports the granted and the denied ones to the callback; offers a dialog leading to the app's
 * system settings after a refusal.
 */
public class PermissionsUtils {

    public static final int REQUEST_CODE = 0x5001;

    /** Result of one permission request. */
    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private static PermissionsUtils sInstance;
    private PermissionCallback callback;
    private final List<String> requested = new ArrayList<>();

    public static synchronized PermissionsUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsUtils();
        }
        return sInstance;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null) return true;
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Asks for the missing permissions; when none is missing the callback hears at once. */
    public void requestPermission(Activity activity, String... permissions) {
        requested.clear();
        for (String p : permissions) requested.add(p);
        List<String> missing = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            } else {
                granted.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onPermissionsGranted(REQUEST_CODE, granted);
            return;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Reports the refused permissions, or, when all were granted, every permission of the request
     * (including those held before it).
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            callback.onPermissionsDenied(requestCode, new ArrayList<>(requested));
        } else if (!denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
        } else {
            callback.onPermissionsGranted(requestCode, new ArrayList<>(requested));
        }
    }

    /** Dialog that sends the user to this app's system settings to grant what was refused. */
    public AlertDialog showGoSettingDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("缺少必要权限，请到设置中开启相机、麦克风和存储权限。")
                .setCancelable(false)
                .setPositiveButton("去设置", (d, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", (d, which) -> activity.finish())
                .create();
        dialog.show();
        return dialog;
    }
}
