/*
 * Wraps the LeanCloud push broadcast receiver and forwards a broadcast to it only when
 * AppUtils.sdkHighThan(JELLY_BEAN_MR2) is true; otherwise the broadcast is ignored.
 */
package com.avoscloud.leanchatlib.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.leancloud.push.AVBroadcastReceiver;

import com.obdatro.imaster.utils.AppUtils;

public class MyAVBroadcastReceiver extends AVBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.sdkHighThan(Build.VERSION_CODES.JELLY_BEAN_MR2)){
            super.onReceive(context,intent);
        }
    }
}
