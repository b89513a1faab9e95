/*
 * Posts an OpenLoginActivityEvent, carrying the calling activity and the JSON parameters, on the
 * default EventBus. Whatever subscriber is registered for that event does the actual work.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.event.OpenLoginActivityEvent;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 功能：弹出登录框 模块号：60 顺序号：93 功能号：600093
 */
public class Function60093 implements IFunction {

    @Override
    public String invoke(Activity activity, CoreApplication app, JSONObject params) {
        EventBus.getDefault().post(new OpenLoginActivityEvent(activity, params));
        // The event carries no reply back, so callers always get null.
        return null;
    }
}
