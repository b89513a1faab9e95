/*
 * Backs a collect-and-share bar: addToCollection toggles an item's liked state in ZXManager, and
 * showCollectToast reports a message in one reused, centered toast. updateCollectButton restyles
 * the collect button, and applyLayoutMode positions both buttons with params from
 * createRuleParams. All state is static: currentToast is shared between showCollectToast and
 * dismissToastRunnable, which mainHandler runs on the main thread after toastDurationMs.
 */
package com.evtanix.android.component.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;
import com.evtanix.plat.android.ZXManager;

public class WebCollectShareUtil {
    /**
     * Null until the first toast and again after each timed dismiss, which makes the next call
     * build a new Toast.
     */
    public static Toast currentToast;
    /**
     * Counted from the latest showCollectToast, since each call removes the pending dismiss before
     * posting it again.
     */
    public static final long toastDurationMs = 5000L;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Runnable dismissToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentToast != null) {
                currentToast.cancel();
                currentToast = null;
            }
        }
    };

    /**
     * Returns false, changing nothing, when any argument is empty or the session is temporary.
     * Otherwise isLiked(tag, textTitle) picks the branch: not liked adds a like with title, url
     * and tag, and liked cancels by tag alone. True only says a toggle ran, not which way.
     */
    public static boolean addToCollection(String url, String textTitle, String tag) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(textTitle) || TextUtils.isEmpty(tag)) {
            return false;
        }
        // The service is used without a null check, so it must be registered before this runs.
        HangQingAuthService tempHangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        if (tempHangQingAuthService.isTemporary()) {
            return false;
        } else if (!ZXManager.getInstance().isLiked(tag, textTitle)) {
            ZXManager.getInstance().addLike(textTitle, url, tag);
        } else {
            ZXManager.getInstance().cancelLike(tag);
        }
        return true;
    }

    public static void showCollectToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        mainHandler.removeCallbacks(dismissToastRunnable);
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.component_collection_toast, null);
        TextView textView = (TextView) toastView.findViewById(R.id.collection_toast);
        textView.setText(msg);
        // Gravity is set once on creation; later calls only swap in the new view, so the toast
        // stays centered.
        if (currentToast == null) {
            currentToast = new Toast(context);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.setView(toastView);
        } else {
            currentToast.setView(toastView);
        }
        currentToast.show();
        mainHandler.postDelayed(dismissToastRunnable, toastDurationMs);
    }

    /**
     * Loads the theme's version of the active or normal icon via ThemeManager.getDrawableRes and
     * puts it at the left with intrinsic bounds. The text is cancel_collect when collected and
     * collect otherwise.
     */
    public static void updateCollectButton(TextView collectButton, boolean collected) {
        if (collectButton == null) {
            return;
        }
        Resources res = collectButton.getContext().getResources(); //资源
        Drawable drawable;
        String buttonText;
        if (collected) {
            drawable = res.getDrawable(ThemeManager.getDrawableRes(collectButton.getContext(), R.drawable.collection_active_icon));
            buttonText = res.getString(R.string.cancel_collect);
        } else {
            drawable = res.getDrawable(ThemeManager.getDrawableRes(collectButton.getContext(), R.drawable.collection_normal_icon));
            buttonText = res.getString(R.string.collect);
        }
        collectButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        collectButton.setText(buttonText);
    }

    /**
     * Mode 0 puts share left and collect right, 1 centers share, 2 centers collect, 3 hides the
     * container, and any other value changes nothing. Hidden buttons are INVISIBLE, so they keep
     * their space, and modes 1 and 2 reset params only on the shown button.
     */
    public static void applyLayoutMode(int mode, ViewGroup actionContainer, TextView shareButton, TextView collectButton) {
        if (actionContainer == null || shareButton == null || collectButton == null) {
            return;
        }
        switch (mode) {
            case 0:
                shareButton.setLayoutParams(createRuleParams(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL));
                collectButton.setLayoutParams(createRuleParams(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL));
                shareButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.VISIBLE);
                actionContainer.setVisibility(View.VISIBLE);
                break;
            case 1:
                shareButton.setLayoutParams(createRuleParams(RelativeLayout.CENTER_IN_PARENT));
                shareButton.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.INVISIBLE);
                actionContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                collectButton.setLayoutParams(createRuleParams(RelativeLayout.CENTER_IN_PARENT));
                collectButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.INVISIBLE);
                actionContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                actionContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Each rule is added with addRule(verb), which sets it to TRUE; a null or empty array leaves
     * WRAP_CONTENT params with no rules.
     */
    public static RelativeLayout.LayoutParams createRuleParams(int... rules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (rules != null) {
            for (int rule : rules) {
                params.addRule(rule);
            }
        }
        return params;
    }
}
