/*
 * Coordinates runtime permission requests and the overlay, write-settings and app-details settings
 * flows through one shared instance. Each request stores its callback, then starts
 * PermissionActivity through RuntimePermissionUtil. The activity later calls one of the result or
 * notify methods, which invoke the stored callback and drop it. Runtime requests are told apart by
 * request codes kept in callbacks and showRationaleMap. Each settings flow holds only one callback
 * or model field, so a second request of the same kind overwrites the first. markRequesting and
 * resetRequesting bracket the busy flags that callers poll.
 */
package com.evtanix.lib.utils.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.evtanix.lib.utils.Utils;

public class PermissionRequestManager {
    public static final String TAG = "PermissionRequestManager";

    public static final int REQUEST_CODE_BASE = 1000;

    /**
     * Static, so codes keep growing across all requests in the process; registerCallback
     * pre-increments it, so the first code handed out is 1001.
     */
    public static int requestCodeCounter = REQUEST_CODE_BASE;
    /**
     * Rationale flag per request code, written by PermissionActivity just before the system dialog
     * and consumed in onPermissionsResult; a missing code reads as false.
     */
    public SparseBooleanArray showRationaleMap = new SparseBooleanArray();

    public RuntimePermissionModel runtimePermissionModel;
    public OnFloatPermissionRequestCallback floatPermissionCallback;
    public OnChangeSysSettingsPermissionRequestCallback sysSettingsCallback;

    public static PermissionRequestManager instance;
    /**
     * 当前是否正在请求权限
     */
    public boolean permissionRequesting = false;
    /**
     * 悬浮窗或跳转设置页的请求是否还未返回
     */
    public boolean hasPendingRequest = false;
    /**
     * 使用SparseArray保存callback,实现同一时刻多个权限请求的保存，不被覆盖
     */
    public SparseArray<OnPermissionRequestResultCallback> callbacks = new SparseArray<>();
    // 已授予的权限中是否包含有READ_PHONE_STATE
    public boolean readPhoneState = false;
    /**
     * Set together with permissionRequesting by markRequesting, but resetRequesting clears this
     * one even while a settings request is still pending.
     */
    public boolean resultPending = false;

    /**
     * Created on the first call and reused afterwards, so every flow and PermissionActivity share
     * the same maps and flags.
     */
    public static PermissionRequestManager getInstance() {
        if (instance == null) {
            instance = new PermissionRequestManager();
        }
        return instance;
    }

    /**
     * Called by PermissionActivity when the overlay screen returns; the grant is re-read from the
     * system, and the callback is nulled so a later return does not call it again.
     */
    public void notifyFloatPermissionResult() {
        if (floatPermissionCallback != null) {
            boolean granted = RuntimePermissionUtil.canDrawOverlays();
            if (granted) {
                floatPermissionCallback.onResult(true);
            } else {
                floatPermissionCallback.onResult(false);
            }
            floatPermissionCallback = null;
        }
    }

    public void notifySysSettingsResult() {
        if (sysSettingsCallback != null) {
            boolean granted = RuntimePermissionUtil.canWriteSettings();
            if (granted) {
                sysSettingsCallback.onResult(true);
            } else {
                sysSettingsCallback.onResult(false);
            }
            sysSettingsCallback = null;
        }
    }

    /**
     * Same outcome as notifyFloatPermissionResult, but it reads Settings.canDrawOverlays on the
     * app context directly instead of going through RuntimePermissionUtil.canDrawOverlays and its
     * null-context check.
     */
    public void notifyOverlayResult() {
        if (floatPermissionCallback != null) {
            boolean isGranted = Settings.canDrawOverlays(Utils.getApp());
            if (!isGranted) {
                floatPermissionCallback.onResult(false);
            } else {
                floatPermissionCallback.onResult(true);
            }
            floatPermissionCallback = null;
        }
    }

    /**
     * The callback is registered before the activity starts, so the request code carried in the
     * intent already maps to it when the system result arrives.
     */
    public final void requestPermissions(final String[] permissions, final OnPermissionRequestResultCallback callback) {
        markRequesting();
        int requestCode = registerCallback(callback);
        RuntimePermissionUtil.requestPermissionsInActivity(permissions, requestCode);
    }

    /**
     * A null or empty array returns without starting anything, and the callback is not invoked.
     */
    public void requestPermissionsIfValid(String[] permissions, final OnPermissionRequestResultCallback callback) {
        if (permissions == null) {
            return;
        }

        if (permissions.length == 0) {
            return;
        }

        requestPermissions(permissions, callback);
    }

    /**
     * Example: with the counter at 1001, the code becomes 1002, the callback is stored under 1002,
     * and 1002 is returned.
     */
    public final int registerCallback(OnPermissionRequestResultCallback callback) {
        int curCode = ++requestCodeCounter;
        callbacks.put(curCode, callback);
        return requestCodeCounter;
    }

    /**
     * Granted only when there is at least one entry and no entry is PERMISSION_DENIED, so an empty
     * grantResults counts as denied.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Example: results {GRANTED, DENIED} start as true here, then the loop reaches DENIED and
        // ends with false.
        boolean isGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
        }
        if (isGranted) {
            checkReadPhoneState(permissions);
        }
        // The second argument passed to onResult is the rationale flag recorded before the dialog;
        // it is not derived from grantResults.
        OnPermissionRequestResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            boolean shouldShowRationale = showRationaleMap.get(requestCode);
            callback.onResult(isGranted, shouldShowRationale);
        }
        // Both entries are removed even when no callback was found, so a repeated result for the
        // same code finds nothing.
        callbacks.remove(requestCode);
        showRationaleMap.delete(requestCode);
    }

    public void setShowRationale(int requestCode, boolean shouldShowRationale) {
        showRationaleMap.put(requestCode, shouldShowRationale);
    }

    public void requestPermissionsWithCallback(String[] permission, OnPermissionRequestResultCallback callback) {
        if (permission == null || permission.length == 0) {
            return;
        }
        // A single null or empty entry aborts the whole request without calling the callback.
        for (String s : permission) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
        }
        // Set before launching so that resetRequesting keeps the busy flag until
        // handleRuntimeModel clears it on return from the app details screen.
        hasPendingRequest = true;
        markRequesting();

        RuntimePermissionUtil.requestPermissionsWithCallback(permission, callback);
    }

    /**
     * The outcome arrives later through notifySysSettingsResult. Unlike requestFloatPermission,
     * this does not set hasPendingRequest.
     */
    public void setSysSettingsCallback(OnChangeSysSettingsPermissionRequestCallback callback) {
        sysSettingsCallback = callback;
        RuntimePermissionUtil.getInstance().requestWriteSettingsViaActivity();
    }

    public void requestFloatPermission(OnFloatPermissionRequestCallback callback) {
        floatPermissionCallback = callback;
        hasPendingRequest = true;
        RuntimePermissionUtil.getInstance().requestOverlayPermissionViaActivity();
    }

    /**
     * Only ever sets the flag; clearing it is left to clearReadPhoneState.
     */
    public final void checkReadPhoneState(String[] permissions) {
        for (String permission : permissions) {
            if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                readPhoneState = true;
            }
        }
    }

    public void resetRequesting() {
        // 还有未返回的设置页请求时保持请求中状态
        if (!hasPendingRequest) {
            permissionRequesting = false;
        }
        resultPending = false;
    }

    public void setRuntimePermissionModel(RuntimePermissionModel runtimePermissionModel) {
        this.runtimePermissionModel = runtimePermissionModel;
    }

    public void clearReadPhoneState() {
        readPhoneState = false;
    }

    public void setFloatPermissionCallback(OnFloatPermissionRequestCallback floatPermissionCallback) {
        this.floatPermissionCallback = floatPermissionCallback;
    }

    /**
     * Runs when the app details screen returns. Grant state is re-checked from the system, and the
     * second callback argument is always false. The model and hasPendingRequest are cleared even
     * when the model was null or invalid.
     */
    public void handleRuntimeModel() {
        if (runtimePermissionModel != null && runtimePermissionModel.isValid()) {
            boolean grant = RuntimePermissionUtil.isAllPermissionsGranted(runtimePermissionModel.permissions);
            if (grant) {
                checkReadPhoneState(runtimePermissionModel.permissions);
            }
            runtimePermissionModel.callback.onResult(grant, false);
        }
        runtimePermissionModel = null;
        hasPendingRequest = false;
    }

    public boolean isReadPhoneState() {
        return readPhoneState;
    }

    public boolean isPermissionRequesting() {
        return permissionRequesting;
    }

    public boolean isResultPending() {
        return resultPending;
    }

    public final void markRequesting() {
        permissionRequesting = true;
        resultPending = true;
    }

    public interface OnPermissionRequestResultCallback {
        void onResult(boolean granted, boolean neverAsk);
    }

    public interface OnChangeSysSettingsPermissionRequestCallback {
        void onResult(boolean granted);
    }

    public interface OnFloatPermissionRequestCallback {
        void onResult(boolean granted);
    }
}
