/*
 * Saves one key/value pair from the message content into DatabaseStorage and returns success code
 * 1. If the key is absent or empty, it returns error -5004201 without storing anything.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.storage.DatabaseStorage;

import org.json.JSONObject;

/**
 * 存储数据接口
 */
public class Message50042 implements IMessageHandler {

    @Override
    public String handlerMessage(Context context, AppMessage message) {
        JSONObject contentObj = message.getContent();

        // optString gives "" for an absent field, so a missing key is caught by the empty check
        // below.
        String varName = contentObj.optString("key");
        String varValue = contentObj.optString("value");
        String varEncrypt = contentObj.optString("isEncrypt");

        if (TextUtils.isEmpty(varName)) {
            return MessageManager.getInstance(context).buildMessageReturn(
                    -5004201, "字段名不能为空", null);
        }

        if (!TextUtils.isEmpty(varEncrypt)) {
            if (varEncrypt.equals("1")) {
            }
        }

        DatabaseStorage storage = new DatabaseStorage(context);
        // An absent value is stored as "", not skipped.
        storage.saveData(varName, varValue);

        return MessageManager.getInstance(context).buildMessageReturn(1, null,
                null);
    }

}
