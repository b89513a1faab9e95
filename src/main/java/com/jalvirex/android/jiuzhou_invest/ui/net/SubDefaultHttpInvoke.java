/*
 * Performs the same blocking GET or POST as OriginDefaultHttpInvoke but wraps the decoded body in
 * a Results object. The results class is fixed at construction, SubDefaultResults by default, and
 * is built by name on every call; the callback overload does nothing.
 */
package com.jalvirex.android.jiuzhou_invest.ui.net;

import com.android.thinkive.framework.compatible.CallBack;
import com.obdatro.imaster.config.tools.ObjectFactory;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Invoke;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.http.DefaultHttpInvoke;
import com.jalvirex.adf.invocation.http.HttpRequest;

/**
 * 自定义的  HttpInvoke  实现类
 */
public class SubDefaultHttpInvoke implements Invoke{
	
	private HttpRequest request = null;
	
	/**
	 * Must name a Results implementation that takes the body String as its only constructor
	 * argument, since invoke passes exactly that one argument.
	 */
	private Class resultsClazz = null;
	
	/**
	 * 构造函数
	 */
	public SubDefaultHttpInvoke(){
		this(SubDefaultResults.class);
	}
	
	/**
	 * 构造函数
	 * @param clazz 实现了Results接口的类
	 */
	public SubDefaultHttpInvoke(Class clazz){
		request = new HttpRequest();
		resultsClazz = clazz;
	}

	/**
	 *  HTTP 请求
	 *  @param method 请求方式 POST GET
	 *  @param arguments 请求参数对象
	 *  @return 请求结果
	 */
	@Override
	public Results invoke(String url, Parameter arguments,int method) {
		String msg = null;
			msg = "同步HTTP 请求  URL:["+url+"] METHOD:["+(method == 0 ? "GET":"POST")+"]";
			Logger.info(msg);
			msg = DefaultHttpInvoke.class.getName() + "返回参数:[" + arguments.toString() + "]";
			Logger.info(msg);
		// 1 = POST, 0 = GET
		byte[] resultArray = null;
		// Values other than 0 and 1 send nothing and leave resultArray null.
		if (method == 1) {
			resultArray = request.post(url, arguments);
		} else if (method == 0) {
			resultArray = request.get(url, arguments);
		}
		String result = Utilities.decodeString(resultArray);
			Logger.info(HttpRequest.class, "请求结果:  " + result);
		// The cast to Results throws ClassCastException at runtime if resultsClazz does not
		// implement it.
		return (Results)ObjectFactory.getInstance(resultsClazz.getName(), new Object[]{result});
	}

	@Override
	public void invoke(String url, Parameter arg, int method, CallBack back) {
		
	}

}
