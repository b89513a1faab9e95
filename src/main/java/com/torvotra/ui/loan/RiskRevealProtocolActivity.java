/*
 * Shows the risk disclosure document in a WebView loaded by POST, and continues to
 * LoanProtocolActivity only once the user has ticked the agreement checkbox. The checkbox row
 * stays hidden while the page loads and appears when the chrome client reports 100% progress. The
 * POST body is a form string that composePostPara builds from the device details and the stored
 * login values.
 */
package com.torvotra.ui.loan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

/**
 * 风险揭示协议页
 * 
 */
public class RiskRevealProtocolActivity extends BaseFragmentActivity
{

    private WebView riskShowWV;
    private ProgressBar showPB;
    private CheckBox protocolCheck;
    private TextView protocolText;
    private TextView agreeBtn;
    private LinearLayout checkLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_risk_answer);
        registerTitleBack();
        setScreenTitle(getString(com.obdatro.common.R.string.loan_agree_risk_protocol));
        riskShowWV = (WebView) findViewById(R.id.risk_answer_webview);
        protocolCheck = (CheckBox) findViewById(R.id.read_checkBox);
        protocolText = (TextView) findViewById(R.id.protocol_agree_text);
        agreeBtn = (TextView) findViewById(R.id.protocol_agree_btn);
        showPB = (ProgressBar) findViewById(R.id.pb_webview);
        checkLayout = (LinearLayout) findViewById(R.id.layout_check);

        String readText = getString(com.obdatro.common.R.string.loan_risk_reveal_read);
        SpannableString ss = new SpannableString(readText);
        // The first seven characters are grey and the rest blue, so the loan_risk_reveal_read
        // string must be at least seven characters long or setSpan throws.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.obdatro.common.R.color.text_color_blue)), 7, readText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(ss);

        final String postData = composePostPara();
        // The form string is sent as bytes in the platform's default charset, with the title
        // parameter selecting the page to serve.
        riskShowWV.postUrl(NetUtils.getBaseUrl() + "sysstatic/getonepage",
                postData.getBytes());
        
        //设置协议同意点击事件
        agreeBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // If the box is unticked, a toast is shown and the user stays on this page. If it
                // is ticked, this page is replaced by the loan protocol page.
                boolean isCheck = protocolCheck.isChecked();
                if (!isCheck)
                {
                    UIUtil.showToastDialog(RiskRevealProtocolActivity.this
                            , getString(com.obdatro.common.R.string.protocol_toast));
                    return;
                }
                startActivity(new Intent(RiskRevealProtocolActivity.this,LoanProtocolActivity.class));
                RiskRevealProtocolActivity.this.finish();
                
            }
        });

        riskShowWV.setWebChromeClient(new WebChromeClient()
        {

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // At 100 the bar becomes INVISIBLE, keeping its space, and the checkbox row
                // appears. Any lower value hides the row again and shows the bar if it was hidden,
                // so a reload hides the agreement controls until loading finishes.
                if (newProgress == 100)
                {
                    showPB.setVisibility(View.INVISIBLE);
                    checkLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    checkLayout.setVisibility(View.GONE);
                    if (View.INVISIBLE == showPB.getVisibility())
                    {
                        showPB.setVisibility(View.VISIBLE);
                    }
                    showPB.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 拼装post请求
     */
    private String composePostPara()
    {
        // Builds a form-encoded body such as "title=loan_riskappraisal&appType=11&appVer=…". The
        // phone number and token are passed through Uri.encode, and missing preferences give empty
        // values.
        String urlStr = "title=loan_riskappraisal";
        urlStr += "&appType=" + String.valueOf(11);
        urlStr += "&appVer=" + String.valueOf(NetUtil.getVersionCode(this));
        urlStr += "&deviceCode=" + NetUtils.DEVICE_CODE;
        urlStr += "&deviceType=Android";
        urlStr += "&envType=" + String.valueOf(QuotationApplication.ENV_TYPE);
        // 客户手机号
        urlStr += "&mobilephone="
                + Uri.encode(PreferencesUtils.getString(this,
                        "login_mobilephone", ""));
        urlStr += "&token="
                + Uri.encode(PreferencesUtils.getString(this,
                        "login_token", ""));
        urlStr += "&userId="
                + PreferencesUtils.getString(this,
                        "login_userID", "");
        return urlStr;
    }

}
