/*
 * Sends a blocking HTTP GET or POST with the given parameters through one HttpRequest kept for the
 * object's life, logs the call and the decoded body, and returns that body as a String; the
 * callback overload does nothing.
 */
package com.jalvirex.android.jiuzhou_invest.ui.net;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.invocation.http.DefaultHttpInvoke;
import com.jalvirex.adf.invocation.http.HttpRequest;

public class OriginDefaultHttpInvoke implements SubInvoke{
	
	private HttpRequest request = new HttpRequest();

	@Override
	public String invoke(String url, Parameter arguments,int method) {
		Logger.info("\u036c\ufffd\ufffdHTTP \ufffd\ufffd\ufffd\ufffd  URL:[" + url + "] METHOD:["
				+ (method == 0 ? "GET" : "POST") + "]");
		Logger.info(DefaultHttpInvoke.class.getName() + "\ufffd\ufffd\ufffd\u0632\ufffd\ufffd\ufffd:["
				+ arguments.toString() + "]");
		// 1 = POST, 0 = GET
		byte[] resultArray = null;
		// Only 1 means POST and 0 means GET; any other value sends no request and passes a null
		// array to decodeString.
		if (method == 1) {
			resultArray = request.post(url, arguments);
		} else if (method == 0) {
			resultArray = request.get(url, arguments);
		}
		String result = Utilities.decodeString(resultArray);
		Logger.info(HttpRequest.class, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:  " + result);
		return result;
	}

	@Override
	public void invoke(String arg0, Parameter arg1, int arg2, CallBack arg3) {
		
	}

}
