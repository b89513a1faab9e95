/*
 * Static helpers answer grant questions through the application context from Utils.getApp() and
 * build system settings intents, while the nested PermissionActivity does the work that needs an
 * Activity. Every request path starts PermissionActivity with a type, an optional permission array
 * and a request code. onCreate dispatches on the type: it either asks the system for runtime
 * permissions or opens a settings screen with startActivityForResult, using the type constant as
 * the request code. Results come back through onRequestPermissionsResult or onActivityResult and
 * are handed to PermissionRequestManager, after which the activity finishes itself.
 */
package com.evtanix.lib.utils.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evtanix.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermissionUtil {
    public static final String TAG = "RuntimePermissionUtil";

    public static RuntimePermissionUtil instance;

    public static RuntimePermissionUtil getInstance() {
        if (instance == null) {
            instance = new RuntimePermissionUtil();
        }
        return instance;
    }

    public static boolean isPermissionGranted(@NonNull String permission) {
        Context context = Utils.getApp();

        // False whenever the app context is unavailable, so callers treat that case as not
        // granted.
        return context != null && ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static String[] filterUngrantedPermissions(String[] permissions) {
        // Null or empty input returns null rather than an empty array. Otherwise the result may be
        // empty; for example, {CAMERA, RECORD_AUDIO} with only CAMERA granted gives
        // {RECORD_AUDIO}.
        if (permissions == null || permissions.length == 0) {
            return null;
        }

        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        return allPermissionsShouldShowRationale(activity, permissions);
    }

    public static boolean isAllPermissionsGranted(String[] permissions) {
        Context context = Utils.getApp();
        // An empty list returns false rather than true, so a model with no permissions is never
        // reported as granted.
        if (context == null || permissions == null || permissions.length == 0) {
            return false;
        }

        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean allPermissionsShouldShowRationale(final Activity activity, String[] permissions) {
        // True only if every permission would show a rationale, and the first false ends the loop;
        // an empty array yields true.
        for (String permission : permissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    public static void setPermissionCallbackModel(String[] permissions,
                                                  PermissionRequestManager.OnPermissionRequestResultCallback callback) {
        // On bad input no model is stored, so handleRuntimeModel later finds none and only resets
        // state.
        if (permissions == null || permissions.length == 0 || callback == null) {
            Log.e(TAG, "setPermissionCallbackModel()--> permissions == null || permissions.length == 0 || callback == null");
            return;
        }

        RuntimePermissionModel runtimePermissionModel = new RuntimePermissionModel(callback, permissions);
        PermissionRequestManager.getInstance().setRuntimePermissionModel(runtimePermissionModel);
    }

    public static void requestPermissionsInActivity(String[] permissions, int requestCode) {
        PermissionActivity.startPermissionActivity(PermissionActivity.TYPE_REQUEST_PERMISSIONS, permissions, requestCode);
    }

    public static void requestPermissionsWithCallback(String[] permissions,
                                                      PermissionRequestManager.OnPermissionRequestResultCallback callback) {
        // 设置model
        setPermissionCallbackModel(permissions, callback);
        // 跳转应用详情设置页
        PermissionActivity.startPermissionActivity(PermissionActivity.TYPE_APP_SETTINGS, permissions, PermissionActivity.NO_REQUEST_CODE);
    }

    public static void openAppDetailsSettings(Activity activity) {
        Context context = Utils.getApp();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The request code TYPE_APP_SETTINGS makes onActivityResult route the return to
        // handleRuntimeModel; if no activity resolves, nothing is launched and that route is never
        // taken.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (!canResolveIntent(intent)) {
            return;
        }
        activity.startActivityForResult(intent, PermissionActivity.TYPE_APP_SETTINGS);
    }

    public static boolean canResolveIntent(final Intent intent) {
        Context context = Utils.getApp();
        if (context == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents in the default
        // category, which are the ones startActivityForResult with this intent can reach.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    public static boolean canWriteSettings() {
        Application context = Utils.getApp();
        if (context == null) {
            return false;
        }
        return android.provider.Settings.System.canWrite(context);
    }

    public static void requestWriteSettings(Activity activity, int requestCode) {
        startWriteSettings(activity, requestCode);
    }

    /**
     * 跳转悬浮窗权限设置页
     */
    public static void startOverlaySettings(final Activity activity, final int requestCode) {
        if (activity == null) {
            return;
        }

        // Tries the per-package overlay permission screen first.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        // The fallback opens app details with the same request code, so the return still reaches
        // the overlay callback.
        if (!canResolveIntent(intent)) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            if (!canResolveIntent(intent)) {
                return;
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void requestOverlayPermissionViaActivity() {
        // Needs no permissions and no request code, because onCreate picks the overlay path from
        // the type alone.
        PermissionActivity.startPermissionActivity(PermissionActivity.TYPE_OVERLAY, null, PermissionActivity.NO_REQUEST_CODE);
    }

    public void requestWriteSettingsViaActivity() {
        PermissionActivity.startPermissionActivity(PermissionActivity.TYPE_WRITE_SETTINGS, null, PermissionActivity.NO_REQUEST_CODE);
    }

    public static boolean canDrawOverlays() {
        Application context = Utils.getApp();
        if (context == null) {
            return false;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * 透明的中转页面，用于发起系统权限请求或跳转设置页并接收结果
     */
    public static class PermissionActivity extends Activity {
        public static final int TYPE_REQUEST_PERMISSIONS = 1;
        public static final int TYPE_APP_SETTINGS = 2;
        public static final int TYPE_WRITE_SETTINGS = 3;
        public static final int TYPE_OVERLAY = 4;
        public static final int NO_REQUEST_CODE = -1;

        public static final String EXTRA_PERMISSIONS = "PERMISSIONS";
        public static final String EXTRA_TYPE = "TYPE";
        public static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";

        /**
         * Starts from the application context, which requires FLAG_ACTIVITY_NEW_TASK. If
         * Utils.getApp() is null, nothing starts and the caller's callback is never reached.
         */
        public static void startPermissionActivity(int type, String[] permissions, int requestCode) {
            Context context = Utils.getApp();
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_PERMISSIONS, permissions);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
            context.startActivity(intent);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // FLAG_NOT_TOUCHABLE lets touches pass through to the windows behind this relay page
            // while it waits for the system UI.
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_REQUEST_PERMISSIONS);
            int requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, NO_REQUEST_CODE);

            // A runtime request without a real request code falls through to finish(), because its
            // result could not be matched to a callback.
            if ((type == TYPE_REQUEST_PERMISSIONS) && (requestCode != NO_REQUEST_CODE)) {
                // Recorded before the dialog opens and stored under the request code, so
                // onPermissionsResult can pass it to the callback.
                boolean shouldShowRationale = shouldShowRationale(this, permissions);
                PermissionRequestManager.getInstance().setShowRationale(requestCode, shouldShowRationale);
                requestPermissions(permissions, requestCode);
            } else if (type == TYPE_APP_SETTINGS) {
                openAppDetailsSettings(this);
            } else if (type == TYPE_WRITE_SETTINGS) {
                RuntimePermissionUtil.requestWriteSettings(this, TYPE_WRITE_SETTINGS);
            } else if (type == TYPE_OVERLAY) {
                RuntimePermissionUtil.requestOverlayPermission(this, TYPE_OVERLAY);
            } else {
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // resultCode is ignored; each branch re-reads the grant state from the system instead.
            if (requestCode == TYPE_APP_SETTINGS) {
                PermissionRequestManager.getInstance().handleRuntimeModel();
            } else if (requestCode == TYPE_WRITE_SETTINGS) {
                PermissionRequestManager.getInstance().notifySysSettingsResult();
            } else if (requestCode == TYPE_OVERLAY) {
                PermissionRequestManager.getInstance().notifyFloatPermissionResult();
            }
            // Finishes for any request code, including unknown ones.
            finish();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The request code is the one issued by registerCallback, so the manager finds the
            // matching callback.
            PermissionRequestManager.getInstance().onPermissionsResult(requestCode, permissions, grantResults);
            finish();
        }
    }

    public static void requestOverlayPermission(Activity activity, int requestCode) {
        startOverlaySettings(activity, requestCode);
    }

    /**
     * 申请打开设置窗口，控制WriteSetting 标记
     *
     * @param activity    activity
     * @param requestCode request code
     */
    public static void startWriteSettings(final Activity activity, final int requestCode) {
        if (activity == null) {
            return;
        }
        // Opens the per-package write settings screen first.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        // Same fallback as the overlay screen; the return still goes to the write settings callback.
        if (!canResolveIntent(intent)) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            if (!canResolveIntent(intent)) {
                return;
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
