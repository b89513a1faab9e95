/*
 * Wraps FingerprintManager and KeyguardManager, and is shared through getInstance. It checks
 * hardware, enrollment and lock-screen state, and detects enrollment changes by comparing
 * fingerprint ids read through reflection with ids saved in a per-user file. It runs
 * authentication backed by an AndroidKeyStore AES key. It also shows the fingerprint-exception
 * dialog, the binding-manager guide overlay and first-run hint dialogs, and holds the open dialogs
 * in fields that their dismiss listeners clear. Each authentication regenerates the key and
 * reinitializes the cipher, and the resulting CancellationSignal is kept so that
 * cancelAuthentication can stop the scan.
 */
package com.evtanix.biometric.fingerprint;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.biometric.dialog.DialogFactory;
import com.evtanix.biometric.dialog.FingerprintHintDialog;
import com.evtanix.biometric.dialog.HexinDialog;
import com.evtanix.biometric.utils.FileConfig;
import com.evtanix.biometric.utils.SPConfig;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

public class FingerprintUtil {

    public static final String TAG = "FingerprintUtil ";

    /**
     * Sentinel meaning no exceptional state was found; handleExceptionalStatus shows a dialog only
     * for one of the three states below.
     */
    public static final int STATE_INVALID = -1;

    public static final int STATE_NO_FINGERPRINT = 1;
    public static final int STATE_CLOSE_FINGERPRINT = 2;
    public static final int STATE_MODIFY_FINGERPRINT = 3;

    /**
     * Android KeyStore provider
     */
    public static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    /**
     * KeyStore alias
     */
    public static final String KEY_ALIAS = "hexin_fingerprint_key_name";

    /**
     * Used for file paths and resources; getInstance keeps the context of its first caller.
     */
    public Context context;

    public FingerprintManager fingerprintManager;
    public KeyguardManager keyguardManager;
    /**
     * Set by each authenticate call and cleared by cancelAuthentication; a new call replaces the
     * previous signal without cancelling it.
     */
    public CancellationSignal cancelSignal;
    /**
     * Created lazily by createKey and then reused; initCipher depends on it already existing.
     */
    public KeyStore keyStore;
    /**
     * Created once and reinitialized with the freshly generated key before each authentication.
     */
    public Cipher cipher;

    public static final String JSON_KEY_FIELD = "json_fingerprint_key";
    public static final String ENROLLED_IDS_METHOD = "getEnrolledFingerprints";
    public static final String FINGER_ID_METHOD = "getFingerId";
    /**
     * Saved ids live in the app files directory under the user id concatenated directly with this
     * name, e.g. user 42 gives 42fingerprint_ids.bat.
     */
    public static final String ID_FILE_NAME = "fingerprint_ids.bat";

    public FingerprintUtil(Context context) {
        this.context = context;
        fingerprintManager = context.getSystemService(FingerprintManager.class);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * 保存当前已录入指纹的ID，用于之后判断指纹是否变化；没有录入指纹时删除已保存的文件
     *
     * @param suffix 文件名前缀
     * @return 是否保存成功
     */
    public boolean saveFingerprintIds(String suffix) {
        boolean ret = false;
        // With no enrolled fingerprints the file is deleted and false is returned, so later loads
        // find no saved ids.
        if (isFingerprintEnrolled()) {
            try {
                List<String> fingerprintIds = getEnrolledFingerprintIds();
                // A null list means reflection failed, so nothing is written and false is
                // returned.
                if (fingerprintIds != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (String id : fingerprintIds) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(JSON_KEY_FIELD, id);
                        jsonArray.put(jsonObject);
                    }
                    // Stored as a JSON array of objects, e.g. ids 3 and 7 become
                    // [{"json_fingerprint_key":"3"},{"json_fingerprint_key":"7"}].
                    writeFingerprintIdFile(jsonArray.toString(), suffix);
                    ret = true;
                }
            } catch (Exception e) {
                Logger.e(TAG, "FingerprintUtil saveEnrollFingerprintsId fail");
                e.printStackTrace();
            }
        } else {
            deleteFingerprintIdFile(suffix);
        }
        return ret;
    }

    /**
     * Reports a change only when both the saved and the current id lists load; if either is null
     * (unreadable or invalid saved data, or reflection failure), it returns false.
     */
    public boolean hasFingerprintChanged(String userId) {
        boolean ret = false;
        List<String> localFingerprintIds = loadLocalFingerprintIds(userId);
        List<String> enrolledFingerprintIds = getEnrolledFingerprintIds();
        if (localFingerprintIds != null && enrolledFingerprintIds != null) {
            // Different counts mean a change without comparing any values.
            if (localFingerprintIds.size() != enrolledFingerprintIds.size()) {
                ret = true;
            } else {
                // Sorting both lists makes the comparison independent of order, e.g. saved [7, 3]
                // and current [3, 7] match; string ordering is enough because only equality
                // matters.
                Collections.sort(localFingerprintIds);
                Collections.sort(enrolledFingerprintIds);
                for (int i = 0; i < localFingerprintIds.size(); i++) {
                    if (!localFingerprintIds.get(i).equals(enrolledFingerprintIds.get(i))) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns an empty list for an empty JSON array, but null on any read or parse failure.
     */
    public final List<String> loadLocalFingerprintIds(String userId) {
        List<String> ids = null;
        try {
            ids = new ArrayList<String>();
            String fingerprintJson = readFingerprintIdFile(userId);
            JSONArray jsonArray = new JSONArray(fingerprintJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString(JSON_KEY_FIELD);
                ids.add(id);
            }
        } catch (Exception e) {
            Logger.e(TAG, "FingerprintUtil getLocalFingerprintsId fail.");
            e.printStackTrace();
            ids = null;
        }
        return ids;
    }

    /**
     * The result of delete is ignored, so a missing file is not treated as an error.
     */
    public final void deleteFingerprintIdFile(String userId) {
        String prefix = concatFileName(userId, ID_FILE_NAME);
        File finger = new File(context.getFilesDir(), prefix);
        finger.delete();
    }

    public final void writeFingerprintIdFile(String fingerprintIds, String userId) {
        // Empty text is skipped, which leaves any existing file unchanged.
        if (!TextUtils.isEmpty(fingerprintIds)) {
            String prefix = concatFileName(userId, ID_FILE_NAME);
            File finger = new File(context.getFilesDir(), prefix);
            FileConfig.writeText(finger, fingerprintIds);
        }
    }

    public final String readFingerprintIdFile(String userId) {
        String prefix = concatFileName(userId, ID_FILE_NAME);
        File file = new File(context.getFilesDir(), prefix);
        return FileConfig.readText(file);
    }

    public final String concatFileName(String prefix, String name) {
        return prefix + name;
    }

    /**
     * States are checked only when isAutoShow is set, in priority order: no enrolled fingerprint,
     * then no secure lock screen, then changed ids. The first match shows the exception dialog and
     * makes the result false. With isAutoShow false it returns true without checking anything.
     */
    public boolean handleExceptionalStatus(Context context, String userId, boolean isAutoShow,
                                           FingerprintCheckListener listener) {
        boolean statusValid = true;
        if (isAutoShow) {
            int status = STATE_INVALID;
            int messageId = R.string.fp_no_fingerprint;
            if (!isFingerprintEnrolled()) {
                Logger.i(TAG, " handleFingerprintExceptionalStatus() STATE_NO_FINGERPRINT");
                status = STATE_NO_FINGERPRINT;
                messageId = R.string.fp_no_fingerprint;
            } else if (!isKeyguardSecure()) {
                Logger.i(TAG, " handleFingerprintExceptionalStatus() STATE_CLOSE_FINGERPRINT");
                status = STATE_CLOSE_FINGERPRINT;
                // A missing secure lock screen reuses the no-fingerprint message, but the listener
                // still receives the distinct status.
                messageId = R.string.fp_no_fingerprint;
            } else if (hasFingerprintChanged(userId)) {
                Logger.i(TAG, " handleFingerprintExceptionalStatus() STATE_MODIFY_FINGERPRINT");
                status = STATE_MODIFY_FINGERPRINT;
                messageId = R.string.fp_modify_fingerprint;
            }
            if (status != STATE_INVALID) {
                showExceptionDialog(status, context, messageId, listener);
                statusValid = false;
            }
        }
        return statusValid;
    }

    /**
     * At most one exception dialog is tracked; the dismiss listener clears this field only while
     * it still refers to the dialog being dismissed.
     */
    public HexinDialog fingerprintDialog;

    /**
     * 显示指纹状态异常的提示框，按钮的选择结果回调给 listener
     */
    public void showExceptionDialog(final int status, Context context, int strId,
                                    final FingerprintCheckListener listener) {
        // Closes any previous exception dialog, so the new one replaces it instead of stacking on
        // top.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }
        String content = context.getString(strId);
        String cancelButton = context.getString(R.string.button_cancel);
        String confirmButton = context.getString(R.string.fp_login_by_password);
        String title = context.getString(R.string.tip_str);
        fingerprintDialog = DialogFactory.createTwoButtonDialog(context, title, content,
                cancelButton, confirmButton);
        // Back press or an outside touch cannot close it, so the user closes it through a button,
        // and each button reports to the listener.
        fingerprintDialog.setCancelable(false);
        // Confirm (the password-login label) reports true and cancel reports false; both pass on
        // the status that caused the dialog.
        fingerprintDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getFingerprintDialog(FingerprintUtil.this) != null) {
                    getFingerprintDialog(FingerprintUtil.this).dismiss();
                }
                if (listener != null) {
                    listener.onDialogResult(status, true);
                }
            }
        });
        View cancelBtn = fingerprintDialog.findViewById(R.id.cancel_btn);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getFingerprintDialog(FingerprintUtil.this) != null) {
                        getFingerprintDialog(FingerprintUtil.this).dismiss();
                    }
                    if (listener != null) {
                        listener.onDialogResult(status, false);
                    }
                }
            });
        }
        // Clears the field when the dialog it still holds closes.
        fingerprintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The identity check matters because a replaced dialog's dismiss callback can
                // arrive after this field already points to the new dialog; clearing
                // unconditionally would drop the new reference.
                if (getFingerprintDialog(FingerprintUtil.this) == dialogInterface) {
                    setFingerprintDialog(FingerprintUtil.this, (HexinDialog) null);
                }
            }
        });
        if (!fingerprintDialog.isShowing()) {
            fingerprintDialog.show();
        }
    }

    public static HexinDialog getFingerprintDialog(FingerprintUtil util) {
        return util.fingerprintDialog;
    }

    public static HexinDialog setFingerprintDialog(FingerprintUtil util, HexinDialog fingerprintDialog) {
        util.fingerprintDialog = fingerprintDialog;
        return fingerprintDialog;
    }

    public boolean isFingerprintSupported() {
        return isHardwareDetected();
    }

    public void showGuideIfNeeded(Context context, View anchorView, ScrollView scrollView,
                                  boolean fingerprintLoginEnabled) {
        // The fingerprint guide needs hardware, login enabled by the caller, the in-memory guide
        // flag, and a stored preference that is still true; that preference defaults to true, so a
        // first run shows the guide.
        boolean needTofingerprint = isFingerprintSupported() && fingerprintLoginEnabled
                && FingerprintConstant.getFingerprintBindingGuide();
        needTofingerprint = needTofingerprint && SPConfig.getBoolean(context, "sp_fingerprint",
                "sp_key_show_binding_manage_guide_fingerprint", true);
        // The quick guide is considered only when the fingerprint guide is not, so at most one
        // guide appears per call.
        boolean needTookie = !needTofingerprint && FingerprintConstant.getQuickBindingGuide()
                && SPConfig.getBoolean(context, "sp_fingerprint",
                "sp_key_show_binding_manage_guide_quick", true);
        if (!needTofingerprint && !needTookie) {
            return;
        }
        boolean success = false;
        int fingerprintY = 0;
        Rect anchorRect = new Rect();
        success = anchorView.getGlobalVisibleRect(anchorRect);
        int anchorMinHeight = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_45);
        // The guide is placed at the anchor's top only if the anchor is visible and at least the
        // hxui_dp_45 dimension tall.
        if (success && anchorRect.bottom - anchorRect.top >= anchorMinHeight) {
            fingerprintY = anchorRect.top;
            showBindingGuide(context, needTofingerprint, fingerprintY);
        } else {
            // 锚点控件不可见或显示不全时，先滚动到底部再显示引导
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            final boolean finalFingerPrint = needTofingerprint;
            // The rect is read again 200 ms after the scroll request, and its top is used even if
            // the anchor is still not visible.
            scrollView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Rect anchorRect = new Rect();
                    anchorView.getGlobalVisibleRect(anchorRect);
                    openBindingGuide(FingerprintUtil.this, context, finalFingerPrint, anchorRect.top);

                }
            }, 200);
        }
    }

    public static void openBindingGuide(FingerprintUtil util, Context context, boolean needTofingerprint, int bottom) {
        util.showBindingGuide(context, needTofingerprint, bottom);
    }

    /**
     * Tracked so that a new guide replaces an open one and dismissGuideDialog can close it; the
     * field is cleared on dismiss.
     */
    public Dialog guideDialog;

    public static Dialog getGuideDialog(FingerprintUtil util) {
        return util.guideDialog;
    }

    public static Dialog setGuideDialog(FingerprintUtil util, Dialog guideDialog) {
        util.guideDialog = guideDialog;
        return guideDialog;
    }


    public final void showBindingGuide(Context context, boolean needTofingerprint, int bottom) {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        guideDialog = new Dialog(context, R.style.FlashTrade);
        View guideView = LayoutInflater.from(context).inflate(R.layout.view_guide_binding_manager, null);
        View overlayTop = guideView.findViewById(R.id.overlay_top);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) overlayTop.getLayoutParams();
        // Top overlay height is the anchor top minus the title bar height, e.g. an anchor at 900
        // px and a 150 px title bar give 750 px.
        params.height = bottom - context.getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        overlayTop.setLayoutParams(params);
        View img = guideView.findViewById(R.id.img);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) img.getLayoutParams();
        // Image height follows width at a ratio of 1.86, e.g. 558 px wide gives 300 px; this
        // relies on the layout giving the image a fixed pixel width.
        params2.height = (int) (params2.width / 1.86);
        img.setLayoutParams(params2);
        if (needTofingerprint) {
            img.setBackgroundResource(R.drawable.img_guide_binding_manage_fingerprint);
        } else {
            img.setBackgroundResource(R.drawable.img_guide_binding_manage_quick);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getGuideDialog(FingerprintUtil.this) != null) {
                    getGuideDialog(FingerprintUtil.this).dismiss();
                }
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        guideDialog.setContentView(guideView, lp);
        guideDialog.setCancelable(true);
        Window dialogWindow = guideDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setGuideDialog(FingerprintUtil.this, (Dialog) null);
            }
        });
        guideDialog.show();
        // Both the in-memory flag and the stored preference are turned off once the guide is
        // shown, so showGuideIfNeeded will not offer that guide again.
        if (needTofingerprint) {
            FingerprintConstant.setFingerprintBindingGuide(false);
            SPConfig.putBoolean(context, "sp_fingerprint",
                    "sp_key_show_binding_manage_guide_fingerprint", false);
        } else {
            FingerprintConstant.setQuickBindingGuide(false);
            SPConfig.putBoolean(context, "sp_fingerprint",
                    "sp_key_show_binding_manage_guide_quick", false);
        }
    }

    /* 判断是否设置了安全锁屏 */
    public boolean isKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    /* 判断硬件是否支持指纹识别 */
    public final boolean isHardwareDetected() {
        boolean b = false;
        try {
            // A SecurityException, such as one thrown for a missing fingerprint permission, is
            // treated as no hardware.
            b = fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return b;
    }

    /* 判断是否有指纹录入 */
    public boolean isFingerprintEnrolled() {
        boolean b = false;
        // Enrollment is queried only when hardware is present, so unsupported devices report
        // false.
        if (isHardwareDetected()) {
            b = fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        }
        return b;
    }

    public final List<String> getEnrolledFingerprintIds() {
        List<String> ids = null;
        try {
            // Ids come from FingerprintManager methods reached by reflection:
            // getEnrolledFingerprints, then getFingerId on each item, and each id is turned into a
            // string. Any failure, such as an absent method, gives null instead of a partial list.
            Method m = fingerprintManager.getClass().getDeclaredMethod(ENROLLED_IDS_METHOD);
            m.setAccessible(true);
            ids = new ArrayList<String>();
            List<?> fingerprints = (List<?>) m.invoke(fingerprintManager);
            for (int i = 0; i < fingerprints.size(); i++) {
                Object fingerprint = fingerprints.get(i);
                Method method = fingerprint.getClass().getDeclaredMethod(FINGER_ID_METHOD);
                method.setAccessible(true);
                String id = method.invoke(fingerprint).toString();
                ids.add(id);
            }
        } catch (Exception e) {
            Logger.e(TAG, "FingerprintUtil getEnrollFingerprintsId fial.");
            e.printStackTrace();
            ids = null;
        }
        return ids;
    }

    /**
     * Generates a fresh AES/CBC/PKCS7 key under KEY_ALIAS on every call, replacing any earlier key
     * with that alias. The key can be used only after user authentication, which ties it to the
     * fingerprint scan.
     */
    public final boolean createKey() {
        try {
            if (keyStore == null) {
                keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            }
            // load(null) initializes the AndroidKeyStore, which takes no stream or password.
            keyStore.load(null);
            KeyGenerator keyGenerator =
                    KeyGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    // 用户需要认证才能使用密钥
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "FingerprintUtil create key fail.");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Precondition: createKey must have run first, since it creates keyStore; otherwise the
     * resulting exception is caught and false is returned.
     */
    public final boolean initCipher() {
        try {
            keyStore.load(null);
            SecretKey secretKey = (SecretKey) keyStore.getKey(KEY_ALIAS,
                    null);
            if (cipher == null) {
                cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            }
            // The cipher is initialized in encrypt mode with the authentication-bound key, then
            // wrapped in a CryptoObject for the scan.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "FingerprintUtil initCipher fail.");
            e.printStackTrace();
            return false;
        }
    }

    public void authenticate(Context context, FingerprintManager.AuthenticationCallback callback) {
        try {
            // Authentication starts only when both key and cipher are ready; otherwise the
            // callback is never called.
            if (createKey() && initCipher()) {
                cancelSignal = new CancellationSignal();
                if (fingerprintManager != null) {
                    // Flags are 0, and callbacks are delivered on the main looper of the given
                    // context.
                    fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher),
                            cancelSignal, 0, callback, new Handler(context.getMainLooper()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void authenticateWithPrompt(Context context, BiometricPrompt biometricPrompt,
                                       BiometricPrompt.AuthenticationCallback callback) {
        try {
            // Same key and cipher preparation as authenticate, but through BiometricPrompt with
            // callbacks on the context's main executor; a null prompt skips the call after the key
            // has already been regenerated.
            if (createKey() && initCipher()) {
                cancelSignal = new CancellationSignal();
                if (biometricPrompt != null) {
                    biometricPrompt.authenticate(new BiometricPrompt.CryptoObject(cipher),
                            cancelSignal, context.getMainExecutor(), callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissGuideDialog() {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    public void dismissFingerprintDialog() {
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }
    }

    /**
     * Cancels the scan started by the latest authentication and clears the signal, so a second
     * call does nothing.
     */
    public void cancelAuthentication() {
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
    }

    public static FingerprintUtil mInstance;

    /**
     * Creates the shared instance on first use; later calls return it and ignore their context
     * argument.
     */
    public static FingerprintUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FingerprintUtil(context);
        }
        return mInstance;
    }

    /**
     * Returns at most one first-run hint. With no enrollment or no secure lock screen it returns
     * the add-fingerprint hint, which has a cancel button only; otherwise it returns the
     * start-fingerprint hint, whose confirm button calls the listener. The shown flag is stored
     * before returning, so each hint is offered once, and null is returned when the relevant hint
     * was already shown.
     */
    public FingerprintHintDialog createHintDialog(Context context, final View.OnClickListener listener, String fromPage) {
        boolean startDialogShown = SPConfig.getBoolean(context, "sp_fingerprint", "sp_key_start_fingerprint_dialog", false);
        boolean addDialogShown = SPConfig.getBoolean(context, "sp_fingerprint", "sp_key_add_fingerprint_dialog", false);
        if (!isFingerprintEnrolled() || !isKeyguardSecure()) {
            if (!addDialogShown) {
                SPConfig.putBoolean(context, "sp_fingerprint", "sp_key_add_fingerprint_dialog", true);
                View contentView = LayoutInflater.from(context).inflate(R.layout.view_hint_add_fingerprint, null);
                TextView text1 = contentView.findViewById(R.id.text1);
                int color1 = HXUIResHelper.getColor(context, R.color.text_dark_color);
                text1.setTextColor(color1);
                final FingerprintHintDialog hintDialog = new FingerprintHintDialog(context, contentView);
                hintDialog.setConfirmVisible(false);
                hintDialog.setDialogCancelable(false);
                hintDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hintDialog.dismissDialog();
                    }
                });
                hintDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
                return hintDialog;
            }
        } else {
            if (!startDialogShown) {
                SPConfig.putBoolean(context, "sp_fingerprint", "sp_key_start_fingerprint_dialog", true);
                View contentView = LayoutInflater.from(context).inflate(R.layout.view_hint_start_fingerprint, null);
                TextView text1 = contentView.findViewById(R.id.text1);
                int color1 = HXUIResHelper.getColor(context, R.color.text_dark_color);
                text1.setTextColor(color1);
                final FingerprintHintDialog hintDialog = new FingerprintHintDialog(context, contentView);
                hintDialog.setConfirmText(R.string.fp_open_right_now);
                hintDialog.setCancelText(R.string.fp_open_next_time);
                hintDialog.setDialogCancelable(false);
                hintDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hintDialog.dismissDialog();
                        if (listener != null) {
                            // The listener receives null as its view, so it must not rely on that
                            // argument.
                            listener.onClick(null);
                        }
                    }
                });
                hintDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hintDialog.dismissDialog();
                    }
                });
                hintDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
                return hintDialog;
            }
        }
        return null;
    }



}
