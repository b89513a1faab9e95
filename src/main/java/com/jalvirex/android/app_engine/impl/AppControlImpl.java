/*
 * Forwards message sending, message calls and function calls to the CoreApplication given at
 * construction, adding no logic of its own. Results and threading therefore depend entirely on
 * that application.
 */
package com.jalvirex.android.app_engine.impl;

import android.app.Activity;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.jalvirex.adf.core.CoreApplication;

public class AppControlImpl implements IAppControl {

    private CoreApplication mApplication;

    public AppControlImpl(CoreApplication app) {
        mApplication = app;
    }

    @Override
    public void sendMessage(AppMsg msg) {
        mApplication.sendMessage(msg);
    }

    @Override
    public String callMessage(AppMsg msg) {
        return mApplication.callMessage(msg);
    }

    @Override
    public String callFunction(Activity activity, AppMsg msg) {
        return mApplication.callFunction(activity, msg);
    }

}
