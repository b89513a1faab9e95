/*
 * Validates an ID-card upload request and opens an UploadICardPopWindow, anchored to the bottom,
 * on the UI thread, returning error_no "0" as soon as the popup is scheduled. It follows the same
 * sequence of read, check and build a Parameter as the image-capture function. The difference is
 * that the action key is read into module and used only for the emptiness check, and a fixed
 * invest entry is added in place of a module entry.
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

/**
 *
 * 上传证件方法
 */
public class Function60080 implements IFunction
{

	/**
	 *
	 * @param activity
	 *            调用接口的页面
	 * @param application
	 *            应用程序实例
	 * @param content
	 *            业务数据
	 * @return 调用结果
	 */
	@Override
	public String invoke(final Activity activity, CoreApplication application, JSONObject content)
	{
		JSONObject result = new JSONObject();
		String type = null;
		String userId = null;
		String uuid = null;
		String r = null;
		String signMsg = null;
		String img_type = null;
		String url = null;
		String clientinfo = null;
		String jsessionid = null;
		String funcNo = null;
		String module = null;

		try
		{
			// Every key is read with getString, so any single missing key throws, and the request
			// ends with error_no "-101" and the parse message.
			type = content.getString("photoType");
			// The action value is held in module; it is not added to the Parameter below, so only
			// its presence matters.
			module = content.getString("action");
			uuid= content.getString("uuid");
			userId= content.getString("userId");
			r= content.getString("r");
			signMsg= content.getString("key");
			img_type = content.getString("imgType");
			// The URL gets a ";jsessionid=" suffix, e.g. "up" with session "S9" becomes
			// "up;jsessionid=S9".
			url = content.getString("url") + ";jsessionid=" + content.getString("jsessionId");
			funcNo = content.getString("funcNum");
			jsessionid = content.getString("jsessionId");
			clientinfo = content.getString("clientInfo");
		}
		catch (JSONException e1)
		{
			Logger.info(Function60080.class, "解析参数异常");
			try
			{
				result.put("error_no", "-101");
				result.put("error_info", "解析参数异常");
			}
			catch (JSONException e)
			{

			}
			return result.toString();
		}

		if (Utilities.isEmptyAsString(type))
		{
			try
			{
				result.put("error_no", "-101");
				result.put("error_info", "type不能为空");
				return result.toString();
			}
			catch (JSONException e)
			{

			}

		}

		if (Utilities.isEmptyAsString(module))
		{
			try
			{
				result.put("error_no", "-101");
				result.put("error_info", "source不能为空");
				return result.toString();
			}catch (JSONException e){

			}
		}

		if (Utilities.isEmptyAsString(url))
		{
			try
			{
				result.put("error_no", "-101");
				result.put("error_info", "url不能为空");
				return result.toString();
			}catch (JSONException e){

			}

		}

		// The Parameter is final so the UI-thread Runnable can hand it to the popup constructor.
		final Parameter parameter = new Parameter();
		parameter.addParameter("uuid", uuid);
		parameter.addParameter("user_id", userId);
		parameter.addParameter("r", r);
		parameter.addParameter("signMsg", signMsg);
		parameter.addParameter("img_type", img_type);
		parameter.addParameter("url", url);
		parameter.addParameter("clientinfo", clientinfo);
		parameter.addParameter("jsessionid", jsessionid);
		parameter.addParameter("funcNo", funcNo);
		//固定写死
		parameter.addParameter("invest", "invest");

		// Creating and showing the popup is posted to the UI thread; the success result below is
		// returned no matter what the user later does in the popup.
		activity.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				UploadICardPopWindow photoPopWindow = new UploadICardPopWindow(activity, parameter);
				photoPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				// Focusable and outside-touchable are set after showAtLocation, so they take
				// effect on the visible window only through the update() call that follows.
				photoPopWindow.setFocusable(true);
				photoPopWindow.setOutsideTouchable(true);
				photoPopWindow.update();
			}
		});

		try
		{
			result.put("error_no", "0");
			result.put("error_info", "调用成功");
		}
		catch (JSONException e)
		{
			Logger.info(Function60080.class, "影像采集调用结果异常");
		}
		return result.toString();
	}
}
