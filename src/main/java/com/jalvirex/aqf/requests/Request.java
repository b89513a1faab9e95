package com.jalvirex.aqf.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.CacheType;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

/**
 * Base of the quote requests that are always fetched fresh (RequestCache is the cached kind):
 * the request runs on the scheduler and posts its function number to the address named by the
 * "urlName" parameter.
 */
public abstract class Request implements CallBack.SchedulerCallBack {

    public static void getJsonData(Parameter param, ResponseListener listener) {
        RequestBean bean = new RequestBean();
        // A socket is used only when the config asks for it and the URL name is HQ_URL_HTTP.
        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))
                && "HQ_URL_HTTP".equals(param.getString("urlName"))) {
            bean.setProtocolType(ProtocolType.SOCKET);
        } else {
            bean.setProtocolType(ProtocolType.HTTP);
        }
        bean.setCacheType(CacheType.NONE);
        bean.setShouldCache(false);
        bean.setParam(param.getParams());
        bean.setUrlName(param.getString("urlName"));
        NetWorkService.getInstance().request(bean, listener);
    }
}
