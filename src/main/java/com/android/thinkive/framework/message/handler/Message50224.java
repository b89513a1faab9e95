/*
 * Reads the saved phone number from preferences and returns it as [{"phone": number}] in a success
 * return with code 1.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.obdatro.imaster.utils.PreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取手机号码消息处理类
 * 
 */
public class Message50224 implements IMessageHandler {

	@Override
	public String handlerMessage(Context context, AppMessage message) {
		JSONArray array = new JSONArray();
		JSONObject jsonObject=new JSONObject();
		// Defaults to "" when nothing is saved, so the array still holds a single entry with an
		// empty phone.
		String phone = PreferencesUtils.getString(context, "phone_number", "");
		try {
			jsonObject.put("phone",phone);
			array.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return MessageManager.getInstance(context).buildMessageReturn(1, null,
				array);
	}

}
