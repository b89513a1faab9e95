/*
 * Turns a frame router URI into an HXIntent and hands it to the current UI manager. The path picks
 * the page, the fragment picks the target page, and "rp_" flag query keys set intent flag bits.
 * The other query keys become an EQParam, unless the request already carries one under
 * eqParamExtra. A malformed page or target ends the request with 400 before any UI call; all other
 * cases end with 200.
 */
package com.evtanix.android.framework.router.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.router.HXRouterConstants;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.android.framework.ui.util.Utils;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriHandler;
import com.evtanix.router.core.UriRequest;

import java.util.regex.Pattern;

public class HXGotoFrameHandler extends UriHandler {

    public static final String TAG = "HXGotoFrameHandler";

    /**
     * Matches the whole string against ASCII letters, digits and underscores, so "stock_list"
     * passes, "a-b" fails, and null gives false.
     */
    public static boolean isIdentifier(String s) {
        if (s != null) {
            return Pattern.compile("[_a-zA-Z0-9]+").matcher(s).matches();
        } else {
            return false;
        }
    }

    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        HXIntent intent = new HXIntent();
        Uri uri = request.getUri();
        HXLog.logTaggedInfo(TAG, "uri = " + uri);
        String path = uri.getPath();
        HXLog.logTaggedInfo(TAG, "uri path = " + path);
        // A path of "/" or no path leaves the page unset. Otherwise only the leading slash is
        // dropped, so "/main" sets page name main, while "/a/b" keeps "a/b", which matches neither
        // form and ends with 400.
        if (path != null && path.length() > 1) {
            String pageSimilarId = path.substring(1);
            if (RegexUtils.isInteger(pageSimilarId)) {
                intent.setPageId(Integer.parseInt(pageSimilarId));
            } else if (isIdentifier(pageSimilarId)) {
                intent.setPageName(pageSimilarId);
            } else {
                callBack.onComplete(400);
                return ;
            }
        }
        String fragment = uri.getFragment();
        HXLog.logTaggedInfo(TAG, "uri fragment = " + fragment);
        // An integer fragment sets the target page id and an identifier fragment sets the target
        // name. An empty fragment is allowed, and any other fragment ends with 400 before any flag
        // is read.
        if (RegexUtils.isInteger(fragment)) {
            intent.setTargetPageId(Integer.parseInt(fragment));
        } else if (isIdentifier(fragment)) {
            intent.setTargetPageName(fragment);
        } else if (TextUtils.isEmpty(fragment)){
            // do nothing
        } else {
            callBack.onComplete(400);
            return ;
        }
        String query = uri.getQuery();
        HXLog.logTaggedInfo(TAG, "uri query = " + query);
        // Boolean.parseBoolean is true only for "true" in any letter case, so a flag given as "1"
        // or left out adds no bit.
        if (Boolean.parseBoolean(uri.getQueryParameter(HXRouterConstants.finishSelfFlag))) {
            intent.addFlags(HXIntent.FLAG_BIT_31);
        }
        if (Boolean.parseBoolean(uri.getQueryParameter(HXRouterConstants.forceUseCurrentStackFlag))) {
            intent.addFlags(HXIntent.FLAG_BIT_26);
        }
        if (Boolean.parseBoolean(uri.getQueryParameter(HXRouterConstants.recreateFlag))) {
            intent.addFlags(HXIntent.FLAG_BIT_30);
        }
        // The finish-on-return bit is read only when back-to-last-tab is set; on its own it has no
        // effect.
        if (Boolean.parseBoolean(uri.getQueryParameter(HXRouterConstants.backToLastTabFlag))) {
            intent.addFlags(HXIntent.FLAG_BIT_24);
            if (Boolean.parseBoolean(uri.getQueryParameter(HXRouterConstants.finishWhenBackToLastTabFlag))) {
                intent.addFlags(HXIntent.FLAG_BIT_25);
            }
        }
        if (Boolean.parseBoolean(uri.getQueryParameter(HXRouterConstants.flagPushToStackDirectly))) {
            intent.addFlags(HXIntent.FLAG_BIT_28);
        }
        if (Boolean.parseBoolean(uri.getQueryParameter(HXRouterConstants.flagRecoverIntent))) {
            intent.addFlags(HXIntent.FLAG_BIT_27);
        }
        // An EQParam already set on the request takes precedence, and the query is then not read
        // for page values.
        EQParam param = request.getField(EQParam.class, HXRouterConstants.eqParamExtra);
        if (param == null) {
            StringBuilder builder = new StringBuilder();
            for (String key : uri.getQueryParameterNames()) {
                if (key.startsWith(HXRouterConstants.routerParamPrefix) || key.startsWith(HXRouterConstants.extraParamPrefix)) {
                    continue;
                }
                if (param == null) {
                    // The EQParam is created on the first kept key. A query with no kept keys
                    // therefore leaves the intent's param null, and the starting value is replaced
                    // after the loop.
                    param = new EQParam(100, builder.toString());
                }
                String value = uri.getQueryParameter(key);
                param.putExtraKeyValue(key, value);
                builder.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
            }
            String value = "";
            // Drops the trailing "&", so "?a=1&rp_flag_recreate=true&b=2" yields the value
            // "a=1&b=2".
            if (builder.length() > 1) {
                value = builder.substring(0, builder.length() - 1);
            } else {
                value = builder.toString();
            }
            if (param != null) {
                param.setValue(value);
            }
        }
        intent.setParam(param);
        // 找到的情况：拿到了当前ui管理器，handleIntent之后可以确保intent被处理了，
        // 没找到的情况：也算是处理过了，走业务逻辑，不抛出错误
        IHXUiManager uiManager = Utils.currentUiManager();
        if (uiManager != null) {
            uiManager.handleIntent(intent);
        }
        callBack.onComplete(200);
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        return TextUtils.equals(HXRouterConstants.frameRouterUri, request.schemeHost());
    }
}
