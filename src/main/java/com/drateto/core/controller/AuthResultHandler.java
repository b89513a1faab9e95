/*
 * Turns the authentication site's JSON reply into saved session state and one type-5 bus event.
 * Only with a token present are the token, its time, the site table, the region flag and both
 * permission sets stored, followed by a successful event holding a RegisterResponse; any exception
 * on the way posts a failed event with -1003 instead.
 */
package com.drateto.core.controller;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.mitakebus.BusEvent;
import com.drateto.core.mitakebus.EventBus2;
import com.drateto.core.model.XmlModel;
import com.drateto.core.network.Network;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.RegisterResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads the authentication site's reply: token, quote sites, region and granted permissions.
 * A reply without token ends the registration as failed; otherwise a successful event 5 carries
 * the RegisterResponse.
 */
public class AuthResultHandler {
    private String key;

    public void handle(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String token = json.optString("token");
            // No token: fail with the reply's own code and message, or -1004 and the default text
            // when the reply has none.
            if (TextUtils.isEmpty(token)) {
                fail(json.optInt("code", -1004), json.optString("message", "认证失败"));
                return;
            }
            // Set first, so a later exception leaves the token in place while a failure event is
            // posted.
            AppInfo.token = token;
            XmlModel.getInstance().putTokenTime(String.valueOf(System.currentTimeMillis()));
            JSONObject servers = json.optJSONObject("server");
            // Without a "server" object, both the saved settings and Network keep their previous
            // site table.
            if (servers != null) {
                XmlModel.getInstance().putAllServerIp(servers.toString());
                Network.getInstance().putAllServerIp(servers.toString());
            }
            if (json.has("iptype")) {
                // The flag is only touched when "iptype" is present; any value other than "china"
                // sets it to false.
                MarketPermission.getInstance().setChinaIp("china".equals(json.optString("iptype")));
            }
            // A missing array gives an empty set, which clears the saved permissions rather than
            // keeping them.
            XmlModel.getInstance().putServerShSzOverseaPermissions(toSet(json.optJSONArray("oversea")));
            XmlModel.getInstance().putServerShSzL2PlusPermissions(toSet(json.optJSONArray("l2plus")));
            RegisterResponse response = new RegisterResponse();
            response.token = token;
            response.message = json.optString("message");
            EventBus2.getDefault().post(new BusEvent(5, true, response));
        } catch (Exception e) {
            L.printStackTrace(e);
            fail(-1003, "应答信息处理失败");
        }
    }

    /** the session key sent by the site, once decrypted */
    public void handleKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    private static Set<String> toSet(JSONArray array) {
        Set<String> set = new HashSet<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                set.add(array.optString(i));
            }
        }
        return set;
    }

    private static void fail(int code, String message) {
        EventBus2.getDefault().post(new BusEvent(5, false, new ErrorInfo(code, message)));
    }
}
