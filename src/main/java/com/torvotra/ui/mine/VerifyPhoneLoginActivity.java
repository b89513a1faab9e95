/*
 * Lets a user sign in with a phone number and a one-time code sent by SMS or voice call. onCreate
 * wires the views, reads optional launch extras (a prefilled phone, a target page, web callback
 * fields) and loads saved account names on a background thread into historyAccounts. requestCode
 * asks the server to send a code and starts CountTimer, whose isStart flag blocks repeat sends
 * until the 60-second countdown ends. requestLogin then posts the phone and code, saves the
 * returned login data, records the phone in the account store, broadcasts MasterLoginSuccess and
 * closes. The activity stays registered with EventBus from onCreate to onDestroy, so a
 * login-success event posted elsewhere also closes it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.ThreadManager;
import com.avoscloud.leanchatlib.event.ChangeTabEvent;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录
 */
public class VerifyPhoneLoginActivity extends CaptchaActivity implements View.OnClickListener {

    private ImageView ivFinish;
    private EditText etUserName;
    private LinearLayout clearPhone;
    private EditText captcha_et;
    private ImageView clearCaptcha;
    private TextView captchaTv;
    private Button btnLogin;
    private ImageView confidentialCheckBox;
    private LinearLayout policyLL;
    private TextView policyTv;
    /**
     * Filled by the query submitted at the end of onCreate and null until that callback runs;
     * requestLogin's background task treats null as no history and inserts the phone instead of
     * updating it.
     */
    private List<String> historyAccounts;
    private TextView tvMsgCodeInfo;
    private TextView agressTv;

    /**
     * Set only when the "jump_open_page" extra is a Boolean; any other type or a missing key
     * leaves it false.
     */
    private boolean isJumpOpenPage;
    private Bundle allBundle;
    private String callbackUrl;
    private String callbackTitle;
    /**
     * Passed into the MasterLoginSuccess event on a successful login; null when the
     * "webview_call_msg" extra is absent.
     */
    private String webCallMessage;

    /**
     * Starts the screen with no extras, so no phone is prefilled, toPage stays "" and back simply
     * finishes.
     */
    public static void startMe(Context mContext){
        mContext.startActivity(new Intent(mContext, VerifyPhoneLoginActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.act_verify_phone_login);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        etUserName = (EditText) findViewById(R.id.et_captcha_phone);
        clearPhone = (LinearLayout) findViewById(R.id.ll_clear_phone);
        clearCaptcha = (ImageView) findViewById(R.id.btn_clear_captcha);
        agressTv = (TextView) findViewById(R.id.tv_agree_btn);
        captcha_et = (EditText) findViewById(R.id.et_captcha_code);
        captchaTv = (TextView) findViewById(R.id.tv_send_captcha);
        btnLogin = (Button) findViewById(R.id.btn_captcha_login);
        policyLL = (LinearLayout) findViewById(R.id.privacy_policy_ll);
        tvMsgCodeInfo = (TextView) findViewById(R.id.tv_msg_code_info);
        policyTv = (TextView) findViewById(R.id.privacy_policy_btn);

        confidentialCheckBox = (ImageView) findViewById(R.id.iv_confidential_checkbox);
        // The checkbox is an ImageView whose selected state is the agreement flag; each tap flips
        // it, and isConfidentialChecked reads it back before login.
        confidentialCheckBox.setOnClickListener(view -> {
            boolean checked = isConfidentialChecked();
            confidentialCheckBox.setSelected(!checked);
        });

        // All extras are optional; without them every launch field keeps its default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String phone = getIntent().getStringExtra("mobile_phone");
            if (!TextUtils.isEmpty(phone)) {
                etUserName.setText(phone);
                etUserName.setSelection(phone.length());
                clearPhone.setVisibility(View.VISIBLE);
                // Only an 11-character phone triggers the policy lookup; a 10-digit number, for
                // example, just hides the policy row.
                if (phone.length() == 11) {
                    PolicyReqManager.requestMobilePolicy(this, phone, new PolicyReqManager.PolicyCallback() {
                        @Override
                        public void onResponse(boolean hasPolicy, String url) {
                            // The callback returns without touching the views if either policy
                            // view is null.
                            if (policyTv == null || policyLL == null) {
                                return;
                            }
                            // On this path the row is hidden, yet its link is still set to the
                            // base URL joined with the returned url.
                            policyLL.setVisibility(View.GONE);
                            policyTv.setOnClickListener(view -> WebViewActivity.start(VerifyPhoneLoginActivity.this, NetUtils.getBaseUrl() + url, ""));
                        }
                    });
                } else {
                    policyLL.setVisibility(View.GONE);
                }
            }
            allBundle = getIntent().getExtras();
            // "page_params" is accepted only when it is a String; any other type leaves toPage as
            // "".
            if (allBundle.containsKey("page_params")) {
                Serializable toPageObj = allBundle.getSerializable("page_params");
                if (toPageObj instanceof String) {
                    toPage = (String) toPageObj;
                }
            }
            if (allBundle.containsKey("jump_open_page")) {
                Serializable jumpOpenPageObj = allBundle.getSerializable("jump_open_page");
                if (jumpOpenPageObj instanceof Boolean) {
                    isJumpOpenPage = (boolean) jumpOpenPageObj;
                }
            }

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

        // Clears the stored "is_logout_device" flag on entry, so a set flag is consumed once.
        if (PreferencesUtils.getBoolean(this, "is_logout_device")) {
            PreferencesUtils.putBoolean(this, "is_logout_device", false);
        }

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button follows the trimmed text, so a field holding only spaces counts
                // as empty and hides it.
                if (!("".equals(etUserName.getText().toString().trim()))) {
                    clearPhone.setVisibility(View.VISIBLE);
                } else {
                    clearPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        captcha_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke in the code field: with an 11-character phone it sends
                // another policy request and, on reply, shows the row and links it to the privacy
                // page; any other non-empty length hides the row.
                String phone = etUserName.getText().toString().trim();
                if (!("".equals(phone))) {
                    clearPhone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                        PolicyReqManager.requestMobilePolicy(VerifyPhoneLoginActivity.this, phone, new PolicyReqManager.PolicyCallback() {
                            @Override
                            public void onResponse(boolean hasPolicy, String url) {
                                if (policyTv == null || policyLL == null) {
                                    return;
                                }
                                policyLL.setVisibility(View.VISIBLE);
                                policyTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PrivacyPolicyUtil.openPrivacyPage(VerifyPhoneLoginActivity.this);
                                    }
                                });
                            }
                        });
                    } else {
                        policyLL.setVisibility(View.GONE);
                    }
                } else {
                    clearPhone.setVisibility(View.GONE);
                    policyLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
        tvMsgCodeInfo.setOnClickListener(this);
        agressTv.setOnClickListener(this);

        // Loads saved account names off the main thread; only requestLogin's success path reads
        // the result.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ImasterAccountDbManager.getInstance().queryAll(new ImasterAccountDbManager.queryDoneCallback() {
                    @Override
                    public void onQueryDone(List<String> result) {
                        historyAccounts = result;
                    }
                });
            }
        };
        ThreadManager.getInstance().submit(runnable);
    }

    /**
     * View setup happens directly in onCreate, so this base-class hook and the two after it are
     * left empty.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels the countdown so onTick stops writing to captchaTv after the screen is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        // A dialog still showing when the activity is destroyed leaks its window, so it is
        // dismissed here.
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through handleBack; returning true consumes the event so the
        // default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every path finishes; only when toPage is "home-page" and AccountUtils.isTokenExpired reports
     * true for the launch intent is ChangeTabEvent(0) posted first.
     */
    public void handleBack() {
        if ("home-page".equals(toPage)) {
            if (AccountUtils.isTokenExpired(getIntent())) {
                EventBus.getDefault().post(new ChangeTabEvent(0));
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Created only when sending a code returns status -7; kept as a field so onDestroy and later
     * failure replies can dismiss it.
     */
    private VoiceCodeDialog dlg;

    @Override
    public void onClick(View v) {

        if (v == btnLogin) {
            requestLogin();
        } else if (v == captchaTv) {
            // isStart is true while the countdown runs, so taps on the send label are ignored
            // until onFinish clears it.
            if (!isStart) {
                // 0 selects an SMS code; the voice variant, 1, is only requested from the
                // voice-code dialog.
                requestCode(0);
            }
        } else if (v == ivFinish) {
            finish();
        } else if (v == clearPhone) {
            etUserName.setText("");
        } else if (v == clearCaptcha) {
            captcha_et.setText("");
        } else if (v == tvMsgCodeInfo) {
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/sms-info", "");
        } else if (v == agressTv) {
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/getonepage?title=capp_service", "");

        }
    }

    /**
     * 获取短信验证码
     * voiceType 0-短信验证码、1-语音验证码
     */
    private void requestCode(int voiceType) {
        // Checks run in order, empty phone first and then format, and each failure shows a toast
        // and sends nothing.
        String phone = etUserName.getText().toString().trim();
        if (phone.equals("")) {
            UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, "请输入正确的手机号");
            return;
        }
        // The loading dialog is shown only for voice requests; SMS requests show none, though the
        // callbacks still call dismissLoadingDialog.
        if (voiceType != 0) {
            showLoadingDialog();
        }
        JSONObject bizContents = new JSONObject();
        String url = NetUtils.getBaseUrl() + "cuser/sendquickverifycode";
        try {
            // The phone is sent Base64-encoded, and useVoice goes as the string "0" or "1".
            bizContents.put("mobilephone", Base64Util.encodeNoWrap(phone));
            bizContents.put("useVoice", voiceType + "");
            NetUtil.addEnduceToken(bizContents);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were set.
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, bizContents, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject data) {
                // The reply can arrive after the activity is destroyed; UI work is skipped then.
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                if (status == 0) {
                    // Any running timer is cancelled first so only one countdown drives captchaTv:
                    // 60000 ms in total, ticking every 1000 ms.
                    if (countTimer != null) {
                        countTimer.cancel();
                    }
                    countTimer = new CountTimer(VerifyPhoneLoginActivity.this, TOTAL_TIME, 1 * 1000, captchaTv);
                    countTimer.start();
                    isStart = true;
                } else if (status == -900) {
                    if (data != null) {
                        JSONObject updateData = data.optJSONObject("data");
                        if (updateData != null) {
                            String uURL = updateData.optString("updateUrl");
                            String desc = updateData.optString("ver_desc");
                            UpdateAppDialogFragment.open(getSupportFragmentManager(), true, uURL, desc);
                        }
                    }
                } else if (status == -7) {
                    // Each -7 reply creates a new dialog showing the server message and replaces
                    // the dlg reference; confirming re-sends with voiceType 1, closing does
                    // nothing.
                    dlg = new VoiceCodeDialog(VerifyPhoneLoginActivity.this, R.style.full_screen_dialog_dark_bg, new VoiceCodeDialog.VoiceCodeDlgCallback() {
                        @Override
                        public void onConfirmClick() {
                            requestCode(1);
                        }

                        @Override
                        public void onCloseClick() {
                        }
                    });
                    dlg.setMessage(msg);
                    dlg.show();
                } else {
                    // Status is never 0 in this branch, so the test reduces to status != -6: any
                    // other status dismisses an earlier voice dialog, while -6 leaves it open.
                    if (status != 0 && status != -6) {
                        if (dlg != null) {
                            dlg.dismiss();
                        }
                    }
                    // The server message is preferred; an empty one falls back to the
                    // get_validate_fail string.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                    }
                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(error)) {
                    UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, error);
                } else {
                    UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                }
            }
        });
    }

    /**
     * Checks run in order (empty phone, phone format, empty code, then the agreement box), and
     * nothing is sent until all pass.
     */
    private void requestLogin() {
        final String saveUserName = etUserName.getText().toString().trim();
        String captcha = captcha_et.getText().toString().trim();
        if (saveUserName.equals("")) {
            UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(saveUserName)) {
            UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, "请输入正确的手机号");
            return;
        }
        if (captcha.equals("")) {
            UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, "请输入验证码");
            return;
        }

        // If the box is unticked, confirming the tip dialog ticks it and re-enters requestLogin,
        // which then passes this check; dismissing it any other way sends nothing.
        if (!isConfidentialChecked()) {
            PolicyAgreementRegisterTipDialog dialog = new PolicyAgreementRegisterTipDialog(this);
            dialog.setConfirmClickListener(() -> {
                dialog.dismiss();
                confidentialCheckBox.setSelected(true);
                requestLogin();
            });
            dialog.show();
            return;
        }

        JSONObject jsonObj = new JSONObject();

        // The token fields are added before the login fields, and this call sits outside the try
        // block.
        NetUtil.addEnduceToken(jsonObj);

        try {
            jsonObj.put("mobilephone", Base64Util.encodeNoWrap(saveUserName));
            jsonObj.put("verifyCode", captcha);
            jsonObj.put("fromwhichsys", "1012");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike requestCode, the loading dialog is shown for every login request.
        String url = NetUtils.getBaseUrl() + "cuser/quicklogin";

        showLoadingDialog();
        QuotationApplication.getApp().doVolleyRequest(url, jsonObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int status, String msg, JSONObject data) {
                dismissLoadingDialog();
                if (status == 0) {
                    // Success also needs a nested "data" object; without it the server message is
                    // shown and the screen stays open.
                    JSONObject dataObj = data.optJSONObject("data");
                    if (dataObj != null) {
                        // The account check runs before the new login data is saved, so a
                        // resulting logoutMaster happens before savePhoneLoginData.
                        accountMatchCheck(dataObj);
                        AccountUtils.savePhoneLoginData(VerifyPhoneLoginActivity.this, dataObj);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Uses the history snapshot from onCreate, updating the phone's
                                // timestamp in milliseconds if it was listed and inserting it
                                // otherwise.
                                List<String> accounts = historyAccounts;
                                if (accounts != null && accounts.contains(saveUserName)) {
                                    ImasterAccountDbManager.getInstance().update(saveUserName, String.valueOf(System.currentTimeMillis()));
                                } else {
                                    ImasterAccountDbManager.getInstance().insert(saveUserName, String.valueOf(System.currentTimeMillis()));
                                }
                            }
                        };
                        ThreadManager.getInstance().submit(runnable);
                        // This activity is itself subscribed to MasterLoginSuccess, so its own
                        // onEvent also finishes it; the explicit finish follows regardless.
                        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
                        finish();
                    } else {
                        UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, msg);
                    }
                } else if (status == -1001) {
                    // A null message becomes "" before it is handed to the dialog.
                    msg = msg == null ? "" : msg;
                    final CustomAlertDialog lossDialog = DialogUtil.createCustomDialogNoTitle(VerifyPhoneLoginActivity.this, msg, null);
                    // The right button opens FindPasswordActivity with open_type 1; the left only
                    // closes the dialog.
                    lossDialog.setRightButton("重置密码");
                    lossDialog.setLeftButton("我知道了");
                    lossDialog.show();
                    lossDialog.setDialogCallback(new CustomAlertDialog.CustomAlertDialogCallback() {

                        @Override
                        public void onLeftClick() {
                            lossDialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            lossDialog.dismiss();
                            Intent findPasswordActivity = new Intent(VerifyPhoneLoginActivity.this, FindPasswordActivity.class);
                            findPasswordActivity.putExtra("open_type", 1);
                            startActivity(findPasswordActivity);
                        }
                    });
                } else if (status == -1004 || status == -1005) {
                    // These two codes are handled exactly like the default branch: the server
                    // message as a toast.
                    UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, msg);
                } else {
                    UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                // A null or empty error falls back to the network_server_error string.
                if (error == null || "".equals(error)) {
                    UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(VerifyPhoneLoginActivity.this, error);
                }
            }
        });
    }

    /**
     * Runs only when AccountInfoUtil.isCapitalLogin is true. It returns early when the first entry
     * of "funds" has a cust_id equal to the stored "capital_cust_code"; a missing or empty funds
     * array, a null first entry or any mismatch calls logoutMaster. For example, "funds": [] skips
     * the comparison and logs out.
     */
    private void accountMatchCheck(JSONObject dataObj) {
        if (dataObj == null || !AccountInfoUtil.isCapitalLogin(VerifyPhoneLoginActivity.this)) {
            return;
        }
        JSONArray jsonArray = dataObj.optJSONArray("funds");
        if (jsonArray != null && jsonArray.length() > 0) {
            JSONObject itemJon = jsonArray.optJSONObject(0);
            if (itemJon != null) {
                String custId = itemJon.optString("cust_id", "");
                // An empty value or the literal text "null" is not decoded and is compared as it
                // stands.
                if (!TextUtils.isEmpty(custId) && !"null".equals(custId)) {
                    custId = Base64Util.decodeNoWrap(custId);
                }
                String capitalCustCode = PreferencesUtils.getString(VerifyPhoneLoginActivity.this, "capital_cust_code");
                if (!StringUtils.isEmpty(custId) && custId.equals(capitalCustCode)) {
                    return;
                }
            }
        }
        AccountInfoUtil.logoutMaster(VerifyPhoneLoginActivity.this);
    }

    /**
     * Countdown length in milliseconds, 60 seconds in all.
     */
    private final int TOTAL_TIME = 60 * 1000;
    private CountTimer countTimer;
    /**
     * Default "" makes handleBack just finish unless the launch extras set "home-page".
     */
    private String toPage = "";

    /**
     * Shared with CountTimer, which sets it when built and clears it in onFinish.
     */
    private boolean isStart = false;

    /**
     * Static and holding the activity only through a WeakReference, so a pending timer does not
     * keep the activity strongly reachable.
     */
    static class CountTimer extends CountDownTimer {

        private final WeakReference<VerifyPhoneLoginActivity> mAct;
        private final TextView text;

        public CountTimer(VerifyPhoneLoginActivity act, long millisInFuture,
                          long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            mAct = new WeakReference<>(act);
            text = textView;
            // Marks the countdown as running as soon as the timer is built, before start is
            // called.
            mAct.get().isStart = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division, followed by the r_captcha string; for
            // example 59400 ms left shows 59.
            text.setText(millisUntilFinished / 1000
                    + mAct.get().getResources().getString(com.obdatro.common.R.string.r_captcha));
        }

        @Override
        public void onFinish() {
            // Restores the label and clears isStart so the next tap can request a new code.
            text.setText("获取验证码");
            mAct.get().isStart = false;
        }
    }

    /**
     * Any result with request code 1 and non-null data is passed on as RESULT_OK, and anything
     * else as RESULT_CANCELED; the screen finishes in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null != data) {
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The agreement state lives in the ImageView's selected flag, not in a separate field.
     */
    private boolean isConfidentialChecked() {
        return confidentialCheckBox.isSelected();
    }

    /**
     * Either login-success event, including the one this activity posts itself, closes the screen.
     */
    public void onEvent(CapitalLoginSuccess event) {
        finish();
    }

    public void onEvent(MasterLoginSuccess event) {
        finish();
    }
}
