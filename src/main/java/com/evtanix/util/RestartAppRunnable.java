/*
 * Closes every open activity through ActivityUtils, then sends an exit request through the router
 * with the context passed in.
 */
package com.evtanix.util;

import android.content.Context;

import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.lib.utils.ActivityUtils;

public class RestartAppRunnable implements Runnable{

    private final Context context;

    public RestartAppRunnable(PrivacyPolicyUtil privacyPolicyUtil, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ActivityUtils.finishAllActivities();
        HXRouterHelper.newExitRequest(context).navigation();
    }
}
