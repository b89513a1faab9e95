/*
 * Shows a server-hosted static page, chosen by a key, in a web view under a title bar with a back
 * action. startMe puts the key and the page title into the intent. initView reads both and starts
 * the request, and initTitle writes the title into the title bar. The page is fetched with a POST
 * whose form-encoded body carries the key, fixed app fields, the app version, the device code, the
 * environment type and the stored login mobile number, token and user id.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

public class WebStaticPageActivity extends BaseActivity {
    /** 用于构造访问的URL的 key */
    private static final String EXTRA_PARAM_URL_KEY = "extra_param_url_key";
    /** 用于显示在标题上的页面标题 */
    private static final String EXTRA_PARAM_PAGE_TITLE = "extra_param_page_title";

    private ImasterWebView webView;
    /**
     * These empty defaults are replaced in initView by the intent extras. getStringExtra returns
     * null for an extra the intent lacks.
     */
    private String title = "";
    private String key = "";

    public static void startMe(Context context, String pageTitle, String key){
        Intent intent = new Intent(context, WebStaticPageActivity.class);
        intent.putExtra(EXTRA_PARAM_URL_KEY, key);
        intent.putExtra(EXTRA_PARAM_PAGE_TITLE, pageTitle);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_static_web_page);
        webView = (ImasterWebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra(EXTRA_PARAM_PAGE_TITLE);
        key = getIntent().getStringExtra(EXTRA_PARAM_URL_KEY);
        initWebView();
    }

    @Override
    public void initTitle() {
        // When the layout has no view with this id, setting the title and the back action is
        // skipped. The back action just finishes the activity.
        BaseTitle titleView = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        if (titleView != null) {
            titleView.setTitleContent(title);
            titleView.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 以 POST 方式请求静态页面
     */
    private void initWebView() {
        String url;
        // With a null or empty key, no request is made and the web view stays blank.
        if (!TextUtils.isEmpty(key)) {
            url = composePostPara(key);
            // The body string is turned into bytes with the platform default charset. The
            // percent-encoded fields are already ASCII at this point.
            webView.postUrl(NetUtils.getBaseUrl() + "sysstatic/getonepage", url.getBytes());
        }
    }

    /**
     * 组装请求静态页面的 POST 参数
     */
    private String composePostPara(String title) {
        String result = "title=" + Uri.encode(title);
        result = result + "&appType=" + String.valueOf(11);
        result = result + "&appVer=" + String.valueOf(NetUtil.getVersionCode(this));
        result = result + "&deviceCode=" + NetUtils.DEVICE_CODE;
        result = result + "&deviceType=Android";
        result = result + "&envType=" + String.valueOf(QuotationApplication.ENV_TYPE);
        result = result + "&mobilephone=" + Uri.encode(PreferencesUtils.getString(this, "login_mobilephone", ""));
        result = result + "&token=" + Uri.encode(PreferencesUtils.getString(this, "login_token", ""));
        result = result + "&userId=" + PreferencesUtils.getString(this, "login_userID", "");
        return result;
    }
}
