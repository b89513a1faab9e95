package com.torvotra.ui.loan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

public class LoanProtocolActivity extends BaseFragmentActivity {
    private ImasterWebView riskShowWV;
    private CheckBox protocolCheck;
    private TextView protocolText;
    private TextView agreeBtn;
    private ProgressBar showPB;
    private LinearLayout checkLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_risk_answer);
        registerTitleBack();
        setScreenTitle(getString(com.obdatro.common.R.string.loan_protocol));
        riskShowWV = (ImasterWebView) findViewById(R.id.risk_answer_webview);
        protocolCheck = (CheckBox) findViewById(R.id.read_checkBox);
        protocolText = (TextView) findViewById(R.id.protocol_agree_text);
        agreeBtn = (TextView) findViewById(R.id.protocol_agree_btn);
        showPB = (ProgressBar)findViewById(R.id.pb_webview);
        checkLayout = (LinearLayout)findViewById(R.id.layout_check);
        String textStr = getString(com.obdatro.common.R.string.loan_protocol_read);
        SpannableString tmpSpannable = new SpannableString(textStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray_3));
        // The caption is split at a fixed offset: characters 0 to 6 are gray and the rest blue,
        // e.g. a 20-character string gets gray 0–6 and blue 7–19. A caption shorter than seven
        // characters makes setSpan throw.
        tmpSpannable.setSpan(foregroundColorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(com.obdatro.common.R.color.text_color_blue));
        tmpSpannable.setSpan(foregroundColorSpan2, 7, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(tmpSpannable);
        // Masking as in the log call below: "&token=abc&userId=5" becomes "&token=***&userId=5",
        // because the regex stops at the next ampersand.
        String postData = composePostPara();
        // mask the login token before logging
        Logger.info("postData:"+postData.replaceAll("&token=[^&]*", "&token=***"));
        // The page is requested by POST with the same field layout as the agreement screen and
        // only the title value changed.
        riskShowWV.postUrl(NetUtils.getBaseUrl()+"sysstatic/getonepage",postData.getBytes());

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box only shows the reminder dialog; a ticked one opens
                // OpenRightsActivity and finishes this screen, so Back skips the protocol.
                if(!protocolCheck.isChecked()){
                    UIUtil.showToastDialog(LoanProtocolActivity.this, getString(com.obdatro.common.R.string.protocol_toast));
                }else{
                    startActivity(new Intent(LoanProtocolActivity.this,OpenRightsActivity.class));
                    finish();
                }
            }
        });
        riskShowWV.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the checkbox row appears; any lower progress hides it again, so
                // agreement cannot be given on a page that is still loading.
                if(newProgress == 100){
                    showPB.setVisibility(View.INVISIBLE);
                    checkLayout.setVisibility(View.VISIBLE);
                }else{
                    checkLayout.setVisibility(View.GONE);
                    // The bar is re-shown only when hidden, which covers reloads after an earlier
                    // load reached 100%.
                    if(View.INVISIBLE == showPB.getVisibility()){
                        showPB.setVisibility(View.VISIBLE);
                    }
                    showPB.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Builds
     * "title=loan_protocol&appType=11&appVer=..&deviceCode=..&deviceType=Android&envType=..&mobilephone=..&token=..&userId=..";
     * a stored value that is missing leaves its field empty.
     */
    private String composePostPara(){
        String appType = 11+"";
        String paraStr = "title=loan_protocol&appType="+appType;
        int versionCode = NetUtil.getVersionCode(this);
        paraStr+="&appVer="+String.valueOf(versionCode);
        String deviceCode = NetUtils.DEVICE_CODE;
        paraStr+="&deviceCode="+deviceCode;
        String deviceType = "Android";
        paraStr+="&deviceType="+deviceType;
        String envType = QuotationApplication.ENV_TYPE+"";
        paraStr+="&envType="+envType;
        String mobilephone = PreferencesUtils.getString(this, "login_mobilephone", "");
        // Phone and token are URI-encoded so that reserved characters cannot break the field
        // layout; device code, env type and user id are appended unencoded.
        paraStr+="&mobilephone="+Uri.encode(mobilephone);
        String token = PreferencesUtils.getString(this,"login_token","");
        paraStr+="&token="+Uri.encode(token);
        String userId = PreferencesUtils.getString(this,"login_userID","");
        paraStr+="&userId="+userId;
        return paraStr;
    }
}
