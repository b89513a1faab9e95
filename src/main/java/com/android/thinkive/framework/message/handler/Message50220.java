/*
 * Reads a phone number and a call type from the message content, then asks PermissionsCheckUtil
 * for CALL_PHONE. In the callback, callType "0" opens the dialer and "1" places the call directly.
 * When permission is denied, a toast is shown and only callType "0" still opens the dialer, since
 * ACTION_DIAL needs no permission. Success is returned at once, without waiting for the callback.
 */
package com.android.thinkive.framework.message.handler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.obdatro.imaster.utils.PermissionsCheckUtil;

import org.json.JSONObject;

/**
 * 拨打电话消息类
 */
public class Message50220 implements IMessageHandler {

    @Override
    public String handlerMessage(final Context context, AppMessage message) {
        JSONObject contentObj = message.getContent();

        String telNo = contentObj.optString("telNo");
        String callType = contentObj.optString("callType");

        if (TextUtils.isEmpty(telNo)) {
            return MessageManager.getInstance(context).buildMessageReturn(
                    -5022001, "电话号码不能为空", null);
        }

        // Built before the permission check and declared final so the callback can use it.
        final Uri uri = Uri.parse("tel:" + telNo);

        PermissionsCheckUtil.checkPermission(context, "授权我们开启拨打电话权限用于业务办理", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
            @Override
            public void onCheck(Boolean isGranted) {
                // Any callType other than "0" or "1" does nothing, even when permission is
                // granted.
                if (isGranted) {
                    if ("0".equals(callType)) {
                        final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        // NEW_TASK is required because the context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if ("1".equals(callType)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    try {
                        // Any exception from showing the toast is swallowed, so the dialer
                        // fallback below still runs.
                        Toast.makeText(context, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                    } catch (Exception e){}
                    // ACTION_CALL is not tried here because permission was denied.
                    if ("0".equals(callType)) {
                        final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        }, Manifest.permission.CALL_PHONE);

        // Code 1 is returned before the callback may have run, so it does not confirm that a call
        // started.
        return MessageManager.getInstance(context).buildMessageReturn(1, null,
                null);
    }

}
