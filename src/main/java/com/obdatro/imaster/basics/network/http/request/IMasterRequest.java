/*
 * Wraps an OkHttp Request and rebuilds it with the common query parameters and headers from
 * ReqParams. A POST request needs three things for its body to be encrypted: the header encrypt=1,
 * a JSON UTF-8 body, and an exact content type match. Its body is then replaced by a JSON object
 * holding an RSA-encrypted random DES key and the DES-encrypted original text. buildRequest ties
 * these steps together, and every other request keeps its original body.
 */
package com.obdatro.imaster.basics.network.http.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.obdatro.imaster.basics.network.http.DESUtil;
import com.obdatro.imaster.basics.network.http.LogUtil;
import com.obdatro.imaster.basics.network.http.RSAUtil;
import com.obdatro.imaster.basics.network.http.RandomUtil;
import com.obdatro.imaster.basics.network.http.params.ReqParams;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class IMasterRequest implements IRequest {

    private Request mRequest;

    public IMasterRequest(Request request) {
        this.mRequest = request;
    }

    @Override
    public String getUrl() {
        return mRequest.url().toString();
    }

    @Override
    public String getSimpleUrl() {
        return getUrl().split("\\?")[0];
    }

    @Override
    public HttpUrl getHttpUrl() {
        // Each call appends the parameters afresh, including a new random requestId when the URL
        // has none. Two calls therefore yield differently signed URLs.
        return ReqParams.addCommonParams(mRequest.url());
    }

    @Override
    public String getMethod() {
        return mRequest.method();
    }


    @Override
    public Headers getHeaders() {
        return ReqParams.addCommonHeaders(mRequest.headers());
    }

    @Override
    public RequestBody getRequestBody() {
        RequestBody body = mRequest.body();
        // Non-POST and bodiless requests return before any header or content-type check.
        if (body == null || !"POST".equals(getMethod())) {
            return body;
        }

        if (!String.valueOf(1).equals(mRequest.headers().get("encrypt"))) {
            return body;
        }

        // The content type must equal this exact string. For example, "application/json;
        // charset=utf-8" or plain "application/json" is sent unencrypted.
        if (body.contentType() == null || !"application/json; charset=UTF-8".equals(body.contentType().toString())) {
            LogUtil.i("HttpHelper", "contentType = " + body.contentType());
            return body;
        }
        LogUtil.i("HttpHelper", "contentType = " + body.contentType().toString());
        String bodyStr = bodyToString(body);
        // An empty body, or one that failed to serialize, is sent unchanged.
        if (TextUtils.isEmpty(bodyStr)) {
            return body;
        }

        String encryptStr = encryptRequestBody(bodyStr);
        // encryptRequestBody returns null when encryption throws, and in that case the plain body
        // is kept.
        if (!TextUtils.isEmpty(encryptStr)) {
            RequestBody newBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), encryptStr);
            body = newBody;
        }

        return body;
    }

    @Override
    public Request buildRequest() {
        Request.Builder requestBuilder = mRequest.newBuilder();
        requestBuilder.url(getHttpUrl());
        requestBuilder.headers(getHeaders());
        if ("POST".equals(getMethod())) {
            // post is called only for POST; other methods keep the body that newBuilder copied
            // from mRequest.
            requestBuilder.post(getRequestBody());
        }
        return requestBuilder.build();
    }

    private String encryptRequestBody(String requestData) {
        try {
            // A fresh 8-character key is made for each request. It serves as the DES key and
            // reaches the server only in RSA-encrypted form under "key".
            String requestKey = RandomUtil.generateString(8);
            LogUtil.i("HttpHelper", "requestData = " + requestData);
            String rsaKey = RSAUtil.encrypt(requestKey);
            String desData = DESUtil.encrypt(requestKey, requestData);
            JsonObject requestBodyJson = new JsonObject();
            requestBodyJson.addProperty("key", rsaKey);
            requestBodyJson.addProperty("data", desData);
            String requestBodyStr = requestBodyJson.toString();
            LogUtil.i("HttpHelper", "requestBodyStr = " + requestBodyStr);
            return requestBodyStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String bodyToString(final RequestBody request) {
        try {
            if (request != null) {
                final Buffer buffer = new Buffer();
                // writeTo serializes the body into a new buffer, which is then read as UTF-8 to
                // match the content type required above.
                request.writeTo(buffer);
                return buffer.readUtf8();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
