/*
 * Hosts the fund subscription web page in an ImasterWebView and bridges it to native features.
 * start packs fund details into intent extras, and onCreate reads them. initWeb then registers a
 * title listener and numbered action handlers on the web view, sets the session cookie, and loads
 * a URL whose page and query are built from the account and fund fields. Web actions open child
 * pages, place phone calls, or log out. For the four session codes they post EventBus events
 * through onTokenExpired and close the screen. When the need_share extra is true, the title bar
 * gets a share button.
 */
package com.torvotra.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.avoscloud.leanchatlib.event.ReLoginCapitalEvent;
import com.avoscloud.leanchatlib.event.TokenExpiredEvent;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.share.ShareDialog;
import com.obdatro.imaster.trade.updateIdCard.event.WebViewCloseEvent;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.ui.webview.WebCallAction;
import com.obdatro.imaster.ui.webview.WebViewListener;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.torvotra.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class FundActivity extends BaseActivity {

    private ImasterWebView web;
    private BaseTitle baseTitle;

    /**
     * Read from the need_share extra and used only by initTitle to decide whether the share button
     * is added. start never sets this extra, so screens opened through start show no share button.
     */
    private boolean needShare = false;
    // 标识来源
    private int from = 8;
    /**
     * These are passed to ShareDialog by the title button. An empty iconurl makes the dialog use
     * the launcher icon resource instead of a URL.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String iconurl;

    /**
     * Taken from the intent extras. An empty fundCode selects mainUrl, otherwise applyUrl; all
     * four values are sent as query parameters.
     */
    private String fundCode;
    private String fundName;
    private String fundCompany;
    private String fundNav;

    /**
     * Hash-route paths appended to NetUtils.getFundUrl(). Both end in '?' so the parameters can
     * follow directly.
     */
    private String applyUrl = "/m/trade/index.html#!/fund/fundSubscribe.html?";
    private String mainUrl = "/m/trade/index.html#!/fund/fundApply.html?";


    /**
     * Opens this screen for one fund. The extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, String fundCode, String fundName, String fundCompany, String fundNav) {
        Intent intent = new Intent(context, FundActivity.class);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("fundName", fundName);
        intent.putExtra("fundCompany", fundCompany);
        intent.putExtra("fundNav", fundNav);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. initWeb runs only after it, because initWeb uses
        // web, which only initView assigns.
        Intent intent = getIntent();
        if (intent != null) {
            needShare = intent.getBooleanExtra("need_share", false);
            fundCode = intent.getStringExtra("fundCode");
            fundName = intent.getStringExtra("fundName");
            fundCompany = intent.getStringExtra("fundCompany");
            fundNav = intent.getStringExtra("fundNav");
        }
        super.onCreate(savedInstanceState);
        initWeb();
    }

    @Override
    public void initView() {
        setContentView(R.layout.act_fund_webview);
        web = (ImasterWebView) findViewById(R.id.webview);
        baseTitle = findView(R.id.title);
    }


    @Override
    public void initTitle() {
        registerTitleBack();
        if (needShare) {
            baseTitle.setRightBg(R.drawable.share);
            baseTitle.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(iconurl)) {
                        ShareDialog.share(FundActivity.this, shareTitle, shareContent, shareUrl, R.mipmap.ic_launcher_imaster, null);
                    } else {
                        ShareDialog.share(FundActivity.this, shareTitle, shareContent, shareUrl, iconurl, null);
                    }
                }
            });
        }
    }

    private void initWeb() {
        web.registerWebViewListener(new WebViewListener() {
            @Override
            public void pageLoaded() {
            }

            @Override
            public void titleReceived(String title) {
                // Mirrors the page's document title into the native title bar.
                baseTitle.setTitleContent(title);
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

        // Action 0 opens the payload's url in WebViewActivity. When the payload's needshare flag
        // is true, the share title, text, icon and URL are forwarded so that screen can offer
        // sharing. Missing keys become empty strings through optString.
        registerAction(0, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                String url = data.optString("url");
                String title = data.optString("title");
                boolean needShare = data.optBoolean("needshare", false);
                if (needShare) {
                    String stitle = data.optString("sharetitle");
                    String scontent = data.optString("sharecontent");
                    String shareiconurl = data.optString("shareiconurl");
                    String shareurl = data.optString("shareurl");
                    WebViewActivity.startForShare(FundActivity.this, url, title, shareurl, stitle, scontent, shareiconurl);
                } else {
                    WebViewActivity.start(FundActivity.this, url, title);
                }
            }
        });

        // Action 999 dials the payload's url with ACTION_CALL, which expects a tel: URI, once
        // CALL_PHONE is granted. If permission is denied, a toast asks the user to enable it.
        registerAction(999, new WebCallAction() {
            @Override
            public void handleWebAction(final WebView webView, final JSONObject data) {
                PermissionsCheckUtil.checkPermission(FundActivity.this, "授权我们开启电话权限进行沟通", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean permission) {
                        if (permission) {
                            String url = data.optString("url");
                            Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);
                        } else {
                            // Any exception thrown while showing the toast is caught and ignored.
                            try {
                                Toast.makeText(FundActivity.this, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });

        // Action 21 logs out the capital account and closes this screen.
        registerAction(21, new WebCallAction() {
            @Override
            public void handleWebAction(WebView webView, JSONObject data) {
                AccountInfoUtil.logoutCapital(FundActivity.this);
                finish();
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
        String url = NetUtils.getFundUrl();
        // The cookie is set on the base URL before loadUrl, so the first request already carries
        // the session id. The same id is also sent as the jssionid query parameter.
        AccountInfoUtil.setCookie(this, url, "JSESSIONID=" + AccountInfoUtil.getJsessionid());
        // TextUtils.isEmpty covers both null and "". A null fundCode loads fundApply.html, while
        // any non-empty code loads fundSubscribe.html.
        if (TextUtils.isEmpty(fundCode)) {
            url += mainUrl;
        } else {
            url += applyUrl;
        }
        // The customer id fills both fund_account and cust_code.
        url += "fund_account=" + AccountInfoUtil.getCustId();
        url += "&cust_code=" + AccountInfoUtil.getCustId();
        url += "&jssionid=" + AccountInfoUtil.getJsessionid();
        // Uri.encode escapes the fund values so spaces, '&' or Chinese text cannot break the query
        // string.
        url += "&fund_code=" + Uri.encode(fundCode);
        url += "&fund_name=" + Uri.encode(fundName);
        url += "&fund_company=" + Uri.encode(fundCompany);
        url += "&fundNav=" + Uri.encode(fundNav);
        url += "&op_station=" + NetUtils.addOpration(this);
        web.loadUrl(url);
    }

    /**
     * Binds a numeric action code sent by the page to a native handler. It delegates straight to
     * the web view, so web must already be set.
     */
    public void registerAction(int action, WebCallAction act) {
        web.registerAction(action, act);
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
}
