/*
 * Reports request timing and errors to a log server by packing every field into the query string
 * of a URL. The URL is sent through NetUtils.doVolleyRequestIsRecordErr with callbacks and a
 * parser that do nothing, so the outcome is ignored. Both sendLog overloads share the same fields
 * and host choice, and the longer one adds the request URL, parameters and response body. The
 * PRODUCT setting from ConfigStore picks the host: dev and test have their own, and anything else,
 * including empty, goes to the production host. init stores the app context and product, but
 * sendLog reads PRODUCT again on each call.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class LogUtil {

    private static Context context;
    private static final String LOG_DEV_URL = "http://log-dev.example/robots.txt";
    private static final String LOG_PRODUCT_URL = "http://log.example/";
    private static final String LOG_TEST_URL = "http://log-test.example/robots.txt";

    private static String product;

    public static void init() {
        context = NetUtils.getAppContext();
        product = ConfigStore.getConfigValue("system", "PRODUCT");
    }
    public static void sendLog(String action, long timeDval, String errStr) {
        StringBuilder requestUrl = new StringBuilder();
        //接口名称
        requestUrl.append("?action=" + action);
        //用户手机号码
        requestUrl.append("&phone=" + AccountInfoUtil.getMobile(NetUtils.getAppContext()));
        //统计时间
        requestUrl.append("&timestamp=" + System.currentTimeMillis());
        //请求时长
        requestUrl.append("&req_resp_interval=" + timeDval);
        // PRODUCT is read again here rather than taken from init, so a log sent before init or
        // after a config change still uses the current environment.
        product = ConfigStore.getConfigValue("system", "PRODUCT");
        //环境
        requestUrl.append("&env=" + product);
        //平台
        requestUrl.append("&platform=android");
        //系统版本
        requestUrl.append("&sys_version=" + Build.VERSION.SDK_INT);
        //错误信息
        requestUrl.append("&error_info=" + Uri.encode(errStr));
        //用户UA
        requestUrl.append("&user_agent=" + Uri.encode(NetUtils.getUserAgent()));
        // Only errStr and the user agent are encoded above; action, phone and env go in as given.
        // PRODUCT "test" selects LOG_TEST_URL, while an unset value or anything other than dev and
        // test selects LOG_PRODUCT_URL.
        String logUrl = "";
        if (!TextUtils.isEmpty(product)) {
            if (product.equals("dev")) {
                logUrl = LOG_DEV_URL + requestUrl.toString();
            } else if (product.equals("test")) {
                logUrl = LOG_TEST_URL + requestUrl.toString();
            } else {
                logUrl = LOG_PRODUCT_URL + requestUrl.toString();
            }
        } else {
            logUrl = LOG_PRODUCT_URL + requestUrl.toString();
        }
        // An empty JSONObject goes in as params and the boolean argument is false. Both callbacks
        // and the parser are empty, so nothing here reacts to the response.
        NetUtils.doVolleyRequestIsRecordErr(logUrl, new JSONObject(), false, new INetCallback() {
            @Override
            public void onOk(IParser parser) {

            }

            @Override
            public void onFail(IParser parser) {

            }
        }, new IParser() {
            @Override
            public void parse(String result) {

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

    public static void sendLog(String action, long timeDval, String errStr, String reqUrl, String reqParams, String resData) {
        JSONObject params = new JSONObject();
        StringBuilder requestUrl = new StringBuilder();
        //接口名称
        requestUrl.append("?action=" + action);
        //用户手机号码
        requestUrl.append("&phone=" + AccountInfoUtil.getMobile(NetUtils.getAppContext()));
        //统计时间
        requestUrl.append("&timestamp=" + System.currentTimeMillis());
        //请求时长
        requestUrl.append("&req_resp_interval=" + timeDval);
        product = ConfigStore.getConfigValue("system", "PRODUCT");
        //环境
        requestUrl.append("&env=" + product);
        //平台
        requestUrl.append("&platform=android");
        //系统版本
        requestUrl.append("&sys_version=" + Build.VERSION.SDK_INT);
        //错误信息
        requestUrl.append("&error_info=" + Uri.encode(errStr));
        //用户UA
        String userAgentStr = NetUtils.getUserAgent();
        try {
            // URLEncoder turns spaces into +, so each + is replaced by %20 to match Uri.encode.
            // For example, "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc", because the literal
            // plus was already escaped to %2B. If the charset is refused, the text stays
            // unencoded.
            userAgentStr = URLEncoder.encode(userAgentStr, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestUrl.append("&user_agent=" + userAgentStr);
        //请求接口
        requestUrl.append("&req_url=" + Uri.encode(reqUrl));
        //请求参数
        requestUrl.append("&req_params=" + Uri.encode(reqParams));
        //返回结果
        try {
            // The response body gets the same encoding as the user agent, and all of it goes into
            // the URL.
            resData = URLEncoder.encode(resData, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestUrl.append("&res_data=" + resData);
        String logUrl = "";
        if (!TextUtils.isEmpty(product)) {
            if (product.equals("dev")) {
                logUrl = LOG_DEV_URL + requestUrl.toString();
            } else if (product.equals("test")) {
                logUrl = LOG_TEST_URL + requestUrl.toString();
            } else {
                logUrl = LOG_PRODUCT_URL + requestUrl.toString();
            }
        } else {
            logUrl = LOG_PRODUCT_URL + requestUrl.toString();
        }
        // Logs the complete URL, including phone and response data, before sending.
        Logger.info("final result:" + logUrl);
        NetUtils.doVolleyRequestIsRecordErr(logUrl, params, false, new INetCallback() {
            @Override
            public void onOk(IParser parser) {

            }

            @Override
            public void onFail(IParser parser) {

            }
        }, new IParser() {
            @Override
            public void parse(String result) {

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
