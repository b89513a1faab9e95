/*
 * Queues guides in two lists and shows one at a time, with the guideShowing and guideShown flags
 * limiting when another may start. Callers add guides, then call showGuideIfNotTesting or
 * showNextGuide. A pending guide is picked first, but only while a stored per-user flag is unset.
 * Otherwise the head of the priority list is used. Each shown guide gets dismissListener, whose
 * onGuideShowChanged(false) clears both flags and calls showNextGuide again, so each dismissal
 * starts the next guide. A stored automated-test switch blocks the entry point and the adding of
 * pending guides.
 */
package com.evtanix.util.guide;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.lib.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class GuideManager {
    /**
     * Lazily created by getInstance and shared by all callers.
     */
    public static GuideManager instance;
    public final List<HexinGuide> pendingGuides = new ArrayList<>();
    public final List<HexinGuide> priorityGuides = Collections.synchronizedList(new ArrayList<HexinGuide>());

    public final static int maxGuides = 2;

    public final static String guideSpName = "sp_name_guide";
    public final static String newGuideShowKey = "new_guide_show";
    //自动化测试开关
    public static final String autoTestSpName = "sp_name_auto_test_open_state";
    public static final String autoTestStateKey = "sp_key_auto_test_open_state";

    public final static long delayMillis = 500L;

    public final OnGuideDismissListener dismissListener = new OnGuideDismissListener() {
        @Override
        public void onGuideRemoved(HexinGuide guide) {
            // Drops the guide from both queues and clears guideShowing, but leaves guideShown set
            // and does not start the next guide.
            pendingGuides.remove(guide);
            priorityGuides.remove(guide);
            guideShowing = false;
        }

        @Override
        public void onGuideShowChanged(boolean isShow) {
            if (!isShow) { // 引导被消还原标记位，触发后续引导的显示
                guideShowing = false;
                guideShown = false;
                showNextGuide();
            }
        }
    };

    public boolean guideShowing = false;
    public boolean guideShown = false;

    /**
     * 生成实例
     * @deprecated
     */
    @Deprecated
    public static synchronized GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();

        }
        return instance;
    }

    public void showGuideIfNotTesting() {
        //自动化测试开启时不显示引导
        if (SPUtils.getInstance(autoTestSpName).getBoolean(autoTestStateKey, false)) {
            return;
        }
        showNextGuide();
    }

    /**
     * 获取通常类引导
     */
    public final HexinGuide peekPendingGuide() {
        if (pendingGuides.size() > 0) {
            return pendingGuides.get(0);
        }

        return null;
    }

    public final void removePendingGuide(HexinGuide hexinGuide) {
        if (hexinGuide != null) {
            pendingGuides.remove(hexinGuide);
            guideShowing = false;
        }
    }

    public void addPendingGuide(HexinGuide hexinGuide) {
        //自动化测试开启时不添加引导
        if (SPUtils.getInstance(autoTestSpName).getBoolean(autoTestStateKey, false)) {
            return;
        }
        // Null and already-queued guides are ignored, so each guide appears in the pending list at
        // most once.
        if (hexinGuide != null && !pendingGuides.contains(hexinGuide)) {
            pendingGuides.add(hexinGuide);
        }
    }

    /**
     * 获取优先类引导
     */
    public final HexinGuide peekPriorityGuide() {
        if (priorityGuides.size() > 0) {
            return priorityGuides.get(0);
        }

        return null;
    }

    public final void removePriorityGuide(HexinGuide hexinGuide) {
        if (hexinGuide != null) {
            priorityGuides.remove(hexinGuide);
            guideShowing = false;
        }
    }


    public void addPriorityGuide(HexinGuide hexinGuide) {
        // Unlike the pending list, duplicates are accepted, and a later remove drops only the
        // first occurrence.
        if (hexinGuide != null) {
            priorityGuides.add(hexinGuide);
        }
    }

    /**
     * Empties both queues and clears the in-memory flags but not the stored per-user flag.
     */
    public void reset() {
        guideShowing = false;
        guideShown = false;
        clearGuides();
    }

    public final void clearGuides() {
        pendingGuides.clear();
        priorityGuides.clear();
    }

    public final void showNextGuide() {
        // The key is suffixed with the user id, so a user id of 42 reads "new_guide_show42" and
        // each user keeps a separate flag.
        boolean newGuideShown = SPUtils.getInstance(guideSpName).getBoolean(newGuideShowKey + HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid(), false);
        HexinGuide guide = null;

        // A pending guide needs the stored flag unset and neither in-memory flag set; when it
        // qualifies it takes precedence over the priority queue.
        if (!newGuideShown && (pendingGuides.size() > 0 && !guideShowing && !guideShown)) {
            guide = peekPendingGuide();
            if (guide == null) return;
            removePendingGuide(guide);
        }

        // This branch ignores guideShown, so a priority guide can show once guideShowing is
        // cleared, even before a dismissal.
        if (guide == null && priorityGuides.size() > 0 && !guideShowing) {
            guide = peekPriorityGuide();
            if (guide == null) return;
            removePriorityGuide(guide);
        }

        if (guide == null) return;

        guide.showGuide(dismissListener);
        if (!newGuideShown) {
            // Written after the first guide shown for this user on either path; from then on,
            // pending guides are skipped for that user.
            SPUtils.getInstance(guideSpName).putBoolean3(newGuideShowKey + HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid(), true);
        }

        guideShowing = true;
        guideShown = true;
    }

    @Deprecated
    public interface OnGuideDismissListener {
        void onGuideRemoved(HexinGuide guide);

        void onGuideShowChanged(boolean isShow);
    }

    public interface HexinGuide {
        void showGuide(OnGuideDismissListener dismissListener);
    }
}
