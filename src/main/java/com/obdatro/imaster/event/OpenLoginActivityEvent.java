/*
 * Bundles the Activity to launch from with a JSON object of extra parameters. Both are stored as
 * given, with no null check, and cannot be changed afterward.
 */
package com.obdatro.imaster.event;

import android.app.Activity;

import org.json.JSONObject;

/***
 * 打开登录页面的事件
 */

public class OpenLoginActivityEvent {
    private Activity activity;
    private JSONObject params;


    public OpenLoginActivityEvent(Activity activity, JSONObject params) {
        this.activity = activity;
        this.params = params;
    }

    public Activity getActivity() {
        return activity;
    }

    public JSONObject getParams() {
        return params;
    }
}
