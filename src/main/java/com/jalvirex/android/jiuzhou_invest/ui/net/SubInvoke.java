package com.jalvirex.android.jiuzhou_invest.ui.net;

import com.android.thinkive.framework.compatible.CallBack;
import com.jalvirex.adf.core.Parameter;

/**
 *  此接口用于进行Http请求 GET POST
 */
public interface SubInvoke {

	/**
	 * @param method 请求方式 POST GET
	 */
	public String invoke(String url, Parameter arguments, int method);

	/**
	 * 带回调的请求
	 */
	void invoke(String url, Parameter arguments, int method, CallBack func);

}
