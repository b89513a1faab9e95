package com.torvotra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.common.PolicyAgreementTipDialog;
import com.torvotra.ui.common.WebViewActivity;

/**
 * The launch consent to the service agreement and privacy policy: asked once in the agreement tip
 * dialog, kept in the preferences; closing the dialog without agreeing closes the activity. Also
 * opens the privacy policy page.
 */
public class PrivacyPolicyUtil {

    /** Preference flag: the user agreed to the agreement and policy on this device. */
    public static final String SP_KEY_PRIVACY_AGREED = "sp_key_privacy_policy_agreed";
    /** Preference with the page name of the current privacy policy version. */
    private static final String SP_KEY_PRIVACY_VERSION = "privacy_version";
    private static final String DEFAULT_PRIVACY_VERSION = "capp_privacy_v2.6";

    /** Called once the user has agreed (at once when agreed before). */
    public interface OnPolicyAgreedListener {
        void onAgreed();
    }

    public static boolean isAgreed(Context context) {
        return PreferencesUtils.getBoolean(context, SP_KEY_PRIVACY_AGREED, false);
    }

    /** Opens the page of the current privacy policy. */
    public static void openPrivacyPage(Context context) {
        String version = PreferencesUtils.getString(context, SP_KEY_PRIVACY_VERSION, DEFAULT_PRIVACY_VERSION);
        WebViewActivity.start(context, NetUtils.getBaseUrl() + "sysstatic/getonepage?title=" + version, "隐私政策");
    }

    /**
     * Runs the listener when the user has agreed; otherwise asks first in the agreement tip
     * dialog. Confirming keeps the consent and runs the listener; closing the dialog without
     * confirming closes the activity.
     */
    public void check(final Activity activity, final OnPolicyAgreedListener listener) {
        if (isAgreed(activity)) {
            if (listener != null) {
                listener.onAgreed();
            }
            return;
        }
        final PolicyAgreementTipDialog dialog = new PolicyAgreementTipDialog(activity);
        dialog.setConfirmClickListener(new PolicyAgreementTipDialog.ConfirmClickListener() {
            @Override
            public void onClick() {
                PreferencesUtils.putBoolean(activity, SP_KEY_PRIVACY_AGREED, true);
                dialog.dismiss();
                if (listener != null) {
                    listener.onAgreed();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!isAgreed(activity)) {
                    activity.finish();
                }
            }
        });
        dialog.show();
    }
}
