/*
 * Decides whether a keyed user guide may show, and builds styled PopGuide popups. shouldShowGuide
 * accepts only keys registered in guideStates whose state is STATE_ENABLED. It then reads a
 * per-key count from the "userGuide" preferences through HQSPConfig: -1 means dismissed, a limit
 * of -2 means no limit, and any other limit is enforced by raising the stored count on each show.
 * markGuideDismissed writes -1 so the guide never shows again.
 */
package com.evtanix.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.Other.Base.BaseGuide;
import com.zenvivo.android.b2c.libandroid.Other.Enum.Position;
import com.zenvivo.android.b2c.libandroid.PopGuide.PopGuide;
import com.zenvivo.android.b2c.libandroid.UserGuide;

import java.util.HashMap;
import java.util.Map;

public class UserGuideUtil {
    public static final String GUIDE_PREF_NAME = "userGuide";
    // 用户指南通用类型 不能重复
    public static final String KEY_CURVE_BUTTON_REDPOINT = "key_curvebuttonredpoint";
    public static final String KEY_CURVE_TECH_DIALOG_GUIDE = "key_curvetechdialogguide";
    public static final int STATE_ENABLED = 1;
    /**
     * Registry of allowed keys; both registered keys are enabled and unlimited.
     */
    public static final Map<String, GuideState> guideStates = new HashMap<>();

    /**
     * Stored count read for a key that has never been saved.
     */
    public static final int DEFAULT_SHOW_COUNT = 0;
    public static final int UNLIMITED_COUNT = -2;

    public static final int DISMISSED_COUNT = -1;

    static {
        guideStates.put(KEY_CURVE_BUTTON_REDPOINT, new GuideState(STATE_ENABLED, UNLIMITED_COUNT));
        guideStates.put(KEY_CURVE_TECH_DIALOG_GUIDE, new GuideState(STATE_ENABLED, UNLIMITED_COUNT));
    }

    public static class GuideState {
        public int state;  // 1开启
        public int count;

        public GuideState(int state, int count) {
            this.state = state;
            this.count = count;
        }

        public static int getState(GuideState guideState) {
            return guideState.state;
        }

        public static int getCount(GuideState guideState) {
            return guideState.count;
        }
    }

    /**
     * Unregistered or empty keys are ignored; registered ones are marked dismissed, which
     * shouldShowGuide checks before any limit.
     */
    public static void markGuideDismissed(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        GuideState guideState = guideStates.get(key);
        if (guideState == null) {
            return;
        }
        HQSPConfig.saveInt(Utils.getContext(), GUIDE_PREF_NAME, key, DISMISSED_COUNT);
    }

    public static boolean shouldShowGuide(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        GuideState guideState = guideStates.get(key);
        if (guideState == null || GuideState.getState(guideState) != STATE_ENABLED) {
            return false;
        }

        // The stored value is the number of times shown so far, or -1 once dismissed.
        int count = HQSPConfig.getInt(Utils.getContext(), GUIDE_PREF_NAME, key, DEFAULT_SHOW_COUNT);
        if (count == DISMISSED_COUNT) {
            return false;
        }
        // Unlimited guides return before counting, so nothing is saved for them.
        if (GuideState.getCount(guideState) == UNLIMITED_COUNT) {
            return true;
        }
        // With a limit of 3, stored values 0, 1 and 2 each show and save 1, 2 and 3; a stored 3
        // then returns false.
        if (count >= GuideState.getCount(guideState)) {
            return false;
        }
        count++;
        HQSPConfig.saveInt(Utils.getContext(), GUIDE_PREF_NAME, key, count);
        return true;
    }

    public static PopGuide createTopGuide(Context context, int contentResId) {
        // Top and bottom guides differ from createBaseGuide only in position.
        return createBaseGuide(context, contentResId).setPosition(Position.TOP);
    }

    public static PopGuide createViewGuide(Context context, View popResView) {
        // Shows the given view with an arrow, and dismisses on a click or an outside touch.
        return UserGuide.newPopGuide(context).setCustomView(popResView).setShowArrow(true).setDismissOnOutsideTouch(true).setConsumeTouch(true).setDismissOnClick(true);
    }

    public static PopGuide createClickGuide(Context context, int contentResId, BaseGuide.OnViewClickListener listener) {
        // Same text style as createBaseGuide, but the text carries a click listener and a click
        // dismisses the guide.
        return UserGuide.newPopGuide(context).setTextWithListener(contentResId, listener).setTextSize(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.font_28)).setTextColor(ThemeManager.getColor(context, R.color.blue_4691EE)).setShowArrow(true).setDismissOnOutsideTouch(true).setConsumeTouch(true).setDismissOnClick(true);
    }

    public static PopGuide createBaseGuide(Context context, int contentResId) {
        // Base style: font_28 size, themed blue text and an arrow. A click does not dismiss it,
        // but an outside touch or auto-dismiss does.
        return UserGuide.newPopGuide(context).setText(contentResId).setTextSize(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.font_28)).setTextColor(ThemeManager.getColor(context, R.color.blue_4691EE)).setShowArrow(true).setDismissOnOutsideTouch(true).setConsumeTouch(true).setDismissOnClick(false).setAutoDismiss(true);
    }

    public static PopGuide createBottomGuide(Context context, int contentResId) {
        return createBaseGuide(context, contentResId).setPosition(Position.BOTTOM);
    }
}
