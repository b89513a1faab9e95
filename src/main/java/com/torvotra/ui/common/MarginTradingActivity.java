/*
 * Shows the margin-trading asset page in an ImasterWebView and reacts to numbered actions the page
 * sends. onCreate registers with EventBus, then initWeb installs handlers and loads makeUrl(). The
 * registration lasts until onDestroy. A MarginTradingCloseEvent finishes the screen, and a
 * MarginTradingReloadEvent reloads the page with a freshly built URL. Handlers can log out the
 * credit account, open the margin login screen, close the page, or handle a session error through
 * onTokenExpired.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.avoscloud.leanchatlib.event.ReLoginCapitalEvent;
import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.beans.account.CreditInfo;
import com.obdatro.imaster.event.MarginTradingCloseEvent;
import com.obdatro.imaster.event.MarginTradingReloadEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewCloseEvent;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.ui.webview.WebCallAction;
import com.obdatro.imaster.ui.webview.WebViewListener;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.ui.mine.LoginMarginTradeActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class MarginTradingActivity extends BaseActivity {

    private ImasterWebView web;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MarginTradingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initWeb comes after super.onCreate because it uses web, which only initView assigns.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initWeb();
    }

    @Override
    public void initView() {
        setContentView(R.layout.act_margin_trading_webview);
        web = (ImasterWebView) findViewById(R.id.webview);
    }

    @Override
    public void initTitle() {
        registerTitleBack();
    }

    private void initWeb() {
        web.registerWebViewListener(new WebViewListener() {

            @Override
            public void pageLoaded() {
            }

            @Override
            public void titleReceived(String title) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback) {

            }

            @Override
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            }


        });

        // Action 25 logs out the credit account and closes the page; action 26 only closes it.
        registerAction(25, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                AccountInfoUtil.logoutCreditFund(MarginTradingActivity.this, false);
                finish();
            }
        });
        registerAction(26, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                finish();
            }
        });
        // Action 41 logs out the credit account and opens the margin login screen, but leaves this
        // screen open underneath.
        registerAction(41, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                Log.e("MarginTradingActivity", "js-call:41");
                AccountInfoUtil.logoutCreditFund(MarginTradingActivity.this, false);
                Intent in = new Intent(MarginTradingActivity.this, LoginMarginTradeActivity.class);
                startActivity(in);
            }
        });
        // Codes -1100, -1000, -2000 and -3000 are all handled identically by onTokenExpired.
        registerAction(-1100, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                onTokenExpired();
            }
        });
        registerAction(-1000, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                onTokenExpired();
            }
        });
        registerAction(-2000, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                onTokenExpired();
            }
        });
        registerAction(-3000, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                onTokenExpired();
            }
        });

        web.loadUrl(makeUrl());

    }

    public void registerAction(int action, WebCallAction act) {
        web.registerAction(action, act);
    }

    /**
     * EventBus delivers events to methods named onEvent, chosen by parameter type. These methods
     * run only while this activity is registered, between onCreate and onDestroy.
     */
    public void onEvent(MarginTradingCloseEvent event) {
        finish();
    }

    public void onEvent(MarginTradingReloadEvent event) {
        if (web != null) {
            // The URL is rebuilt rather than reused, so the credit info stored at this moment is
            // what the page receives.
            web.loadUrl(makeUrl());
        }
    }

    /**
     * Builds the page URL from the stored credit info. With no info, the bare page path is
     * returned with no query. Otherwise jsessionid comes first after '?', and the other fields
     * follow joined by '&'. Each value is empty when its field is null or empty, so a missing
     * branch number yields "&branch_no=". op_station is added only in this branch.
     */
    private String makeUrl() {
        CreditInfo info = AccountInfoUtil.getCreditInfo();
        String url = EnvironmentConfig.getMarginTradeUrl() + "m/trade/index.html#!/credit/asset/asset.html";
        if (info != null) {
            // token is reset to empty before each field so one field's value cannot carry over
            // into the next parameter.
            String token = "";
            if (!StringUtils.isEmpty(info.creditFundJsessionid)) {
                token = info.creditFundJsessionid;
            }
            url += "?jsessionid=" + token;

            token = "";
            if (!StringUtils.isEmpty(info.creditFundBranchNo)) {
                token = info.creditFundBranchNo;
            }
            url += "&branch_no=" + token;

            token = "";
            if (!StringUtils.isEmpty(info.creditFundAccount)) {
                token = info.creditFundAccount;
            }
            url += "&fund_account=" + token;

            token = "";
            if (!StringUtils.isEmpty(info.creditFundCustCode)) {
                token = info.creditFundCustCode;
            }
            url += "&cust_code=" + token;

            token = "";
            if (!StringUtils.isEmpty(info.creditFundRawPassword)) {
                token = info.creditFundRawPassword;
            }
            url += "&password=" + token;

            token = "";
            if (!StringUtils.isEmpty(info.creditFundExchangeType)) {
                token = info.creditFundExchangeType;
            }
            url += "&exchange_type=" + token;

            token = "";
            if (!StringUtils.isEmpty(info.creditFundStockAccount)) {
                token = info.creditFundStockAccount;
            }
            url += "&stock_account=" + token;
            url += "&op_station=" + NetUtils.addOpration(this);
        }
        return url;
    }

    private void onTokenExpired() {
        // A user signed in only to the capital account gets a re-login request. Otherwise the
        // expiry and web-view-close events are posted. Either way this screen finishes.
        if (AccountInfoUtil.isCapitalLogin(this) && !AccountInfoUtil.isMasterlLogin(this)) {
            EventBus.getDefault().post(new ReLoginCapitalEvent());
        } else {
            EventBus.getDefault().post(new TokenExpiredEvent());
            EventBus.getDefault().post(new WebViewCloseEvent());
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering close or reload
        // events to a destroyed activity and from holding a reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
