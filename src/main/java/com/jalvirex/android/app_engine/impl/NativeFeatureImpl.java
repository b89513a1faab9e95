/*
 * Offers two native actions to the engine. It shows a toast through the stored Context, and it
 * shuts the app down by asking the engine's application, cast to CoreApplication, to exit.
 */
package com.jalvirex.android.app_engine.impl;

import android.content.Context;
import android.widget.Toast;

import com.obdatro.imaster.ui.interfaces.INativeFeature;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.engine.AppEngine;

/**
 * 类描述：原生公共功能
 */
public class NativeFeatureImpl implements INativeFeature {

    private Context mContext;
    private AppEngine mEngine;

    public NativeFeatureImpl(AppEngine engine, Context context) {
        mContext = context;
        mEngine = engine;
    }

    /**
     * 显示Toast
     */
    @Override
    public void toast(String message, int duration) {
        /* 参数检测 */
        if (StringUtils.isBlank(message)) {
            // Blank messages are dropped silently, so no toast appears and no error is raised.
            return;
        }
        // Negative durations are ignored. Toast.LENGTH_SHORT is 0 and LENGTH_LONG is positive,
        // so both show a toast.
        if (duration < 0) {
            return;
        }

        // Any non-negative duration is passed straight to Toast, not only the two named constants.
        Toast.makeText(mContext, message, duration).show();
    }

    /**
     * The engine's application must be a CoreApplication, or the cast throws ClassCastException.
     */
    @Override
    public void exitApp() {
        ((CoreApplication) mEngine.getApplication()).exit();
    }
}
