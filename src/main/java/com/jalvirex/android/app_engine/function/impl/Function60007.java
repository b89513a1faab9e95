/*
 * Validates four string parameters (userId, idNo, url and jsessionId, checked in that order) and
 * returns "-101" naming the first empty one. When all pass, it constructs a VerifyReceiver without
 * keeping a reference to it. It then returns the "0" success JSON.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.mobile.account.receivers.VerifyReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class Function60007 implements IFunction {

	@Override
	public String invoke(final Activity activity, CoreApplication coreApplication, JSONObject parameter) {
		
		JSONObject jsonObject = new JSONObject();
		String user_id = null;
		String id_no = null;
		String jsessionId = null;
		String url = null;
		try {
			// A missing key makes getString throw; that key and all later ones stay null and the
			// catch only logs, so the emptiness checks below decide the reply.
			user_id = parameter.getString("userId");
			id_no = parameter.getString("idNo");
			jsessionId = parameter.getString("jsessionId");
			url = parameter.getString("url");
		} catch (JSONException e) {
			Logger.info(Function60007.class, "解析参数异常");
		}
		if(Utilities.isEmptyAsString(user_id)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "userId不能为空");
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
		if(Utilities.isEmptyAsString(url)){
			try{
				jsonObject.put("error_no", "-101");
				jsonObject.put("error_info", "url不能为空");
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
		new VerifyReceiver();

		// Success is reported as soon as the receiver is constructed; nothing from it feeds into
		// this reply.
		try{
			jsonObject.put("error_no", "0");
			jsonObject.put("error_info", "调用成功");
		} catch (JSONException e) {
			Logger.info(Function60007.class, "影像采集调用结果异常");
		}
		return jsonObject.toString();
	}
}
