/*
 * Reports failed API calls to a fixed logging endpoint, with all data packed into the URL query
 * string: action, account phone, timestamp in milliseconds, request-response interval, product,
 * platform, SDK level, error info and user agent. The longer overload also adds the request URL,
 * the parameters and the response data. init must run first so that product is filled. The request
 * goes out through NetUtils.doVolleyRequest with callbacks and a parser that do nothing, so the
 * report's result is never acted on.
 */
package com.jalvirex.mobile.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.AccountInfoUtil;

import org.json.JSONObject;

/**
 * @description:用户行为上报
 */
public class LogUtil {

    private static Context context;

    /**
     * Product name read by init. Until init runs it is null, and string concatenation then writes
     * env=null.
     */
    private static String product;
    /**
     * 初始化
     */
    public static void init(){
        // Fills context and product from NetUtils and from the "system" section of ConfigStore.
        context  = NetUtils.getAppContext();
        product = ConfigStore.getConfigValue("system", "PRODUCT");

    }

    /**
     * 埋点上报数据接口失败
     * @param action 接口调用方法
     * @param reqRespInterval 请求响应间隔
     * @param errorInfo 错误code 和具体的错误内容
     */
    public static void sendLog(String action,long reqRespInterval,String errorInfo){

        // Fixed endpoint; the query string is appended directly after it.
        String url = "https://perf0.logs.example/";
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // Free-text values are URL-encoded before they are appended. The phone number comes from the account of the current
        // app context.
        String phone = "?action="+action;
        // The phone is looked up on every call from the app context that NetUtils holds. action,
        // phone and product are appended as they are, while error_info and user_agent go through
        // Uri.encode.
        phone += "&phone="+ AccountInfoUtil.getMobile(NetUtils.getAppContext());
        phone += "&timestamp="+System.currentTimeMillis();
        phone += "&req_resp_interval="+reqRespInterval;
        phone += "&env="+product;
        phone += "&platform=android";
        phone += "&sys_version="+Build.VERSION.SDK_INT;
        // Uri.encode keeps reserved characters inside the value, e.g. "E1&x=2" becomes
        // "E1%26x%3D2".
        phone += "&error_info="+Uri.encode(errorInfo);

        phone += "&user_agent="+Uri.encode(NetUtils.getUserAgent());

        sb.append(phone);

        String logValue = sb.toString();
        // Sent with an empty JSON body. Both callbacks are empty, so neither success nor failure
        // of the report is handled.
        NetUtils.doVolleyRequest(logValue, new JSONObject(), new INetCallback() {

            @Override
            public void onOk(IParser result) {

            }

            @Override
            public void onFail(IParser result) {

            }
        }, new IParser() {

            @Override
            public void parse(String strData) {

            }

            // Fixed stub values; parse ignores the response text.
            @Override
            public int getCode() {
                return 0;
            }

            @Override
            public String getMsg() {
                return null;
            }
        });
    }
    /**
     * 埋点上报数据接口失败（错误信息多）
     * @param action 接口调用方法
     * @param reqRespInterval 请求响应间隔
     * @param errorInfo 错误code 和具体的错误内容
     *          @param reqUrl 请求url
     *          @param req_params 请求参数
     *          @param res_data 返回值
     */
    public static void sendLog(String action,long reqRespInterval,String errorInfo,String reqUrl,String req_params,String res_data){

        // Same endpoint and base fields as the shorter overload; this one adds the request URL,
        // the parameters and the response data.
        String url = "https://perf0.logs.example/";

        StringBuilder sb = new StringBuilder();
        sb.append(url);

        String phone = "?action="+action;
        phone += "&phone="+ AccountInfoUtil.getMobile(NetUtils.getAppContext());
        phone += "&timestamp="+System.currentTimeMillis();
        phone += "&req_resp_interval="+reqRespInterval;
        phone += "&env="+product;
        phone += "&platform=android";
        phone += "&sys_version="+Build.VERSION.SDK_INT;
        phone += "&error_info="+Uri.encode(errorInfo);

        // 追加接口调用请求及返回值
        phone += "&user_agent="+Uri.encode(NetUtils.getUserAgent());
        // Each extra value is encoded, so a whole URL or JSON text fits in one query parameter,
        // though long response data makes the URL long as well.
        phone += "&req_url="+Uri.encode(reqUrl);
        phone += "&req_params="+Uri.encode(req_params);
        phone += "&res_data="+Uri.encode(res_data);

        sb.append(phone);

        String logValue = sb.toString();
        // Same send as the shorter overload, with the same empty callbacks and stub parser.
        NetUtils.doVolleyRequest(logValue, new JSONObject(), new INetCallback() {

            @Override
            public void onOk(IParser result) {

            }

            @Override
            public void onFail(IParser result) {
            }
        }, new IParser() {

            @Override
            public void parse(String strData) {

            }

            @Override
            public int getCode() {
                return 0;
            }

            @Override
            public String getMsg() {
                return null;
            }
        });
    }

}
