package com.torvotra.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.PrivacyDialog;
import com.torvotra.ui.common.WebViewActivity;

/**
 * The launch consent to the service agreement and privacy policy: asked once in a dialog, kept in
 * the preferences; refusing closes the app. Also opens the privacy policy page.
 */
public class PrivacyPolicyUtil {

    /** Preference flag: the user agreed to the agreement and policy on this device. */
    public static final String SP_KEY_PRIVACY_AGREED = "sp_key_privacy_policy_agreed";
    /** Preference with the page name of the current privacy policy version. */
    private static final String SP_KEY_PRIVACY_VERSION = "privacy_version";
    private static final String DEFAULT_PRIVACY_VERSION = "capp_privacy_v2.6";

    private static final String SERVICE_NAME = "《证券交易服务协议》";
    private static final String PRIVACY_NAME = "《隐私政策》";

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

    private static void openServicePage(Context context) {
        WebViewActivity.start(context, NetUtils.getBaseUrl() + "sysstatic/getonepage?title=capp_service", "");
    }

    /**
     * Runs the listener when the user has agreed; otherwise asks first. Disagreeing closes the
     * activity without running the listener.
     */
    public void check(final Activity activity, final OnPolicyAgreedListener listener) {
        if (isAgreed(activity)) {
            if (listener != null) {
                listener.onAgreed();
            }
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setTitle("服务协议和隐私政策");
        dialog.setContent(buildContent(activity));
        dialog.setLeftButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        dialog.setRightButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtils.putBoolean(activity, SP_KEY_PRIVACY_AGREED, true);
                if (listener != null) {
                    listener.onAgreed();
                }
            }
        });
    }

    private static CharSequence buildContent(final Context context) {
        String text = "欢迎使用本应用！在使用我们的服务前，请您仔细阅读并同意" + SERVICE_NAME + "和" + PRIVACY_NAME
                + "。我们会按照上述协议收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。";
        SpannableString span = new SpannableString(text);
        link(span, text, SERVICE_NAME, new Runnable() {
            @Override
            public void run() {
                openServicePage(context);
            }
        });
        link(span, text, PRIVACY_NAME, new Runnable() {
            @Override
            public void run() {
                openPrivacyPage(context);
            }
        });
        return span;
    }

    private static void link(SpannableString span, String text, String name, final Runnable action) {
        int start = text.indexOf(name);
        if (start < 0) {
            return;
        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#007dff"));
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
