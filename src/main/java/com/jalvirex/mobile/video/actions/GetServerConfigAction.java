/*
 * Builds the message callback for the video server config reply, branching on the `what` code: 0
 * logs the reply's conn_str, 1 toasts the reply's msg, 2 toasts a network-retry text, and any
 * other code is ignored. Every branch tolerates a null bundle.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 获取视频服务器配置 (funcNo 501585): answers GetServerConfigRequest. The reply's "conn_str" is
 * logged (no screen reads it); failures are shown as toasts.
 */
public class GetServerConfigAction implements ActionConstant {

    /**
     * Returns a new stateless callback on each call.
     */
    public CallBack.MessageCallBack update() {
        return new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                switch (what) {
                    case 0:
                        // With a null bundle the log reads "null", because string concatenation
                        // prints a null reference that way.
                        Logger.info(GetServerConfigAction.class, "视频服务器配置：" + (result == null ? null : result.getString("conn_str")));
                        break;
                    case 1:
                        // A null bundle gives an empty reason, while a bundle without msg still
                        // prints "null", since Bundle.getString returns null for a missing key.
                        Toast.makeText(context, "获取视频服务器配置失败：" + (result == null ? "" : result.getString("msg")), Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        Toast.makeText(context, "网络不给力，请重试！", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };
    }
}
