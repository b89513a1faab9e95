/*
 * Fetches company data for a symbol from /companymain under the nf key and passes
 * BaseUiEventHandler.parse output to the caller. The entry points differ only in headers and API
 * version: send sends Token and Symbol through get's overload without a version, while both sendV2
 * methods add an src header and request v2. A JSONException from parsing is logged and reported
 * through notifyHttpFailure, and transport errors go to notifyErrorInfo.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.CacheLog;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.BaseUiEventHandler;
import com.drateto.core.response.IResponseCallback;

import org.json.JSONException;

public class CompanyInfoRequest extends F10Request {

	/**
	 * Uses the get overload that takes no version argument and sends no src header.
	 */
	public void send(String symbol, IResponseCallback callback){
		IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
			
			@Override
			public void callback(HttpData httpData) {
				try {
					callback.callback(BaseUiEventHandler.parse(httpData.data));
				} catch (JSONException e) {
					CacheLog.printStackTrace(e);
					notifyHttpFailure(callback, httpData);
				}
			}
			
			@Override
			public void exception(ErrorInfo e) {
				notifyErrorInfo(callback, e);
			}
		};
		
		String[][] headers = {
				{"Token", AppInfo.token},
				{"Symbol", symbol}
		};
		
		get("nf", "/companymain", headers, infoCallback);
	}

	/**
	 * The src header takes the inherited SRC value.
	 */
	public void sendV2(String symbol, IResponseCallback callback){
		IRequestInfoCallback infoCallback = new IRequestInfoCallback() {

			@Override
			public void callback(HttpData httpData) {
				try {
					callback.callback(BaseUiEventHandler.parse(httpData.data));
				} catch (JSONException e) {
					CacheLog.printStackTrace(e);
					notifyHttpFailure(callback, httpData);
				}
			}

			@Override
			public void exception(ErrorInfo e) {
				notifyErrorInfo(callback, e);
			}
		};

		String[][] headers = {
				{"Token", AppInfo.token},
				{"Symbol", symbol},
                {"src", SRC}
		};

		get("nf", "/companymain", headers, infoCallback, "v2");
	}

	/**
	 * Same as the other sendV2, except that the caller supplies the src header value.
	 */
	public void sendV2(String symbol, String src, IResponseCallback callback){
		IRequestInfoCallback infoCallback = new IRequestInfoCallback() {

			@Override
			public void callback(HttpData httpData) {
				try {
					callback.callback(BaseUiEventHandler.parse(httpData.data));
				} catch (JSONException e) {
					CacheLog.printStackTrace(e);
					notifyHttpFailure(callback, httpData);
				}
			}

			@Override
			public void exception(ErrorInfo e) {
				notifyErrorInfo(callback, e);
			}
		};

		String[][] headers = {
				{"Token", AppInfo.token},
				{"Symbol", symbol},
				{"src", src}
		};

		get("nf", "/companymain", headers, infoCallback, "v2");
	}
}
