package com.evtanix.android.framework.router.request;

import android.content.Context;

import com.evtanix.android.framework.router.HXRouterConstants;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.router.core.Debugger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 跳转到sdk页面的request，与HXFrameUriRequest相对应
 */
public class HXGotoSDKUriRequest extends HXBaseUriRequest {

    public static final String TAG = "HXFrameUriRequest";

    public Object path;

    public Object fragment;

    public final HashMap<String, Object> params = new HashMap<>();

    public HXGotoSDKUriRequest(Context context) {
        super(context, HXRouterConstants.sdkGotoUri);
    }

    @Override
    public void navigation() {
        StringBuilder uriStringBuilder = new StringBuilder(getUri().toString());
        uriStringBuilder.append("/")
                .append(path);
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        if (entrySet.size() > 0) {
            uriStringBuilder.append("?");
        }
        // 参数拼接
        for (Map.Entry<String, Object> entry : entrySet) {
            uriStringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        // 去掉最后一个'&'
        if (entrySet.size() > 0) {
            // Removes the "&" added after the last pair; this runs only when at least one pair was
            // written.
            uriStringBuilder.deleteCharAt(uriStringBuilder.length() - 1);
        }
        // fragment的拼接
        if (fragment != null) {
            uriStringBuilder.append("#").append(fragment);
        }
        String uri = uriStringBuilder.toString();
        // 设置解析的uri
        setUri(parseUriSafely(uri));
        HXLog.logTaggedInfo(TAG, "navigation uri = " + uri);
        super.navigation();
    }

    public <T> HXBaseUriRequest setPath(T path) {
        this.path = path;
        return this;
    }

    public <T> HXBaseUriRequest setFragment(T fragment) {
        this.fragment = fragment;
        return this;
    }

    public <T> T getPath(Class<T> clazz, T defaultPath) {
        if (path != null) {
            try {
                return clazz.cast(path);
            } catch (ClassCastException e) {
                // do nothing
            }
        }
        return defaultPath;
    }

    /**
     * Null values are dropped without removing an existing entry, so a key cannot be cleared this
     * way.
     */
    public <T> void putParam(String key, T value) {
        if (value == null) {
            return;
        }
        params.put(key, value);
    }

    public boolean hasParam(String key) {
        return params.containsKey(key);
    }

    public <T> T getParam(Class<T> clazz, String key) {
        return getParam(clazz, key, null);
    }

    /**
     * A value of the wrong type is passed to Debugger.fatal, and if that returns, the default is
     * returned. getPath, by contrast, ignores a type mismatch silently.
     */
    public <T> T getParam(Class<T> clazz, String key, T defaultValue) {
        Object value = params.get(key);
        if (value != null) {
            try {
                return clazz.cast(value);
            } catch (ClassCastException e) {
                Debugger.fatal(e);
            }
        }
        return defaultValue;
    }

}
