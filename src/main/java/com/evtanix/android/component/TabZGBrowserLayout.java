/*
 * Tab browser whose foreground behavior depends on a boolean resource read when each instance is
 * created. When that value is false, the base onForeground runs. When it is true, only the first
 * onForeground reloads the page, and later theme switches restyle the layout and update the user
 * agent without reloading.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class TabZGBrowserLayout extends TabCommonBrowserLayout {
    public boolean needsInitialLoad = true;
    public boolean refreshOnlyOnce = Utils.getContext().getResources().getBoolean(R.bool.is_gg_detail_zhengu_refresh_once);

    public TabZGBrowserLayout(Context context) {
        super(context);
    }

    public TabZGBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onForeground() {
        if (!refreshOnlyOnce) {
            super.onForeground();
        } else {
            if (theme != ThemeManager.getCurrentTheme()) {
                initTheme();
                applyUserAgentTheme();
                theme = ThemeManager.getCurrentTheme();
            }
            if(needsInitialLoad){
                reloadUrl();
            }
            theme = ThemeManager.getCurrentTheme();
            setInputMethod(true);
            lastForegroundTime = System.currentTimeMillis();
            // Cleared after the first foreground, so reloadUrl runs at most once per instance in
            // this mode.
            needsInitialLoad = false;
        }
    }
}
