/*
 * Replaces the body of every request that has one with a signed JSON of common parameters, sent as
 * text/plain; the original body's contents are not read. Requests without a body, such as GETs,
 * pass on with no body. Extra fields come from the map given at construction.
 */
package com.obdatro.imaster.level2.net;

import com.obdatro.imaster.net.NetUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParamsInterceptor implements Interceptor {
    private Map<String, String> paramsMap;

    public CommonParamsInterceptor() {
    }
    public CommonParamsInterceptor(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        Request.Builder requestBuilder = originRequest.newBuilder();
        Request newRequest;
        RequestBody newBody = null;
        try {
            if (originRequest.body() != null) {
                // 请求体被替换为带签名和公共参数的 JSON
                JSONObject json = new JSONObject();
                NetUtil.addLoanAgreementParam(json);

                NetUtils.addTradeNormalParmas(json, null);

                // getSignStr reads the JSON as it stands at this point, so dataAuth covers the
                // agreement and trade fields but not opstation2 or the map entries added after it.
                String sign = NetUtils.sign(NetUtils.getSignStr(json));
                json.put("dataAuth", sign);
                String opstation2 = NetUtils.getOpstation2(QuotationApplication.getApp());
                json.put("opstation2", opstation2);
                putParamsMap(json);
                newBody = RequestBody.create(MediaType.parse("text/plain"), json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The original method, URL and headers are kept. newBody is null for bodyless requests,
        // and also when building the JSON threw, since the errors above are only printed.
        newRequest = requestBuilder.method(originRequest.method(), newBody)
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * Copies entries in the map's iteration order, and a key matching an earlier field replaces
     * that field's value. A null or empty map adds nothing.
     */
    private void putParamsMap(JSONObject json) throws JSONException {
        if (paramsMap == null) {
            return;
        }
        if (paramsMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
    }
}
