/*
 * Builds the shared headers and query parameters that IMasterRequest attaches to outgoing calls.
 * addCommonHeaders overwrites two headers. addCommonParams appends app, device, login and build
 * details read from preferences, config and the device, fills deviceCode, requestId and userId
 * only when the URL lacks them, and ends with a sign parameter. The sign is an MD5 over those
 * three values, the URL path without its query, and a fixed key. The values signed are therefore
 * the same values the final URL carries.
 */
package com.obdatro.imaster.basics.network.http.params;

import android.os.Build;
import android.text.TextUtils;

import com.obdatro.imaster.basics.network.NetworkApplication;
import com.obdatro.imaster.basics.network.http.MD5Util;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.utils.DeviceIdUtils;
import com.obdatro.imaster.utils.PreferencesUtils;

import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public class ReqParams {

    private final static String URL = "url";
    private final static String APP_TYPE = "appType";
    private final static String APP_VERSION = "appVersion";
    private final static String DEVICE_TYPE = "deviceType";
    private final static String MOBILE_PHONE = "mobilephone";
    private final static String TOKEN = "token";
    private final static String SECRET_KEY = "secretKey";
    private final static String SIGN = "sign";
    private final static String DEVICE_CODE = "deviceCode";
    private final static String REQUEST_ID = "requestId";
    private final static String USER_ID = "userId";
    private final static String CHANNEL = "channel";
    private final static String OS_VERSION = "osVersion";
    private final static String PHONE_MODEL = "phoneModel";
    private final static String OP_STATION = "opstation";
    private final static String X_DEVICE_CODE = "X-Device-Code";
    private final static String EVN_TYPE = "envType";

    public ReqParams() {

    }

    public static Headers addCommonHeaders(Headers originalHeaders) {
        Headers.Builder headersBuilder = originalHeaders.newBuilder();
        // set replaces any existing value of the same name rather than adding a second header.
        headersBuilder.set(X_DEVICE_CODE, NetUtils.DEVICE_CODE);
        headersBuilder.set(OP_STATION, NetUtils.getOpstation2(NetworkApplication.getApp()));
        return headersBuilder.build();
    }


    public static HttpUrl addCommonParams(HttpUrl originalUrl) {
        HttpUrl.Builder builder = originalUrl.newBuilder();
        // addQueryParameter appends even when the name is already present. These unconditional
        // parameters can therefore appear twice if the caller supplied them; only deviceCode,
        // requestId and userId are checked first.
        builder.addQueryParameter(APP_TYPE, String.valueOf(1));
        builder.addQueryParameter(APP_VERSION, AppUtils.getVersionName(NetworkApplication.getApp()));
        builder.addQueryParameter(DEVICE_TYPE, "Android");
        builder.addQueryParameter(EVN_TYPE, String.valueOf(ConfigStore.getIntConfigValue("SYSTEM", "ENV_TYPE")));
        builder.addQueryParameter(MOBILE_PHONE,
                PreferencesUtils.getString(NetworkApplication.getApp(), "login_mobilephone", ""));
        builder.addQueryParameter(TOKEN, PreferencesUtils.getString(NetworkApplication.getApp(), "login_token", ""));
        String deviceCode = originalUrl.queryParameter(DEVICE_CODE);
        // Fallback order for deviceCode is the caller's query value, then NetUtils.DEVICE_CODE,
        // then the stored device_id, which may still be empty. Whichever value wins is also the
        // one signed.
        if (TextUtils.isEmpty(deviceCode)) {
            deviceCode = NetUtils.DEVICE_CODE;
            if (TextUtils.isEmpty(deviceCode)) {
                deviceCode = PreferencesUtils.getString(NetworkApplication.getApp(), "device_id", "");
            }
            builder.addQueryParameter(DEVICE_CODE, deviceCode);
        }
        String requestId = originalUrl.queryParameter(REQUEST_ID);
        // A requestId already in the URL is kept. Otherwise a fresh random UUID is added, so the
        // signature always covers a request id.
        if (TextUtils.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
            builder.addQueryParameter(REQUEST_ID, requestId);
        }

        String userId = originalUrl.queryParameter(USER_ID);
        if (TextUtils.isEmpty(userId)) {
            userId = PreferencesUtils.getString(NetworkApplication.getApp(), "login_userID", "");
            builder.addQueryParameter(USER_ID, userId);
        }
        builder.addQueryParameter(CHANNEL, DeviceIdUtils.getFlavorChannel(NetworkApplication.getApp()));
        builder.addQueryParameter(OS_VERSION, Build.VERSION.RELEASE);
        builder.addQueryParameter(PHONE_MODEL, Build.MODEL);
        builder.addQueryParameter(SIGN, genSign(deviceCode, requestId, originalUrl.toString().split("\\?")[0], userId));
        return builder.build();
    }


    /**
     * 按照HTTP请求参数名称的字典序从小到大排列，组成格式参数名=参数值&功能，url值只包含请求接口路由，不含其它参数
     */
    private static String genSign(String deviceCode, String requestId,
                                  String url, String userId) {
        // The fields are joined as name=value pairs separated by '&', in the fixed order
        // deviceCode, requestId, secretKey, url, userId, and then hashed with MD5Util.md5.
        // Changing that order or any value changes the resulting sign.
        StringBuilder sb = new StringBuilder();
        sb.append("deviceCode=").append(deviceCode).append("&");
        sb.append("requestId=").append(requestId).append("&");
        sb.append("secretKey=").append("YOUR_SECRET_KEY").append("&");
        sb.append("url=").append(url).append("&");
        sb.append("userId=").append(userId);
        return MD5Util.md5(sb.toString());
    }

}
