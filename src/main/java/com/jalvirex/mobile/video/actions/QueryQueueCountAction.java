/*
 * Builds the callback for the queue-count reply. On code 0 it hands the reply's count text to the
 * live ApplyVideoActivity, which shows it. Codes 1, 2 and 5 raise failure toasts. Nothing happens
 * at all while no queue screen is alive.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.mobile.video.activities.ApplyVideoActivity;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 查询排队人数: shows how many people wait before the user on the queue screen.
 */
public class QueryQueueCountAction implements ActionConstant {

    public CallBack.MessageCallBack update() {
        return new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                // The instance is cleared in that screen's onDestroy, so a reply arriving after
                // the screen closed is dropped, toasts included.
                ApplyVideoActivity act = ApplyVideoActivity.getInstance();
                if (act == null) return;
                switch (what) {
                    case 0:
                        // showQueueCount returns early on a null or empty count, so a missing
                        // bundle leaves the current queue text in place.
                        act.showQueueCount(result == null ? null : result.getString("count"));
                        break;
                    case 1:
                        Toast.makeText(context, "查询排队人数失败：" + (result == null ? "" : result.getString("msg")), Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                    case 5:
                        Toast.makeText(context, "网络不给力，请重试！", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };
    }
}
