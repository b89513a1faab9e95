/*
 * Shows the new-stock subscription risk disclosure by POSTing form fields to the server's static
 * page endpoint and loading the reply in the web view. The fields identify the page, the app, the
 * device and, when stored, the logged-in user.
 */
package com.obdatro.imaster.trade.newStock;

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

public class NewStockProtocolActivity extends BaseFragmentActivity {

    private ImasterWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_loan_instruction_protocol);

        webView = (ImasterWebView) findViewById(R.id.master_protocol_webview);

        registerTitleBack();
        setScreenTitle("新股申购风险揭示书");

        String title = "capp_NewStock_RiskPlan";
        // The title is a fixed non-empty value, so this check passes and the request is always
        // sent.
        if(!TextUtils.isEmpty(title)){
            String postParas = composePostPara(title);
            String url = NetUtils.getBaseUrl()+"sysstatic/getonepage";
            // postUrl sends the joined fields as the request body of a POST and shows the response
            // as the page.
            webView.postUrl(url, postParas.getBytes());
        }

    }

    /**
     * Builds e.g. "title=capp_NewStock_RiskPlan&appType=11&appVer=…". The phone and token values
     * are URL encoded. Missing login preferences are sent as empty values.
     */
    private String composePostPara(String title) {
        String paras = "title=" + title;
        // appType is sent as the fixed value 11.
        paras += "&appType=" + String.valueOf(11);
        paras += "&appVer=" + String.valueOf(NetUtil.getVersionCode(this));
        paras += "&deviceCode=" + NetUtils.DEVICE_CODE;
        paras += "&deviceType=" + "Android";
        paras += "&envType=" + String.valueOf(QuotationApplication.ENV_TYPE);
        paras += "&mobilephone=" + Uri.encode(PreferencesUtils.getString(this, "login_mobilephone", ""));
        paras += "&token=" + Uri.encode(PreferencesUtils.getString(this, "login_token", ""));
        paras += "&userId=" + PreferencesUtils.getString(this, "login_userID", "");

        return paras;
    }
}
