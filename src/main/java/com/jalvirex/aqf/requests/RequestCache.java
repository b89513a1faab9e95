/*
 * Base for the request classes that supplies one static helper. The helper turns a Parameter into
 * a RequestBean and sends it through the NetWorkService singleton, with the reply going to the
 * caller's listener. Subclasses implement the scheduler callback's handler and call this helper
 * from it.
 */
package com.jalvirex.aqf.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.CacheType;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public abstract class RequestCache implements CallBack.SchedulerCallBack {
	
    public static void getJsonData(Parameter param, ResponseListener listener) {
	RequestBean bean = new RequestBean();
	
	// Socket is chosen only when the INTERFACE_COMMUNICATION_PROTOCOL setting is "1" and urlName
	// is HQ_URL_HTTP or BOND_FUTURES_URL; for example, HQ_NDO_URL always goes over HTTP.
	if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))
	    && "HQ_URL_HTTP".equals(param.getString("urlName"))) {
	    bean.setProtocolType(ProtocolType.SOCKET);
	} else if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))
	    && "BOND_FUTURES_URL".equals(param.getString("urlName"))) {
	    bean.setProtocolType(ProtocolType.SOCKET);
	} else {
	    bean.setProtocolType(ProtocolType.HTTP);
	}
	bean.setCacheType(CacheType.DISKANDUPDATE);
	bean.setShouldCache(false);
	// 12 * 60 * 60 * 1000 = 43,200,000 milliseconds, or twelve hours.
	bean.setCacheTimeout(12 * 60 * 60 * 1000);
	bean.setParam(param.getParams());
	bean.setUrlName(param.getString("urlName"));
		
      	NetWorkService.getInstance().request(bean, listener);
    }
}
