/*
 * Builds a shared message callback that turns framework result codes into long toasts, using the
 * CoreApplication context instead of the context passed to the handler. Codes 1 and 5 show the
 * "msg" value from the result bundle inside an error text, and code 2 shows a fixed "network is
 * poor, please retry" text. Every other code, 0 included, is ignored.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 公共回调模板
 */

public class ActionTemplate implements ActionConstant {

    public CallBack.MessageCallBack update() {
        CallBack.MessageCallBack callback=new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                switch (what){
                    case 1:
                        // result.get("msg") is joined by string concatenation, so a missing key
                        // prints as "null" instead of throwing.
                        Toast.makeText(CoreApplication.getCoreApp().getContext(),"调用接口异常："+"异常信息（"+result.get("msg")+"）",Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        Toast.makeText(CoreApplication.getCoreApp().getContext(),"网络不给力，请重试！",Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        Toast.makeText(CoreApplication.getCoreApp().getContext(),"程序异常："+"异常信息（"+result.get("msg")+"）",Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };

        return callback;
    }
}
