package com.evtanix.router.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * One routing request: the Context it starts from, the target Uri and a bag of named fields that
 * interceptors and handlers read and write on the way (Intent extras, flags, request code ...).
 */
public class UriRequest {

    private final Context context;
    private Uri uri;
    private final HashMap<String, Object> fields = new HashMap<>();
    private OnCompleteListener onCompleteListener;

    public UriRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri == null ? Uri.EMPTY : uri;
    }

    public UriRequest(Context context, String uri) {
        this(context, TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri));
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? Uri.EMPTY : uri;
    }

    /** "scheme://host" of the target, e.g. "client://inner.activity.router"; "" for an empty Uri. */
    public String schemeHost() {
        if (uri == null || Uri.EMPTY.equals(uri)) {
            return "";
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return (scheme == null ? "" : scheme) + "://" + (host == null ? "" : host);
    }

    public UriRequest putField(String key, Object value) {
        if (key != null) {
            fields.put(key, value);
        }
        return this;
    }

    /** Stores the value only when the key holds nothing yet. */
    public UriRequest putFieldIfAbsent(String key, Object value) {
        if (key != null && fields.get(key) == null) {
            fields.put(key, value);
        }
        return this;
    }

    public boolean hasField(String key) {
        return fields.containsKey(key);
    }

    public void removeField(String key) {
        fields.remove(key);
    }

    public <T> T getField(Class<T> clazz, String key) {
        return getField(clazz, key, null);
    }

    /** The value under key when it is of the given type, else defaultValue. */
    public <T> T getField(Class<T> clazz, String key, T defaultValue) {
        Object value = fields.get(key);
        if (value == null || clazz == null) {
            return defaultValue;
        }
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        Debugger.w("field %s holds %s, not %s", key, value.getClass().getName(), clazz.getName());
        return defaultValue;
    }

    public boolean getBooleanField(String key, boolean defaultValue) {
        return getField(Boolean.class, key, defaultValue);
    }

    public int getIntField(String key, int defaultValue) {
        return getField(Integer.class, key, defaultValue);
    }

    public long getLongField(String key, long defaultValue) {
        return getField(Long.class, key, defaultValue);
    }

    public String getStringField(String key) {
        return getField(String.class, key, null);
    }

    public String getStringField(String key, String defaultValue) {
        return getField(String.class, key, defaultValue);
    }

    /** The Intent extras collected for this request, or null when none were put. */
    public Bundle getExtra() {
        return getField(Bundle.class, RouterFields.INTENT_EXTRA);
    }

    public UriRequest setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
        return this;
    }

    public OnCompleteListener getOnCompleteListener() {
        return onCompleteListener;
    }

    /** The code routing completed with, or 0 while it has not completed. */
    public int getResultCode() {
        return getIntField(RouterFields.RESULT_CODE, 0);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + uri + "}";
    }
}
