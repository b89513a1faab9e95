/*
 * Sends a logout call, function 501596, to the session-bound URL and records the result. Unlike
 * the other requests, the handler never calls action.transferAction. Outcomes reach only the logs
 * and the public errorCode field. A success logs the elapsed time under 501596, while a null body
 * or an exception logs a failure message. A nonzero error code from the server produces no log
 * entry.
 */
package com.jalvirex.mobile.video.requests;

import com.jalvirex.adf.invocation.http.HttpRequest;
import android.util.Log;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.LogUtil;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.mobile.video.actions.ApplyVideoAction;

import org.json.JSONObject;

public class LogoutRequest implements CallBack.SchedulerCallBack{
	private MemberCache mCache = null;
	private Parameter mParam = null;
	private String mUrl = null;
	private byte[] mBuff = null;
	private String mResult;
	/**
	 * Stays -1 until a reply is parsed and is public, so callers can read it after handler
	 * returns.
	 */
	public int errorCode = -1;
	/**
	 * Counts how many times handler has run on this instance.
	 */
	public int flag;
	private String errorMessage;

	public LogoutRequest(Parameter param) {
		mCache = DataCache.getInstance().getCache();
		mUrl = null;
		mBuff = null;
		mParam = param;
	}

	@Override
	public void handler(MessageAction action) {
		long startTime = System.currentTimeMillis();
		Log.e("LogoutRequest", "LogoutRequest被请求");
		flag++;
		// Builds the URL the same way as the staff request: every '?' is removed, ";jsessionid="
		// plus the trimmed id is appended, then a single '?'.
		mUrl = mParam.getString("url").replace("?", "") + ";jsessionid=" + mParam.getString("jsessionid").toString().trim() + "?";
		mParam.addParameter("funcNo", "501596");
		new ApplyVideoAction();
		try{
			HttpRequest httpRequest = new HttpRequest();
			mBuff = httpRequest.post(mUrl, mParam);
			if (mBuff != null) {
				mResult = new String(mBuff, ConfigStore.getConfigValue("system", "CHARSET"));
				JSONObject jsonObject = new JSONObject(mResult);
				// Falls back to the camel-case keys; if these are missing too, the outer catch
				// logs the exception.
				try{
					this.errorCode = jsonObject.getInt("error_no");
					errorMessage = jsonObject.getString("error_info");
				}catch (Exception e){
					this.errorCode = jsonObject.getInt("errorNo");
					errorMessage = jsonObject.getString("errorInfo");
				}
				// Nonzero codes fall through silently; the parsed code stays in errorCode.
				if(errorCode == 0) {
					LogUtil.sendLog("501596", System.currentTimeMillis() - startTime, "");
				}
			} else {
				LogUtil.sendLog("501596", System.currentTimeMillis() - startTime, "获取数据失败");
				Logger.info(LogoutRequest.class, "获取数据失败");
			}
		}catch (Exception e){
			LogUtil.sendLog("501596", System.currentTimeMillis() - startTime, "异常");
			Logger.info(LogoutRequest.class, "异常", e);
		}
	}
}
