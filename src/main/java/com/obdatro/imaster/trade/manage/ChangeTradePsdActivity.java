/*
 * Changes the trading password of the ordinary trading account. initData fetches a key once when
 * the page is created and retries a single time if that fails. A confirm click validates the new
 * password against several strength rules, then encrypts both passwords at once with RSAUtils and
 * posts funcNo 300101 to the trade URL. Unlike the margin page, the request is not tied to the key
 * callback: onRecKey only stores the modulus and exponent. On success the stored password is
 * cleared, the capital session is logged out, and confirming the dialog opens the capital login.
 */
package com.obdatro.imaster.trade.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.RSAUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.actions.PassKeyCallback;
import com.jalvirex.android.jiuzhou_invest.requests.PassKeyRequest;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTradePsdActivity extends BaseSetActivity implements View.OnClickListener,
		ITheme, PassKeyCallback, TextWatcher {

	private Button confirmBtn;
	private PasswordEdit passwordEdit;
	private PasswordEdit old_password;
	private PasswordEdit passwordAgainEdit;
	private String publicExponent;
	private String modulus;
	private String password;
	private String againNewPassword;
	private String userName;

	/**
	 * Counts key-request retries: 0 allows one silent retry, and any higher value reports the
	 * error.
	 */
	private int requestKeyTimes = 0;
	private String rawPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Keeps screenshots and the recent-apps preview from showing the typed passwords.
		window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.act_change_trade_psd);
		registerTitleBack();
		setScreenTitle("修改交易密码");
		old_password = (PasswordEdit) findViewById(R.id.old_password);
		old_password.setHint("请输入原交易密码");
		passwordEdit = (PasswordEdit) findViewById(R.id.register_password_find_et1);
		passwordEdit.setHint("请输入新交易密码");
		passwordEdit.setOnlyNumber();
		passwordEdit.setMaxLength(6, true);
		passwordAgainEdit = (PasswordEdit) findViewById(R.id.register_password_find_et2);
		passwordAgainEdit.setHint("请再次输入新交易密码");
		passwordAgainEdit.setOnlyNumber();
		passwordAgainEdit.setMaxLength(6, true);
		confirmBtn = (Button) findViewById(R.id.find_confirm);
		// Disabled until onTextChanged sees all three fields filled.
		confirmBtn.setEnabled(false);

		initViews();
		setListeners();
		initData();
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void setListeners() {
		old_password.addTextChangeListener(this);
		passwordEdit.addTextChangeListener(this);
		passwordAgainEdit.addTextChangeListener(this);
		confirmBtn.setOnClickListener(this);
	}


	@Override
	protected void initData() {
		// The key is requested as soon as the page is created, not when the user submits.
		getRSAKey();
	}

	private void getRSAKey() {
		Parameter parameter = new Parameter();
		parameter.addParameter("funcNo", "1000000");
		startTask(new PassKeyRequest(this,
				parameter, NetUtils.getBaseTradeUrl() + "/servlet/json"));
	}

	@Override
	public void onRecKey(Bundle bundle) {
		// Only stores the two values, with "" when a key is missing; the submit path in
		// changePassword does not wait for this callback.
		modulus = bundle.getString("login_modulus", "");
		publicExponent = bundle.getString("login_public_exponent", "");
	}

	@Override
	public void onRecKeyFail(int errorType) {
		// The first failure retries quietly and raises the counter to 1. The counter is never
		// reset, so the second and every later failure shows a dialog for that errorType.
		if (requestKeyTimes == 0) {
			getRSAKey();
			requestKeyTimes++;
			return;
		}
		switch (errorType) {
			case 0:
				UIUtil.showToastDialog(ChangeTradePsdActivity.this, getString(R.string.network_server_error));
				break;
			case 1:
				UIUtil.showToastDialog(ChangeTradePsdActivity.this, getString(R.string.network_net_error));
				break;
			case 2:
				UIUtil.showToastDialog(ChangeTradePsdActivity.this, getString(R.string.network_internet_error));
				break;
			default:
				UIUtil.showToastDialog(ChangeTradePsdActivity.this, getString(R.string.network_server_error));
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.find_confirm:
				changePassword();
				break;
		}
	}

	/**
	 * The checks run in order: six digits, all digits the same, consecutive run, the same digit
	 * three times in a row, then a repeating pair. The first check that fails decides the message,
	 * and null or empty input gets the "enter password" prompt.
	 */
	private boolean checkPasswordIsValidate(String password) {
		if (password != null && !"".equals(password)) {
			if (!StringUtils.isAllNumberSixLen(password)) {
				UIUtil.showToastDialog(this, "密码必须为6位数字");
				return false;
			} else if (StringUtils.isSixNumSame(password)) {
				UIUtil.showToastDialog(this, "密码过于简单");
				return false;
			} else if (StringUtils.isSerialNumberSixLen(password)) {
				UIUtil.showToastDialog(this, "密码不可使用连续数字");
				return false;
			} else if (StringUtils.isThreeNumSame(password)) {
				UIUtil.showToastDialog(this, "密码中同一数字不可连续出现3次");
				return false;
			} else if (StringUtils.isCycleTwoNum(password)) {
				UIUtil.showToastDialog(this, "您的密码过于简单");
				return false;
			}
		} else {
			UIUtil.showToastDialog(this, "请输入密码");
			return false;
		}
		return true;
	}

	/**
	 * The old password is a local variable. The comparisons use rawPassword, the plain copy,
	 * because password is replaced by its encrypted form below.
	 */
	private void changePassword() {
		String oldPasswordStr = old_password.getPassword().trim();
		password = passwordEdit.getPassword().trim();
		rawPassword = password;
		againNewPassword = passwordAgainEdit.getPassword().trim();
		if (TextUtils.isEmpty(oldPasswordStr)) {
			UIUtil.showToastDialog(this, "请输入原交易密码");
			return;
		} else if (TextUtils.isEmpty(password)) {
			UIUtil.showToastDialog(this, "请输入新交易密码");
			return;
		} else if (!againNewPassword.equals(rawPassword)) {
			UIUtil.showToastDialog(this, "两次输入的新密码不一致");
			return;
		} else if (!checkPasswordIsValidate(rawPassword)) {
			return;
		}

		// Encryption runs on this thread before any request is sent, and a failure returns before
		// the parameters are built.
		try {
			oldPasswordStr = "encrypt_rsa:" + RSAUtils.rsaEncrypt(oldPasswordStr);
			password = "encrypt_rsa:" + RSAUtils.rsaEncrypt(password);
		} catch (Exception e) {
			UIUtil.showToastDialog(this, "密码加密失败，请稍后重试");
			return;
		}

		HashMap<String, String> paras = NetUtils.getTradeNormalParams(this);
		paras.put("funcNo", "300101");
		// Always "1", the trading-password type, matching the comment on the same line.
		paras.put("password_type", "1");//1为交易密码，0为资金密码
		paras.put("password_old", oldPasswordStr);
		paras.put("password_new", password);

		NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), paras, new INetCallback<PasswordParser>() {
			@Override
			public void onOk(PasswordParser iParser) {
				if(iParser.getCode() == 0){//成功
					// The saved password is cleared and the capital session logged out before the
					// dialog, so both are done even if the user never confirms.
					AccountInfoUtil.setPassword("");
					AccountInfoUtil.logoutCapital(ChangeTradePsdActivity.this);
					UIUtil.showToastDialog(ChangeTradePsdActivity.this,
							"交易密码修改成功", new ToastDialog.ToastConfirmCallback() {
								@Override
								public void onConfirmClick() {
									goLogin();
								}
							});
				}else{
					if(StringUtils.isNotEmpty(iParser.getMsg())){
						UIUtil.showToastDialog(ChangeTradePsdActivity.this, iParser.getMsg());
					} else {
						UIUtil.showToastDialog(ChangeTradePsdActivity.this,
								getString(R.string.network_net_error));
					}
				}
				// Re-enables the button after both the success and the error branch.
				confirmBtn.setEnabled(true);
			}

			@Override
			public void onFail(PasswordParser iParser) {
				// An empty error_info falls back to the generic network message.
				confirmBtn.setEnabled(true);
				if(StringUtils.isNotEmpty(iParser.getMsg())){
					UIUtil.showToastDialog(ChangeTradePsdActivity.this, iParser.getMsg());
				} else {
					UIUtil.showToastDialog(ChangeTradePsdActivity.this,
							getString(R.string.network_net_error));
				}
			}
		}, new PasswordParser());

	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The event arguments are ignored, and all three fields are read again on each change.
		if (TextUtils.isEmpty(old_password.getPassword().trim())) {
			confirmBtn.setEnabled(false);
		} else if (TextUtils.isEmpty(passwordEdit.getPassword().trim())) {
			confirmBtn.setEnabled(false);
		} else if (TextUtils.isEmpty(passwordAgainEdit.getPassword().trim())) {
			confirmBtn.setEnabled(false);
		} else {
			confirmBtn.setEnabled(true);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Clears all three fields whenever the page leaves the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		passwordEdit.clearPassword();
		old_password.clearPassword();
		passwordAgainEdit.clearPassword();
	}

	/**
	 * Passes "reset_pwd" so the capital login knows where it came from, then finishes this page.
	 */
	private void goLogin(){
		Intent params = new Intent();
		params.putExtra("page_params_from_page", "reset_pwd");
		AccountUtils.loginCapital(this, params);
		finish();
	}

	@Override
	public void setTheme() {

	}

	/**
	 * Same parsing as the margin page: an empty or malformed body leaves code -1 and message "". A
	 * missing error_info after a valid error_no keeps the parsed code and an empty message.
	 */
	class PasswordParser implements IParser {
		private int errorCode = -1;
		private String errorInfo = "";
		protected JSONObject data = null;

		@Override
		public void parse(String json) {
			if (TextUtils.isEmpty(json)) {
				return;
			}

			try {
				data = new JSONObject(json);
				errorCode = data.getInt("error_no");
				errorInfo = data.getString("error_info");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getCode() {
			return errorCode;
		}

		public JSONObject getData() {
			return data;
		}

		@Override
		public String getMsg() {
			return errorInfo;
		}
	}

}
