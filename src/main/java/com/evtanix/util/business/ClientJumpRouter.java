/*
 * Checks whether a string is one of three client router URIs and, if it is, hands it to
 * HXRouterHelper to navigate. route calls routeWithOptions with both flags false. routeWithOptions
 * first filters with isRouterUri, then branches on the prefix. Frame-router URIs get three extra
 * fields on the request, while back and exit URIs are navigated with no fields. The boolean result
 * says only whether a navigation request was issued, not how it ended.
 */
package com.evtanix.util.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.android.framework.router.HXRouterHelper;

/**
 * 处理强业务前端自跳转的路由统一入参
 */
public class ClientJumpRouter {

    public static final String SINGLE_ACTIVITY_INTERCEPTOR = "com.evtanix.android.router.HXGotoFrameSingleActivityUriInterceptor";
    public static final String PRE_CHECK_INTERCEPTOR = "com.evtanix.android.router.HXGotoFramePreCheckUriInterceptor";
    public static final String KEY_NEED_REDIRECT_MARKET_STOCK_DETAILS = "key_need_redirect_market_stock_details";

    /**
     * 执行路由跳转
     *
     * @param context 上下文
     * @param uri     目标 URI
     * @return 是否成功发起跳转
     */
    public static boolean route(Context context, String uri) {
        // Passes false for both interceptor fields; on frame-router URIs the redirect field is
        // still set to TRUE.
        return routeWithOptions(context, uri, false, false);
    }

    /**
     * 解析 URI
     *
     * @param uri 目标 URI
     * @return Uri 实例，为空时返回 Uri.EMPTY
     */
    public static Uri parseUri(String uri) {
        // Null and empty input both return the shared Uri.EMPTY instance, so callers can test the
        // result by identity, as routeWithOptions does.
        return TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri);
    }

    /**
     * @param context              上下文
     * @param uri                  目标 URI
     * @param checkIsFinishCurrent 传给单 Activity 拦截器的参数
     * @param checkSamePageNode    传给前置检查拦截器的参数
     * @return 是否成功发起跳转
     */
    public static boolean routeWithOptions(Context context, String uri, boolean checkIsFinishCurrent,
                                           boolean checkSamePageNode) {
        // Null, empty and unknown strings stop here, so uri is non-null for every startsWith call
        // below.
        if (!isRouterUri(uri)) return false;

        if (uri.startsWith("client://hxsecurity.frame.router")) { // 路由跳转
            Uri targetUri = parseUri(uri);
            if (targetUri == Uri.EMPTY) return false;

            // The interceptor class names double as field keys that carry the caller's two flags.
            // The redirect key is set to TRUE on this branch whatever the flags are.
            HXRouterHelper.newBaseRequest(context, uri)
                    .putField(SINGLE_ACTIVITY_INTERCEPTOR, checkIsFinishCurrent)
                    .putField(PRE_CHECK_INTERCEPTOR, checkSamePageNode)
                    .putField(KEY_NEED_REDIRECT_MARKET_STOCK_DETAILS, Boolean.TRUE)
                    .navigation();

        } else if (uri.startsWith("client://hxsecurity.back.router")
                || uri.startsWith("client://hxsecurity.exit.router")) { // 退出/返回
            HXRouterHelper.newBaseRequest(context, uri).navigation();
        } else {
            // Reached only if isRouterUri and the branches above disagree about prefixes; with the
            // current three prefixes, every router URI matches a branch.
            return false;
        }
        return true;
    }

    public static boolean isRouterUri(String uri) {
        if (TextUtils.isEmpty(uri)) return false;
        return uri.startsWith("client://hxsecurity.frame.router")
                || uri.startsWith("client://hxsecurity.back.router")
                || uri.startsWith("client://hxsecurity.exit.router");
    }
}
