/*
 * Shows a fixed disclaimer page in a web view by POSTing form parameters to the
 * sysstatic/getonepage endpoint under the base URL. onCreate sets up the back button and title,
 * then builds the request body with composePostPara from the app version, device, environment and
 * stored login values.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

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

public class RiskAndnoticeActivity extends BaseFragmentActivity {

	private ImasterWebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_loan_instruction_protocol);
		
		webView = (ImasterWebView) findViewById(R.id.master_protocol_webview);
		
		registerTitleBack();
		setScreenTitle("免责声明");
		
		// The title is a constant, so the post below always happens when the screen is created.
		String title = "risk_notice_disclaimer"; 
		if(!TextUtils.isEmpty(title)){
			String postParam = composePostPara(title);
			// postUrl sends the string's bytes as the POST body, encoded in the platform default
			// charset.
			webView.postUrl(NetUtils.getBaseUrl() + "sysstatic/getonepage", postParam.getBytes());
		}
	}
	
	/**
	 * 组合请求参数
	 */
	private String composePostPara(String title){
		// Builds a key=value&key=value body; only the phone and token values are passed through
		// Uri.encode, and the other values are appended as they are.
		StringBuilder para = new StringBuilder();
		para.append("title=");
		para.append(title);
		para.append("&appType=");
		para.append(11);
		para.append("&appVer=");
		para.append(NetUtil.getVersionCode(RiskAndnoticeActivity.this));
		para.append("&deviceCode=");
		para.append(NetUtils.DEVICE_CODE);
		para.append("&deviceType=");
		para.append("Android");
		para.append("&envType=");
		para.append(QuotationApplication.ENV_TYPE);
		para.append("&mobilephone=");
		// Missing login values default to empty strings, so a logged-out user sends, for example,
		// mobilephone=&token=&userId=.
		para.append(Uri.encode(PreferencesUtils.getString(RiskAndnoticeActivity.this,
				"login_mobilephone", "")));
		para.append("&token=");
		para.append(Uri.encode(PreferencesUtils.getString(RiskAndnoticeActivity.this,
				"login_token", "")));
		para.append("&userId=");
		para.append(PreferencesUtils.getString(RiskAndnoticeActivity.this,
				"login_userID", ""));
		return para.toString();
	}
}
