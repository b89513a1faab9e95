/*
 * Fetches the server connection string for function 501585. It posts through HttpRequest, parses
 * the JSON reply and hands the outcome to GetServerConfigAction with transferAction: 0 with
 * conn_str, 1 with the error code and message, 2 for no reply, a -110 or -111 error, or an
 * exception. Every outcome also reports the elapsed milliseconds and a note through
 * LogUtil.sendLog.
 */
package com.jalvirex.mobile.video.requests;

import com.jalvirex.adf.invocation.http.HttpRequest;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.LogUtil;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.mobile.video.actions.GetServerConfigAction;

import org.json.JSONObject;

public class GetServerConfigRequest implements CallBack.SchedulerCallBack {
	private MemberCache mCache;

	private String mUrl = null; // 地址
	private String mResult;

	private byte[] mBuff = null;
	/** 参数 */
	private Parameter mParam;

	/** 错误编号 */
	private int errorCode;

	/** 错误信息 */
	private String errorMessage;

	/**
	 * 构造函数
	 * 
	 */
	public GetServerConfigRequest(Parameter param) {
		mCache = DataCache.getInstance().getCache();
		mParam = param;
	}

	@Override
	public void handler(MessageAction message) {
		// Start time for the elapsed value that each branch below passes to LogUtil.sendLog.
		long l = System.currentTimeMillis();
		// Same URL rewrite as the face request, except the session id is trimmed first. For
		// example, "a/b?" with " X " becomes "a/b;jsessionid=X?".
		mUrl = mParam.getString("url").replace("?", "") + ";jsessionid="
				+ mParam.getString("jsessionid").toString().trim() + "?";
		// Sent as a form field along with every other entry in mParam, including url and
		// jsessionid.
		mParam.addParameter("funcNo", "501585");
		GetServerConfigAction action = new GetServerConfigAction();
		try {
			mBuff = new HttpRequest().post(mUrl, mParam);
			if (mBuff != null) {
				mResult = new String(mBuff, ConfigStore.getConfigValue(
						"system", "CHARSET"));
				JSONObject jsonObject = new JSONObject(mResult);
				try {
					// Tries the underscored keys first and falls back to the camel-case names if
					// they are missing.
					errorCode = jsonObject.getInt("error_no");
					errorMessage = jsonObject.getString("error_info");
				} catch (Exception e) {
					errorCode = jsonObject.getInt("errorNo");
					errorMessage = jsonObject.getString("errorInfo");
				}

				if (errorCode == 0) {
					LogUtil.sendLog("501585",
							System.currentTimeMillis() - l, "");
					Bundle bundle = new Bundle();
					// Only conn_str of the first result is forwarded. A missing results array
					// throws and is reported as code 2.
					bundle.putString("conn_str", jsonObject.getJSONArray(
							"results").getJSONObject(0).getString("conn_str"));
					message.transferAction(0, bundle, action.update());
				} else if (-110 == errorCode
						|| -111 == errorCode) {
					LogUtil.sendLog("501585",
							System.currentTimeMillis() - l, "获取数据失败");
					Logger.info(QueryQueueCountRequest.class, "获取数据失败");
					message.transferAction(2, null, action.update());
				} else {
					LogUtil.sendLog("501585",
							System.currentTimeMillis() - l, errorMessage);
					Bundle bundle = new Bundle();
					// 错误信息
					bundle.putString("error_code",
							String.valueOf(this.errorCode));
					bundle.putString("msg",
							this.errorMessage);
					message.transferAction(1, bundle, action.update());
				}
			} else {
				// 失败
				LogUtil.sendLog("501585",
						System.currentTimeMillis() - l, "获取数据失败");
				Logger.info(GetServerConfigRequest.class, "获取数据失败");
				message.transferAction(2, null, action.update());
			}

		} catch (Exception e) {
			LogUtil.sendLog("501585",
					System.currentTimeMillis() - l, "异常");
			Logger.info(GetServerConfigRequest.class, "异常", e);
			// Unlike the other code-2 paths, this one passes a bundle whose msg is the exception
			// message, which can be null.
			Bundle bundle = new Bundle();
			// 异常信息
			bundle.putString("msg",
					e.getMessage());
			message.transferAction(2, bundle, action.update());
		}
	}

}
