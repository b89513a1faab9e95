/*
 * Fetches core business data for a symbol from /corebusiness under the nf key and passes
 * CoreBusinessParser.parse output to the caller. send sends Token and Symbol through get's
 * overload without a version. Both sendV2 methods add an src header, from the inherited SRC or
 * from the caller, and request v2. A JSONException is logged and reported through
 * notifyHttpFailure, and transport errors go to notifyErrorInfo.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.CacheLog;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.CoreBusinessParser;
import com.drateto.core.response.IResponseCallback;

import org.json.JSONException;

public class CoreBusinessRequest extends F10Request {

	public void send(String symbol, final IResponseCallback callback){
		IRequestInfoCallback infoCallback = new IRequestInfoCallback() {
			
			@Override
			public void callback(HttpData httpData) {
				// A JSONException means the body could not be read as expected; its stack trace is
				// logged and the raw HttpData is reported as an HTTP failure.
				try {
					callback.callback(CoreBusinessParser.parse(httpData.data));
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
		
		get("nf", "/corebusiness",
				new String[][]{{"Token", AppInfo.token},{"Symbol", symbol}},
				infoCallback);
	}

	/**
	 * The src header takes the inherited SRC value.
	 */
	public void sendV2(String symbol, final IResponseCallback callback){
		IRequestInfoCallback infoCallback = new IRequestInfoCallback() {

			@Override
			public void callback(HttpData httpData) {
				try {
					callback.callback(CoreBusinessParser.parse(httpData.data));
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

		get("nf", "/corebusiness",
				new String[][]{{"Token", AppInfo.token},{"Symbol", symbol},{"src", SRC}},
				infoCallback,"v2");
	}

	/**
	 * Same as the other sendV2, except that the caller supplies src.
	 */
	public void sendV2(String symbol, String src, final IResponseCallback callback){
		IRequestInfoCallback infoCallback = new IRequestInfoCallback() {

			@Override
			public void callback(HttpData httpData) {
				try {
					callback.callback(CoreBusinessParser.parse(httpData.data));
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

		get("nf", "/corebusiness",
				new String[][]{{"Token", AppInfo.token},{"Symbol", symbol},{"src", src}},
				infoCallback,"v2");
	}
}
