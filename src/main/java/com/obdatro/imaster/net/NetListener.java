/*
 * Volley response listener that runs each parsed response through an error-code filter. If the
 * filter lets the response pass, it goes to the callback's onOk; if the filter claims it, it goes
 * to onFail. The request URL and parameters are handed to the filter as context.
 */
package com.obdatro.imaster.net;

import com.android.volley.Response;
import com.obdatro.imaster.net.interfaces.IErrorCodeFilter;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;

public class NetListener<T extends IParser> implements Response.Listener<T> {
    public INetCallback callback;
    public T parser;

    private String reqPara, reqUrl;
    private IErrorCodeFilter iSidiErrorCodeFilter;

    public NetListener(INetCallback callback, T parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onResponse(T response) {
        // setErrorCodeFilter must be called before any response arrives, because the filter is
        // used here without a null check. A true result sends the response to onFail.
        if (!iSidiErrorCodeFilter.filterCode(response.getCode(), response.getMsg(), reqUrl, reqPara)) {
            callback.onOk(response);
        } else {
            callback.onFail(response);
        }
    }

    public void setErrorCodeFilter(IErrorCodeFilter filter){
        this.iSidiErrorCodeFilter = filter;
    }

    public void setReqPara(String reqPara) {
        this.reqPara = reqPara;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

}
