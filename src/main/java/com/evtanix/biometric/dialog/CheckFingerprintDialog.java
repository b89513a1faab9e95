/*
 * Wraps a fingerprint check in a dialog. The constructor builds the dialog views and one
 * authentication callback chosen by API level. startAuthentication starts the system check and
 * posts the display of the dialog, and dismiss ends both. The authenticating flag is shared state:
 * it is set when a check starts, cleared by dismiss, and tested both by the posted display and by
 * isDialogShowing. Results reach the caller through the FingerprintCheckListener; dismiss notifies
 * it with onCancel and then clears it.
 */
package com.evtanix.biometric.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.view.HXToast;
import com.evtanix.biometric.fingerprint.FingerprintCheckListener;
import com.evtanix.biometric.fingerprint.FingerprintUtil;
import com.evtanix.biometric.fingerprint.HXFingerprintManager;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class CheckFingerprintDialog {

    public Context context;
    public Button okButton;
    public Button cancelButton;
    public View customView;
    public FingerprintCheckListener listener;
    public String password;
    public View contentView;

    public boolean authenticating = false;

    /**
     * Set in initViews; it stays null only if DialogFactory returns no dialog.
     */
    public HexinDialog dialog;

    public TextView titleText;

    public TextView tipText;

    public BiometricPrompt.AuthenticationCallback biometricCallback;

    public FingerprintManager.AuthenticationCallback fingerprintCallback;
    public CheckFingerprintDialog(Context context, View customView) {
        this.context = context;
        this.customView = customView;
        initViews(context);

        // From Android P the BiometricPrompt callback is built, and on older versions the
        // FingerprintManager callback. The constructor sets only one of the two fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            biometricCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    if (listener != null) {
                        listener.onError(context, errorCode, errString);
                    }
                    // This dismisses only while a check is running or the dialog is visible, so an
                    // error after an earlier dismiss does not dismiss again.
                    if (isDialogShowing()) {
                        dismiss();
                    }

                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    // On success, the fingerprint data held by the HXFingerprintManager callback
                    // is saved before the listener hears onStart. The dismiss that follows then
                    // also calls onCancel and clears the listener.
                    FingerprintUtil.getInstance(context).saveFingerprintIds(HXFingerprintManager.getCallback().getFingerprintData());
                    if (listener != null) {
                        listener.onStart();
                    }
                    dismiss();
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    super.onAuthenticationHelp(helpCode, helpString);
                    // Help text from the sensor is shown as a toast and does not end the check.
                    if (!TextUtils.isEmpty(helpString)) {
                        HXToast.makeText(context, helpString, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // A rejected finger keeps the check running: the title shakes with a retry
                    // message, and the listener is told the state is false.
                    showTryAgain();
                    if (listener != null) {
                        listener.onAuthStateChanged(false);
                    }
                }
            };
        } else {
            // Same handling as the BiometricPrompt callback above, for the FingerprintManager API
            // used before P.
            fingerprintCallback = new FingerprintManager.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    if (listener != null) {
                        listener.onError(context, errorCode, errString);
                    }
                    if (isDialogShowing()) {
                        dismiss();
                    }

                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    FingerprintUtil.getInstance(context).saveFingerprintIds(HXFingerprintManager.getCallback().getFingerprintData());
                    if (listener != null) {
                        listener.onStart();
                    }
                    dismiss();
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    super.onAuthenticationHelp(helpCode, helpString);
                    if (!TextUtils.isEmpty(helpString)) {
                        HXToast.makeText(context, helpString, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    showTryAgain();
                    if (listener != null) {
                        listener.onAuthStateChanged(false);
                    }
                }
            };
        }
    }

    public void applyTheme(){
        // The buttons share the blue content color, and the title and tip share the dark text
        // color. Views missing from the layout are skipped.
        final int defaultContentColor = HXUIResHelper.getColor(context, R.color.new_blue);
        contentView.setBackgroundColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_bg_global));

        if (this.okButton != null){
            this.okButton.setBackgroundResource(HXUIResHelper.getDrawableRes(context, R.drawable.jiaoyi_dialog_btn_bg));
            this.okButton.setTextColor(defaultContentColor);
        }
        if (this.cancelButton != null){
            this.cancelButton.setBackgroundResource(HXUIResHelper.getDrawableRes(context, R.drawable.jiaoyi_dialog_btn_bg));
            this.cancelButton.setTextColor(defaultContentColor);
        }

        int darkColor = HXUIResHelper.getColor(context, R.color.text_dark_color);
        if (this.titleText != null){
            this.titleText.setTextColor(darkColor);
        }

        if (this.tipText != null){
            this.tipText.setTextColor(darkColor);
        }
    }

    public boolean isDialogShowing(){
        // This counts as showing as soon as a check starts, before the posted dialog.show() has
        // run.
        return authenticating || (dialog != null && dialog.isShowing());
    }

    public CheckFingerprintDialog showFullWidth() {
        // This expects the content view to already have layout parameters, and only their width is
        // changed before showing.
        ViewGroup.LayoutParams layoutParams = dialog.getContentView().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getContentView().setLayoutParams(layoutParams);

        dialog.showDialog();
        return this;
    }

    public final void showTryAgain() {
        if (titleText != null) {
            Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
            // resetFingerprintHint restores the normal title and color when a new check starts.
            titleText.setText(R.string.fp_try_again);
            titleText.setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_red));
            titleText.startAnimation(shakeAnim);
        }
    }

    public final void resetFingerprintHint() {
        if (titleText != null) {
            titleText.setTextColor(HXUIResHelper.getColor(context, R.color.text_dark_color));
            titleText.setText(R.string.fp_ths_fingerprint_id);
        }
    }

    public void startAuthentication() {
        // The flag is set before anything else, so that an early callback and the posted runnable
        // both see an active check.
        authenticating = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The negative button of the prompt runs dismiss on the main executor, which also
            // cancels authentication.
            BiometricPrompt mBiometricPrompt = new BiometricPrompt.Builder(context).setTitle(context.getResources().getString(R.string.fp_ths_fingerprint_id))
                    .setNegativeButton("取消", context.getMainExecutor(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CheckFingerprintDialog.this.dismiss();
                        }
                    })
                    .build();
            FingerprintUtil.getInstance(context).authenticateWithPrompt(context, mBiometricPrompt, biometricCallback);
        } else {
            FingerprintUtil.getInstance(context).authenticate(context, fingerprintCallback);
        }
        // The dialog is shown on a later pass of the handler, and only if no dismiss has cleared
        // the flag in between. This happens on every API level, alongside the system prompt on P
        // and later.
        GlobalHandler.post(new Runnable(){
            @Override
            public void run() {
                if (authenticating){
                    resetFingerprintHint();
                    dialog.show();
                }
            }
        });
    }

    public final void initViews(Context context) {
        // A custom view gets a plain HexinDialog in the JiaoYiDialog style. Otherwise the default
        // layout is inflated into a dialog from DialogFactory with cancel and password-login
        // buttons.
        if (customView != null) {
            contentView = customView;
            dialog = new HexinDialog(context, R.style.JiaoYiDialog);
            dialog.setContentView(customView);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.view_check_fingerprint, null);
            dialog = DialogFactory.createDialog(context, "", contentView, context.getString(R.string.button_cancel),
                context.getString(R.string.fp_login_by_password), false);
            // Without a dialog, the view lookups and theming are skipped and the view fields stay
            // null. showTryAgain and resetFingerprintHint check titleText for null.
            if (dialog == null) {
                return;
            }
        }
        titleText = (TextView) dialog.findViewById(R.id.ths_fingerprint_id);
        tipText = (TextView) dialog.findViewById(R.id.fingerprint_tip);
        okButton = (Button) dialog.findViewById(R.id.ok_btn);
        // The OK button and its divider stay hidden until setOkButton reveals them.
        if(okButton != null){
            okButton.setVisibility(View.GONE);
        }
        View vline = dialog.findViewById(R.id.vline1);
        if(vline != null){
            vline.setVisibility(View.GONE);
        }
        cancelButton = (Button) dialog.findViewById(R.id.cancel_btn);
        if (cancelButton != null) {
            // Cancel ends the check through dismiss.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextUtils.isEmpty(password);
                    dismiss();
                }
            });
        }
        applyTheme();
    }

    public void setOkButton(String name, final View.OnClickListener okListener) {
        View vline = dialog.findViewById(R.id.vline1);
        if (vline != null) {
            vline.setVisibility(View.VISIBLE);
        }
        if (okButton != null) {
            okButton.setVisibility(View.VISIBLE);
            // An empty name keeps the button text the layout already has.
            if (!TextUtils.isEmpty(name)) {
                okButton.setText(name);
            }
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed, which notifies and clears the check listener,
                    // before the caller's click listener runs.
                    dismiss();
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                }
            });
        }
    }

    public void dismiss() {
        // Clearing the flag first stops a pending posted show. The listener is then notified once
        // and cleared, and the system authentication is cancelled last.
        authenticating = false;
        dialog.dismiss();
        if (listener != null)
            listener.onCancel();
        listener = null;
        FingerprintUtil.getInstance(context).cancelAuthentication();
    }

    public void setCancelable(boolean cancelable) {
        // This applies to the wrapped dialog only, not to the system BiometricPrompt.
        dialog.setCancelable(cancelable);
    }

    public void setListener(FingerprintCheckListener listener) {
        // This must be set before startAuthentication for results to be reported, since each
        // dismiss clears it.
        this.listener = listener;
    }

    public void setPassword(String password) {
        this.password = password;
    }


}
