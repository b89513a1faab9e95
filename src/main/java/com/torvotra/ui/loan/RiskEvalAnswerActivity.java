/*
 * Runs the loan risk-evaluation questionnaire as a web page: the activity posts device and login
 * fields to the riskevaluation endpoint in a WebView, then reads the page's results from the URLs
 * it navigates to. Each navigation is intercepted, the decoded text after "//" is parsed as JSON,
 * and its code field chooses between a message dialog, a fresh login, or moving on to
 * RiskEvalResultActivity.
 */
package com.torvotra.ui.loan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 融資融券-風險評估答題
 */
public class RiskEvalAnswerActivity extends BaseFragmentActivity {

    private ImasterWebView answerWV ;

    @Override
    public void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState ) ;
        setContentView( R.layout.activity_web_view) ;
        registerTitleBack() ;
        setScreenTitle( getString( com.obdatro.common.R.string.loan_risk_eval ) ) ;

        answerWV = (ImasterWebView) findViewById( R.id.webview ) ;
        String postData = composePostPara() ;
        Logger.info("url:"+NetUtils.getBaseUrl() + "loan/riskevaluation");
        // The body is the form-encoded string from composePostPara, sent as bytes in the platform
        // default charset.
        answerWV.postUrl( NetUtils.getBaseUrl() + "loan/riskevaluation", postData.getBytes() ) ;
        answerWV.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ){
                try {
                    String message = URLDecoder.decode( url, "UTF-8" );
                    Logger.info("messge:"+message);
                    if( message.contains( "//" ) ){
                        String[] step01 = message.split( "//" ) ;
                        Logger.info("result:"+step01[1]);
                        JSONObject result = new JSONObject( step01[1] ) ;
                        // optInt gives 0 when code is missing, which lands in the message-dialog
                        // branch.
                        int code = result.optInt( "code" ) ;
                        // 错误代码-0-弹出返回信息
                        if( code == 0 ){
                            String data = result.optString( "msg" ) ;
                            if( data != null ){
                                popDialog( data );
                            }else {
                                popDialog( "error" ) ;
                            }
                        // 错误代码--1000 | -2000 | -3000-- 需要重新登录
                        }else if( code ==-1000 || code == -2000 || code == -3000 ){
                            // Codes -1000, -2000 and -3000 set is_register_transfer to true before
                            // the login flow is started.
                            PreferencesUtils.putBoolean(RiskEvalAnswerActivity.this,
                                    "is_register_transfer", true);
                            AccountUtils.loginMaster( RiskEvalAnswerActivity.this, null );
                        // 错误代码--1001--风险测试完成了--跳到风险评测结果页面
                        }else if( code == 1001 ){
                            // Code 1001 replaces this screen with the result screen and finishes
                            // this one, so Back does not return to the questionnaire.
                            startActivity(new Intent(RiskEvalAnswerActivity.this,RiskEvalResultActivity.class));
                            RiskEvalAnswerActivity.this.finish();
                        // 错误代码-其它--统一展示为异常
                        }else{
                            popDialog( "error" );
                        }
                    }
                }catch ( Exception e ){
                    // Malformed JSON, or a URL with nothing after "//", ends up here, and the
                    // navigation is still blocked by the return below.
                    e.printStackTrace();
                }
                return true;
            }
        } );
        answerWV.setWebChromeClient( new WebChromeClient() {
            @Override
            public void onProgressChanged( WebView view, int newProgress ){
                super.onProgressChanged( view, newProgress );
            }
        } );
    }


    private String composePostPara(){
        // Fields are appended in a fixed order with appType fixed at 11; only the mobile phone and
        // token are URI-encoded, and userId and the other values are appended as they are.
        String postData = "appType="+String.valueOf( 11 ) ;
        postData += "&appVer="+String.valueOf( NetUtil.getVersionCode( this ) ) ;
        postData += "&deviceCode="+NetUtils.DEVICE_CODE ;
        postData += "&deviceType=Android" ;
        postData += "&envType="+String.valueOf( QuotationApplication.ENV_TYPE ) ;
        postData += "&mobilephone="+Uri.encode( PreferencesUtils.getString( this, "login_mobilephone", "" ) ) ;
        postData += "&token="+Uri.encode( PreferencesUtils.getString( this, "login_token", "" ) ) ;
        postData += "&userId="+PreferencesUtils.getString( this, "login_userID", "" ) ;
        return postData ;
    }


    /**
     * Shows a dialog with just the message; both buttons only dismiss it, and the callback is
     * attached after show.
     */
    private void popDialog( String message ){
        final CustomAlertDialog openDialog = DialogUtil.createCustomDialogNoTitle(
                RiskEvalAnswerActivity.this, message, null ) ;
        openDialog.setAlertLayout() ;
        openDialog.show() ;

        openDialog.setDialogCallback( new CustomAlertDialog.CustomAlertDialogCallback() {

            @Override
            public void onLeftClick() {
                openDialog.dismiss() ;
            }

            @Override
            public void onRightClick() {
                openDialog.dismiss() ;
            }

        } ) ;
    }
}
