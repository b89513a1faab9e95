/*
 * Displays a risk disclosure page in a web view by POSTing a form of device and login fields, and
 * returns RESULT_OK to its caller once the reading checkbox is confirmed. initView binds the
 * layout through data binding and wires the next button. onCreate reads the extras that choose the
 * bottom bar, the page variant and the value sent as title. It then builds the form and loads one
 * of two endpoints. next() finishes with RESULT_OK only when the checkbox is checked, which
 * onCreate sets to true beforehand.
 */
package com.obdatro.imaster.trade.zhuanqian;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ActProtocolBinding;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.BaseActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ProtocolActivity extends BaseActivity {

    /**
     * Read from KEY_PROTOCOL only when KEY_SHOW_BOTTOM_BAR is also present. It picks the endpoint
     * and the title, and adds protocol=gem to the form.
     */
    private boolean isAssProtocol = false; //是否是适当性评估确认书 默认为false

    public static final String KEY_PROTOCOL = "appropriateness_assessment";
    public static final String KEY_SHOW_BOTTOM_BAR = "show_bottom_bar";
    public static final String KEY_URL = "key_url";
    private ActProtocolBinding binding;

    private TextView tvProtocolContent;
    private CheckBox checkbox;
    private TextView tvNextStep;
    private BaseTitle title;
    private ImasterWebView webview;
    private boolean showBottomBar;
    private String url;
    private LinearLayout bottomBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerTitleBack();
        title.setTitleRightPhone(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.showPhonePanel(title);
            }
        });
        // Without the KEY_SHOW_BOTTOM_BAR extra, none of the extras are read. showBottomBar and
        // isAssProtocol stay false, url stays null, and the bottom bar keeps its layout
        // visibility.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_SHOW_BOTTOM_BAR)){
            showBottomBar = getIntent().getExtras().getBoolean(KEY_SHOW_BOTTOM_BAR);
            isAssProtocol = getIntent().getExtras().getBoolean(KEY_PROTOCOL);
            if(showBottomBar){
                bottomBar.setVisibility(View.VISIBLE);
            }else{
                bottomBar.setVisibility(View.GONE);
            }
            url = getIntent().getExtras().getString(KEY_URL);
        }

        // the post data carries the token and trading password, so it stays out of the log
        String postData = composePostPara(url);

        if(isAssProtocol){
            title.setTitleContent("风险揭示书及适当性评估结果确认书");
            webview.postUrl(NetUtils.getBaseUrl()+"sysstatic/getpagebyzzfw", postData.getBytes());
        }else{
            title.setTitleContent("创业板市场投资风险揭示书");
            webview.postUrl(NetUtils.getBaseUrl()+"sysstatic/getonepage", postData.getBytes());
        }

        Logger.info("postData:"+NetUtils.getBaseUrl() + url);

        // Checked in advance, so next() succeeds unless the user unticks the box.
        checkbox.setChecked(true);

    }

    /**
     * onCreate uses title, bottomBar and webview right after super.onCreate, so these bindings
     * have to be in place by then. The lambda sends clicks on tvNextStep to next().
     */
    @Override
    public void initView() {
        super.initView();
        binding  = ActProtocolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        title = binding.title;
        checkbox = binding.readCheckBox;
        tvProtocolContent = binding.tvProtocolContent;
        tvNextStep = binding.tvNextStep;
        bottomBar = binding.bottomBar;
        webview = binding.webview;
        tvNextStep.setOnClickListener((v)->{
            next();
        });
    }

    public void next(){
        if(checkbox.isChecked()){
            setResult(RESULT_OK);
            finish();
        }else{
            UIUtil.showToastDialog(this,getString(R.string.protocol_toast));
        }
    }


    /**
     * Builds a form-urlencoded body, with the argument (here the KEY_URL extra) sent as the title
     * field. Login values come from preferences with empty defaults and are URL-encoded.
     * deviceCode and op_station are appended as given.
     */
    private String composePostPara(String title){
        String postData =  "title="+encodeValue(title);
        postData += ("&appType="+String.valueOf(11));
        postData += ("&appVer="+String.valueOf(NetUtil.getVersionCode(this)));
        postData += "&deviceCode="+NetUtils.DEVICE_CODE;
        postData += "&deviceType=Android";
        postData += "&envType="+String.valueOf(QuotationApplication.ENV_TYPE);
        postData += "&mobilephone="+ encodeValue(PreferencesUtils.getString(this,"login_mobilephone",""));
        postData += "&token="+ encodeValue(PreferencesUtils.getString(this, "login_token",""));
        postData += "&userId="+ encodeValue(PreferencesUtils.getString(this,"login_userID",""));
        postData +=  "&trdpwd="+encodeValue(PreferencesUtils.getString(this,"login_capital_password",""));
        postData +=  "&custid="+encodeValue(PreferencesUtils.getString(this,"capital_cust_code",""));
        postData +=  "&op_station="+ NetUtils.addOpration(this);
        if(isAssProtocol) {
            postData += "&protocol=gem";
        }
        return postData;
    }

    private static String encodeValue(String value){
        try {
            // String.valueOf turns null into the text "null", so a missing url is sent as
            // title=null. Java always supports UTF-8, so the catch branch is not reached in
            // practice.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

}
