/*
 * Queues guide popups and shows them one at a time for the current user. showNextGuide takes the
 * head of the guides list, removes it and shows it with the shared dismiss listener. When that
 * listener hears the guide has become invisible, it clears guideShowing and guideVisible and calls
 * showNextGuide again, which walks the queue. Nothing is shown while either flag is set, or once
 * the per-user flag in the "sp_name_guide" store is true.
 */
package com.evtanix.util;

import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.lib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfStockGuideManager {
    /**
     * Lazily created by getInstance.
     */
    public static SelfStockGuideManager instance;

    public static final String SLIDE_LEFT_KEY = "gg_slide_left";

    public static final String NEW_GUIDE_SHOW_KEY = "new_guide_show";

    /**
     * Keys that isSpecialKey reports as special; the static block registers only SLIDE_LEFT_KEY.
     */
    public static List<String> keys = new ArrayList<>();

    static {
        keys.add(SLIDE_LEFT_KEY);
    }


    /**
     * Cleared by removeGuide, onGuideDismissed, reset and the visibility callback; showNextGuide
     * waits while it is true.
     */
    public boolean guideShowing = false;
    /**
     * Cleared only by reset and the visibility callback, so a dismissed guide still blocks the
     * next one until it reports that it is hidden.
     */
    public boolean guideVisible = false;

    public List<HexinGuide> guides = new ArrayList<>();
    public OnGuideDismissListener dismissListener;

    public interface OnGuideDismissListener {

        void onGuideDismissed(HexinGuide showGuide);

        void onGuideVisibilityChanged(boolean visible);
    }

    public interface HexinGuide {
        void show(OnGuideDismissListener listener);
    }

    public static synchronized SelfStockGuideManager getInstance() {
        if (instance == null) {
            instance = new SelfStockGuideManager();
        }
        return instance;
    }

    public void tryShowGuide() {
        showNextGuide();
    }

    /**
     * Null is ignored, and a guide already queued (by equals) is not added twice, so it cannot be
     * shown twice from one queue.
     */
    public void addGuide(HexinGuide hexinGuide) {
        if (guides == null) {
            guides = new ArrayList<>();
        }
        if (hexinGuide != null) {
            if (guides.contains(hexinGuide)) {
                return;
            }
            guides.add(hexinGuide);
        }
    }

    // 仅在用户未看过新引导且当前没有引导展示时，取出队首引导展示
    public final void showNextGuide() {
        HexinGuide guide = null;
        // The flag key is per user: for user id 123 it reads "new_guide_show123".
        if (!SPUtils.getInstance("sp_name_guide").getBoolean(NEW_GUIDE_SHOW_KEY+ SelfStockHelper.getUserId(), false) && guides != null && guides.size() > 0 && !guideShowing && !guideVisible) {
            guide = peekFirstGuide();
            if (guide == null) {
                return;
            } else {
                // Removing the guide clears guideShowing, which is set again just below once show
                // has been called.
                removeGuide(guide);
            }
        }
        if (guide == null) {
            return;
        }
        guide.show(getDismissListener());
        guideShowing = true;
        guideVisible = true;
    }


    /**
     * Drops every pending guide as well as the flags.
     */
    public void reset() {
        guideShowing = false;
        guideVisible = false;
        clearGuides();
    }

    public final void clearGuides() {
        if (guides != null) {
            guides.clear();
        }
    }

    public final HexinGuide peekFirstGuide() {
        if (guides != null && guides.size() > 0) {
            return guides.get(0);
        }
        return null;
    }

    public final void removeGuide(HexinGuide hexinGuide) {
        if (hexinGuide != null) {
            guides.remove(hexinGuide);
            guideShowing = false;
        }
    }

    /**
     * Built once and reused for every guide.
     */
    public final OnGuideDismissListener getDismissListener() {
        if (dismissListener == null) {
            dismissListener = new OnGuideDismissListener() {
                @Override
                public void onGuideDismissed(HexinGuide guide) {
                    SelfStockGuideManager.this.onGuideDismissed(guide);
                }

                @Override
                public void onGuideVisibilityChanged(boolean visible) {
                    // Only a change to hidden moves on; becoming visible changes nothing.
                    if (!visible) {
                        guideShowing = false;
                        guideVisible = false;
                        showNextGuide();
                    }
                }
            };
        }
        return dismissListener;
    }

    /**
     * Leaves guideVisible alone, so the next guide still waits for the visibility callback.
     */
    public final void onGuideDismissed(HexinGuide guide) {
        if (guides == null) {
            return;
        }
        if (guides.contains(guide)) {
            guides.remove(guide);
        }
        guideShowing = false;
    }

    public static boolean isSpecialKey(String key) {
        return keys.contains(key);
    }
}
