/*
 * Runs the login screen for a margin trading credit account. It fills the account number from
 * AccountInfoUtil, takes the trading password and sends an RSA-encrypted login request. When the
 * login succeeds and the screen was opened with TYPE_BIND, the account is first bound on the
 * server before the session is saved; for other types it is saved at once. Either way it then
 * posts a reload event, opens a callback web page or opens MarginTradingActivity, and finishes.
 * Failures show a toast, and pressing back posts a close event.
 */
package com.torvotra.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.event.MarginTradingCloseEvent;
import com.obdatro.imaster.event.MarginTradingReloadEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.SecureUtil;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.common.MarginTradingActivity;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.requests.MarginTradingLoginRequest;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.jiuzhou_invest.utils.RSAUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融资融券
 */
public class LoginMarginTradingActivity extends BaseSetActivity implements
        View.OnClickListener,ITheme {
	public static final String TAG = LoginMarginTradingActivity.class.getSimpleName();

    // 开户类型
	public static final String TYPE_BIND = "type_bind";// 绑定已有融资融券账号
    public static final String TYPE_NO_BIND = "type_no_bind";// 开通融资融券账号

    /**
     * Public key parts in hex, handed to RSAUtils.setPublic before each password encryption.
     */
    private static final String RSA_MODULUS = "dd6be3d4de56287b8c3616b33bc1b7a5a2bb9148252140262420" +
            "ee047f83b3165fb7674a759d60c24b71fd5437c7810f127f2c4370c2d4bdfcb55c08f1b3c715b7b2f57228" +
            "e78e34039d2b967f54a58e345bc91e3dd54c7bea86d73c9e2de968736bf2b97f50bea891aa3519ae7238d" +
            "76dff57cabba7cc0d370775657f3b5c83";
    private static final String RSA_PUBLIC_EXPONENT = "10001";

    private Button loginBtn;
    private TextView etName;// 融资融券号码
    private PasswordEdit passwordEdit;

	private String userName = "";
	private String creditFundPassword = "";
	/**
	 * Keeps the typed password so saveCapital can encrypt it with SecureUtil after a successful
	 * login; creditFundPassword is overwritten by the RSA form.
	 */
	private String rawCapitalPassword = "";
	private String jSessionID;
    private String custCode;
	private String callbackUrl;
	private String callbackTitle;
	private Bundle bundle;
	private boolean isReload = false;
	private String typeNow = "";

    private Bundle resData = new Bundle();

	public static void open(Context context,String type,boolean isReload){
		Intent intent = new Intent(context, LoginMarginTradingActivity.class);
		intent.putExtra("type", type);
        intent.putExtra("isReload", isReload);
		context.startActivity(intent);
	}

	/**
	 * Same as the other open method, but also merges the caller's bundle into the extras, which is
	 * how webview_url_callback and webview_title_callback reach initData; bundle keys with the
	 * same names replace the ones set above.
	 */
	public static void open(Context context,String type,boolean isReload,Bundle bundle){
		Intent intent = new Intent(context, LoginMarginTradingActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("isReload", isReload);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before initViews, because initViews writes userName into etName.
		initData();
		initViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		super.findViews();
		setContentView(R.layout.act_margin_trading_login);
	 	setScreenTitle("登录融资融券");
	 	
	 	loginBtn = (Button) findViewById(R.id.act_capital_btn_login);
		etName = (TextView) findViewById(R.id.act_capital_login_et_mobile);
		passwordEdit = (PasswordEdit) findViewById(R.id.act_capital_login_password_edit);
		passwordEdit.setHint("请输入交易密码");
	}

    @Override
    protected void setScreenTitle(String titleRes) {
        // Looks the title bar up by an id from another R class, hides its left view and only logs
        // when the bar is absent.
        BaseTitle baseTitle = (BaseTitle) findViewById(com.jalvirex.aqf.R.id.title);
        if(baseTitle != null){
            baseTitle.setTitleContent(titleRes);
            baseTitle.hideLeftView();
        }else{
            XLog.e("null baseTitle");
        }
    }

    @Override
	protected void initViews() {
	etName.setText(userName);
	}

	@Override
	protected void setListeners() {
		loginBtn.setOnClickListener(this);
	}

    @Override
	public void initData() {
        // The login uses this stored value, not the text later shown in etName.
        userName = AccountInfoUtil.getCreditFundId(this);
        Intent intent = getIntent();
        if(intent != null){
            String type = intent.getStringExtra("type");
            typeNow = type;
            isReload = intent.getBooleanExtra("isReload",false);
            callbackUrl = intent.getStringExtra("webview_url_callback");
            callbackTitle = intent.getStringExtra("webview_title_callback");
        }
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_capital_btn_login://登录
                requestCreditFundLogin();
                break;
            case R.id.tv_common_problem:
                WebViewActivity.start(this, QuotationApplication.BASE_URL + "qna/index","登录常见问题");
                break;
            case R.id.text_register_open: {
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            }

        }
    }

    /**
     * 登录融资融券
     */
    private void requestCreditFundLogin() {
        // userName must not be empty or the literal text null, and the password must not be empty;
        // either case shows a toast and sends nothing.
        rawCapitalPassword =  creditFundPassword = passwordEdit.getPassword();

		if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
            UIUtil.showToastDialog(this, "请输入信用账号");
            return;
        }

        if (TextUtils.isEmpty(creditFundPassword)) {
            UIUtil.showToastDialog(this, "请输入密码");
            return;
        }
		try {
			RSAUtils.setPublic(RSA_MODULUS, RSA_PUBLIC_EXPONENT);
			// The sent password is the prefix followed by the RSA result; if encryption throws,
			// the prefix alone is sent.
			creditFundPassword = "encrypt_rsa:" + RSAUtils.RSAEncrypt(creditFundPassword);
		} catch (Exception e) {
			creditFundPassword = "encrypt_rsa:";
		}
        Parameter parameter = new Parameter();
        parameter.addParameter("funcNo", "1000010");
        parameter.addParameter("entrust_way", "0");//交易通道类型
        parameter.addParameter("input_type", "b");
        parameter.addParameter("login_type", "1");
        parameter.addParameter("input_content", userName);
        parameter.addParameter("password", creditFundPassword);
        // Phone number comes from preferences and defaults to empty.
        String mobilephone = PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "");
        parameter.addParameter("phone_no", mobilephone);
        parameter.addParameter("op_station", NetUtils.addOpration(this));
        parameter.addParameter("ticketFlag", "0");// 是否从融资融券跳转登录的
        parameter.addParameter("mobileKey", "");// 移动平台标志
	    parameter.addParameter("clear_header",true);

	    // The loading dialog opened here is closed by onLoginCapitalSuccess or onLoginCapitalFail,
	    // or in the bind path by the bind request's callbacks.
	    showLoadingDialog();
        startTask(new MarginTradingLoginRequest(this, parameter));
    }


	/**
	 * 绑定信用账号
	 * @param bundle
	 */
	private void bindCreditAccount(final Bundle bundle){
		// Posts the customer code from the login result and the credit account number, plus a
		// token from NetUtil, to the bind endpoint. A JSONException is only printed, and the
		// request is still sent with whatever fields were added.
		String url = QuotationApplication.BASE_URL + "cuser/bindcreditfundaccount";
		JSONObject jo = new JSONObject();
		try {
			String custCode = bundle.getString("credit_fund_cust_code");
			jo.put("custCode", custCode);
			jo.put("creditFundAccount", userName);
			NetUtil.addToken(jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		QuotationApplication.getApp().doVolleyRequest(url, jo, new BaseRequestListener() {
			@Override
			public void onRequestSuc(int errorCode, String message, JSONObject data) {
				dismissLoadingDialog();
				// Only error code 0 counts as bound. The session is saved and
				// credit_fund_login_from is set to 1, which only this bind path writes. Other
				// codes show the server message and keep the screen open.
				if (errorCode == 0) {
					saveCapital(bundle);
					PreferencesUtils.putInt(LoginMarginTradingActivity.this, "credit_fund_login_from", 1);
					// Next screen in order of priority: reload event, then the callback URL with a
					// token added, then the margin trading home.
					if(isReload){
                        EventBus.getDefault().post(new MarginTradingReloadEvent());
                    }else if(StringUtils.isNotEmpty(callbackUrl)){
                        callbackUrl = NetUtils.addToken(LoginMarginTradingActivity.this,callbackUrl);
                        WebViewActivity.start(LoginMarginTradingActivity.this,callbackUrl,callbackTitle);
                    }else{
                        MarginTradingActivity.start(LoginMarginTradingActivity.this);
                    }
					finish();
				} else {
					UIUtil.showToastDialog(LoginMarginTradingActivity.this, message);
				}
			}

			@Override
			public void onRequestFail(String errorMsg) {
				dismissLoadingDialog();
				// A null or empty error message falls back to the generic network server error
				// text.
				if (errorMsg == null || "".equals(errorMsg)) {
					UIUtil.showToastDialog(LoginMarginTradingActivity.this, getString(R.string.network_server_error));
				} else {
					UIUtil.showToastDialog(LoginMarginTradingActivity.this, errorMsg);
				}
			}
		});


	}
    @Override
	public void onStop() {
			super.onStop();
	}

    /**
     * 登录融资融券成功
     */
    public void onLoginCapitalSuccess(Bundle bundle) {
        this.bundle = bundle;
        if (bundle != null) {
            if(TYPE_BIND.equals(typeNow)){
				bindCreditAccount(bundle);
            }else{
                dismissLoadingDialog();
                saveCapital(bundle);
                if(isReload){
                    EventBus.getDefault().post(new MarginTradingReloadEvent());
                }else if(StringUtils.isNotEmpty(callbackUrl)){
                    callbackUrl = NetUtils.addToken(LoginMarginTradingActivity.this,callbackUrl);
                    WebViewActivity.start(this,callbackUrl,callbackTitle);
                }else{
                    MarginTradingActivity.start(this);
                }
                finish();
            }

        }else{
            dismissLoadingDialog();
        }
    }

    /**
     * Writes the session id, fund account, customer code, branch, exchange type and stock account
     * from the login result. It also sets the logged-in flag, removes any credit_fund_raw_password
     * entry and stores SecureUtil's encryption of the typed password. commit writes synchronously
     * before navigation continues.
     */
    private void saveCapital(Bundle bundle){
        if (bundle != null) {
            jSessionID = bundle.getString("credit_fund_jsession_id");
            String custCode = bundle.getString("credit_fund_cust_code");
            String fundAccount = bundle.getString("credit_fund_fund_account");
            String branchNo = bundle.getString("credit_fund_branch_no");
            String exchangeType = bundle.getString("credit_fund_exchange_type");
            String stockAccount = bundle.getString("credit_fund_stock_account");
            SharedPreferences settings = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("is_login_credit_fund", true);
            editor.putString("credit_fund_jsession_id", jSessionID);
            editor.putString("credit_fund_fund_account", fundAccount);
            editor.putString("credit_fund_cust_code", custCode);
            editor.putString("credit_fund_branch_no", branchNo);
            editor.putString("credit_fund_exchange_type", exchangeType);
            editor.putString("credit_fund_stock_account",stockAccount);
            editor.remove("credit_fund_raw_password");
            editor.putString("credit_fund_encrypt_password", com.obdatro.imaster.utils.SecureUtil.rsaEncrypt(rawCapitalPassword));
            editor.commit();
        }
    }

	/**
     * 登录融资融券失败
     */
    public void onLoginCapitalFail(Bundle bundle) {
        dismissLoadingDialog();
        if (bundle != null) {
        	String errorMsg = bundle.getString("errorInfo");
			if (StringUtils.isNotEmpty(errorMsg)) {
				if(errorMsg.contains(getString(R.string.capital_midinfo))){
					UIUtil.showToastDialog(LoginMarginTradingActivity.this, getString(R.string.capital_midserver_error));
				}else{
					UIUtil.showToastDialog(LoginMarginTradingActivity.this, errorMsg);
				}
			} else {
				UIUtil.showToastDialog(LoginMarginTradingActivity.this, getString(R.string.capital_server_error));
			}
        }
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void setTheme() {
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new MarginTradingCloseEvent());
    }
}
