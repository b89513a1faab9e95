/*
 * Handles the final reply to a video upload. For every code it first dismisses the wait dialog and
 * builds an AppMsg with id "60054" whose JSON holds OfflineVideoActivity's static time_str and
 * start_time. On code 0 it passes that message to OpenWebActivity's callMessage if an instance
 * exists, shows the server's "info" text and finishes the offline video activity. Codes 1 and 2
 * show network toasts and also finish it; code 5 shows a timeout toast; anything else shows a
 * generic server error toast.
 */
package com.jalvirex.mobile.video.actions;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.jalvirex.adf.ui.DialogFrame;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.mobile.video.activities.OfflineVideoActivity;
import com.jalvirex.mobile.video.constants.ActionConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传视频
 */

public class UploadVideoAction implements ActionConstant {

    public CallBack.MessageCallBack update() {
        CallBack.MessageCallBack callback=new CallBack.MessageCallBack() {
            @Override
            public void handler(Context context, int what, Bundle result) {
                new DialogFrame(context).unWaitDialog();
                // These are static fields read at reply time, so they hold whatever was last
                // stored there, and they are packed even when the message is never sent.
                String time= OfflineVideoActivity.time_str;
                String start_time= OfflineVideoActivity.start_time;
                result.getString("error_code");
                result.getString("msg");
                OpenWebActivity openWebActivity=OpenWebActivity.getInstance();
                JSONObject jsonObj=new JSONObject();
                // With string keys put does not throw here; a null time value simply leaves that
                // key out of the JSON.
                try {
                    jsonObj.put("mTimeCount",time);
                    jsonObj.put("start_time",start_time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMsg appMsg=new AppMsg("main","","60054",jsonObj);
                switch (what){
                    case 0:
                        if(openWebActivity!=null){
                            openWebActivity.callMessage(appMsg);
                        }
                        Toast.makeText(context,result.getString("info"),Toast.LENGTH_LONG).show();
                        if(OfflineVideoActivity.getInstance()!=null){ OfflineVideoActivity.getInstance().finish(); }
                        break;
                    case 1:
                        Toast.makeText(context,"网络异常，请检查网络。",Toast.LENGTH_LONG).show();
                        if(OfflineVideoActivity.getInstance()!=null){ OfflineVideoActivity.getInstance().finish(); }
                        break;
                    case 2:
                        Toast.makeText(context,"网络不给力，请重试！",Toast.LENGTH_LONG).show();
                        if(OfflineVideoActivity.getInstance()!=null){ OfflineVideoActivity.getInstance().finish(); }
                        break;
                    // Unlike codes 0 to 2, code 5 and the default branch leave
                    // OfflineVideoActivity open.
                    case 5:
                        Toast.makeText(context,"服务器连接超时",Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };

        return callback;
    }
}
