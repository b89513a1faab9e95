/*
 * Routes navigation requests to SDK pages: a page ID is turned into an alias, an alias into an SDK
 * path, and each request carries a login type chosen by which resource list contains that path.
 * All lookups are static tables built once when the class loads; the two interceptor lists are
 * read from resources through Utils.getContext(), so that context must be available before first
 * use. Unknown IDs and aliases are logged and then used as the path themselves rather than
 * failing.
 */
package com.evtanix.android.router;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evtanix.android.framework.router.request.HXGotoSDKUriRequest;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SdkRouterHelper {
    public static String[] loginInterceptorPaths;
    public static String[] loginTradeInterceptorPaths;
    /**
     * Page IDs without an entry here are turned into their decimal string by jumpPageWithId.
     */
    public static SparseArray<String> aliasByPageId;
    /**
     * Several aliases share one path, for example "kh" and "sdk_zxkh" both resolve to
     * "account_open_sdk".
     */
    public static Map<String, String> sdkPathByAlias;

    static {
        aliasByPageId = new SparseArray<>();
        aliasByPageId.put(101, "jiaoyi_cdr_open_permission_sdk");
        aliasByPageId.put(102, "jiaoyi_hlt_open_permission_sdk");
        aliasByPageId.put(103, "jiaoyi_gznhg_open_permission_sdk");
        aliasByPageId.put(104, "jiaoyi_kcb_open_permission_sdk");
        aliasByPageId.put(2091, "jiaoyi_ggt_open_permission_sdk");

        sdkPathByAlias = new HashMap<>();
        sdkPathByAlias.put("kh", "account_open_sdk");
        sdkPathByAlias.put("sdk_kh", "account_open_sdk");
        sdkPathByAlias.put("sdk_zxkh", "account_open_sdk");
        sdkPathByAlias.put("sdk_hfkh", "account_open_sdk");

        sdkPathByAlias.put("sdk_wt", "business_online_sdk");
        sdkPathByAlias.put("sdk_zxwt", "business_online_sdk");

        sdkPathByAlias.put("sdk_jjkh", "jiaoyi_openfund_jjkh_sdk");

        sdkPathByAlias.put("sdk_zxsc", "mall_online_sdk");
        sdkPathByAlias.put("sdk_zxsc_abs", "mall_online_sdk");
        sdkPathByAlias.put("sdk_sc", "mall_online_sdk");


        loginInterceptorPaths = Utils.getContext().getResources().getStringArray(R.array.router_interceptor_login);
        loginTradeInterceptorPaths = Utils.getContext().getResources().getStringArray(R.array.router_interceptor_login_trade);
    }

    public static final String loginTypeKey = "loginType";
    public static final String typeHangqing = "hangqing";
    public static final String typeJiaoyi = "jiaoyi";

    /**
     * Example: 2091 gives "jiaoyi_ggt_open_permission_sdk", which has no entry in sdkPathByAlias
     * and so is used as the path itself; an unmapped 999 becomes alias "999".
     */
    @Deprecated
    public static void jumpPageWithId(Context ctx, int pageId) {
        String alias = aliasByPageId.get(pageId);
        if (TextUtils.isEmpty(alias)) {
            Logger.warn("jumpPageWithID no alias:" + pageId);
            alias = String.valueOf(pageId);
        }
        jumpSdkWithoutExtras(alias);
    }

    /**
     * Each jump builds the request the same way: resolved path, optional extras, the loginType
     * field, then navigation() from the top activity.
     */
    public static void jumpSdkWithUrl(String alias, final String url) {
        final String sdkPath = resolveSdkPath(alias);
        new HXGotoSDKUriRequest(ActivityUtils.getTopActivity())
                .setPath(sdkPath)
                .putExtra("url", url)
                .putField(loginTypeKey, loginTypeFor(sdkPath))
                .navigation();
    }

    public static void jumpSdkWithoutExtras(String alias) {
        final String sdkPath = resolveSdkPath(alias);
        new HXGotoSDKUriRequest(ActivityUtils.getTopActivity()).setPath(sdkPath)
                .putField(loginTypeKey, loginTypeFor(sdkPath))
                .navigation();
    }

    public static void jumpSdkWithExtras(String alias, Bundle extras) {
        final String sdkPath = resolveSdkPath(alias);
        new HXGotoSDKUriRequest(ActivityUtils.getTopActivity())
                .setPath(sdkPath)
                .putExtras(extras)
                .putField(loginTypeKey, loginTypeFor(sdkPath))
                .navigation();
    }

    /**
     * Falls back to the alias itself when it has no mapping, so a path can also be passed in
     * directly.
     */
    public static String resolveSdkPath(String alias) {
        final String sdkPath = sdkPathByAlias.get(alias);
        if (TextUtils.isEmpty(sdkPath)) {
            Logger.error("jumpSdk no alias:" + alias);
            return alias;
        } else {
            return sdkPath;
        }
    }

    /**
     * The trade list is checked first, so a path in both lists gets "jiaoyi"; a path in neither
     * gets an empty string.
     */
    public static String loginTypeFor(String sdkPath) {
        for (String interceptorPath : loginTradeInterceptorPaths) {
            if (interceptorPath.equals(sdkPath)) {
                return typeJiaoyi;
            }
        }
        for (String interceptorPath : loginInterceptorPaths) {
            if (interceptorPath.equals(sdkPath)) {
                return typeHangqing;
            }
        }
        return "";
    }
}
