/*
 * Fetches a staff flag from the server by POSTing function 501581 to the session-bound URL, then
 * reports the outcome to the caller through MessageAction.transferAction. The handler parses the
 * JSON reply, reads its error number under either of two key spellings, and picks a status: 0
 * carries the flag, 1 carries the server's code and message, 2 means no reply or codes -110/-111,
 * and 5 means an exception was thrown. Each path also sends the elapsed time under 501581 through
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
import com.jalvirex.mobile.video.actions.GetStaffAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStaffRequest implements CallBack.SchedulerCallBack {
	private MemberCache mCache = null;
	private Parameter mParam = null;
	private String mUrl = null;
	private byte[] mBuff = null;
	private String mResult;
	private int errorCode;
	private String errorMessage;

	public GetStaffRequest(Parameter param) {
		mCache = DataCache.getInstance().getCache();
		mUrl = null;
		mBuff = null;
		mParam = param;
	}

	@Override
	public void handler(MessageAction action) {
		long startTime = System.currentTimeMillis();
		mUrl = mParam.getString("url").replace("?", "") + ";jsessionid=" + mParam.getString("jsessionid").toString().trim() + "?";
		// Sets funcNo on the caller's own Parameter object, so that object still carries it after
		// this call.
		mParam.addParameter("funcNo", "501581");
		GetStaffAction getStaffAction = new GetStaffAction();
		try{
			HttpRequest httpRequest = new HttpRequest();
			mBuff = httpRequest.post(mUrl, mParam);
			if (mBuff != null) {
				// The charset name comes from configuration; a name the platform does not support
				// throws and ends in status 5.
				mResult = new String(mBuff, ConfigStore.getConfigValue("system", "CHARSET"));
				JSONObject jsonObject = new JSONObject(mResult);
				// The reply may use error_no/error_info or errorNo/errorInfo; if both spellings
				// are absent, the second lookup throws and the outer catch reports status 5.
				try{
					this.errorCode = jsonObject.getInt("error_no");
					errorMessage = jsonObject.getString("error_info");
				}catch (Exception e){
					this.errorCode = jsonObject.getInt("errorNo");
					errorMessage = jsonObject.getString("errorInfo");
				}
				if(errorCode == 0) {
					LogUtil.sendLog("501581", System.currentTimeMillis() - startTime, "");
					Bundle result = new Bundle();
					// Only the first element of results is read; an empty array makes
					// getJSONObject(0) throw, giving status 5.
					JSONArray resultsArray = jsonObject.getJSONArray("results");
					JSONObject resultObject = resultsArray.getJSONObject(0);
					String flag = resultObject.getString("result");
					result.putString("flag", flag);
					action.transferAction(0, result, getStaffAction.update());
				} else if (-110 == errorCode || -111 == errorCode) {
					// -110 / -111: session token missing or expired
					LogUtil.sendLog("501581", System.currentTimeMillis() - startTime, "获取数据失败");
					Logger.info(GetStaffRequest.class, "获取数据失败");
					action.transferAction(2, null, getStaffAction.update());
				} else {
					LogUtil.sendLog("501581", System.currentTimeMillis() - startTime, errorMessage);
					// Any error code other than 0, -110 or -111 is returned with its message under
					// error_code and msg.
					Bundle result = new Bundle();
					result.putString("error_code", String.valueOf(this.errorCode));
					result.putString("msg", this.errorMessage);
					action.transferAction(1, result, getStaffAction.update());
				}
			} else {
				// A null body is reported with status 2, the same status as the session codes.
				LogUtil.sendLog("501581", System.currentTimeMillis() - startTime, "获取数据失败");
				Logger.info(GetStaffRequest.class, "获取数据失败");
				action.transferAction(2, null, getStaffAction.update());
			}
		}catch (Exception e){
			LogUtil.sendLog("501581", System.currentTimeMillis() - startTime, "异常");
			Logger.info(GetStaffRequest.class, "异常", e);
			// Any thrown exception is reported as status 5 with no payload.
			action.transferAction(5, null, getStaffAction.update());
		}
	}

}
