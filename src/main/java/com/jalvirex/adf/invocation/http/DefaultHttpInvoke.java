/*
 * Performs a synchronous HTTP call through HttpRequest, decodes the response bytes to text, and
 * wraps that text in a Results object of the given class, DefaultResults by default.
 */
package com.jalvirex.adf.invocation.http;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.config.tools.ObjectFactory;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Invoke;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.results.DefaultResults;

public class DefaultHttpInvoke implements Invoke {

	private HttpRequest request = null;
	
	private Class resultsClazz = null;
	
	public DefaultHttpInvoke(){
		this(DefaultResults.class);
	}
	public DefaultHttpInvoke(Class clazz){
		request = new HttpRequest();
		this.resultsClazz = clazz;
	}
	
	@Override
	public Results invoke(String serverName, Parameter params, int method) {
		// The log shows GET only for method 0; every other value is logged as POST.
		Logger.info("同步HTTP 请求  URL:["+serverName+"] METHOD:["+(method==0?"GET":"POST")+"]");
		Logger.info(DefaultHttpInvoke.class.getName()+"请求参数:["+params.toString()+"]");
		byte[] retData = null;

		// A method that is neither POST nor GET sends no request and leaves retData null.
		if (method == HttpFactory.POST){
			retData = request.post(serverName, params);
		} else if(method == HttpFactory.GET){
			retData = request.get(serverName, params);
		}

		String retString = Utilities.decodeString(retData);
		Logger.info(HttpRequest.class,"返回结果:  "+retString);
		// The results class is instantiated by name through ObjectFactory, with the response
		// string as its only argument.
		Results results = (Results)ObjectFactory.getInstance(resultsClazz.getName(),new Object[]{retString});
		return results;
	}

	@Override
	public void invoke(String serverName, Parameter params, int method, CallBack callback) {
		
	}

	
}
