/*
 * Handles the reply to a video apply request by acting on the single ApplyVideoActivity returned
 * by its static getInstance. On code 0 it sets applyFlag to "1" and starts queue querying and
 * polling. On code 2 it shows a retry toast and winds the activity back by cancelling its timer,
 * resetting its status and waking its waiting thread. All other codes do nothing.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.mobile.video.activities.ApplyVideoActivity;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 申请请求
 */

public class ApplyVideoAction implements ActionConstant {

    public CallBack.MessageCallBack update() {
        CallBack.MessageCallBack callback=new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                // getInstance can return null, and then the reply is dropped before any field or
                // UI is touched.
                ApplyVideoActivity act= ApplyVideoActivity.getInstance();
                if(act==null) return;
                switch (what){
                    case 0:
                        act.applyFlag = "1";
                        act.startQueryQueue();
                        act.startPolling();
                        break;
                    case 2:
                        Toast.makeText(context,"网络不给力，请重试！",Toast.LENGTH_LONG).show();
                        act.timerCancel();
                        act.resetStatus();
                        act.notifyThread();
                        break;
                }
            }
        };

        return callback;
    }



}
