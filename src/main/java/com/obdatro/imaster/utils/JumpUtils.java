/*
 * Opens app screens. Most methods append a path and query to NetUtils.getBaseUrl() and launch the
 * URL in WebViewActivity, either through start or through startForShare with a title, an image URL
 * and shareIcon. The others hand a callback URL to the master login flow, route a page name
 * through ActivityRouteUtil, or open a stock detail page through the HX SDK. No state is kept
 * between calls.
 */
package com.obdatro.imaster.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.beans.RouteBean;
import com.obdatro.imaster.net.NetUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.aqf.bean.SearchTopicBean;

import java.util.HashMap;
import java.util.List;

public class JumpUtils {

    /**
     * 正文详情地址,后面拼接 正文ID
     */
    public static final String DETAIL_INDEX = NetUtils.getBaseUrl() + "detail/index?id=";

    /**
     * 分享默认icon
     */
    private static final String shareIcon = "http://static.example/share_icon.png";


    /**自适应方案跳转新闻详情*/
    public static void startNewsActivity(Context context, String id) {
        WebViewActivity.start(context, DETAIL_INDEX + id);
    }

    /**普通方法跳转新闻详情,主要用于分享*/
    public static void startNewsActivityByNormal(Context context, String id, String title, String imgUrl) {
        String url = NetUtils.getBaseUrl() + "info/article-info-detail" + "?id=" + id;
        // fromPage and elementName are empty in every share launch here, and ids, titles and types
        // are concatenated as given, without encoding.
        String fromPage = "";
        String elementName = "";
        WebViewActivity.startForShare(context, url, fromPage, elementName, title, imgUrl, shareIcon);
    }

    /**普通方法跳转话题详情,主要用于分享*/
    public static void startTopicActivity(Context context, String topicId, String title, String imgUrl) {
        String url = NetUtils.getBaseUrl() + "info/topic-detail" +"?topicid="+ topicId;
        String fromPage = "";
        String elementName = "";
        WebViewActivity.startForShare(context, url, fromPage, elementName, title, imgUrl, shareIcon);
    }

    /**普通方法跳转话题详情,主要用于分享*/
    public static void startTopicActivity(Context context, SearchTopicBean bean) {
        // A null bean opens nothing. Otherwise the plate id becomes topicid, the name becomes the
        // share title, and the image URL is empty.
        if (bean == null) {
            return;
        }
        String url = NetUtils.getBaseUrl() + "info/topic-detail" +"?topicid="+ bean.getPlateId();
        String fromPage = "";
        String elementName = "";
        WebViewActivity.startForShare(context, url, fromPage, elementName, bean.getName(), "", shareIcon);
    }

    /**普通方法跳转新闻详情(观点,情報)*/
    public static void startNewsActivityFromNewsFragment(Context context, String id, String type,String title, String imgUrl) {
        String url = NetUtils.getBaseUrl() + "info/opt-info-detail" + "?type=" + type + "&id=" + id;
        String fromPage = "";
        String elementName = "";
        WebViewActivity.startForShare(context, url, fromPage, elementName, title, imgUrl, shareIcon);
    }

    public static void startNewsActivityFromNewsFragment(Context context, String id, String type, String articleSource,String title, String imgUrl) {
        StringBuilder sb = new StringBuilder(NetUtils.getBaseUrl()).append("info/opt-info-detail").append("?type=").append(type).append("&id=").append(id);
        // articleSource is appended only when it is non-empty. For example, type 1, id 42 and
        // source X give info/opt-info-detail?type=1&id=42&articleSource=X after the base URL.
        if(!StringUtils.isEmpty(articleSource)){
            sb.append("&articleSource=").append(articleSource);
        }
        String fromPage = "";
        String elementName = "";
        WebViewActivity.startForShare(context, sb.toString(), fromPage, elementName, title, imgUrl, shareIcon);
    }

    /**打开绑定交易*/
    public static void startLoginMasterAddUrl(Context context, String url) {
        Intent intent = new Intent();
        // The URL reaches AccountUtils.loginMaster as the webview_url_callback extra of an
        // otherwise empty Intent.
        intent.putExtra("webview_url_callback", url);
        AccountUtils.loginMaster(context, intent);
    }

    public static void startNativeByString(Context context, String pageName) {
        RouteBean.RouteType routeType = RouteBean.RouteType.NATIVE;

        String actionName = ActivityRouteUtil.getInstance().getActivity(pageName);

        // If no action is registered for the page name, nothing opens.
        if (TextUtils.isEmpty(actionName)) {
            return;
        }

        int tab = 0;

        RouteBean.LoginType loginType = RouteBean.LoginType.valueOf(-1);

        HashMap<String, String> extras = new HashMap<>();
        // Tab 0, the login type from valueOf(-1), NATIVE routing and empty extras are the same on
        // every call.
        RouteBean bean = new RouteBean.Builder()
                .setPage(pageName)
                .setTab(tab)
                .setAction(actionName)
                .setLoginType(loginType)
                .setRouteType(routeType)
                .setExtras(extras)
                .build();
        ActivityRouteUtil.getInstance().open(context, bean);
    }

    /**
     * 股票详情
     *
     * @param params 至少需要5项,第0项为股票代码,第4项为市场类型
     */
    public static void startStocksDetail(Context context, List<String> params) {
        try {
            // Any exception in this block, whether from a null list, a non-numeric entry 4 or a
            // context that is not an Activity, is printed and nothing opens.
            if (params.size() < 5) {
                return;
            }
            // Parsing entry 4 and turning it back into a string normalises the market type, so
            // "07" is passed on as "7". The code loses its spaces, so "600 000" becomes "600000".
            int is = Integer.parseInt(params.get(4));

            String code = params.get(0).replace(" ", "");

            HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage((Activity) context, params.get(2), code,
                    THSMarketUtils.transferHYMarketFromType(String.valueOf(is)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpProtocolPage(Context context, String type){
        if(TextUtils.isEmpty(type)) return;
        String url = NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol="+type+"&noButton=1";
        WebViewActivity.start(context, url);
    }
    public static void jumpProtocolPageFromCredit(Context context, String type){
        if(TextUtils.isEmpty(type)) return;
        // Same as jumpProtocolPage with isCredit=1 added; an empty type opens nothing in both.
        String url = NetUtils.getBaseUrl() + "openauth/signprotocolpage?protocol="+type+"&isCredit=1&noButton=1";
        WebViewActivity.start(context, url);
    }
}
