/*
 * Fetches a queue count from the server synchronously and reports it through the scheduler's
 * MessageAction. handler builds a session-bound URL from the url and jsessionid parameters, adds
 * function number 501586, posts, decodes the reply with the configured charset and reads its error
 * fields. Outcomes go to transferAction with a fresh QueryQueueCountAction's update(): 0 with the
 * count, 1 with error_code and msg, 2 when no body comes back or the code is -110 or -111, and 5
 * when anything throws.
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
import com.jalvirex.mobile.video.actions.QueryQueueCountAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryQueueCountRequest implements CallBack.SchedulerCallBack {

	private Parameter mParam;

	private MemberCache mCache = null;

	private String mResult = null;

	private String mUrl = null;

	private byte[] mBuff = null;

	private int errorCode;

	private String errorMessage;

	public QueryQueueCountRequest(Parameter param) {
		mCache = DataCache.getInstance().getCache();
		mUrl = null;
		mBuff = null;
		this.mParam = param;
	}

	@Override
	public void handler(MessageAction action) {
		// Taken before the URL is built, so each LogUtil.sendLog below reports the whole request
		// time in milliseconds under 501586.
		long requestTime = System.currentTimeMillis();
		// Every '?' in the configured url is removed before the session id is appended, so a url
		// of svc? with jsessionid abc becomes svc;jsessionid=abc?.
		mUrl =( mParam.getString("url")).replace("?","")+
				";jsessionid="
				+mParam.getString("jsessionid").toString().trim()+"?";
		mParam.addParameter("funcNo","501586");
		QueryQueueCountAction queryQueueCountAction=new QueryQueueCountAction();
		try {
			mBuff = new HttpRequest().post(mUrl, mParam);
			if (mBuff != null) {
				mResult = new String(mBuff, ConfigStore.getConfigValue(
						"system", "CHARSET"));
				JSONObject jsonObject = new JSONObject(mResult);
				// If either field is missing under the snake_case names, getInt or getString
				// throws and both are re-read under camelCase names; if those are missing too, the
				// outer catch reports status 5.
				try {
					errorCode = jsonObject.getInt("error_no");
					errorMessage = jsonObject.getString("error_info");
				} catch (Exception e) {
					errorCode = jsonObject.getInt("errorNo");
					errorMessage = jsonObject.getString("errorInfo");
				}
				if (errorCode == 0) {
					LogUtil.sendLog("501586",System.currentTimeMillis()-requestTime,"");
					Bundle bundle = new Bundle();
					// Only the first element of results is read; an empty array or a missing count
					// throws and ends in status 5.
					JSONArray jsonArray = jsonObject.getJSONArray("results");
					JSONObject jsonObject1 = jsonArray.getJSONObject(0);
					bundle.putString("count", jsonObject1.getString("count"));
					action.transferAction(0,
							bundle,queryQueueCountAction.update());
				} else if (-110 == errorCode || -111 == errorCode) {
					LogUtil.sendLog("501586",System.currentTimeMillis()-requestTime,"获取数据失败");
					Logger.info(QueryQueueCountRequest.class, "获取数据失败");
					action.transferAction(2, null,queryQueueCountAction.update());
				} else {
					LogUtil.sendLog("501586",System.currentTimeMillis()-requestTime,errorMessage);
					Bundle bundle = new Bundle();
					bundle.putString("error_code", String.valueOf(errorCode));
					bundle.putString("msg", errorMessage);
					action.transferAction(1,
							bundle,queryQueueCountAction.update());
				}
			} else {
				LogUtil.sendLog("501586",System.currentTimeMillis()-requestTime,"获取数据失败");
				Logger.info(QueryQueueCountRequest.class, "获取数据失败");
				action.transferAction(2, null,queryQueueCountAction.update());
			}
		} catch (Exception e) {
			LogUtil.sendLog("501586",System.currentTimeMillis()-requestTime,"异常");
			Logger.info(QueryQueueCountRequest.class, "异常", e);
			action.transferAction(5, null,queryQueueCountAction.update());
		}

	}

}
