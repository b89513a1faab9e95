/*
 * Skeleton of a synchronous request: posts the parameters to the configured URL_HTTP address,
 * decodes the reply with the configured charset and hands one status to the MessageAction with an
 * ActionTemplate's update(). Status 0 carries no bundle, 1 carries error_code and msg, 2 means no
 * body came back, and 5 means an exception was thrown.
 */
package com.jalvirex.mobile.video.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.mobile.video.actions.ActionTemplate;

import org.json.JSONObject;

public class RequestTemplate implements CallBack.SchedulerCallBack {

	private Parameter mParam;

	private MemberCache mCache = null;

	// JSON 类型的String
	private String mResult = null;

	private String mUrl = null;

	private byte[] mBuff = null;

	public RequestTemplate(Parameter param) {
		mCache = DataCache.getInstance().getCache();
		mUrl = null;
		mBuff = null;
		this.mParam = param;
	}

	@Override
	public void handler(MessageAction action) {
		mUrl = ConfigStore.getConfigValue("system", "URL_HTTP");
		ActionTemplate actionTemplate = new ActionTemplate();
		try {
			// No funcNo is added here, so the parameters are posted as the caller built them.
			mBuff = new com.jalvirex.adf.invocation.http.HttpRequest().post(mUrl, mParam);
			if (mBuff != null) {
				// JSON 类型的String
				mResult = new String(mBuff, ConfigStore.getConfigValue(
						"system", "CHARSET"));
				JSONObject jsonObject = new JSONObject(mResult);
				// 到此处mResult已经为JSON类型，根据需求具体处理
				int errorCode = jsonObject.getInt("error_no");
				String errorMessage = jsonObject.getString("error_info");
				if (errorCode == 0) {
					action.transferAction(0,
							null, actionTemplate.update());
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("error_code", String.valueOf(errorCode));
					bundle.putString("msg", errorMessage);
					action.transferAction(1,
							bundle, actionTemplate.update());
				}
			} else {
				Logger.info(RequestTemplate.class, "获取数据失败");
				action.transferAction(2, null,
						actionTemplate.update());
			}
		} catch (Exception e) {
			Logger.info(RequestTemplate.class, "异常", e);
			action.transferAction(5, null,
					actionTemplate.update());
		}

	}

}
