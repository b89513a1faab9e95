/*
 * Runs a sign-in screen that takes a phone number and an SMS code. The user asks for a code
 * through a server call, which starts a 60-second resend countdown, and then sends the number and
 * code to a quick-login endpoint. Both actions need the privacy checkbox selected; if it is not,
 * an agreement dialog selects it and carries on. A successful login saves the session data and
 * records the number in a local account history, which is loaded in the background at creation. It
 * then signs in to a second SDK and routes to a password-upgrade page, a callback web page or a
 * target page taken from the launch extras. The activity stays registered with EventBus for its
 * whole life and closes itself when either login-success event arrives.
 */
package com.torvotra.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.ThreadManager;
import com.avoscloud.leanchatlib.event.ChangeTabEvent;
import com.evtanix.component.auth.mobileauth.AuthResult;
import com.evtanix.sdksupport.THSSDKManager;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.db.ImasterAccountDbManager;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.VoiceCodeDialog;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.PolicyAgreementRegisterTipDialog;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.upgrade.UpdateAppDialogFragment;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.PrivacyPolicyUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.requests.PolicyReqManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FindPasswordActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:验证码登录页
 */
public class CaptchaLoginActivity extends CaptchaActivity implements View.OnClickListener {

    /**
     * Numbers already stored in the local account database, filled by the background query started
     * in onCreate. It stays null until that query reports back, and login uses it only to choose
     * between update and insert.
     */
    private List<String> historyAccounts;
    /**
     * Resend countdown length in milliseconds (60 seconds), ticked once per second by CountTimer.
     */
    private static final int TOTAL_TIME = 60000;
    private ImageView ivFinish;
    private EditText etUserName;
    private LinearLayout clearPhone;
    private ImageView clearCaptcha;
    private EditText captcha_et;
    private TextView captchaTv;
    private TextView policyTv;
    private LinearLayout policyLL;
    private Button btnLogin;
    private TextView agressTv;
    private TextView tvPasswordLogin;
    private CountTimer countTimer;
    private VoiceCodeDialog dlg;
    private ImageView confidentialCheckBox;//点击勾选
    private TextView tvMsgCodeInfo;

    private boolean isJumpOpenPage;
    /**
     * Target read from the "page_params" extra. The value "home-page" together with an expired
     * token changes both back handling and post-login routing. It defaults to empty so the equals
     * checks never see null.
     */
    private String toPage = "";
    /**
     * Web page to reopen after login with a token added, read from "webview_url_callback". When it
     * is empty, routing falls back to toPage.
     */
    private String callbackUrl;
    private String callbackTitle;
    /**
     * Carried into the MasterLoginSuccess event that is posted after a successful login.
     */
    private String webCallMessage;
    //是否开始倒计时
    private boolean isStart = false;
    /**
     * Entry that opens the other login flow; its visibility is refreshed in every onResume.
     */
    private LinearLayout capitalLoginll;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, CaptchaLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Full launch extras, kept so they can be handed on to the post-login page jump.
     */
    private Bundle allBundle;
    private String policyUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays while
        // the number and code are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.act_captcha_login);

        ivFinish = findViewById(R.id.iv_finish);
        etUserName = findViewById(R.id.et_captcha_phone);
        clearPhone = findViewById(R.id.ll_clear_phone);
        clearCaptcha = findViewById(R.id.btn_clear_captcha);
        captcha_et = findViewById(R.id.et_captcha_code);
        captchaTv = findViewById(R.id.tv_send_captcha);
        policyTv = findViewById(R.id.privacy_policy_btn);
        policyLL = findViewById(R.id.privacy_policy_ll);
        btnLogin = findViewById(R.id.btn_captcha_login);
        agressTv = findViewById(R.id.tv_agree_btn);
        tvPasswordLogin = findViewById(R.id.tv_password_login);
        capitalLoginll = findViewById(R.id.cust_login_container_ll);
        confidentialCheckBox = findViewById(R.id.iv_confidential_checkbox);
        // The checkbox is an ImageView whose selected state is the agreement flag. Each click
        // toggles it, and isConfidentialChecked reads it back.
        confidentialCheckBox.setOnClickListener(v -> {
            boolean confidentialChecked = isConfidentialChecked();
            confidentialCheckBox.setSelected(!confidentialChecked);
        });

        capitalLoginll.setOnClickListener(v -> {
            AccountUtils.loginJumpPage(this, getIntent(),true);
        });

        tvPasswordLogin.setOnClickListener(v -> {
            Intent intent = new Intent(CaptchaLoginActivity.this, LoginMasterActivity.class);
            // REORDER_TO_FRONT brings an existing password-login activity forward instead of
            // stacking a new one, and it leaves this screen in the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        });

        tvMsgCodeInfo = findViewById(R.id.tv_msg_code_info);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A "user_name" extra fills in the number and puts the cursor at its end. It also
            // shows the clear button, which the text watcher would otherwise show only after
            // typing.
            String phoneNum = getIntent().getStringExtra("user_name");
            if (!TextUtils.isEmpty(phoneNum)) {
                etUserName.setText(phoneNum);
                etUserName.setSelection(phoneNum.length());
                clearPhone.setVisibility(View.VISIBLE);
            }
            allBundle = getIntent().getExtras();
            if (allBundle.containsKey("page_params")) {
                Serializable pageParam = allBundle.getSerializable("page_params");
                // Extras are read as Serializable and type-checked, so a value of the wrong type
                // leaves the defaults (empty toPage, false isJumpOpenPage) in place.
                if (pageParam instanceof String) {
                    toPage = (String) pageParam;
                }
            }
            if (allBundle.containsKey("jump_open_page")) {
                Serializable openPageParam = allBundle.getSerializable("jump_open_page");
                if (openPageParam instanceof Boolean) {
                    isJumpOpenPage = (Boolean) openPageParam;
                }
            }
            //跳转登陆页面带的需要认证授权的url链接
            callbackUrl = allBundle.getString("webview_url_callback");
            callbackTitle = allBundle.getString("webview_title_callback");
            webCallMessage = allBundle.getString("webview_call_msg");
        }
        registerTitleBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        // The stored device-logout flag is cleared once this screen opens; its value is not
        // otherwise used here.
        boolean isLogoutVersion = PreferencesUtils.getBoolean(this, "is_logout_device");
        if (isLogoutVersion) {
            PreferencesUtils.putBoolean(this, "is_logout_device", false);
        }
        setListeners();

        // The history query runs on a ThreadManager worker so database access stays off the main
        // thread; the callback only stores the list.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ImasterAccountDbManager.getInstance().queryAll(new ImasterAccountDbManager.queryDoneCallback() {
                    @Override
                    public void onQueryDone(List<String> accounts) {
                        historyAccounts = accounts;
                    }
                });
            }
        };
        ThreadManager.getInstance().submit(task);
    }

    private boolean isConfidentialChecked() {
        return confidentialCheckBox.isSelected();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks that would otherwise keep writing to captchaTv after
        // the activity is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through handleBack, so it behaves like the title
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void handleBack() {
        // Both branches close the screen. Only the home-page target with an expired token first
        // posts ChangeTabEvent(0), so subscribers can switch tabs before this screen closes.
        if ("home-page".equals(toPage) && AccountUtils.isTokenExpired(getIntent())) {
            EventBus.getDefault().post(new ChangeTabEvent(0));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void setListeners() {
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear buttons follow the trimmed text, so whitespace-only input counts as
                // empty and hides them.
                if (!"".equals(etUserName.getText().toString().trim())) {
                    clearPhone.setVisibility(View.VISIBLE);
                } else {
                    clearPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        captcha_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(captcha_et.getText().toString().trim())) {
                    clearCaptcha.setVisibility(View.VISIBLE);
                } else {
                    clearCaptcha.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivFinish.setOnClickListener(this);
        clearPhone.setOnClickListener(this);
        clearCaptcha.setOnClickListener(this);
        captchaTv.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        agressTv.setOnClickListener(this);
        tvMsgCodeInfo.setOnClickListener(this);

        // The policy button gets its click handler only when this request answers, so taps before
        // the response do nothing. The response's flag and URL are not used. The number sent is
        // whatever the field holds when onCreate calls setListeners: the filled-in number or
        // empty.
        PolicyReqManager.requestMobilePolicy(this, etUserName.getText().toString(), new PolicyReqManager.PolicyCallback() {
            @Override
            public void onResponse(boolean isOpenPWMobile, String url) {
                policyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivacyPolicyUtil.openPrivacyPage(CaptchaLoginActivity.this);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Code requests go through the agreement gate first. isStart blocks a new request while
        // the countdown runs, so repeated taps send nothing.
        if (v == btnLogin) {
            requestLogin();
        } else if (v == captchaTv) {
            if (!isConfidentialChecked()) {
                // The dialog's confirm button both selects the checkbox and carries on with a
                // text-code request, so agreeing counts as consent for this request.
                PolicyAgreementRegisterTipDialog dialog = new PolicyAgreementRegisterTipDialog(this);
                dialog.setConfirmClickListener(() -> {
                    dialog.dismiss();
                    confidentialCheckBox.setSelected(true);
                    if (!isStart)
                        requestCode(0);
                });
                dialog.show();
            } else {
                if (!isStart)
                    requestCode(0);
            }
        } else if (v == agressTv) {
            // The service terms and SMS info pages open as web pages under the same base URL as
            // the API calls.
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/getonepage?title=capp_service", "");
        } else if (v == ivFinish) {
            finish();
        } else if (v == clearPhone) {
            etUserName.setText("");
        } else if (v == clearCaptcha) {
            captcha_et.setText("");
        } else if (v == tvMsgCodeInfo) {
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/sms-info", "");
        }
    }

    /**
     * b is sent as "useVoice" and also decides whether a loading dialog shows. The button tap
     * sends 0 with no dialog; the voice dialog's confirm sends 1 with one. Validation failures
     * return before any request is made.
     */
    private void requestCode(int b) {
        String mobilephone = etUserName.getText().toString().trim();
        if (mobilephone.equals("")) {
            UIUtil.showToastDialog(this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(mobilephone)) {
            UIUtil.showToastDialog(this, "请输入正确的手机号");
            return;
        }
        if (b != 0)
            showLoadingDialog();

        JSONObject object = new JSONObject();
        String url = NetUtils.getBaseUrl() + "cuser/sendquickverifycode";
        try {
            // The number is Base64-encoded before it goes into the body, and addEnduceToken adds
            // its fields to the same object. A JSONException is only logged, so the request still
            // goes out.
            object.put("mobilephone", Base64Util.encodeNoWrap(mobilephone));
            object.put("useVoice", b + "");
            NetUtil.addEnduceToken(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {

            @Override
            public void onRequestSuc(final int requestId, final String message, final JSONObject json) {
                // The response can arrive after the screen is closed; returning early keeps it
                // from touching dismissed views or starting a timer.
                if (isDestroyed()) return;

                dismissLoadingDialog();
                if (requestId == 0) {
                    // Any running timer is cancelled before a new one is made, so only one
                    // countdown writes to captchaTv.
                    if (countTimer != null) {
                        countTimer.cancel();
                    }
                    countTimer = new CountTimer(CaptchaLoginActivity.this, TOTAL_TIME, 1000, captchaTv);
                    countTimer.start();
                    isStart = true;
                } else if (requestId == -900) {
                    // -900 carries an update URL and a description in "data" and opens the update
                    // dialog. A missing "data" object shows nothing.
                    if (json != null) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            String upgUrl = data.optString("updateUrl");
                            String ver_desc = data.optString("ver_desc");
                            UpdateAppDialogFragment.open(getSupportFragmentManager(), true, upgUrl, ver_desc);
                        }
                    }
                } else if (requestId == -7) {//语音验证码
                    // Confirming the voice dialog repeats the request with b = 1, which this time
                    // shows the loading dialog.
                    VoiceCodeDialog.VoiceCodeDlgCallback callback = new VoiceCodeDialog.VoiceCodeDlgCallback() {

                        @Override
                        public void onConfirmClick() {
                            requestCode(1);
                        }

                        @Override
                        public void onCloseClick() {
                        }
                    };
                    dlg = new VoiceCodeDialog(CaptchaLoginActivity.this, R.style.full_screen_dialog_dark_bg, callback);
                    dlg.setMessage(message);
                    dlg.show();
                } else {
                    if (requestId != 0) {
                        // Any other result closes an open voice dialog unless the code is -6. It
                        // then shows the server message, or the generic failure text when the
                        // message is empty.
                        if (requestId != -6 && dlg != null) {
                            dlg.dismiss();
                        }
                    }
                    if (StringUtils.isNotEmpty(message))
                        UIUtil.showToastDialog(CaptchaLoginActivity.this, message);
                    else
                        UIUtil.showToastDialog(CaptchaLoginActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                }
            }


            @Override
            public void onRequestFail(String message) {
                // Transport failures only clear the loading dialog and show a toast. isStart keeps
                // its value, so with no countdown running the user can tap again.
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(message))
                    UIUtil.showToastDialog(CaptchaLoginActivity.this, message);
                else
                    UIUtil.showToastDialog(CaptchaLoginActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
            }
        });
    }

    /**
     * Checks run in order: empty number, invalid number, empty code. The first failure shows its
     * toast and stops; only after all three pass is the agreement gate applied.
     */
    private void requestLogin() {
        final String userName = etUserName.getText().toString().trim();
        final String captchaCode = captcha_et.getText().toString().trim();

        if (userName.equals("")) {
            UIUtil.showToastDialog(this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(userName)) {
            UIUtil.showToastDialog(this, "请输入正确的手机号");
            return;
        }
        if (captchaCode.equals("")) {
            UIUtil.showToastDialog(this, "请输入验证码");
            return;
        }
        if (!isConfidentialChecked()) {
            showPolicyTipDialogAndLogin(userName, captchaCode);
        }else {
            login(userName, captchaCode);
        }
    }


    /**
     * Login is sent only from the confirm button; if confirm is never pressed, nothing is sent.
     */
    private void showPolicyTipDialogAndLogin(String userName, String captchaCode) {
        PolicyAgreementRegisterTipDialog dialog = new PolicyAgreementRegisterTipDialog(this);
        dialog.setConfirmClickListener(() -> {
            dialog.dismiss();
            confidentialCheckBox.setSelected(true);
            login(userName, captchaCode);
        });
        dialog.show();
    }

    private void login(final String saveUserName, String captchaCode) {
        JSONObject object = new JSONObject();
        // The token fields are added before the try block. The number is Base64-encoded as in
        // requestCode, while the code is sent as typed.
        NetUtil.addEnduceToken(object);
        try {
            object.put("mobilephone", Base64Util.encodeNoWrap(saveUserName));
            object.put("verifyCode", captchaCode);
            object.put("fromwhichsys", "1012");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "cuser/quicklogin";
        showLoadingDialog();
        QuotationApplication.getApp();
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {

            @Override
            public void onRequestSuc(final int requestId, final String message, final JSONObject json) {
                dismissLoadingDialog();
                // Only code 0 with a "data" object counts as success; code 0 without it shows the
                // message as a toast.
                if (requestId == 0) {
                    JSONObject jsonvalue = json.optJSONObject("data");
                    if (jsonvalue != null) {
                        // The account match check runs before the new login data is saved, so a
                        // mismatched linked account is logged out first.
                        accountMatchCheck(jsonvalue);
                        AccountUtils.savePhoneLoginData(CaptchaLoginActivity.this, jsonvalue);
                        // Timestamped history record: an existing number is updated, otherwise a
                        // new one is inserted. If the background query from onCreate has not
                        // returned yet, historyAccounts is null and the insert path is taken.
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                List<String> accounts = historyAccounts;
                                if (accounts != null && accounts.contains(saveUserName)) {
                                    ImasterAccountDbManager.getInstance().update(saveUserName, String.valueOf(System.currentTimeMillis()));
                                } else {
                                    ImasterAccountDbManager.getInstance().insert(saveUserName, String.valueOf(System.currentTimeMillis()));
                                }
                            }
                        };
                        ThreadManager.getInstance().submit(task);

                        // This activity is registered, so posting MasterLoginSuccess also runs its
                        // own onEvent handler, which calls finish. finish only schedules closing,
                        // so the SDK login and navigation below still run.
                        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
                        try {
                            // "loginmobile" is Base64-decoded and passed to sdkLoginHQ. If the key
                            // is missing, getString throws and the catch block signs in with an
                            // empty account instead.
                            String account = Base64Util.decodeNoWrap(jsonvalue.getString("loginmobile"));
                            sdkLoginHQ(account, new SDKLoginCallback() {
                                @Override
                                public void loginResult(Boolean b) {
                                    if (b) {
                                        // The toast is wrapped in runOnUiThread so it is posted to
                                        // the main thread whatever thread the SDK answers on.
                                        CaptchaLoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(CaptchaLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // 处理异常的代码
                            sdkLoginHQ("", new SDKLoginCallback() {
                                @Override
                                public void loginResult(Boolean b) {
                                    if (b) {
                                        CaptchaLoginActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(CaptchaLoginActivity.this,"登录成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        // A non-empty "upg_pass_code" takes priority over every other route. It
                        // opens FindPasswordActivity with open_type 3 and the value as
                        // "check_code".
                        String pass_code = jsonvalue.optString("upg_pass_code");
                        if (!TextUtils.isEmpty(pass_code)) {
                            Intent intent = new Intent(CaptchaLoginActivity.this, FindPasswordActivity.class);
                            intent.putExtra("check_code", pass_code);
                            intent.putExtra("open_type", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            // Remaining routes: the home-page target with an expired token just
                            // closes. Otherwise a callback URL reopens that page with a token
                            // added, and without one AccountUtils picks the page from toPage,
                            // isJumpOpenPage and the launch extras.
                            if ("home-page".equals(toPage) && AccountUtils.isTokenExpired(getIntent())) {
                                finish();
                            } else {
                                if (StringUtils.isNotEmpty(callbackUrl)) {
                                    callbackUrl = NetUtils.addToken(CaptchaLoginActivity.this, callbackUrl);
                                    WebViewActivity.start(CaptchaLoginActivity.this, callbackUrl, callbackTitle);
                                } else {
                                    AccountUtils.masterLoginSuccessJumpPage(CaptchaLoginActivity.this, toPage, isJumpOpenPage, allBundle);
                                }
                                finish();
                            }
                        }
                    } else {
                        UIUtil.showToastDialog(CaptchaLoginActivity.this, message);
                    }
                } else if (requestId == -1001) {
                    // -1001 shows the server message (empty if null) with a reset-password button
                    // that opens FindPasswordActivity with open_type 1.
                    String mess = (message == null) ? "" : message;
                    final CustomAlertDialog dialog;
                    dialog = DialogUtil.createCustomDialogNoTitle(CaptchaLoginActivity.this, mess, null);
                    dialog.setRightButton("重置密码");
                    dialog.setLeftButton("我知道了");
                    dialog.show();
                    dialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            dialog.dismiss();
                            Intent inte = new Intent(CaptchaLoginActivity.this, FindPasswordActivity.class);
                            inte.putExtra("open_type", 1);
                            startActivity(inte);
                        }
                    });
                } else if (requestId == -1004 || requestId == -1005) {
                    UIUtil.showToastDialog(CaptchaLoginActivity.this, message);
                } else {
                    UIUtil.showToastDialog(CaptchaLoginActivity.this, message);
                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                // A null or empty error falls back to the generic network or server error string.
                if (error != null && !"".equals(error)) {
                    UIUtil.showToastDialog(CaptchaLoginActivity.this, error);
                } else {
                    UIUtil.showToastDialog(CaptchaLoginActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                }
            }
        });
    }

    /**
     * Acts only when a capital login exists locally. It compares the first "funds" entry's
     * "cust_id", Base64-decoded, with the stored "capital_cust_code" preference, and any miss logs
     * out through logoutMaster. A miss is no funds array, an empty array, a null first entry, an
     * empty id or a different id. Example: funds [{cust_id: Base64 of "A1"}] with "A1" stored
     * keeps the session, while "B2" stored logs out.
     */
    private void accountMatchCheck(JSONObject jsonvalue) {
        //交易重新登录，检查用户名是否关联场景
        if (jsonvalue == null) return;

        //检查本地交易账户与登录的主账户ID是否一致
        if (AccountInfoUtil.isCapitalLogin(this)) {
            boolean isLogoutMaster = false;//主账户登出标识
            //交易账户相关联的主账户
            JSONArray fundArray = jsonvalue.optJSONArray("funds");
            if (fundArray != null && fundArray.length() > 0) {
                //用户存在关联的主账户时
                JSONObject fundJson = fundArray.optJSONObject(0);
                if (fundJson != null) {
                    String accountId = fundJson.optString("cust_id", "");
                    // An empty or literal "null" id is not decoded and is compared as it stands.
                    if (!TextUtils.isEmpty(accountId) && !"null".equals(accountId)) {
                        accountId = Base64Util.decodeNoWrap(accountId); //主账户ID
                    }
                    //交易账户对应的主账户ID(主+交易登录时存储)
                    String localAccountId = PreferencesUtils.getString(this, "capital_cust_code");
                    if (!StringUtils.isEmpty(accountId) && accountId.equals(localAccountId)) {

                    } else {
                        isLogoutMaster = true;
                    }
                } else {
                    isLogoutMaster = true;
                }
            } else {
                isLogoutMaster = true;
            }
            //主账户登出，交易账户退出登录
            if (isLogoutMaster) {
                AccountInfoUtil.logoutMaster(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child result closes this screen. requestCode 1 with data forwards that
        // data as RESULT_OK; everything else reports RESULT_CANCELED.
        if (requestCode == 1 && data != null) {
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * A static nested class that holds the activity through a WeakReference, so the pending timer
     * does not keep it strongly; onDestroy cancels the timer.
     */
    static class CountTimer extends CountDownTimer {

        private final TextView textView;
        private final WeakReference<CaptchaLoginActivity> mAct;

        public CountTimer(CaptchaLoginActivity act, long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            mAct = new WeakReference<CaptchaLoginActivity>(act);
            this.textView = textView;
            // The constructor already marks the countdown as running on the activity.
            mAct.get().isStart = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left by integer division, followed by a string resource; for
            // example, 45300 ms left shows 45 and then that text.
            textView.setText(millisUntilFinished / 1000 + mAct.get().getResources().getString(com.obdatro.common.R.string.r_captcha));
        }

        @Override
        public void onFinish() {
            // Finishing resets the label and clears isStart, which allows code requests again.
            textView.setText("获取验证码");
            mAct.get().isStart = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示交易登录
        if (AccountInfoUtil.isCapitalLogin(this)) {
            // INVISIBLE hides the entry but keeps its layout space when a capital login already
            // exists. The check runs on every resume, so it follows logins done on other screens.
            capitalLoginll.setVisibility(View.INVISIBLE);
        } else {
            capitalLoginll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Either login-success event closes this screen, including the one that login here posts
     * itself.
     */
    public void onEvent(CapitalLoginSuccess event) {
        finish();
    }

    public void onEvent(MasterLoginSuccess event) {
        finish();
    }

    private interface SDKLoginCallback {
        void loginResult(Boolean b);
    }

    /**
     * Sends the account and type "0" to THSSDKManager's login. The callback fires only on success,
     * with true; a failure logs out the master account and never calls back. Returning null fills
     * the Unit result of the Kotlin Function1.
     */
    private void sdkLoginHQ(String account, SDKLoginCallback callback) {
        Map<String, String> qsBrokerInfo = new HashMap<>();
        qsBrokerInfo.put("account", account);
        qsBrokerInfo.put("type", "0");
        // 调用登录方法
        THSSDKManager.INSTANCE.login(CaptchaLoginActivity.this, qsBrokerInfo, new Function1<AuthResult, Unit>() {
            @Override
            public Unit invoke(AuthResult authResult) {
                if (authResult.isSuccess()) {
                    // 继续进行其他操作
                    callback.loginResult(authResult.isSuccess());
                } else {
                    // 登录失败处理
                    AccountInfoUtil.logoutMaster(CaptchaLoginActivity.this);
                }
                return null;
            }
        }, null);
    }
}
