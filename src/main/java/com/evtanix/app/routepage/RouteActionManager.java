/*
 * Looks up string resources by name through whichever activity is currently on top. A lazily
 * created shared instance is the entry point.
 */
package com.evtanix.app.routepage;

import android.content.Context;
import android.content.res.Resources;

import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.RegexUtils;

public class RouteActionManager {
    public static RouteActionManager instance;

    public static RouteActionManager getInstance() {
        if (instance == null)
            instance = new RouteActionManager();
        return instance;
    }


    public String getPageString(String strKey) {
        Context topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            int stringId = 0;
            try {
                // getIdentifier returns 0 for an unknown name, and getString(0) then throws
                // Resources.NotFoundException. That exception is caught, so the method returns
                // null, as it also does when no activity is on top.
                stringId = topActivity.getResources()
                        .getIdentifier(strKey, "string", topActivity.getPackageName());
                return topActivity.getString(stringId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String logPageString(String strKey) {
        String pageString = getPageString(strKey);
        RegexUtils.check(pageString);
        return null;
    }


}
