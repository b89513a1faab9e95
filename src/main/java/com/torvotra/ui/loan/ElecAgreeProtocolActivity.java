/*
 * Shows a loan's electronic-agreement page in a web view and, when the user taps the agree button,
 * reports agreement to the server before moving on to risk evaluation. onCreate builds a
 * form-encoded body from stored login data, posts it to the static page endpoint, and ties a
 * progress bar and the button's visibility to load progress. The button is hidden while the page
 * loads and shown when it reports 100%. requestProtocolStatus opens a progress dialog that its
 * listener closes on both the success and the failure path.
 */
package com.torvotra.ui.loan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import org.json.JSONObject;

public class ElecAgreeProtocolActivity extends BaseFragmentActivity {
    private ImasterWebView answerWV;
    private Button nextBtn;
    private ProgressBar elecPB;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_standard_protocol);
        registerTitleBack();
        setScreenTitle(getString(com.obdatro.common.R.string.loan_elec_agree_title));
        answerWV = (ImasterWebView) findViewById(R.id.risk_answer_webview);
        nextBtn = (Button) findViewById(R.id.reg_apply);
        nextBtn.setText(getString(com.obdatro.common.R.string.loan_I_agree));
        elecPB = (ProgressBar)findViewById(R.id.pb_webview);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestProtocolStatus();
            }
        });
        // The mask regex replaces the token value up to the next ampersand, e.g.
        // "&token=abc&userId=5" is logged as "&token=***&userId=5".
        String postData = composePostPara();
        // mask the login token before logging
        Logger.info("postData:"+postData.replaceAll("&token=[^&]*", "&token=***"));
        // The body goes as raw bytes of the query-style string built by composePostPara, posted to
        // the base URL plus the page path.
        answerWV.postUrl(NetUtils.getBaseUrl()+"sysstatic/getonepage",postData.getBytes());
        answerWV.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the bar is hidden and the agree button shown; any lower value hides the
                // button again, so it cannot be tapped during a reload.
                if(newProgress == 100){
                    elecPB.setVisibility(View.INVISIBLE);
                    nextBtn.setVisibility(View.VISIBLE);
                }else{
                    nextBtn.setVisibility(View.GONE);
                    // The bar is made visible again only if it was hidden, which covers a new load
                    // starting after an earlier one had finished.
                    if(View.INVISIBLE == elecPB.getVisibility()){
                        elecPB.setVisibility(View.VISIBLE);
                    }
                    elecPB.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
    /**
     * Builds
     * "title=loan_contractnote&appType=11&appVer=..&deviceCode=..&deviceType=Android&envType=..&mobilephone=..&token=..&userId=..".
     * A stored value that is missing leaves its field empty.
     */
    private String composePostPara(){
        String appType = 11+"";
        String paraStr = "title=loan_contractnote&appType="+appType;
        int versionCode = NetUtil.getVersionCode(this);
        paraStr+="&appVer="+String.valueOf(versionCode);
        String deviceCode = NetUtils.DEVICE_CODE;
        paraStr+="&deviceCode="+deviceCode;
        String deviceType = "Android";
        paraStr+="&deviceType="+deviceType;
        String envType = QuotationApplication.ENV_TYPE+"";
        paraStr+="&envType="+envType;
        String mobilephone = PreferencesUtils.getString(this, "login_mobilephone", "");
        // Phone and token are URI-encoded so that characters such as "&" or "=" cannot split the
        // body into extra fields; the other values are appended unencoded.
        paraStr+="&mobilephone="+Uri.encode(mobilephone);
        String token = PreferencesUtils.getString(this,"login_token","");
        paraStr+="&token="+Uri.encode(token);
        String userId = PreferencesUtils.getString(this,"login_userID","");
        paraStr+="&userId="+userId;
        return paraStr;
    }

    /**
     * Sends the agreement request with the loan agreement parameters added by NetUtil, showing a
     * progress dialog until the listener answers.
     */
    private void requestProtocolStatus(){
        JSONObject postJson = new JSONObject();
        NetUtil.addLoanAgreementParam(postJson);
        final ProgressDlg progress = new ProgressDlg(this,"加载中...");
        progress.show();
        QuotationApplication.doVolleyRequest(NetUtil.getLoanAgreementUrl("410885"), postJson, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errCode, String errMsg, JSONObject data) {
                progress.cancel();
                // Error code 0 counts as success: risk evaluation opens and this screen finishes,
                // so Back does not return to the agreement.
                if(errCode == 0){
                    startActivity(new Intent(ElecAgreeProtocolActivity.this, RiskEvalAnswerActivity.class));
                    finish();
                }else{
                    // The server's message is preferred; an empty one falls back to the generic
                    // server-failure string.
                    if(StringUtils.isNotEmpty(errMsg)){
                        ToastUtils.Toast(ElecAgreeProtocolActivity.this, errMsg);
                    }else{
                        ToastUtils.Toast(ElecAgreeProtocolActivity.this, getString(R.string.server_fail));
                    }
                }
            }

            @Override
            public void onRequestFail(String errMsg) {
                // A transport failure shows the listener's message as given.
                progress.cancel();
                ToastUtils.Toast(ElecAgreeProtocolActivity.this, errMsg);
            }
        });
    }
}
