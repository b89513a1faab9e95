/*
 * Shows the customer notice page by POSTing a form body to sysstatic/getonepage and rendering the
 * response in the web view. composePostPara builds that body from the page title, app and device
 * fields, and the login values kept in preferences.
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

/**
 * 极融e交易客户须知界面
 */
public class PledgeUserNoticeActivity extends BaseFragmentActivity{

	private ImasterWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_loan_instruction_protocol);
		webView = (ImasterWebView) this.findViewById(R.id.master_protocol_webview);
		registerTitleBack();
		setScreenTitle("极融e交易客户须知");

		String title = "loan_trade_index";
		if(!TextUtils.isEmpty(title)){
			String url = NetUtils.getBaseUrl() + "sysstatic/getonepage";
			String post = composePostPara(title);
			// The body is sent as the bytes of the string in the platform default charset.
			webView.postUrl(url, post.getBytes());
		}
	}
	/**
	 * Example result: title=loan_trade_index&appType=11&appVer=<version
	 * code>&deviceCode=...&deviceType=Android&envType=...&mobilephone=...&token=...&userId=...
	 * Only mobilephone and token pass through Uri.encode, and each preference lookup falls back to
	 * an empty string.
	 */
	private String composePostPara(String title) {
		String para = "title=" + title;
		para += "&appType=" + String.valueOf(11);
		para += "&appVer=" + String.valueOf(NetUtil.getVersionCode(this));
		para += "&deviceCode=" + NetUtils.DEVICE_CODE;
		para += "&deviceType=Android";
		para += "&envType=" + String.valueOf(QuotationApplication.ENV_TYPE);
		para += "&mobilephone=" + Uri.encode(PreferencesUtils.getString(this, "login_mobilephone", ""));
		para += "&token=" + Uri.encode(PreferencesUtils.getString(this, "login_token", ""));
		para += "&userId=" + PreferencesUtils.getString(this, "login_userID", "");
		return para;
	}
}
