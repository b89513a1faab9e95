/*
 * Builds the table of web-bridge actions at startup by scanning one package for class names ending
 * in "Action". It instantiates each match by reflection and keys it as "obdatro_" plus its
 * getName(). It then names the bridge, sets user-agent entries and registers the table, but only
 * when at least one action was found. Any failure is caught and printed, leaving startup to
 * continue.
 */
package com.obdatro.business.browser;

import android.content.Context;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.WebBridge;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.utils.ClassUtils;
import com.obdatro.imaster.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Browser {

    public static void init(Context context) {
        try {
            // Entries must be fully qualified class names, because each is passed straight to
            // Class.forName.
            Set<String> fileNames = ClassUtils.getFileNameByPackageName(context, "com.obdatro.business.browser.action");
            Map<String, IWebAction> actions = new HashMap<>();
            for (String fileName : fileNames) {
                if (fileName.endsWith("Action")) {
                    // Needs a public no-arg constructor. A matching class that is not an
                    // IWebAction throws ClassCastException, which aborts the whole loop into the
                    // catch. Two actions with the same name keep only the later one.
                    IWebAction action = ((IWebAction) (Class.forName(fileName).newInstance()));
                    actions.put(genActionKey(action.getName()), action);
                }
            }
            if (!actions.isEmpty()) {
                WebBridge.name("obdatro")
                        .ua("default", new WebView(context).getSettings().getUserAgentString())
                        .ua("appType", "1")
                        .ua("appVersion", AppUtils.getVersionName(context))
                        .ua("deviceType", "Android")
                        .registerActions(actions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: an action named "browser_close" is stored under "obdatro_browser_close".
     */
    private static String genActionKey(String actionName) {
        return "obdatro" + "_" + actionName;
    }

}
