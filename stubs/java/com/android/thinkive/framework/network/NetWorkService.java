// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.config.ConfigManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends a RequestBean as an HTTP form POST to the address configured under its urlName and hands
 * the JSON answer ({"error_no":..,"error_info":..,"results":[..]}) to the listener on the main
 * thread. Answers of cacheable requests are kept in memory for the request's cache timeout.
 */
public class NetWorkService {

    private static final NetWorkService INSTANCE = new NetWorkService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public static NetWorkService getInstance() {
        return INSTANCE;
    }

    public void request(final RequestBean bean, final ResponseListener listener) {
        final String address = ConfigManager.getInstance().getAddressConfigValue(bean.getUrlName());
        if (TextUtils.isEmpty(address)) {
            deliverError(listener, new Exception("未配置服务地址: " + bean.getUrlName()));
            return;
        }
        final String body = encode(bean.getParam());
        final String key = address + "?" + body;
        final boolean cacheable = bean.shouldCache() || bean.getCacheType() == CacheType.DISK;
        CacheEntry entry = cache.get(key);
        if (cacheable && entry != null && entry.expires > System.currentTimeMillis()) {
            deliver(listener, entry.json);
            if (bean.getCacheType() != CacheType.DISKANDUPDATE) {
                return;
            }
        }
        ThreadManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = post(address, body, bean.getHeader());
                    JSONObject json = new JSONObject(text);
                    String errorNo = json.optString("error_no", "0");
                    if (!"0".equals(errorNo) && !TextUtils.isEmpty(errorNo)) {
                        deliverError(listener, new Exception(json.optString("error_info", "请求失败")));
                        return;
                    }
                    if (cacheable) {
                        cache.put(key, new CacheEntry(json, System.currentTimeMillis() + bean.getCacheTimeout()));
                    }
                    deliver(listener, json);
                } catch (Exception e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey() == null || "urlName".equals(e.getKey())) {
                continue;
            }
            try {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    private static String post(String address, String body, Map<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        try {
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // reported as a message the callers show (VolleyErrorHelper.getMessage)
                throw new Exception("服务器异常，请稍后重试（" + conn.getResponseCode() + "）");
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final ResponseListener listener, final JSONObject json) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(json);
            }
        });
    }

    private void deliverError(final ResponseListener listener, final Exception e) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorResponse(e);
            }
        });
    }

    private static final class CacheEntry {
        final JSONObject json;
        final long expires;

        CacheEntry(JSONObject json, long expires) {
            this.json = json;
            this.expires = expires;
        }
    }
}
