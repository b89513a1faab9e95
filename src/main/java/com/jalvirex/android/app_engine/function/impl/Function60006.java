/*
 * Starts video capture after validating the bridge call's parameters, and reports the outcome as a
 * JSON string with "error_no" and "error_info". Seven string parameters are read and checked in a
 * fixed order; the first one found empty ends the call with "-101" and that field's name. Once all
 * pass, the raw parameter object is saved to preferences. Camera, audio, network-state and
 * settings permissions are then requested with a callback that calls
 * GarraDorUtils.INSTANCE.startGarraDor. The success reply is built right after the request is
 * issued.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.Manifest;
import android.app.Activity;

import com.soltetra.config.GarraDorUtils;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频采集
 */
public class Function60006 implements IFunction {

	@Override
	public String invoke(final Activity activity, CoreApplication coreApplication, JSONObject parameter) {
		
		JSONObject jsonObject = new JSONObject();
		String user_id = null;
		String user_name = null;
		String id_no = null;
		String shortestTime = null;
		String longestTime = null;
		String jsessionId = null;
		String url = null;
		String autenticationType = null;
		try {
			// getString throws on a missing key, so reading stops at the first absent one and it
			// and every later variable stay null; the catch only logs, so control still reaches
			// the emptiness checks below.
			user_id = parameter.getString("userId");
			user_name = parameter.getString("userName");
			id_no = parameter.getString("idno");
			shortestTime = parameter.getString("shortestTime");
			longestTime = parameter.getString("longestTime");
			jsessionId = parameter.getString("jsessionId");
			url = parameter.getString("url");
			autenticationType = parameter.getString("autenticationType");
		} catch (JSONException e) {
			Logger.info(Function60006.class, "解析参数异常");
		}
		// The checks run in this order: userName, shortestTime, userId, longestTime, jsessionId,
		// url, autenticationType. When several are empty, only the first in this order is
		// reported.
		if(Utilities.isEmptyAsString(user_name)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "userName不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(shortestTime)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "shortestTime不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(user_id)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "userId不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(longestTime)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "longestTime不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(jsessionId)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "jsessionId不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(url)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "url不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(autenticationType)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "autenticationType不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		// The whole parameter object is saved as one JSON string under "live_record_content"
		// before the permission request, so the saved copy is in place before the callback can
		// run.
		PreferencesUtils.putString(activity, "live_record_content", parameter.toString());
		//摄像头权限申请
		String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.WRITE_SETTINGS};
		PermissionsCheckUtil.checkPermission(activity, "授权我们打开摄像头和麦克风进行视频鉴证业务",
				new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
					@Override
					public void onCheck(Boolean isGranted) {
						GarraDorUtils.INSTANCE.startGarraDor(activity);
					}
				}, permissions);
		// The "0" reply is built without regard to the permission result or to startGarraDor, so
		// the caller learns only that the request was issued.
		try{
			jsonObject.put("error_no", "0");
			jsonObject.put("error_info", "调用成功");
		} catch (JSONException e) {
			Logger.info(Function60006.class, "影像采集调用结果异常");
		}
		return jsonObject.toString();
	}
}
