package com.obdatro.imaster.utils.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obdatro.imaster.net.interfaces.cookie.IOnReceiveCookie;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Image downloader for the graphic check code: loads the image over HTTP like the default one
 * and hands the session cookie the server sets with it to the listener, so that the code can be
 * checked in the same session.
 */
public class CookieImageLoader extends BaseImageDownloader {

    private IOnReceiveCookie onReceiveCookieListener;

    public CookieImageLoader(Context context) {
        super(context);
    }

    public void setOnReceiveCookieListener(IOnReceiveCookie listener) {
        this.onReceiveCookieListener = listener;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri, extra);
        int redirects = 0;
        while (conn.getResponseCode() / 100 == 3 && redirects < MAX_REDIRECT_COUNT) {
            conn = createConnection(conn.getHeaderField("Location"), extra);
            redirects++;
        }
        String cookie = cookieOf(conn.getHeaderFields());
        if (cookie != null && onReceiveCookieListener != null) {
            onReceiveCookieListener.onReceiveCookie(cookie);
        }
        return new BufferedInputStream(conn.getInputStream(), BUFFER_SIZE);
    }

    /** The Set-Cookie values joined by "; ", or null when there are none. */
    static String cookieOf(Map<String, List<String>> headers) {
        if (headers == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && "Set-Cookie".equalsIgnoreCase(e.getKey()) && e.getValue() != null) {
                for (String v : e.getValue()) {
                    if (v == null || v.isEmpty()) {
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append("; ");
                    }
                    int semi = v.indexOf(';');
                    sb.append(semi >= 0 ? v.substring(0, semi) : v);
                }
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
