/*
 * Opens a web view with the portfolio introduction page, fetched by POST from the
 * sysstatic/getonepage endpoint. composePostPara builds the form-encoded body from the page title,
 * fixed app and device fields, the environment type, and the login phone, token and user id saved
 * in preferences.
 */
package com.obdatro.imaster.portfolio;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

/**
 * 组合说明
 */
public class PortfolioInstructionActivity extends BaseFragmentActivity {
    private ImasterWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_loan_instruction_protocol);
        webView = (ImasterWebView) findViewById(R.id.master_protocol_webview);

        registerTitleBack();
        setScreenTitle("组合说明");
        if (!TextUtils.isEmpty("portfolio_introduction")) {
            // The body is sent as getBytes() in the platform default charset. The title is
            // appended unencoded, so the body begins with title=portfolio_introduction.
            String param = composePostPara("portfolio_introduction");
            webView.postUrl(NetUtils.getBaseUrl() + "sysstatic/getonepage", param.getBytes());
        }
    }

    /**
     * 获得参数列表
     *
     * @param title
     * @return
     */
    private String composePostPara(String title) {
        // Produces
        // "title=…&appType=11&appVer=…&deviceCode=…&deviceType=Android&envType=…&mobilephone=…&token=…&userId=…"
        // in this fixed order. The phone and token values are URL encoded.
        StringBuilder buffer = new StringBuilder();
        buffer.append("title=");
        buffer.append(title);

        buffer.append("&appType=");
        buffer.append(String.valueOf(11));

        buffer.append("&appVer=");
        buffer.append(String.valueOf(NetUtil.getVersionCode(this)));

        buffer.append("&deviceCode=");
        buffer.append(NetUtils.DEVICE_CODE);

        buffer.append("&deviceType=");
        buffer.append("Android");

        buffer.append("&envType=");
        buffer.append(String.valueOf(QuotationApplication.ENV_TYPE));

        buffer.append("&mobilephone=");
        // Each login value falls back to an empty string when it is absent from preferences, so a
        // signed-out user still produces every key, ending the body with
        // "&mobilephone=&token=&userId=".
        String mobilephone = PreferencesUtils.getString(this, "login_mobilephone", "");
        buffer.append(Uri.encode(mobilephone));

        buffer.append("&token=");
        String token = PreferencesUtils.getString(this, "login_token", "");
        buffer.append(Uri.encode(token));

        buffer.append("&userId=");
        String userID = PreferencesUtils.getString(this, "login_userID", "");
        buffer.append(userID);
        return buffer.toString();
    }
}
