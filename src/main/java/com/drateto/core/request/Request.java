/*
 * Base class for requests. It fills DratetoHttpParams for GET, image GET and POST calls and hands
 * them to NetworkManager. The id NetworkManager returns is stored each time, so cancel() acts only
 * on the latest call. get and sendWithConfig go through requestWithParams, which records the call
 * in SDKTools and uses authProtectedGet, while getImage and post call NetworkManager directly.
 * Error helpers wrap a code and message in ErrorInfo and route it to exception(ErrorInfo) for an
 * IResponseInfoCallback, or else to exception(int, String).
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestCallback;
import com.drateto.core.network.DratetoHttpParams;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.SDKTools;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.Response;
import com.drateto.core.util.ExchangeHttpParams;
import com.drateto.core.util.SseSerializable;

/**
 * 请求的基类
 */
public class Request implements SseSerializable {
    /**
     * Id of the most recent call from this instance; each new send overwrites it.
     */
    private String requestId;

    /**
     * 定义该类接口的 api 版本
     */
    public String verSion = "v2";

    /**
     * 以错误码和信息返回错误
     */
    protected void notifyError(IResponseCallback callback, int errorCode, String message) {
        notifyErrorInfo(callback, new ErrorInfo(errorCode, message));
    }

    /**
     * 返回错误信息
     */
    protected void notifyErrorInfo(IResponseCallback callback, ErrorInfo errorInfo) {
        // Errors for a null callback are dropped without notice.
        if (callback == null) {
            return;
        }

        if(callback instanceof  IResponseInfoCallback){
            ((IResponseInfoCallback)callback).exception(errorInfo);
        }else{
            callback.exception(errorInfo.getErr_code(), errorInfo.getMessage());
        }
    }

    /**
     * 应答处理失败时，封装错误信息
     */
    protected void notifyHttpFailure(IResponseCallback callback, HttpData httpData) {
        ErrorInfo errorInfo = new ErrorInfo();
        // Context is filled from httpData first, then the code and message are overwritten with
        // -1003.
        NetworkManager.getInstance().initLogInfoBean(httpData, errorInfo);
        errorInfo.setErr_code(-1003)
                .setMessage("应答信息处理失败");

        notifyErrorInfo(callback, errorInfo);
    }

    final private String logTag = Request.class.getSimpleName();

    /**
     * 解析成功之后，返回回调对象
     * @param callback 回调接口
     * @param response 应答对象
     */
    protected void notifyResponse(IResponseCallback callback, Response response) {
        if (callback == null) {
            return;
        }
        callback.callback(response);
    }

    /**
     * 封装发送请求
     */
    protected void sendWithConfig(ExchangeHttpParams exchangeHttpParams, IRequestCallback callback) {
        // Unlike get(), this also passes a code suffix and a stock id, which get() leaves null.
        requestWithParams(exchangeHttpParams.getServerType(),
                exchangeHttpParams.getApi(),
                exchangeHttpParams.getCodeSuffix(),
                exchangeHttpParams.getHeaders(),
                exchangeHttpParams.getStockId(),
                callback,
                exchangeHttpParams.getVersion());
    }

    /**
     * 请求的详细参数,匹配网络请求的对应参数
     */
    private void requestWithParams(
            String type,
            String api,
            String codeSuffix,
            String[][] headers,
            String stockid,
            IRequestCallback callback,
            String version
    ) {
        // An empty server type ends the call with -2, and only if a callback is present.
        if (TextUtils.isEmpty(type)) {
            if (callback != null) {
                callback.exception(-2, "站点类型为空");
            }
            return;
        }

        DratetoHttpParams dratetoHttpParams = new DratetoHttpParams();
        dratetoHttpParams.serverType = type;
        dratetoHttpParams.headers = headers;
        dratetoHttpParams.api = api;
        dratetoHttpParams.C2SDataType = 0;
        dratetoHttpParams.S2CDataType = 2;
        dratetoHttpParams.requestCallback = callback;
        dratetoHttpParams.version = version;
        dratetoHttpParams.codeSuffix = codeSuffix;
        dratetoHttpParams.stockid = stockid;

        // Records the api and headers under the concrete subclass's simple name.
        SDKTools.INSTANCE.addRequest(api, headers, getClass().getSimpleName());

        requestId = NetworkManager.getInstance().authProtectedGet(dratetoHttpParams);

        L.i(logTag, "Request:get: [1111] type= " + type + " api= " + api + " version= " + version);
    }

    public void cancel() {
        // Before any call there is nothing to cancel.
        if (requestId != null) {
            NetworkManager.getInstance().cancel(requestId);
        }
    }

    /**
     * Defaults the api version to "v1".
     */
    public void get(String type, String api, String[][] headers, IRequestCallback callback) {
        get(type, api, headers, callback, "v1");
    }


    public void get(String type, String api, String[][] headers, IRequestCallback callback, String version) {
        // Checked here as well, so the same check inside requestWithParams only matters when
        // called from sendWithConfig.
        if (TextUtils.isEmpty(type)) {
            callback.exception(-2, "站点类型为空");
            return;
        }
        requestWithParams(type, api, null, headers, null, callback, version);
        L.i(logTag, "Request:get: [1111] type= " + type + " api= " + api + " version= " + version);
    }

    /**
     * 获取图片数据
     */
    public void getImage(String type, String api, String[][] headers, IRequestCallback callback) {
        getImage(type, api, headers, callback, "v1");
    }

    /**
     * 获取图片数据
     */
    public void getImage(String type, String api, String[][] headers, IRequestCallback callback, String version) {
        // Has no empty-type check and is not recorded in SDKTools. It uses NetworkManager.get with
        // the version rather than authProtectedGet.
        DratetoHttpParams dratetoHttpParams = new DratetoHttpParams();
        dratetoHttpParams.serverType = type;
        dratetoHttpParams.headers = headers;
        dratetoHttpParams.api = api;
        dratetoHttpParams.C2SDataType = 0;
        dratetoHttpParams.S2CDataType = 3; //返回的数据为字节流 byte[] b
        dratetoHttpParams.requestCallback = callback;
        dratetoHttpParams.version = version;

        requestId = NetworkManager.getInstance().get(dratetoHttpParams, version);
    }

    public void post(String type, String api, String[][] headers, byte[] b, IRequestCallback callback) {
        post(type, api, headers, b, callback, "v1");
    }

    public void post(String type, String api, String[][] headers, byte[] b, IRequestCallback callback, String version) {
        // Sends b as the body with C2SDataType 1, where the GET paths use 0. There is no
        // empty-type check.
        DratetoHttpParams dratetoHttpParams = new DratetoHttpParams();
        dratetoHttpParams.headers = headers;
        dratetoHttpParams.serverType = type;
        dratetoHttpParams.api = api;
        dratetoHttpParams.version = version;
        dratetoHttpParams.C2SDataType = 1;
        dratetoHttpParams.S2CDataType = 2;
        dratetoHttpParams.b = b;
        dratetoHttpParams.requestCallback = callback;
        requestId = NetworkManager.getInstance().post(dratetoHttpParams);
    }
}
