package com.evtanix.android.framework.router;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evtanix.android.framework.router.request.HXBaseUriRequest;
import com.evtanix.android.framework.router.request.HXChargeUriRequest;
import com.evtanix.android.framework.router.request.HXFrameUriRequest;
import com.evtanix.android.framework.router.request.HXUnknownUriRequest;

/**
 * helper类，用于隐藏uri逻辑
 */
public class HXRouterHelper {

    /**
     * 创建未知策略的uri请求
     *
     * @param context 上下文
     * @return {@link HXUnknownUriRequest}
     */
    public static HXUnknownUriRequest newUnknownRequest(Context context) {
        return new HXUnknownUriRequest(context);
    }

    /**
     * 创建收费策略的uri请求
     *
     * @param context 上下文
     * @return {@link HXChargeUriRequest}
     */
    public static HXChargeUriRequest newChargeRequest(Context context) {
        return new HXChargeUriRequest(context);
    }

    /**
     * 创建返回调用的uri请求
     *
     * @param context 上下文
     * @return {@link HXBaseUriRequest}
     */
    public static HXBaseUriRequest newBackRequest(Context context) {
        return new HXBaseUriRequest(context, HXRouterConstants.backRouterUri);
    }

    /**
     * 创建退出app的uri请求
     *
     * @param context 上下文
     * @return {@link HXBaseUriRequest}
     */
    public static HXBaseUriRequest newExitRequest(Context context) {
        return new HXBaseUriRequest(context, HXRouterConstants.exitRouterUri);
    }

    /**
     * 创建跳转指定Activity的uri请求
     *
     * @param activity 上下文
     * @param page     页面名称
     * @return {@link HXBaseUriRequest}
     */
    public static HXBaseUriRequest newActivityRequest(Activity activity, String page) {
        return new HXBaseUriRequest(activity, HXRouterConstants.innerActivityRouterUri + "/" + page);
    }

    /**
     * 创建跳转启动页（logo页）的uri请求
     *
     * @param context 上下文
     * @return {@link HXBaseUriRequest}
     */
    public static HXBaseUriRequest newLaunchRequest(Context context) {
        return new HXBaseUriRequest(context, HXRouterConstants.innerActivityRouterUri + "/" + HXRouterConstants.logoPage);
    }

    /**
     * 创建跳转frame页面的uri请求
     *
     * @param context 上下文
     * @return {@link HXFrameUriRequest}
     */
    public static HXFrameUriRequest newFrameRequest(Context context) {
        return new HXFrameUriRequest(context);
    }

    /**
     * 创建基础uri请求
     *
     * @param context 上下文
     * @param uri     要跳转的uri地址
     * @return {@link HXBaseUriRequest}
     */
    public static HXBaseUriRequest newBaseRequest(Context context, String uri) {
        return new HXBaseUriRequest(context, uri);
    }

    /**
     * True only when the request holds the string "unKnown" under router_strategy, as
     * HXUnknownUriRequest sets it. A missing key falls back to the empty string, so a plain frame
     * request gives false.
     */
    public static boolean isUnknownStrategy(HXFrameUriRequest request) {
        return TextUtils.equals(request.getParam(String.class,
                HXRouterConstants.routerStrategyKey,
                HXRouterConstants.emptyString),
                HXRouterConstants.unknownStrategy);
    }

    /**
     * Same check for "charge", which HXChargeUriRequest sets. If a non-String value is stored
     * under the key, getParam calls Debugger.fatal before it falls back to the default.
     */
    public static boolean isChargeStrategy(HXFrameUriRequest request) {
        return TextUtils.equals(request.getParam(String.class,
                HXRouterConstants.routerStrategyKey,
                HXRouterConstants.emptyString),
                HXRouterConstants.chargeStrategy);
    }
}
