/*
 * Builds the privacy consent flow: a dialog, a follow-up disagree dialog, the login tip line, and
 * a withdraw dialog, with tappable links to the privacy policy and user agreement.
 * showPrivacyDialog returns early when the policy is switched off by the login property or consent
 * is already stored. Otherwise it formats the text with the app, agreement and privacy names,
 * locates those names with findLinkRanges, and passes the ranges to applyClickableLinks. Agreeing
 * in either dialog stores true under SP_KEY_PRIVACY_CONFIRM in the SP_NAME_PRIVACY_POLICY store,
 * and then calls the clickListener held by the lazily created shared instance. Disagreeing in the
 * first dialog opens the second, where disagreeing requests app exit unless the listener
 * intercepts it.
 */
package com.evtanix.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.property.HxPropertyUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;

public class PrivacyPolicyUtil {
    /**
     * Inner, not static, so each span keeps a reference to the PrivacyPolicyUtil that created it;
     * the click runs whatever action it was given, and a null action does nothing.
     */
    public class ClickableLinkSpan extends ClickableSpan {
        public LinkClickAction action;

        public ClickableLinkSpan(LinkClickAction action) {
            this.action = action;
        }

        @Override
        public void onClick(View widget) {
            if (action != null) {
                action.onLinkClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(ThemeManager.getColor(Utils.getApp(), R.color.blue_4691EE));
        }
    }

    public interface LinkClickAction {
        void onLinkClick();
    }

    /**
     * onAgreed runs after consent is stored. interceptDisagree is consulted only in the disagree
     * dialog, where returning true cancels the exit.
     */
    public interface PrivacyPolicyClickListener {
        void onAgreed();

        boolean interceptDisagree();
    }

    public static final String SP_KEY_PRIVACY_CONFIRM = "sp_key_privacy_policy_confirm";
    public static final String SP_NAME_PRIVACY_POLICY = "sp_name_privacy_policy";
    public static PrivacyPolicyUtil instance;
    /**
     * Boxed value passed to GlobalHandler.postDelayed, delaying the exit and restart actions by
     * 200 ms after a click.
     */
    public static final Long CLICK_DELAY_MS = 200L;
    public PrivacyPolicyClickListener clickListener;

    /**
     * An empty app-name override string falls back to the app_name resource.
     */
    public static String getAppName(Context context) {
        String highLight = context.getResources().getString(R.string.hx_privacy_policy_app_name);
        return TextUtils.isEmpty(highLight) ? context.getResources().getString(R.string.app_name) : highLight;
    }

    /**
     * Created lazily on first call and reused afterwards, so a listener set through
     * setClickListener applies to every later dialog.
     */
    public static final PrivacyPolicyUtil getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyUtil();
        }
        return instance;
    }

    /**
     * A non-empty highlight string is used as is; otherwise the app name is formatted into the
     * user agreement template.
     */
    public static String getUserAgreementName(Context context, String appName) {
        String highLight = context.getResources().getString(R.string.hightlight_aggrement_policy);
        return TextUtils.isEmpty(highLight) ? String.format(context.getResources().getString(R.string.hx_privacy_policy_user_agreement_name), appName) : highLight;
    }

    public static String getPrivacyAgreementName(Context context, String appName) {
        String highLight = context.getResources().getString(R.string.hightlight_privacy_policy);
        return TextUtils.isEmpty(highLight) ? String.format(context.getResources().getString(R.string.hx_privacy_policy_privacy_agreement_name), appName) : highLight;
    }

    /**
     * Expects the layout from findLinkRanges: privacy start and end in 0 and 1, agreement start
     * and end in 2 and 3, with -1 for a name not found. The agreement link is added only when
     * privacy_agreement_show_one is false. LinkMovementMethod is needed for the spans to receive
     * taps.
     */
    public void applyClickableLinks(Context context, String content, TextView tv, int[] range, boolean isLoginPage) {
        SpannableString spannableStr = new SpannableString(content);
        if (range[0] != -1) {
            spannableStr.setSpan(new ClickableLinkSpan(() -> {
                openPrivacyPolicy(context, isLoginPage);
            }), range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!context.getResources().getBoolean(R.bool.privacy_agreement_show_one) && range[2] != -1) {
            spannableStr.setSpan(new ClickableLinkSpan(() -> {
                openUserAgreement(context);
            }), range[2], range[3], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableStr);
    }

    /**
     * Text size uses COMPLEX_UNIT_PX because getDimension already returns pixels. The max height
     * limits long text to the dp_200 dimension, and the extra line spacing is added with a
     * multiplier of 1.
     */
    public final TextView createContentView(Context context) {
        TextView contentTv = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentTv.setLayoutParams(lp);
        contentTv.setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp_200));
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.hxui_dp_14));
        contentTv.setLineSpacing(context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5), 1);
        contentTv.setTextColor(ThemeManager.getColor(context, R.color.privacy_policy_content_text_color));
        contentTv.setPadding(context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_20), 0, context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_20), 0);
        return contentTv;
    }

    /**
     * The template receives agreement name, privacy name and app name in that order, unlike the
     * first dialog's order of app, agreement and privacy. Padding set here replaces the padding
     * from createContentView. Links open the privacy policy with isLoginPage false.
     */
    public final void showDisagreeDialog(Context context, String appName, String agreementName, String privacyName) {
        TextView contentView = createContentView(context);
        String content = String.format(context.getResources().getString(R.string.privacy_policy_disagree_alert), agreementName, privacyName, appName);
        int[] range = findLinkRanges(content, agreementName, privacyName);
        applyClickableLinks(context, content, contentView, range, false);
        contentView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_15), context.getResources().getDimensionPixelOffset(R.dimen.dp_20),
                context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_15), context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.hx_privacy_policy_dialog_title).setCustomView(contentView)
                .setNegativeButton(R.string.disagree_policy_and_exit, (view, dialog1) -> {
                    if (clickListener != null && clickListener.interceptDisagree()) return;
                    GlobalHandler.postDelayed(() -> {
                        HXRouterHelper.newExitRequest(context).navigation();
                    }, CLICK_DELAY_MS);
                })
                .setPositiveButton(R.string.hx_privacy_policy_agree_and_continue, (view, dialog1) -> {
                    // The same consent write as the first dialog's agree button, so agreeing here
                    // also counts as confirmed.
                    SPUtils.getInstance(SP_NAME_PRIVACY_POLICY).putBoolean(SP_KEY_PRIVACY_CONFIRM, true, true);
                    if (clickListener != null) {
                        clickListener.onAgreed();
                    }
                })
                .create(context);
        dialog.setCancelable(false);
        dialog.setAnimated(false);
        dialog.show();
    }

    /**
     * Uses the first occurrence of each name, with end indexes exclusive. For example, with
     * content "Read A and B", privacy "B" and agreement "A", the result is {11, 12, 5, 6}. A
     * missing name gives -1 for both its slots, and an empty name matches at 0, giving the empty
     * range 0 to 0.
     */
    public final int[] findLinkRanges(String content, String agreementName, String privacyName) {
        int[] range = new int[4];

        int privacyIndex = content.indexOf(privacyName);
        range[0] = privacyIndex;
        if (privacyIndex != -1) {
            range[1] = privacyIndex + privacyName.length();
        } else {
            range[1] = -1;
        }

        int agreementIndex = content.indexOf(agreementName);
        range[2] = agreementIndex;
        if (agreementIndex != -1) {
            range[3] = agreementIndex + agreementName.length();
        } else {
            range[3] = -1;
        }
        return range;
    }

    /**
     * Reports confirmed when the login property turns the policy off; otherwise returns the stored
     * consent flag.
     */
    public boolean isPrivacyConfirmed() {
        if (!HxPropertyUtils.getLoginProperty().showPrivacyPolicy) {
            return true;
        }
        SPUtils sp = SPUtils.getInstance(SP_NAME_PRIVACY_POLICY);
        return sp.getBoolean(SP_KEY_PRIVACY_CONFIRM);
    }

    /**
     * Passes the protocol title and the privacypolicy string resource to the middleware page,
     * forwarding isLoginPage.
     */
    public void openPrivacyPolicy(Context context, boolean isLoginPage) {
        MiddlewareProxy.goToProtocolActvity(context, context.getResources().getString(R.string.drivewealth_outgiving_title_5),
                context.getResources().getString(R.string.privacypolicy), isLoginPage);
    }

    /**
     * Always opens the agreement page with isLoginPage false.
     */
    public void openUserAgreement(Context context) {
        MiddlewareProxy.goToProtocolActvity(context, context.getResources().getString(R.string.system_user_agreement),
                context.getResources().getString(R.string.user_agreement_url), false);
    }

    public void setClickListener(PrivacyPolicyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The tip template takes the agreement name then the privacy name. The links are applied with
     * isLoginPage true, so the privacy link opens in login-page mode.
     */
    public void setLoginReadTips(Context context, TextView loginReadTv) {
        String userAppName = getAppName(context);
        String userAgreementName = getUserAgreementName(context, userAppName);
        String privacyPolicyName = getPrivacyAgreementName(context, userAppName);
        String totalAgreementStr = String.format(context.getResources().getString(R.string.login_read_tips_with_checkbox), userAgreementName, privacyPolicyName);
        int[] range = findLinkRanges(totalAgreementStr, userAgreementName, privacyPolicyName);
        applyClickableLinks(context, totalAgreementStr, loginReadTv, range, true);
    }

    /**
     * A null context, the policy switched off, or stored consent each end the call before any
     * dialog is built.
     */
    public void showPrivacyDialog(Context context) {
        if (context == null) {
            return;
        }
        if (!HxPropertyUtils.getLoginProperty().showPrivacyPolicy) {
            return;
        }
        SPUtils sp = SPUtils.getInstance(SP_NAME_PRIVACY_POLICY);
        if (sp.getBoolean(SP_KEY_PRIVACY_CONFIRM)) {
            return;
        }
        String appName = getAppName(context);
        String agreementName = getUserAgreementName(context, appName);
        String privacyName = getPrivacyAgreementName(context, appName);

        String originContent = context.getResources().getString(R.string.privacy_policy_content);
        String totalContent = String.format(originContent, appName, agreementName, privacyName);

        TextView contentView = createContentView(context);

        int[] range = findLinkRanges(totalContent, agreementName, privacyName);
        applyClickableLinks(context, totalContent, contentView, range, false);
        // The names are captured by the disagree button, so the follow-up dialog reuses the same
        // app, agreement and privacy names.
        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.hx_privacy_policy_dialog_title).setCustomView(contentView)
                .setNegativeButton(R.string.disagree_policy, (view, dialog1) -> {
                    showDisagreeDialog(context, appName, agreementName, privacyName);
                })
                .setPositiveButton(R.string.hx_privacy_policy_agree_and_continue, (view, dialog1) -> {
                    SPUtils.getInstance(SP_NAME_PRIVACY_POLICY).putBoolean(SP_KEY_PRIVACY_CONFIRM, true, true);
                    if (clickListener != null) {
                        clickListener.onAgreed();
                    }
                }).create(context);
        dialog.setCancelable(false);
        dialog.setAnimated(false);
        // The dialog is built at once but shown 2000 ms later on GlobalHandler, and it is made
        // non-cancelable beforehand.
        GlobalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        }, 2000);
    }

    public void showWithdrawDialog(Context context) {
        String originContent = context.getResources().getString(R.string.privacy_policy_withdraw_content);
        // Uses the plain app_name resource, not the override that getAppName checks.
        String totalContent = String.format(originContent, context.getResources().getString(R.string.app_name));
        IDialog dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setContent(totalContent)
                .setNegativeButton(R.string.withdraw_and_exit, (view, dialog1) -> {
                    // Withdrawing schedules RestartAppRunnable 200 ms later, which closes every
                    // activity and then requests exit.
                    GlobalHandler.postDelayed(new RestartAppRunnable(PrivacyPolicyUtil.this, context), CLICK_DELAY_MS);
                })
                .setPositiveButton(R.string.contiune_use, (view, dialog1) -> {
                    Toast.makeText(context, context.getResources().getString(R.string.thank_trust), Toast.LENGTH_SHORT).show();
                }).create(context);
        // Show is posted to GlobalHandler rather than called directly, with no delay.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }

}
