/*
 * Static entry point for fingerprint checks. init stores a FingerprintUtil obtained from the
 * application context and the caller's FingerprintDataCallback in shared static fields, then sets
 * the enabled flag. Each other operation returns early, or returns null, while that flag is false,
 * so init must run first. A check can run through a CheckFingerprintDialog, through a
 * FingerprintOpenView built here, or straight against the system via startAuthentication, which
 * uses BiometricPrompt on Android P and later and FingerprintManager below that. Both check paths
 * first call FingerprintUtil.handleExceptionalStatus with the stored fingerprint data and
 * isAvailable, and go on only when it returns true.
 */
package com.evtanix.biometric.fingerprint;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.View;

import com.evtanix.android.view.HXToast;
import com.evtanix.biometric.dialog.CheckFingerprintDialog;
import com.evtanix.plat.android.R;

public class HXFingerprintManager {

    /**
     * Set only by init and read by the check paths and the getters; these static fields are shared
     * by every caller in the process.
     */
    public static FingerprintUtil fingerprintUtil;
    public static FingerprintDataCallback dataCallback;
    /**
     * Gates every entry point; a later init with a null argument clears it but leaves the previous
     * util and callback fields as they were.
     */
    public static boolean enabled = false;

    /**
     * True only when init succeeded, the device reports fingerprint support and the data callback
     * reports itself valid; the short-circuit order means util and callback are not touched while
     * disabled.
     */
    public static boolean isAvailable() {
        return enabled &&
                fingerprintUtil.isFingerprintSupported()
                && dataCallback.getValid();
    }

    /**
     * 注册
     * @param context
     * @param callback 指纹相关参数
     */
    public static void init(Context context, FingerprintDataCallback callback) {
        if (context == null || callback == null) {
            enabled = false;
            return;
        }
        fingerprintUtil = FingerprintUtil.getInstance(context.getApplicationContext());
        dataCallback = callback;
        enabled = true;
    }

    /**
     * 注销
     */
    public static void release() {
        // Before init there is nothing to cancel; after it, only the util's authentication is
        // cancelled, and the flag and fields stay set.
        if (!enabled) return;
        fingerprintUtil.cancelAuthentication();
    }

    /**
     * 开启指纹验证弹框
     * @param cancelOnTouchOutside  外部是否可以点击关闭
     */
    public static void startCheckDialog(Context context,
                                        FingerprintCheckListener checkListener,
                                        View customView,
                                        boolean handleErrorCode,
                                        boolean cancelOnTouchOutside) {
        if (!enabled) return;

        CheckFingerprintDialog dialog = new CheckFingerprintDialog(context, customView);
        // On this path handleErrorCode only switches the dialog to full width.
        if (handleErrorCode) {
            dialog.showFullWidth();
        }
        // The outside-touch flag is passed straight to setCancelable.
        dialog.setCancelable(cancelOnTouchOutside);
        startFingerprintCheck(context, checkListener, dialog);
    }

    /**
     * 用来构建 open view
     */
    public static View createOpenView(Context context,
                                      FingerprintCheckListener checkListener,
                                      View customView,
                                      boolean handleErrorCode,
                                      boolean cancelOnTouchOutside) {
        if (!enabled) return null;

        // The view receives the listener, and the dialog settings are stored on it through
        // setVerifyParams; no check starts here.
        FingerprintOpenView openView = new FingerprintOpenView(context, null, checkListener);
        openView.setVerifyParams(customView, handleErrorCode, cancelOnTouchOutside);
        return openView;
    }

    /**
     * 开启指纹
     */
    public static void startFingerprintCheck(Context context,
                                             FingerprintCheckListener checkListener,
                                             CheckFingerprintDialog dialog){
        if (!enabled) return;
        // Only a true result attaches the listener and starts the dialog's authentication; on
        // false the dialog is never started.
        if (fingerprintUtil.handleExceptionalStatus(context,
                                                    dataCallback.getFingerprintData(),
                                                    isAvailable(),
                                                    checkListener)) {
            dialog.setListener(checkListener);
            dialog.startAuthentication();
        }

    }

    /**
     * Like createOpenView, but it hands over an already built dialog instead of the settings for
     * one.
     */
    public static View createOpenViewWithDialog(Context context,
                                      FingerprintCheckListener checkListener,
                                      CheckFingerprintDialog dialog) {
        if (!enabled) return null;

        FingerprintOpenView openView = new FingerprintOpenView(context, null, checkListener);
        openView.setCheckDialog(dialog);
        return openView;
    }

    /**
     * 用来构建 open view
     */
    public static View createOpenViewForListener(Context context, FingerprintCheckListener checkListener) {
        if (!enabled) return null;

        return new FingerprintOpenView(context, null, checkListener);
    }

    /**
     * 直接调起系统指纹验证，Android P 及以上使用 BiometricPrompt
     */
    public static void startAuthentication(Context context, final FingerprintCheckListener checkListener){
        if (!enabled) return;
        if (fingerprintUtil.handleExceptionalStatus(context,
                                                    dataCallback.getFingerprintData(),
                                                    isAvailable(),
                                                    checkListener)) {
            // BiometricPrompt exists only from API 28 (P); older devices use the
            // FingerprintManager callback below, whose four handlers do the same things as these.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(context)
                        .setTitle(context.getResources().getString(R.string.fp_ths_fingerprint_id))
                        .setNegativeButton("取消", context.getMainExecutor(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (null != checkListener) {
                                            checkListener.onCancel();
                                        }
                                    }
                                })
                        .build();

                fingerprintUtil.authenticateWithPrompt(context,
                         biometricPrompt,
                        new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                super.onAuthenticationError(errorCode, errString);
                                if (null != checkListener) {
                                    checkListener.onError(context, errorCode, errString);
                                }
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                // A finger that is not recognised is reported as
                                // onAuthStateChanged(false).
                                super.onAuthenticationFailed();
                                if (null != checkListener) {
                                    checkListener.onAuthStateChanged(false);
                                }
                            }

                            @Override
                            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                                super.onAuthenticationHelp(helpCode, helpString);
                                // Help text from the system is shown as a toast and is not passed
                                // to the listener.
                                HXToast.makeText(context, helpString, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
                            }

                            @Override
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                                // On success the current fingerprint data is saved through the
                                // util before the listener's onStart is called.
                                fingerprintUtil.saveFingerprintIds(dataCallback.getFingerprintData());
                                if (null != checkListener) {
                                    checkListener.onStart();
                                }
                            }
                        });
            } else {
                FingerprintManager.AuthenticationCallback authenticationCallback =
                        new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        if (null != checkListener) {
                            checkListener.onError(context, errorCode, errString);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        if (null != checkListener) {
                            checkListener.onAuthStateChanged(false);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        super.onAuthenticationHelp(helpCode, helpString);
                        HXToast.makeText(context, helpString, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        fingerprintUtil.saveFingerprintIds(dataCallback.getFingerprintData());
                        if (null != checkListener) {
                            checkListener.onStart();
                        }
                    }
                };
                // The util runs FingerprintManager authentication with the callback built above.
                fingerprintUtil.authenticate(context, authenticationCallback);
            }
        }
    }

    /**
     * getter
     */
    public static FingerprintDataCallback getDataCallback() {
        return dataCallback;
    }

    /**
     * getter
     */
    public static FingerprintUtil getFingerprintUtil() {
        return fingerprintUtil;
    }

    /**
     * These return the same fields as getDataCallback and getFingerprintUtil under shorter names.
     */
    public static FingerprintDataCallback getCallback() {
        return dataCallback;
    }

    public static FingerprintUtil getUtil() {
        return fingerprintUtil;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
