/*
 * Drives phone-number registration: the user enters a phone number, requests a verification code,
 * types the code and a password, then submits. onCreate reads optional extras (a jump flag, a
 * target page and a prefilled phone number), and after a successful registration these are
 * forwarded to SubmitUserInfoActivity. Both the send-code click and requsetRes check the agreement
 * checkbox first; when it is unchecked, a tip dialog appears, and confirming it ticks the box and
 * resumes the action. The isStart flag is shared with the inner CountTimer and stops a second code
 * request while the 60-second countdown runs. Server replies arriving after the activity is
 * destroyed are ignored.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.ThreadManager;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.db.ImasterAccountDbManager;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.VoiceCodeDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.common.PolicyAgreementRegisterTipDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.CaptchaActivity;
import com.torvotra.ui.mine.SubmitUserInfoActivity;
import com.torvotra.upgrade.UpdateAppDialogFragment;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.PrivacyPolicyUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.requests.PolicyReqManager;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends CaptchaActivity implements View.OnClickListener,ITheme {
    private LinearLayout llFinish;
    private TextView captchaTv;
    private LinearLayout clearPhone;
    private EditText mobile_et, captcha_et;
    private PasswordEdit password_et_01;
    private TextView policyBtn;
    private TextView agressBtn;
    /**
     * Acts as the agreement checkbox: its selected state is the checked flag, read by
     * isConfidentialChecked and toggled by its own click listener.
     */
    private ImageView confidentialCheckBox;

    /**
     * Set by requsetRes from the trimmed input; the background insert after a successful
     * registration reads this field, so it holds the number that was submitted.
     */
    private String mobile;// 获取手机号
    private String passwordStr1;
    /**
     * Created when a code request returns -7; kept in a field so later error replies and onDestroy
     * can dismiss it.
     */
    private VoiceCodeDialog dlg;

	/**
	 * Only one timer runs at a time: each successful code request cancels the previous timer
	 * before replacing it.
	 */
	private CountTimer countTimer;
    /**
     * 60 * 1000 ms is 60 seconds; with the 1000 ms tick interval the send button is relabelled
     * about once per second until it reverts.
     */
    private final int TOTAL_TIME=60*1000;
	/**
	 * True while a countdown runs; set in CountTimer's constructor, cleared by onFinish or a
	 * successful registration, and checked before a code is sent.
	 */
	private boolean isStart=false;
	/**
	 * Extra key whose non-empty string value prefills the phone field.
	 */
	public static final String KEY_TRANSFER_PHONE = "transfer_phone";

    /**
     * Taken from the jump_open_page extra only when that value is a Boolean; put on the next
     * page's intent only when true.
     */
    private boolean isJumpOpenPage;
    /**
     * Defaults to empty, so the page_params extra put on the next intent is never null.
     */
    private String toPage = "";
    private static final String SP_KEY_PRIVACY_VERSION = "privacy_version";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_register_01);

		llFinish = (LinearLayout) findViewById(R.id.ll_finish);
		captchaTv = (TextView) findViewById(R.id.reg_send_captcha);
		clearPhone= (LinearLayout) findViewById(R.id.ll_registr_clear_phone);
		mobile_et = (EditText) findViewById(R.id.account_et);
		captcha_et = (EditText) findViewById(R.id.register_captcha_et);
		password_et_01 = (PasswordEdit) findViewById(R.id.register_password_et1);
		password_et_01.setMaxLength(0,false);
		password_et_01.setHint(getString(com.obdatro.common.R.string.hint_login_password));
		// Combining TYPE_CLASS_TEXT with the password variation makes the field mask what is
		// typed.
		password_et_01.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		agressBtn = (TextView) findViewById(R.id.register_agree_btn);
		policyBtn = (TextView) findViewById(R.id.privacy_policy_btn);
        confidentialCheckBox = findViewById(R.id.iv_confidential_checkbox);

		// Listeners are attached only after every view is looked up, because setListeners
		// dereferences all of them.
		setListeners();

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            // Each extra is type-checked as a Serializable, so a value of the wrong type is
            // ignored rather than causing a ClassCastException.
            if (bundle.containsKey("jump_open_page")) {
                Serializable obj = bundle.getSerializable("jump_open_page");
                if (obj instanceof Boolean) {
                    isJumpOpenPage = (Boolean) obj;
                }
            }
            if (bundle.containsKey("page_params")) {
                Serializable obj = bundle.getSerializable("page_params");
                if (obj instanceof String) {
                    toPage = (String) obj;
                }
            }

            if (bundle.containsKey(KEY_TRANSFER_PHONE)) {
                String phone = bundle.getString(KEY_TRANSFER_PHONE);
                if (StringUtils.isNotEmpty(phone)) {
                    // Setting the text fires the phone watcher, so a prefilled 11-character number
                    // also triggers the policy lookup and shows the clear button.
                    mobile_et.setText(phone);
                    mobile_et.setSelection(phone.length());
                }
            }
        }

	}

    @Override
    protected void initViews() {

    }

    /**
	 * 初始化页面
	 */
	@Override
	protected void findViews(){
        super.findViews();
	}
	
	/**
	 * 设置监控事件
	 */
	@Override
	protected void setListeners(){
		mobile_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The watcher reads the whole field, not the change arguments, so it always acts
                // on the current content.
                String phone = mobile_et.getText().toString().trim();
                if(!"".equals(phone)){
                    // At exactly 11 trimmed characters, the phone-specific policy link is fetched.
                    // Its callback replaces the policy button's handler with one that opens the
                    // base URL plus the returned path.
                    if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                        PolicyReqManager.requestMobilePolicy(RegisterActivity.this, phone, new PolicyReqManager.PolicyCallback() {
                            @Override
                            public void onResponse(boolean isSuccess, final String url) {
                                if(policyBtn != null){
                                    policyBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            WebViewActivity.start(RegisterActivity.this,NetUtils.getBaseUrl()+url,"");
                                        }
                                    });
                                }
                            }
                        });
                    }
                    // The clear button is visible whenever the trimmed field is non-empty and
                    // hidden otherwise.
                    clearPhone.setVisibility(View.VISIBLE);
                }else {
                    clearPhone.setVisibility(View.GONE);
                }
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		llFinish.setOnClickListener(this);
		clearPhone.setOnClickListener(this);
		captchaTv.setOnClickListener(this);
		agressBtn.setOnClickListener(this);
        // This default handler opens PrivacyPolicyUtil's page until the watcher callback
        // overwrites it with a fetched policy URL.
        policyBtn.setOnClickListener(this);
        findViewById(R.id.tv_msg_code_info).setOnClickListener(this);
        findViewById(R.id.reg_next).setOnClickListener(this);
        // Tapping the image flips its selected state, which stands for agreeing to the policy.
        confidentialCheckBox.setOnClickListener(v -> {
            boolean isChecked = isConfidentialChecked();
            confidentialCheckBox.setSelected(!isChecked);
        });
	}

    private boolean isConfidentialChecked() {
        return confidentialCheckBox.isSelected();
    }

    @Override
	public void initData() {
		setControl(this);
	}
	
	@Override
	public void setTheme() {
		
	}

	//定义点击事件的监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_finish:
			onBackPressed();
			break;
		case R.id.ll_registr_clear_phone:
			mobile_et.setText("");
			break;
		case R.id.reg_send_captcha://发送验证码
            // Without agreement the tip dialog is shown first; confirming it ticks the box and
            // sends a text code, unless a countdown is already running.
            if (!isConfidentialChecked()) {
                PolicyAgreementRegisterTipDialog agreementDialog = new PolicyAgreementRegisterTipDialog(this);
                agreementDialog.setConfirmClickListener(() -> {
                    agreementDialog.dismiss();
                    confidentialCheckBox.setSelected(true);
                    if (!isStart) {
                        requestCode(0);
                    }
                });
                agreementDialog.show();
            } else {
                if(!isStart)
                requestCode(0);
            }
			break;
		case R.id.reg_next://立即注册
			requsetRes();
			break;
		case R.id.register_agree_btn:
			WebViewActivity.start(this,NetUtils.getBaseUrl()+ "sysstatic/getonepage?title=capp_service","");
			break;
        case R.id.privacy_policy_btn:
            PrivacyPolicyUtil.openPrivacyPage(this);
            break;
        case R.id.tv_msg_code_info:
            WebViewActivity.start(this,NetUtils.getBaseUrl()+ "sysstatic/sms-info","");
            break;
		default:
			break;
		}
	}

	/**
	 * 获取手机验证码
	 */
	private void requestCode(int voice) {	
		//获取手机号
		String phoneNum = mobile_et.getText().toString().trim();
		// An empty or malformed number only shows a toast dialog; no request is sent.
		if (phoneNum.equals("")) {
			UIUtil.showToastDialog(this, "请输入手机号");
		} else if (!StringUtils.isPhone(phoneNum)) {
			UIUtil.showToastDialog(this, "请输入正确的手机号");
		} else {
			// The loading dialog is shown only for voice requests, yet both reply handlers dismiss
			// it in every case.
			if(voice!=0)
			showLoadingDialog();
			// 请求服务器
			JSONObject json = new JSONObject();
			String url = NetUtils.getBaseUrl() + "cuser/sendauthcode";
			
			try {
				// The number is sent through Base64Util.encodeNoWrap, and voice goes as a string:
				// "0" for a text code, "1" when resent from the voice-code dialog.
				json.put("mobilephone", Base64Util.encodeNoWrap(phoneNum));
				json.put("useVoice",voice+"");
				NetUtil.addEnduceToken(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
            QuotationApplication.doVolleyRequest(url,json,new BaseRequestListener() {
                @Override
                public void onRequestSuc(int errorNo,String errorInfo,JSONObject jsonObject) {
                    // A reply that arrives after destruction is dropped, so no views or dialogs
                    // are touched.
                    if(isDestroyed()){
                        return;
                    }

                    dismissLoadingDialog();
                    // On errorNo 0 a fresh countdown starts on the send button, and any earlier
                    // timer is cancelled first.
                    if(errorNo==0){
                        // 把 获取验证码按钮改为60秒倒计时
                        if(countTimer!=null){
                            countTimer.cancel();
                        }
                        countTimer = new CountTimer(TOTAL_TIME, 1000, captchaTv);
                        countTimer.start();
                        isStart = true;
                    }else if(errorNo==-900) {
                        if (jsonObject != null) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            if (jsonData != null) {
                                String updateUrl = jsonData.optString("updateUrl");
                                String verDesc = jsonData.optString("ver_desc");
                                UpdateAppDialogFragment.open(getSupportFragmentManager(), true, updateUrl, verDesc);
                            }
                        }
                    }else if(errorNo==-7){
                        // On -7 a voice code is offered: the dialog shows the server message, and
                        // its confirm button calls requestCode(1).
                        dlg = new VoiceCodeDialog(RegisterActivity.this,R.style.full_screen_dialog_dark_bg,new VoiceCodeDialog.VoiceCodeDlgCallback() {
                            @Override
                            public void onConfirmClick() {
                                requestCode(1);
                            }

                            @Override
                            public void onCloseClick() {
                            }
                        });
                        dlg.setMessage(errorInfo);
                        dlg.show();
                    }else {
                        // For any other code, an open voice dialog is dismissed unless the code is
                        // -6. Then the server message is shown, or the default failure string if
                        // the message is empty.
                        if(errorNo!=0&&errorNo!=-6)
                            if(dlg!=null)
                                dlg.dismiss();
                        if(StringUtils.isNotEmpty(errorInfo)){
                            UIUtil.showToastDialog(RegisterActivity.this, errorInfo);
                        } else {
                            UIUtil.showToastDialog(RegisterActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                        }

                    }
                }

                @Override
                public void onRequestFail(String errorInfo) {
                    // A transport failure ends the loading dialog and shows the given message or
                    // the default failure string.
                    dismissLoadingDialog();
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIUtil.showToastDialog(RegisterActivity.this, errorInfo);
                    } else {
                        UIUtil.showToastDialog(RegisterActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                    }
                }
            });
		}

	}

	/**
	 * 注册获取返回参数
	 */
	private void requsetRes() {
		// Checks run in order: phone present, phone format, code present, password present, then
		// StringUtils.isSimplePassword; the first failing check stops the submit.
		mobile = mobile_et.getText().toString().trim();
		String captchaCode = captcha_et.getText().toString().trim();

		passwordStr1 = password_et_01.getPassword();
		if (mobile.equals("")) {
			UIUtil.showToastDialog(this, "请输入手机号");
		} else if (!StringUtils.isPhone(mobile)) {
			UIUtil.showToastDialog(this, "请输入正确的手机号");
		} else if (captchaCode.equals("")) {
			UIUtil.showToastDialog(this, "请输入验证码");
		} else if (passwordStr1.equals("")) {
			UIUtil.showToastDialog(this, "请设置密码");
        }
        else if (StringUtils.isSimplePassword(this, passwordStr1)) {
            // When isSimplePassword returns true, the submit stops here and this method shows no
            // toast.
            return;
        }  else {
            // An unchecked agreement routes through showPolicyTipDialogAndLogin, which calls this
            // method again after the box is ticked.
            if (!isConfidentialChecked()) {
                showPolicyTipDialogAndLogin();
                return;
            }

			JSONObject json = new JSONObject();
			String url = NetUtils.getBaseUrl() + "cuser/register";
			try {
				json.put("fromwhichsys", "1012");
				json.put("mobilephone", Base64Util.encodeNoWrap(mobile));
				// Both password fields carry the same NetUtils.md5 value of the typed password;
				// the phone is encoded the same way as in requestCode.
				json.put("password", NetUtils.md5(passwordStr1));
				json.put("verifyPassword",NetUtils.md5(passwordStr1));
				json.put("verifyCode", captchaCode);
				// agree is always sent as "1", because reaching this point requires the checkbox
				// to be selected.
				json.put("agree","1");
				NetUtil.addEnduceToken(json);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			showLoadingDialog();
			// 注册分支跳转到完善资料页面
            QuotationApplication.doVolleyRequest(url,json,new BaseRequestListener(){

                @Override
                public void onRequestSuc(int errorNo, String errorInfo, JSONObject jsonObject) {
                    if(isDestroyed()){
                        return;
                    }

                    dismissLoadingDialog();
                    if(errorNo==0){

                        // A running countdown is stopped and the send button is reset, since the
                        // page is about to close.
                        if(countTimer!=null){
                            countTimer.cancel();
                            captchaTv.setText(com.obdatro.common.R.string.send_captcha);
                            isStart = false;
                        }

                        // The previous session is logged out before the reply's data object is
                        // saved as the new phone login.
                        AccountInfoUtil.logoutMaster(RegisterActivity.this);
                        if(jsonObject != null){
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            AccountUtils.savePhoneLoginData(RegisterActivity.this,jsonData);
                        }

                        SharedPreferences sp = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("is_register_transfer",true);
                        // The account insert records the registered number with the current time
                        // in milliseconds as a string, and is handed to ThreadManager.submit
                        // instead of running inline.
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                ImasterAccountDbManager.getInstance().insert(mobile,String.valueOf(System.currentTimeMillis()));
                            }
                        };
                        ThreadManager.getInstance().submit(task);
                        // commit writes the is_register_transfer flag synchronously, before the
                        // next page opens.
                        editor.commit();

                        ToastUtils.Toast(RegisterActivity.this, "注册成功");
                        Intent intent = new Intent(RegisterActivity.this, SubmitUserInfoActivity.class);

                        // The jump flag and target page are put first; the launching intent's
                        // extras are then copied on top, so any original extra with the same name
                        // wins.
                        if (isJumpOpenPage) {
                            intent.putExtra("jump_open_page", true);
                        }
                        intent.putExtra("page_params", toPage);

                        if (getIntent() != null) {
                            intent.putExtras(getIntent());
                        }

                        startActivity(intent);
						// Finishing removes the registration page, so going back from the next
						// page skips it.
						finish();
                    }
                    else if(errorNo==-900) {
                        if (jsonObject != null) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            if (jsonData != null) {
                                String updateUrl = jsonData.optString("updateUrl");
                                String verDesc = jsonData.optString("ver_desc");
                                UpdateAppDialogFragment.open(getSupportFragmentManager(), true, updateUrl, verDesc);
                            }
                        }
                    }else {
                        if(StringUtils.isNotEmpty(errorInfo)){
                            UIUtil.showToastDialog(RegisterActivity.this, errorInfo);
                        } else {
                            UIUtil.showToastDialog(RegisterActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                        }
                    }
                }

                @Override
                public void onRequestFail(String errorInfo) {
                    // A transport failure shows the given message, or the generic server error
                    // string when it is empty.
                    dismissLoadingDialog();
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIUtil.showToastDialog(RegisterActivity.this, errorInfo);
                    } else {
                        UIUtil.showToastDialog(RegisterActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    }
                }
            });
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer stops ticks from writing to a destroyed view, and an open voice
		// dialog is dismissed so its window is not leaked.
		if (countTimer != null) {
			countTimer.cancel();
		}
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
		super.onDestroy();
	}

    /**
	 * 发送验证码按钮倒计时类
	 */
	class CountTimer extends CountDownTimer {
		/**
		 * The button whose label the countdown rewrites.
		 */
		private TextView textView;

		public CountTimer(long millisInFuture, long countDownInterval, TextView textView) {
			super(millisInFuture, countDownInterval);
			this.textView=textView;
			// isStart becomes true as soon as the timer is built, before start is called.
			isStart=true;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division gives whole seconds, followed by the r_captcha suffix; for example,
			// 42500 ms left shows 42.
			textView.setText(millisUntilFinished / 1000 + getResources().getString(com.obdatro.common.R.string.r_captcha));
		}

		@Override
		public void onFinish() {
			// Restores the send label and clears isStart, so a new code can be requested.
			textView.setText(com.obdatro.common.R.string.send_captcha);
			isStart=false;
		}
	}

    /**
     * Confirming ticks the agreement box before calling requsetRes again, so the second pass skips
     * this dialog and submits.
     */
    private void showPolicyTipDialogAndLogin() {
        PolicyAgreementRegisterTipDialog agreementDialog = new PolicyAgreementRegisterTipDialog(this);
        agreementDialog.setConfirmClickListener(() -> {
            agreementDialog.dismiss();
            confidentialCheckBox.setSelected(true);
            requsetRes();
        });
        agreementDialog.show();
    }

	/**
	 * 注册接口（RegisterRequest/RegisterAction）成功回调，登录数据已由请求保存
	 */
	public void onRegisterSuccess(Bundle data) {
		// Only dismisses the loading dialog, shows a toast and finishes; unlike the inline success
		// path, it does not open SubmitUserInfoActivity.
		dismissLoadingDialog();
		ToastUtils.Toast(RegisterActivity.this, "注册成功");
		finish();
	}

	/**
	 * 注册接口失败回调，data中带errorCode/errorInfo
	 */
	public void onRegisterFail(Bundle data) {
		dismissLoadingDialog();
		// A missing or empty errorInfo falls back to the generic server error string.
		String errorInfo = data.getString("errorInfo");
		if (StringUtils.isNotEmpty(errorInfo)) {
			UIUtil.showToastDialog(RegisterActivity.this, errorInfo);
		} else {
			UIUtil.showToastDialog(RegisterActivity.this, getString(com.obdatro.common.R.string.network_server_error));
		}
	}
}
