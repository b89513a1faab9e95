/*
 * Starts a video session screen after checking the request and asking for camera and microphone
 * access. Missing keys read as "" rather than throwing. userId, userName, orgId, jsessionId and
 * url are checked in that order, and the first empty one returns error_no "-101". The permission
 * callback either registers a VideoReceiver and opens ApplyVideoActivity with the request values,
 * or shows a toast asking for the permissions. The error_no "0" reply is built whichever branch
 * the callback takes.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.aqf.utils.ToastUtils;
import com.jalvirex.mobile.account.receivers.VideoReceiver;
import com.jalvirex.mobile.video.activities.ApplyVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Function60005 implements IFunction {

	@Override
	public String invoke(Activity context, CoreApplication application, JSONObject params) {
		JSONObject json = new JSONObject();
		// A null params object is rejected first, since every optString below would otherwise
		// dereference it.
		if (null == params) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "解析参数异常");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		String userId = params.optString("userId", "");
		String userName = params.optString("userName", "");
		String orgId = params.optString("orgId", "");
		String jsessionId = params.optString("jsessionId", "");
		// netWorkStatus and userType are never checked, so they can reach the activity as empty
		// strings.
		String netWorkStatus = params.optString("netWorkStatus", "");
		String url = params.optString("url", "");
		String userType = params.optString("userType", "");
		if (Utilities.isEmptyAsString(userId)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "userId不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		if (Utilities.isEmptyAsString(userName)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "userName不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		if (Utilities.isEmptyAsString(orgId)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "orgId不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		if (Utilities.isEmptyAsString(jsessionId)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "jsessionId不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		if (Utilities.isEmptyAsString(url)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "url不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
		PermissionsCheckUtil.checkPermission(context,
				"授权我们打开摄像头和麦克风进行业务办理", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
					@Override
					public void onCheck(Boolean allGranted) {
						if (allGranted) {
							// A new receiver is registered for the com.jalvirex.mobile.video
							// action on every granted call, before the activity is started.
							VideoReceiver videoReceiver = new VideoReceiver();
							IntentFilter intent = new IntentFilter("com.jalvirex.mobile.video");
							context.registerReceiver(videoReceiver, intent);
							Intent videoIntent = new Intent(context, ApplyVideoActivity.class);
							// Extras are renamed for the activity, e.g. userId becomes user_id and
							// jsessionId becomes jsessionid, while netWorkStatus and url keep
							// their names.
							videoIntent.putExtra("user_id", userId);
							videoIntent.putExtra("user_name", userName);
							videoIntent.putExtra("org_id", orgId);
							videoIntent.putExtra("jsessionid", jsessionId);
							videoIntent.putExtra("netWorkStatus", netWorkStatus);
							videoIntent.putExtra("user_type", userType);
							videoIntent.putExtra("url", url);
							context.startActivity(videoIntent);
						} else {
							ToastUtils.Toast(context, "请打开摄像头和麦克风权限");
						}
					}
				}, permissions);
		try {
			json.put("error_no", "0");
			json.put("error_info", "调用成功");
		} catch (JSONException e) {
			Logger.info(Function60005.class, "影像采集调用结果异常");
		}
		return json.toString();
	}
}
