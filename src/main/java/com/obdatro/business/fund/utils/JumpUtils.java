/*
 * Opens other screens through service interfaces looked up with AutoServiceUtil, skipping the jump
 * whenever the needed service is absent. jumpBanner is the main path: it reads a banner's
 * clickFlag and routes to a native page, a web page or an icon link page. It picks the web
 * container from the URL's query parameters and, for some pages, asks for login first.
 */
package com.obdatro.business.fund.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.obdatro.basics.uikit.common.FilterClickHelper;
import com.obdatro.business.fund.Constants;
import com.obdatro.business.fund.bean.BannerBean;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.beans.RouteBean;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.business.search_interface.ISearch;
import com.obdatro.imaster.business.web_interface.IWebPage;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ActivityRouteUtil;
import com.obdatro.imaster.utils.CommonUtil;

import java.util.HashMap;

/**
 * 类介绍: 跳转
 */
public class JumpUtils {

    public static void jumpBusinessTransaction(Context context) {
        // Nothing happens when no IWebPage implementation is registered or the configured URL is
        // empty.
        IWebPage serviceImpl = AutoServiceUtil.getServiceImpl(IWebPage.class);
        String url = Constants.USER_PERMISSION_WEB_URL;
        if (serviceImpl != null && !TextUtils.isEmpty(url)) {
            serviceImpl.start(context, url);
        }
    }


    public static void jumpSearch(Context context) {
        ISearch iSearch = AutoServiceUtil.getServiceImpl(ISearch.class);
        if (iSearch != null) {
            iSearch.openSearch(context);
        }
    }

    public static void jumpSearch(View v) {
        // Proceeds only when FilterClickHelper.isCanClick accepts the view, so a rejected tap
        // opens nothing.
        if (FilterClickHelper.isCanClick(v)) {
            jumpSearch(v.getContext());
        }
    }

    public static  void jumpBanner(Context context, BannerBean bannerBean) {
        // clickFlag values other than 1, 2 and 3 fall through the switch and open nothing.
        switch (bannerBean.getClickFlag()) {
            case 1://跳转页面
                RouteBean.RouteType routeType = RouteBean.RouteType.NATIVE;
                // The banner's action is resolved to a route path, and if none is registered the
                // banner does nothing. The built route keeps the action as its page, with tab 0,
                // an empty extras map and the login type for -1.
                String routePath = ActivityRouteUtil.getInstance().getActivity(bannerBean.getAction());
                if (!TextUtils.isEmpty(routePath)) {
                    HashMap<String, String> extras = new HashMap<>();
                    RouteBean bean = new RouteBean.Builder()
                            .setPage(bannerBean.getAction())
                            .setTab(0)
                            .setAction(routePath)
                            .setLoginType(RouteBean.LoginType.valueOf(-1))
                            .setRouteType(routeType)
                            .setExtras(extras)
                            .build();
                    ActivityRouteUtil.getInstance().open(context, bean);
                }
                break;
            case 2://H5页面
                String url = bannerBean.getWebUrl();
                String title = bannerBean.getTitle();
                if (TextUtils.isEmpty(url)) {
                    break;
                }
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    // accountLevel 1, 2 or 3 each require a different login state. When that login
                    // is missing and an IAccount service exists, login is started and the method
                    // returns without opening the page. Without an IAccount service, the code
                    // continues and opens the page.
                    String accountLevel = uri.getQueryParameter("accountLevel");
                    if (accountLevel != null) {
                        if (accountLevel.equals("1")) {
                            if (!AccountInfoUtil.isMasterlLogin(context)) {
                                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                                if (iAccount != null) {
                                    iAccount.loginMaster(context, null);
                                    return;
                                }
                            }
                        } else if (accountLevel.equals("2")) {
                            if (!AccountInfoUtil.isCapitalLogin(context)) {
                                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                                if (iAccount != null) {
                                    iAccount.loginCapital(context, null);
                                    return;
                                }
                            }
                        } else if (accountLevel.equals("3")) {
                            if (!AccountInfoUtil.isCreditFundlLogin(context)) {
                                IAccount iAccount = AutoServiceUtil.getServiceImpl(IAccount.class);
                                if (iAccount != null) {
                                    iAccount.loginMargin(context, null);
                                    return;
                                }
                            }
                        }
                    }

                    // Read after the login checks and used only when the banner is not shareable.
                    String webviewType = uri.getQueryParameter("webviewType");
                    // A shareable banner opens in IWebPage with the share fields, skipping the
                    // schema and webviewType checks below.
                    if (1 == bannerBean.getShareable()) {
                        String shareTitle = bannerBean.getShareTitle();
                        String shareContent = bannerBean.getShareContent();
                        String shareIconUrl = bannerBean.getShareIconUrl();
                        String shareUrl = bannerBean.getShareUrl();
                        IWebPage sIWebPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
                        if (null != sIWebPage && !TextUtils.isEmpty(url)) {
                            sIWebPage.startForShare(context, url,title,shareUrl,shareTitle,shareContent,shareIconUrl);
                        }
                    } else {
                        // A URL starting with "obdatro" goes to openSchema instead of a web view.
                        if (bannerBean.getWebUrl().startsWith("obdatro")) {
                            CommonUtil.openSchema(context, bannerBean.getWebUrl());
                        } else {
                            // webviewType selects the container: 1 uses IWebPage, 3 uses
                            // IBrowserPage.startFundWebView, and anything else, including a
                            // missing parameter, uses IBrowserPage.start. All but startFundWebView
                            // also pass the banner title.
                            if ("1".equals(webviewType)) {
                                IWebPage sIWebPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
                                if (null != sIWebPage && !TextUtils.isEmpty(url)) {
                                    sIWebPage.start(context, url, title);
                                }
                            } else if ("3".equals(webviewType)) {
                                IBrowserPage browserWebView = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                                if (!TextUtils.isEmpty(url) && browserWebView != null) {
                                    browserWebView.startFundWebView(context, url);
                                }
                            } else {
                                IBrowserPage browserWebView = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                                if (!TextUtils.isEmpty(url) && browserWebView != null) {
                                    browserWebView.start(context, url, title);
                                }
                            }
                        }
                    }
                }
                break;
            case 3://打开图标链接页面
                // The icon link path reuses the webviewType choice from flag 2 but has no login
                // check, no share mode and no schema check, and passes no title.
                String urlIcon = bannerBean.getWebIconUrl();
                if (TextUtils.isEmpty(urlIcon)) {
                    break;
                }
                Uri uriIcon = Uri.parse(urlIcon);
                String webviewTypeIcon = uriIcon.getQueryParameter("webviewType");
                if ("1".equals(webviewTypeIcon)) {
                    IWebPage sIWebPage = AutoServiceUtil.getServiceImpl(IWebPage.class);
                    if (null != sIWebPage && !TextUtils.isEmpty(urlIcon)) {
                        sIWebPage.start(context, urlIcon);
                    }
                } else if ("3".equals(webviewTypeIcon)) {
                    IBrowserPage browserWebView = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    if (!TextUtils.isEmpty(urlIcon) && browserWebView != null) {
                        browserWebView.startFundWebView(context, urlIcon);
                    }
                } else {
                    IBrowserPage browserWebView = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    if (!TextUtils.isEmpty(urlIcon) && browserWebView != null) {
                        browserWebView.start(context, urlIcon);
                    }
                }
                break;
        }
    }

}
