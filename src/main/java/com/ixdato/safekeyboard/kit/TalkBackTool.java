/*
 * Reports whether TalkBack is on by scanning enabled spoken-feedback accessibility services for
 * TalkBack's settings activity name.
 */
package com.ixdato.safekeyboard.kit;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public class TalkBackTool {

    /**
     * 是否开启了talkback
     */
    public static boolean isTalkBackEnabled(Context context) {
        boolean enabled = false;
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Only services offering spoken feedback are listed. A match is made by exact settings
            // activity name, so another screen reader gives false.
            List<AccessibilityServiceInfo> serviceInfos = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
            for (AccessibilityServiceInfo serviceInfo : serviceInfos) {
                String activityName = serviceInfo.getSettingsActivityName();
                if (!TextUtils.isEmpty(activityName) && activityName.equals("com.android.talkback.TalkBackPreferencesActivity")) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        // Reached with false when no service matches, or after any exception, for example when the
        // manager or the list is null.
        return enabled;
    }
}
