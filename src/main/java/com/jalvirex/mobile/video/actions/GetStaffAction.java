/*
 * Builds the message callback for the staff (seat) reply, branching on the `what` code: 0 logs the
 * reply's flag value, 1 toasts the reply's msg, 2 and 5 toast the same network-retry text, and
 * other codes are ignored. A null bundle is handled in every branch.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 获取坐席 (funcNo 501581): answers GetStaffRequest. The reply's "flag" is logged (no screen in the
 * tree reads it); failures are shown as toasts.
 */
public class GetStaffAction implements ActionConstant {

    public CallBack.MessageCallBack update() {
        return new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                switch (what) {
                    case 0:
                        // A null bundle or a missing flag key logs the text "null".
                        Logger.info(GetStaffAction.class, "获取坐席结果：" + (result == null ? null : result.getString("flag")));
                        break;
                    case 1:
                        Toast.makeText(context, "获取坐席失败：" + (result == null ? "" : result.getString("msg")), Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                    // Code 5 falls through to the same toast as code 2.
                    case 5:
                        Toast.makeText(context, "网络不给力，请重试！", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };
    }
}
