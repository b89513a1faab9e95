/*
 * Sends a JSON POST on behalf of page JavaScript and reports the raw result back to the page. The
 * payload is parsed into a RequestBean whose params give the URL and a body; the body's fields are
 * copied into an org.json object. The call runs asynchronously on a new OkHttp client. Both
 * callbacks post to the web view and hand ActionUtils.httpCallBack the status code, the body and
 * the callbackKey.
 */
package com.obdatro.business.browser.action.network;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.business.browser.bean.RequestBean;
import com.obdatro.business.browser.utils.ActionUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @desc : 发送 post 请求， 参数都为 string
 */
public class SendRawRequestAction implements IWebAction {

    private static final int HTTP_SUCCESS_CODE = 200;//成功状态码
    /**
     * Reported in place of an HTTP status when the call fails or the response cannot be read.
     */
    private static final int OTHER_ERROR_CODE = -1;

    @Override
    public void handleAction(WebView view, String data) {
        view.getContext();
        try {
            RequestBean requestBean = new Gson().fromJson(data, RequestBean.class);
            RequestBean.Request requestParams = requestBean.getParams();
            if (requestParams != null) {
                // A new client is built for every call, each with 60-second connect, read and
                // write timeouts.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(60, TimeUnit.SECONDS);

                OkHttpClient okHttpClient = clientBuilder.build();
                MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
                JSONObject jsonObject = new JSONObject();
                if (requestParams.getBody() != null) {
                    try {
                        for (Map.Entry<String, JsonElement> entry : requestParams.getBody().entrySet()) {
                            JsonElement element = entry.getValue();
                            // Null stays JSON null and primitives become strings, so the number 5
                            // is sent as "5". Arrays and objects are reparsed from their JSON
                            // text, so they nest instead of being quoted.
                            Object value = element.isJsonNull() ? JSONObject.NULL
                                    : element.isJsonPrimitive() ? element.getAsString()
                                    : new JSONTokener(element.toString()).nextValue();
                            jsonObject.put(entry.getKey(), value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With no body the request still goes out, carrying {}.
                RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(jsonObject));
                Request okHttpRequest = new Request.Builder()
                        .url(requestParams.getUrl())
                        .post(requestBody)
                        .build();

                Call call = okHttpClient.newCall(okHttpRequest);
                String callbackKey = requestBean.getCallbackKey();
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (view == null) return;
                        try {
                            // OkHttp runs these callbacks off the main thread, so each result is
                            // posted to the web view before httpCallBack touches it.
                            view.post(() -> ActionUtils.httpCallBack(view, view.getUrl(),
                                    OTHER_ERROR_CODE, "", callbackKey));
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (view == null) return;
                        try {
                            String body = "";
                            if (response.body() != null) {
                                // A response body can be read only once, so it is read here into a
                                // local that the posted lambda captures.
                                body = response.body().string();
                            }
                            String result = body;
                            view.post(() -> ActionUtils.httpCallBack(view, view.getUrl(),
                                    response.code(), result, callbackKey));
                        } catch (Exception e) {
                            // If reading the body throws, the page gets -1 and an empty body
                            // instead of the server's status.
                            view.post(() -> ActionUtils.httpCallBack(view, view.getUrl(),
                                    OTHER_ERROR_CODE, "", callbackKey));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "network_sendRawRequest";
    }
}
