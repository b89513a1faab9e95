/*
 * Lifecycle contract for pages shown in SimpleWebView. Two helpers turn a lifecycle name into a
 * JSON payload, one keyed action_type and one keyed action.
 */
package com.obdatro.basics.web.bridge.interf;

import org.json.JSONObject;

public interface WebLifecycle {

    void onPageCreate();

    void onPageResume();

    void onPagePause();

    void onPageDestroy();

    static String getOldLifecycleScript(String lifecycleType) {
        try {
            JSONObject object = new JSONObject();
            object.put("action_type", lifecycleType);
            // In org.json, putting a null value removes the key. So onPageCreate yields
            // {"action_type":"onPageCreate"} with no data field. If building the JSON fails, an
            // empty string is returned.
            object.put("data", null);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static String getLifecycleScript(String lifecycleType) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", lifecycleType);
            object.put("data", null);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
