/*
 * Reads upload settings from a JSON request and rejects it with error_no "-101" when a required
 * key is missing or a check fails. Otherwise it copies the values into a Parameter and shows an
 * UploadICardPopWindow at the bottom of the activity. Every reply is a JSON string with error_no
 * and error_info. The "0" reply is returned once the popup has been queued, so it says nothing
 * about the upload itself.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.view.Gravity;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.mobile.video.view.UploadICardPopWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class Function60002 implements IFunction {

	@Override
	public String invoke(final Activity activity, CoreApplication application, JSONObject params) {
		String photoType = null;
		String sourceType = null;
		String url = null;
		String uuid = null;
		String userId = null;
		String r = null;
		String signMsg = null;
		String imgType = null;
		String jsessionId = null;
		String clientInfo = null;
		String funcNum = null;
		String module = null;
		JSONObject json = new JSONObject();
		try {
			// Each getString throws JSONException when its key is absent, which jumps to the
			// parse-error reply; only module is optional and becomes null when missing.
			photoType = params.getString("photoType");
			sourceType = params.getString("action");
			uuid = params.getString("uuid");
			userId = params.getString("userId");
			r = params.getString("r");
			signMsg = params.getString("key");
			imgType = params.getString("imgType");
			// The session id is appended as a path parameter: url "/upload" with jsessionId "A1"
			// becomes "/upload;jsessionid=A1".
			url = params.getString("url") + ";jsessionid=" + params.getString("jsessionId");
			funcNum = params.getString("funcNum");
			jsessionId = params.getString("jsessionId");
			clientInfo = params.getString("clientInfo");
			module = params.optString("module", null);
		} catch (JSONException e) {
			Logger.info(Function60002.class, "解析参数异常");
			try {
				json.put("error_no", "-101");
				json.put("error_info", "解析参数异常");
			} catch (JSONException ignored) {

			}
			return json.toString();
		}
		if (Utilities.isEmptyAsString(photoType)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "type不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		if (Utilities.isEmptyAsString(sourceType)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "source不能为空");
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
		// Request keys are renamed for the popup, e.g. userId goes in as user_id and funcNum as
		// funcNo.
		Parameter parameter = new Parameter();
		parameter.addParameter("uuid", uuid);
		parameter.addParameter("user_id", userId);
		parameter.addParameter("r", r);
		parameter.addParameter("signMsg", signMsg);
		parameter.addParameter("img_type", imgType);
		parameter.addParameter("url", url);
		parameter.addParameter("clientinfo", clientInfo);
		parameter.addParameter("jsessionid", jsessionId);
		parameter.addParameter("funcNo", funcNum);
		parameter.addParameter("module", module);
		// The popup is a view and must be built on the UI thread; invoke does not wait for it, so
		// the success reply below can be returned before the popup appears.
		activity.runOnUiThread(() -> {
			UploadICardPopWindow uploadIDCardPopWindow = new UploadICardPopWindow(activity, parameter);
			uploadIDCardPopWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			// Focus and outside-touch are set after the popup is shown, so update() is needed to
			// apply them to the visible popup.
			uploadIDCardPopWindow.setFocusable(true);
			uploadIDCardPopWindow.setOutsideTouchable(true);
			uploadIDCardPopWindow.update();
		});
		try {
			json.put("error_no", "0");
			json.put("error_info", "调用成功");
		} catch (JSONException e) {
			Logger.info(Function60002.class, "影像采集调用结果异常");
		}
		return json.toString();
	}
}
