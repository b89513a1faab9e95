/*
 * Obtains upload credentials from the token endpoint and passes them to the scheduler. handler
 * posts the parameters to the base URL plus ucloud/token, reads code and msg, and on code 0
 * forwards authorization, key and bucket from the data object with status 0. A missing data object
 * or any other code gives status 1 with error_code and msg, -110, -111 or an empty body give
 * status 2, and an exception gives status 5, each with an UploadKeyAction's update().
 */
package com.jalvirex.mobile.video.requests;

import com.jalvirex.adf.invocation.http.HttpRequest;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.mobile.video.actions.UploadKeyAction;

import org.json.JSONObject;

public class UploadKeyRequest implements CallBack.SchedulerCallBack {

	private Parameter mParam;

	private MemberCache mCache = null;

	private String mResult = null;

	private String mUrl = null;

	private byte[] mBuff = null;

	private int errorCode;

	private String errorMessage;

	public UploadKeyRequest(Parameter param) {
		mCache = DataCache.getInstance().getCache();
		mUrl = null;
		mBuff = null;
		this.mParam = param;
	}

	@Override
	public void handler(MessageAction action) {
		mUrl = NetUtils.getBaseUrl()+"ucloud/token";
		Log.d("uploadFile","@－－－－－－－－－－url"+mUrl);
		UploadKeyAction uploadKeyAction=new UploadKeyAction();
		try {
			mBuff = new HttpRequest().post(mUrl, mParam);
			if (mBuff != null) {
				mResult = new String(mBuff, ConfigStore.getConfigValue("system", "CHARSET"));
				JSONObject jsonObject = new JSONObject(mResult);
				// the response carries upload credentials, so only the status is logged
				Log.d("uploadFile","@------code"+jsonObject.optInt("code"));
				// If getInt or getString throws, the opt calls substitute 0 and an empty string,
				// so a reply with no code at all is handled as success and then depends on data
				// being present.
				try{
					errorCode = jsonObject.getInt("code");
					errorMessage = jsonObject.getString("msg");
				}catch (Exception e) {
					errorCode = jsonObject.optInt("code");
					errorMessage = jsonObject.optString("msg");
				}
				if (errorCode == 0) {
					JSONObject object = jsonObject.optJSONObject("data");
					// A reply of {"code":0} with no data, for example, reaches the else branch and
					// sends status 1 with error_code 0 and an empty msg, because the missing msg
					// sent the reads to the opt fallback.
					if(object!=null){
						Bundle bundle=new Bundle();
						// optString turns any missing credential field into an empty string
						// instead of failing.
						bundle.putString("authorization",object.optString("authorization"));
						bundle.putString("key",object.optString("key"));
						bundle.putString("bucket",object.optString("bucket"));
						action.transferAction(0,bundle, uploadKeyAction.update());
					}else{
						Bundle bundle = new Bundle();
						bundle.putString("error_code", String.valueOf(errorCode));
						bundle.putString("msg", errorMessage);
						action.transferAction(1, bundle,uploadKeyAction.update());
					}
				} else if (-110 == errorCode || -111 == errorCode) {
					Logger.info(GetStaffRequest.class, "获取数据失败");
					action.transferAction(2, null,uploadKeyAction.update());
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("error_code", String.valueOf(errorCode));
					bundle.putString("msg", errorMessage);
					action.transferAction(1, bundle,uploadKeyAction.update());
				}
			} else {
				Logger.info(GetStaffRequest.class, "获取数据失败");
				action.transferAction(2, null,uploadKeyAction.update());
			}
		} catch (Exception e) {
			Logger.info(GetStaffRequest.class, "异常", e);
			action.transferAction(5, null,uploadKeyAction.update());
		}

	}

}
