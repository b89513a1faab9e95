/*
 * Opens a web page for one instruction. The "url" extra from LoanInstructionActivity is posted as
 * a form body, together with app, device and login details, to the server's sysstatic/getonepage
 * path in the web view.
 */
package com.torvotra.ui.loan.myloan;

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
 * 操作说明详情
 */
public class LoanInstructionDetailActivity extends BaseFragmentActivity {

    private ImasterWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_loan_instruction_protocol);
        registerTitleBack();
        setScreenTitle(getString(com.obdatro.common.R.string.detail_loan_instruction));

        webView = (ImasterWebView) findViewById(R.id.master_protocol_webview);

        String url = getIntent().getStringExtra("url");
        // With no url extra the web view is left blank and no request is made.
        if (!TextUtils.isEmpty(url)) {
            String data = composePostPara(url);
            // postUrl issues a POST with these bytes as the body; the host comes from
            // NetUtils.getBaseUrl, so the page follows that configuration.
            webView.postUrl(NetUtils.getBaseUrl() + "sysstatic/getonepage", data.getBytes());
        }
    }

    /**
     * The url, mobile phone and token values are URL encoded. The instruction url goes in as
     * "title". Missing preferences become empty values, e.g.
     * "title=<url>&appType=11&appVer=<code>&...&token=&userId=".
     */
    private String composePostPara(String url) {
        String params = "";
        params += "title=" + Uri.encode(url);
        params += "&appType=" + String.valueOf(11);
        params += "&appVer=" + String.valueOf(NetUtil.getVersionCode(this));
        params += "&deviceCode=" + NetUtils.DEVICE_CODE;
        params += "&deviceType=Android";
        params += "&envType=" + String.valueOf(QuotationApplication.ENV_TYPE);
        // Login values are read from preferences each time this runs, so the page receives
        // whatever session is stored when the screen opens.
        params += "&mobilephone=" + Uri.encode(PreferencesUtils.getString(this, "login_mobilephone", ""));
        params += "&token=" + Uri.encode(PreferencesUtils.getString(this, "login_token", ""));
        params += "&userId=" + PreferencesUtils.getString(this, "login_userID", "");
        return params;
    }

}
