/*
 * Opens FaceCameraActivity for photo capture after validating the call's parameters, returning
 * "error_no"/"error_info" JSON. All twelve keys must be present, or the call stops with a parse
 * error. photoType, action, url and idNo must be non-empty, and action must be "pai" or "phone".
 * The action picks the CAMERA_TYPE code, and the other values are copied into intent extras. The
 * reply says only that the screen was started, not what it captured.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.content.Intent;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.mobile.account.activitys.FaceCameraActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片采集
 */
public class Function60008 implements IFunction {

	@Override
	public String invoke(final Activity activity, CoreApplication coreApplication, JSONObject paramJsonObject) {
		
		JSONObject jsonObject = new JSONObject();
		String type = null;
		String source = null;
		String uuid = null;
		String user_id = null;
		String r = null;
		String md5 = null;
		String img_type = null;
		String url = null;
		String funcNum = null;
		String jsessionId = null;
		String clientinfo = null;
		String id_no = null;
		// A missing key ends the call with error -101 before the camera screen opens.
		try {
			type = paramJsonObject.getString("photoType");
			source = paramJsonObject.getString("action");
			uuid = paramJsonObject.getString("uuid");
			user_id = paramJsonObject.getString("userId");
			r = paramJsonObject.getString("r");
			md5 = paramJsonObject.getString("key");
			img_type = paramJsonObject.getString("imgType");
			url = paramJsonObject.getString("url");
			funcNum = paramJsonObject.getString("funcNum");
			jsessionId = paramJsonObject.getString("jsessionId");
			clientinfo = paramJsonObject.getString("clientInfo");
			id_no = paramJsonObject.getString("idNo");
		} catch (JSONException e) {
			Logger.info(Function60008.class, "解析参数异常");
			try {
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "解析参数异常");
			} catch (JSONException e1) {
			}
			return jsonObject.toString();
		}
		// Checks run in order: photoType, action, url, then the action value, then idNo. The first
		// failure wins, so an invalid action is reported before an empty idNo.
		if(Utilities.isEmptyAsString(type)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "type不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(source)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "source不能为空");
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
		// source is non-null here because getString succeeded for every key, and the earlier empty
		// check has already returned for an empty value.
		if(!source.equals("pai") && !source.equals("phone")){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "参数[1]:图片来源参数不正确 pai:拍照片 phone:从相册选取");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}
		if(Utilities.isEmptyAsString(id_no)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "idNo不能为空");
				return jsonObject.toString();
			} catch (JSONException e1) {
			}
		}

		//设置请求类型
		int open_type = source.equals("pai") ? 8437760 : 8437761;
		
		// Several extras are renamed from their JSON keys: "r" becomes "rodam", "key" becomes
		// "md5", "jsessionId" becomes "jsessionid", "clientInfo" becomes "clientinfo" and
		// "funcNum" becomes "funcNo". Code reading the extras must use these names.
		Intent photoIntent = new Intent(activity, FaceCameraActivity.class);
		photoIntent.putExtra("CAMERA_TYPE", open_type);
		photoIntent.putExtra("uuid", uuid);
		photoIntent.putExtra("user_id", user_id);
		photoIntent.putExtra("rodam", r);
		photoIntent.putExtra("md5", md5);
		photoIntent.putExtra("img_type", img_type);
		photoIntent.putExtra("url", url);
		photoIntent.putExtra("jsessionid", jsessionId);
		photoIntent.putExtra("clientinfo", clientinfo);
		photoIntent.putExtra("funcNo", funcNum);
		photoIntent.putExtra("id_no", id_no);
		activity.startActivity(photoIntent);
		
		// Success is returned right after startActivity, before the user acts on the camera
		// screen.
		try{
			jsonObject.put("error_no", "0");
			jsonObject.put("error_info", "调用成功");
		} catch (JSONException e) {
			Logger.info(Function60008.class, "影像采集调用结果异常");
		}
		return jsonObject.toString();
	}
}
