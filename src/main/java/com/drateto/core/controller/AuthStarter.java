/*
 * Sends the registration request to the auth site and routes its outcome onto the bus. start
 * resolves the auth site's address through Network, builds a GET carrying the app identity headers
 * and hands it to the IpSwitchUtil pool; the raw reply body is posted as a successful event 4 for
 * AuthResultHandler, while every failure, including having no address, becomes a failed event 5
 * with an ErrorInfo naming the API, the "auth" market and the address tried.
 */
package com.drateto.core.controller;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.mitakebus.BusEvent;
import com.drateto.core.mitakebus.EventBus2;
import com.drateto.core.network.DratetoHttpGet;
import com.drateto.core.network.DratetoHttpParams;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IHttpCallback;
import com.drateto.core.network.Network;
import com.drateto.core.ipswitch.IpSwitchUtil;

/**
 * Starts the app's registration with the authentication site. The reply goes on the bus as
 * event 4 (to AuthResultHandler); a failure ends the registration as a failed event 5.
 */
public class AuthStarter {
    public static final String AUTH_API = "/v1/service/auth";

    public void start() {
        Network.getInstance().getAuthServerIP();
        String ip = Network.getInstance().getServerIP("auth");
        // Without an address no request is sent; the failure carries -1006 and no address.
        if (ip == null) {
            fail(-1006, "未获取到站点信息", null);
            return;
        }
        final DratetoHttpParams params = new DratetoHttpParams();
        params.serverType = "auth";
        params.api = AUTH_API;
        params.ip = ip;
        params.C2SDataType = 0;
        params.S2CDataType = 2;
        params.headers = new String[][]{
                {"AppKey", AppInfo.appKey},
                {"Hid", AppInfo.hid},
                {"Platform", AppInfo.platform},
                {"SdkVersion", AppInfo.sdk_version},
                {"Level", AppInfo.getInfoLevel()}
        };
        params.callback = new IHttpCallback() {
            @Override
            public void callback(HttpData data) {
                EventBus2.getDefault().post(new BusEvent(4, true, data.data));
            }

            @Override
            public void exception(HttpData data) {
                fail(data.code, data.message, data.requestIp);
            }
        };
        IpSwitchUtil.getInstance().execute(new DratetoHttpGet(params));
    }

    private static void fail(int code, String message, String ip) {
        // A failure without a message gets the default text.
        ErrorInfo info = new ErrorInfo(code, message == null ? "认证失败" : message);
        info.setQuery(AUTH_API).setMarket("auth").setIp(ip);
        EventBus2.getDefault().post(new BusEvent(5, false, info));
    }
}
