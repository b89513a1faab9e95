/*
 * Sends a GET to /service/chkVersion under the pb key and hands the caller a CheckVersionResponse
 * filled from the versioninfo object of the reply. The Param header joins a fixed prefix, the
 * platform and the package name.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.CheckVersion;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.CacheLog;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.response.CheckVersionResponse;
import com.drateto.core.response.IResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本号
 */
public class CheckVersionRequest extends Request{

	public void send(IResponseCallback callback){
		IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
			
			@Override
			public void callback(HttpData httpData) {
				try{
					CheckVersionResponse response = new CheckVersionResponse();
					response.info = new CheckVersion();
					
					// An empty body still yields a response, holding a blank CheckVersion rather
					// than an error, and optString turns missing fields into empty strings.
					if(httpData.data != null && httpData.data.length() > 0){
						JSONObject objR = new JSONObject(httpData.data).getJSONObject("versioninfo");
						response.info.desc = objR.optString("desc");
						response.info.download = objR.optString("download");
						response.info.ver = objR.optString("ver");
						response.info.status = objR.optString("status");
					}
					callback.callback(response);
				}catch(JSONException e){
					CacheLog.printStackTrace(e);
					notifyHttpFailure(callback, httpData);
				}
				
			}

			@Override
			public void exception(ErrorInfo e) {
				notifyErrorInfo(callback, e);
			}
		};
		
		String[][] header = {
				{"Token", AppInfo.token},
				{"Param", "00679_" + AppInfo.platform + "_" + AppInfo.packageName}
		};
		
		get("pb", "/service/chkVersion", header, infoCallback);
	}
}
