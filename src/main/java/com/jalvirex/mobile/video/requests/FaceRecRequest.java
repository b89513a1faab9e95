/*
 * Runs one face-recognition call on the scheduler. It builds the request URL with the session id,
 * adds function number 501932, posts through FaceHttpRequest and parses the JSON reply. The result
 * goes to FaceRecAction's update action with transferAction: 0 with the similarity fields, 1 with
 * the server's error code and message, and 2 with no bundle when there is no reply, a -110 or -111
 * error, or an exception.
 */
package com.jalvirex.mobile.video.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.mobile.account.activitys.FacePhotographActivity;
import com.jalvirex.mobile.video.actions.FaceRecAction;

import org.json.JSONObject;

/**
 * 人脸识别请求服务
 */
public class FaceRecRequest implements CallBack.SchedulerCallBack
{
	private String mUrl = null; // 地址
	private String mResult;

	private byte[] mBuff = null;

	/** 参数 */
	private Parameter mParameter;
	private FacePhotographActivity activity;
	/** 错误编号 */
	private int errorCode;

	/** 错误信息 */
	private String errorMessage;

	/**
	 * 构造函数
	 */
	public FaceRecRequest(Parameter parameter,FacePhotographActivity activity) {
		this.mParameter = parameter;
		this.activity = activity;
	}

	@Override
	public void handler(MessageAction message) {
		// Removes every "?" and inserts the session as a path parameter. For example, "a/b?" with
		// session X becomes "a/b;jsessionid=X?".
		mUrl = mParameter.getString("url").replace("?", "") + ";jsessionid="+ mParameter.getString("jsessionid") + "?";
		// Added to the same Parameter, so it is posted as a form field together with the url and
		// jsessionid entries.
		mParameter.addParameter("funcNo", "501932");
		FaceRecAction action = new FaceRecAction(activity);
		try
		{
			// A new FaceHttpRequest, and so a new client, is created for every call.
			mBuff = new FaceHttpRequest().post(mUrl, mParameter);
			if (mBuff != null)
			{
				mResult = new String(mBuff, ConfigStore.getConfigValue("system", "CHARSET"));
				JSONObject jsonObject = new JSONObject(mResult);

				try
				{
					// Server replies use error_no and error_info. The error bodies that
					// FaceHttpRequest builds itself use errorNo and errorInfo, so those arrive
					// through the fallback.
					errorCode = jsonObject.getInt("error_no");
					errorMessage = jsonObject.getString("error_info");
				}
				catch (Exception e)
				{
					errorCode = jsonObject.getInt("errorNo");
					errorMessage = jsonObject.getString("errorInfo");
				}

				if (errorCode == 0)
				{
					Bundle bundle = new Bundle();
					// 解析请求结果
					bundle.putString("similarity", jsonObject.getJSONArray("results").getJSONObject(0).getString("similarity"));
					bundle.putString("pass_similarity", jsonObject.getJSONArray("results").getJSONObject(0).getString("pass_similarity"));
					bundle.putString("pass_flag", jsonObject.getJSONArray("results").getJSONObject(0).getString("pass_flag"));
					message.transferAction(0, bundle, action.update());
				}
				else if (-110 == errorCode
						|| -111 == errorCode)
				{
					Logger.info(QueryQueueCountRequest.class, "获取数据失败");
					message.transferAction(2, null, action.update());
				} else
				{
					Bundle bundle = new Bundle();
					 // 错误信息
					bundle.putString("error_code", String.valueOf(this.errorCode));
					bundle.putString("msg",
							this.errorMessage);
					message.transferAction(1, bundle, action.update());
				}
			} else
			{
				// 失败
				Logger.info(FaceRecRequest.class, "获取数据失败");
				message.transferAction(2, null, action.update());
			}
		} catch (Exception e)
		{
			Logger.info(FaceRecRequest.class, "异常", e);
			message.transferAction(2, null, action.update());
		}
	}

}
