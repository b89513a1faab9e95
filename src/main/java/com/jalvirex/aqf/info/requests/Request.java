/*
 * Builds and sends a network request for a caller's Parameter. It picks socket or HTTP transport
 * from two configuration flags and the request's urlName, then turns on disk caching with a
 * one-day timeout. It copies the parameters and URL name into a RequestBean and hands that to the
 * shared NetWorkService together with the caller's listener. The class is abstract and leaves the
 * scheduler callback to subclasses.
 */
package com.jalvirex.aqf.info.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.CacheType;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.ProtocolType;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public abstract class Request implements CallBack.SchedulerCallBack {

    public static void getJsonData(Parameter param, ResponseListener listener) {
        RequestBean bean = new RequestBean();
        // Socket is chosen only when the quote flag equals "1" and urlName is HQ_URL_HTTP. The
        // next branch makes the same test with the info flag and INFO_URL. Any other pair,
        // including a missing config value, falls back to HTTP.
        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))
                && "HQ_URL_HTTP".equals(param.getString("urlName"))) {
            bean.setProtocolType(ProtocolType.SOCKET);
        } else if ("1".equals(
                QuotationConfigUtils.getConfigValue("ZX_INTERFACE_COMMUNICATION_PROTOCOL"))
                && "INFO_URL".equals(param.getString("urlName"))) {
            bean.setProtocolType(ProtocolType.SOCKET);
        } else {
            bean.setProtocolType(ProtocolType.HTTP);
        }
        bean.setCacheType(CacheType.DISKANDUPDATE);
        bean.setShouldCache(true);
        // 24*60*60*1000 is 86,400,000 milliseconds, one day; the L suffix makes it a long literal.
        bean.setCacheTimeout(24 * 60 * 60 * 1000L);
        bean.setParam(param.getParams());
        bean.setUrlName(param.getString("urlName"));
        NetWorkService.getInstance().request(bean, listener);
    }

}
