/*
 * Performs a network request described by page JavaScript and returns the outcome to the page
 * through ActionUtils.httpCallBack. A params type of "php" or "trade" hands the whole request to
 * PhpRequest or TradeRequest. Anything else goes through the IMasterApi builders as a POST or a
 * GET, chosen by the method field. POST always adds two station headers from NetUtils, GET only
 * when the page sent headers. Both apply the optional query and timeout, POST also the body, and
 * both return the raw body as a String observable. Its subscriber maps success, API errors and
 * transport failures onto callback codes.
 */
package com.obdatro.business.browser.action.network;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.basics.network.http.api.create.HttpException;
import com.obdatro.basics.network.http.api.service.GetService;
import com.obdatro.basics.network.http.api.service.PostService;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.bean.RequestBean;
import com.obdatro.business.browser.request.PhpRequest;
import com.obdatro.business.browser.request.TradeRequest;
import com.obdatro.business.browser.utils.ActionUtils;
import com.obdatro.business.browser.utils.Utils;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.basics.network.http.ApiObserver;
import com.obdatro.imaster.net.NetUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc :发起网络请求
 */
public class SendRequestAction implements IWebAction {

    private static final int HTTP_SUCCESS_CODE = 200;//成功状态码
    private static final int OTHER_ERROR_CODE = -1;//其他异常，将code都改成-1

    @Override
    public void handleAction(WebView view, String data) {
        try {
            RequestBean requestBean = new Gson().fromJson(data, RequestBean.class);
            RequestBean.Request requestParams = requestBean.getParams();
            if (requestParams != null) {
                // These two types return right after delegating, so the generic path below never
                // sees them.
                if ("php".equals(requestParams.getType())) {
                    PhpRequest.doRequest(view, requestBean);
                    return;
                } else if ("trade".equals(requestParams.getType())) {
                    TradeRequest.doRequest(view, requestBean);
                    return;
                }
            }
            String callbackKey = requestBean.getCallbackKey();
            Observable<String> stringObservable;
            // Any method other than exactly "POST", including a lowercase "post" or no method at
            // all, is sent as a GET.
            if ("POST".equals(requestParams.getMethod())) {
                stringObservable = doPostRequest(requestBean.getParams(), view.getContext());
            } else {
                stringObservable = doGetRequest(requestBean.getParams(), view.getContext());
            }
            stringObservable.subscribe(new ApiObserver<String>() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    ActionUtils.httpCallBack(view, requestParams.getUrl(), HTTP_SUCCESS_CODE, s, callbackKey);
                }

                @Override
                protected void onApiError(int code, String message, String data) {
                    super.onApiError(code, message, data);
                    // An API-level error is still reported with status 200, and the error's data
                    // is passed through so the page can inspect it.
                    ActionUtils.httpCallBack(view, requestParams.getUrl(), HTTP_SUCCESS_CODE, data, callbackKey);
                }

                @Override
                protected void onFailure(Throwable e) {
                    super.onFailure(e);
                    // An HttpException carries the server's status, so a 404 is passed on as 404.
                    // Any other throwable, such as a timeout, is reported as -1. Both cases send a
                    // null body.
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        ActionUtils.httpCallBack(view, requestParams.getUrl(), httpException.code(), null, callbackKey);
                    } else {
                        ActionUtils.httpCallBack(view, requestParams.getUrl(), OTHER_ERROR_CODE, null, callbackKey);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Observable<String> doGetRequest(RequestBean.Request request, Context context) {
        GetService api = IMasterApi.get(request.getUrl());
        // The station headers are added only when the page sent its own headers, so a GET without
        // headers goes out with neither.
        if (request.getHeader() != null) {
            Map<String, String> headerMap = Utils.convertJson2Map(request.getHeader());
            // These are put after the conversion, so they override any same-named headers the page
            // supplied.
            headerMap.put("phpOpstation", NetUtils.addOpration(context));
            headerMap.put("opstation2", NetUtils.getOpstation2(context));
            api.headerMap(headerMap);
        }
        if (request.getQuery() != null) {
            api.queryMap(Utils.convertJson2Map(request.getQuery()));
        }
        // A timeout of zero or less leaves the builder's default in place.
        if (request.getTimeout() > 0) {
            api.timeout(request.getTimeout());
        }
        return api.raw().observable(String.class);
    }


    private Observable<String> doPostRequest(RequestBean.Request request, Context context) {
        PostService api = IMasterApi.post(request.getUrl());
        if (request.getHeader() != null) {
            Map<String, String> headerMap = Utils.convertJson2Map(request.getHeader());
            headerMap.put("phpOpstation", NetUtils.addOpration(context));
            headerMap.put("opstation2", NetUtils.getOpstation2(context));
            api.headerMap(headerMap);
        } else {
            // Unlike GET, POST always gets the station headers, in a fresh map when the page sent
            // none.
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("phpOpstation", NetUtils.addOpration(context));
            headerMap.put("opstation2", NetUtils.getOpstation2(context));
            api.headerMap(headerMap);
        }
        if (request.getQuery() != null) {
            api.queryMap(Utils.convertJson2Map(request.getQuery()));
        }
        if (request.getBody() != null) {
            // The body JSON becomes a map for the builder; Gson reads JSON numbers into this map
            // as Double, so 5 becomes 5.0.
            api.body(new Gson().fromJson(request.getBody(), new TypeToken<Map<String, Object>>() {
            }.getType()));
        }
        if (request.getTimeout() > 0) {
            api.timeout(request.getTimeout());
        }
        return api.raw().observable(String.class);
    }

    @Override
    public String getName() {
        return "network_sendRequest";
    }
}
