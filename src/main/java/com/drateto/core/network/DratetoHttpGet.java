/*
 * Performs one HTTP request and reports it to params.callback. run builds an HttpData from the
 * params, opens the connection, sends headers and an optional byte body, and reads the status,
 * headers and body. It then calls callback for status 200 and exception for anything else. The
 * request method comes from method(), which DratetoHttpPost overrides; the key lets the manager
 * find the request while it waits or runs.
 */
package com.drateto.core.network;

import com.drateto.core.AppInfo;
import com.drateto.core.disklrucache.L;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One GET to a quote site (params.ip + params.api with the given headers); the outcome goes to
 * params.callback. Kept in the manager's queue under its key while it waits or runs.
 */
public class DratetoHttpGet implements Runnable {
    private static final AtomicLong SEQ = new AtomicLong();
    private final DratetoHttpParams params;
    private final String key;
    private volatile boolean waiting;

    public DratetoHttpGet(DratetoHttpParams params) {
        this.params = params;
        // SEQ is shared by all subclasses and getClass() gives the runtime class, so keys count on
        // across types: "DratetoHttpGet-1", then "DratetoHttpPost-2".
        this.key = getClass().getSimpleName() + "-" + SEQ.incrementAndGet();
    }

    public String getKey() {
        return key;
    }

    public DratetoHttpParams getDratetoHttpParams() {
        return params;
    }

    /** marks the request as held back until authentication ends */
    public void setQueueStatus(boolean waiting) {
        this.waiting = waiting;
    }

    public boolean waiting() {
        return waiting;
    }

    protected String method() {
        return "GET";
    }

    @Override
    public void run() {
        // A held-back request returns without any callback; nothing is reported until it runs
        // again with waiting cleared.
        if (waiting) {
            return;
        }
        HttpData data = new HttpData();
        data.key = key;
        data.serverType = params.serverType;
        data.api = params.api;
        data.codeSuffix = params.codeSuffix;
        data.requestIp = params.ip;
        data.requestCallback = params.requestCallback;
        long start = System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            String address = params.ip;
            if (address != null && !address.startsWith("http")) {
                address = "http://" + address;
            }
            conn = (HttpURLConnection) new URL(address + (params.api == null ? "" : params.api)).openConnection();
            conn.setRequestMethod(method());
            conn.setConnectTimeout(AppInfo.TIMEOUT);
            conn.setReadTimeout(AppInfo.TIMEOUT);
            if (params.headers != null) {
                for (String[] h : params.headers) {
                    // A header pair needs both a name and a value; any extra array elements are
                    // ignored.
                    if (h != null && h.length > 1 && h[0] != null && h[1] != null) {
                        conn.setRequestProperty(h[0], h[1]);
                    }
                }
            }
            // A body is sent only for C2SDataType 1 with bytes present, and it is written before
            // getResponseCode, which is the call that completes the request.
            if (params.C2SDataType == 1 && params.b != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(params.b);
                out.close();
            }
            data.code = conn.getResponseCode();
            data.message = conn.getResponseMessage();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            data.headers = headers;
            data.permission = headers.get("Permis");
            // For status 400 and above the body comes from the error stream, which can be null; in
            // that case an empty body is used.
            InputStream in = data.code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            // Any S2CDataType other than 3 is decoded as UTF-8 text.
            if (params.S2CDataType == 3) {
                data.b = body;
            } else {
                data.data = new String(body, "UTF-8");
            }
            data.requesTtime = System.currentTimeMillis() - start;
            // Traffic is counted only after a complete read, as the number of body bytes.
            FlowUtil.getInstance().addHttpFlow(String.valueOf(body.length));
        } catch (Exception e) {
            L.printStackTrace(e);
            // Any exception, even one after a status was read, replaces the code with -1 and
            // reports the exception's message.
            data.code = -1;
            data.message = e.getMessage();
            data.requesTtime = System.currentTimeMillis() - start;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (params.callback == null) {
            return;
        }
        // Only exactly 200 counts as success; any other code, including other 2xx codes and -1,
        // goes to exception.
        if (data.code == 200) {
            params.callback.callback(data);
        } else {
            params.callback.exception(data);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at end of stream; the stream is closed here rather than in run.
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }
}
