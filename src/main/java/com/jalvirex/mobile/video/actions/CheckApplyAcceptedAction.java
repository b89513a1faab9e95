/*
 * Handles replies to the check of whether an applied video request has been accepted, acting on
 * the current ApplyVideoActivity. A code-0 reply always logs a "get_room" event, but it posts
 * message 1 to the activity's handler and marks polling successful only when the bundle's "flag"
 * string is "true". A code-2 reply shows a retry toast and resets the activity, guarded by
 * ifCheckApplyShow.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.utils.LogUtil;
import com.jalvirex.mobile.video.activities.ApplyVideoActivity;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 查询工单
 */

public class CheckApplyAcceptedAction implements ActionConstant {

    public CallBack.MessageCallBack update() {
        CallBack.MessageCallBack callback=new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                ApplyVideoActivity act= ApplyVideoActivity.getInstance();
                if(act==null) return;
                switch (what){
                    case 0:
                        LogUtil.sendLog("get_room", 0L, "");
                        String flag=result.getString("flag");
                        // "true".equals(flag) is null-safe, so a missing flag or any other value
                        // counts as not accepted and changes nothing.
                        if("true".equals(flag)){    //服务接收成功
                            act.getmHandler().sendEmptyMessage(1);
                            act.setPollingSuccess(true);
                        }

                        break;
                    case 2:
                        // ifCheckApplyShow is set on the first failure, so later code-2 replies
                        // show no further toast or reset until the flag is cleared elsewhere.
                        if(!act.ifCheckApplyShow) {
                            Toast.makeText(context, "网络不给力，请重试！", Toast.LENGTH_LONG).show();
                            act.timerCancel();
                            act.resetStatus();
                            act.notifyThread();
                            act.ifCheckApplyShow=true;
                        }
                        break;
                }
            }
        };

        return callback;
    }



}
