/*
 * Handles the reply to an upload-key request for the current OfflineVideoActivity, doing nothing
 * when no instance exists. On code 0 it passes the bundle's "authorization", "key" and "bucket"
 * strings to onUploadKey. Codes 1 and 2 only show network toasts, and other codes are ignored.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.mobile.video.activities.OfflineVideoActivity;
import com.jalvirex.mobile.video.constants.ActionConstant;

/**
 * 获取上传密钥
 */

public class UploadKeyAction implements ActionConstant {

    public CallBack.MessageCallBack update() {
        CallBack.MessageCallBack callback = new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                OfflineVideoActivity act = OfflineVideoActivity.getInstance();
                if (act == null) return;
                switch (what) {
                    case 0:
                        // Any exception raised while reading the bundle or inside onUploadKey is
                        // caught here, printed and reported with a server configuration parse
                        // error toast instead of leaving the handler.
                        try {
                            act.onUploadKey(result.getString("authorization"), result.getString("key"), result.getString("bucket"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "解析服务器配置异常！", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 1:
                        Toast.makeText(context, "网络异常，请检查网络。", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        Toast.makeText(context, "网络不给力，请重试！", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };

        return callback;
    }


}
