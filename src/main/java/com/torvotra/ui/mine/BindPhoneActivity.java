/*
 * Lets the user bind a phone number by entering it with an SMS or voice verification code, then
 * finishes either a capital-account login or a margin (credit) account binding, picked by the
 * bindCredit intent extra. The send-code click in capital mode first posts the number to
 * cuser/available and then calls requestCode; in credit mode it calls requestCode directly. A
 * successful code request starts a 60-second CountTimer, and isStart blocks further requests until
 * it ends. Submitting in capital mode goes through LoginRequestHelper.doCapitalLogin, then
 * saveLoginData, capitalNext, saveCapital and redirectPage. Credit mode posts to
 * cuser/checkmarginuser, then creditNext fills CreditInfo from the intent extras and posts the
 * login events. Both paths end in the overridden finish, which may post a tab-switch event.
 */
package com.torvotra.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.obdatro.imaster.beans.account.CreditInfo;
import com.obdatro.imaster.db.ImasterAccountDbManager;
import com.obdatro.imaster.event.CreditLoginSuccess;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.VoiceCodeDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.LoginRequestHelper;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//绑定手机号 申请资金帐号业务
public class BindPhoneActivity extends CaptchaActivity implements View.OnClickListener {

    private final int TOTAL_TIME = 60 * 1000;// 倒计时总时长
    private ImageView ivFinish;
    private EditText etUserName; // 手机号输入框
    private LinearLayout clearPhone; // 清空手机号
    private ImageView clearCode; // 清空验证码
    private EditText etVerfyCode; // 验证码输入框
    private TextView codeTv; // 获取验证码
    private TextView protocolTv; // 服务协议
    private Button btnLogin;

    /**
     * Voice-code dialog, created only when a code request returns -7; onDestroy dismisses it if
     * still showing, and one error branch of requestCode dismisses it.
     */
    private VoiceCodeDialog dlg;
    /**
     * Customer number from the intent; it goes to doCapitalLogin, is sent as custid in the credit
     * bind, and keys the account-history database writes.
     */
    private String cust;
    /**
     * Passed with encryptCapitalPwd to AccountUtils.saveCustResult in capitalNext.
     */
    private String capitalPwd;
    /**
     * Password handed to LoginRequestHelper.doCapitalLogin when submitting in capital mode.
     */
    private String loginCapitalPwd;
    /**
     * Passed to doCapitalLogin; set to 10800 when the intent lacks the life-time extra.
     */
    private int lifeTime;
    /**
     * Filled from the INTENT_RAW_CAPITAL_PWD extra and passed to saveCustResult.
     */
    private String encryptCapitalPwd;
    /**
     * Read from the "page_params" extra; with outBundle it picks the page opened after a capital
     * login when no callbackUrl is given.
     */
    private String toPage;
    /**
     * All intent extras; redirectPage forwards it, and finish reads its "third_login_trade" flag.
     */
    private Bundle outBundle;
    /**
     * When non-empty, redirectPage appends a token to it and opens it in a web view titled
     * callbackTitle instead of the normal jump page.
     */
    private String callbackUrl;
    private String callbackTitle;
    /**
     * Carried in the CreditLoginSuccess and MasterLoginSuccess events posted after a successful
     * bind.
     */
    private String webCallMessage;
    /**
     * Customer numbers already saved; decides whether saveCapital and saveCredit update an
     * existing row or insert a new one.
     */
    private ArrayList<String> historyAccounts;//历史登录帐号

    /**
     * Countdown for the send-code label; replaced on each successful code request and cancelled in
     * onDestroy.
     */
    private CountTimer countTimer;
    /**
     * Set true by the CountTimer constructor and after start, cleared in onFinish; while true,
     * taps on the send-code label are ignored.
     */
    private boolean isStart = false;//验证码获取时的倒计时是否开始

    /**
     * Intent extra keys the caller uses to pass account data into this screen.
     */
    public static final String INTENT_CUST_NO = "cust";
    public static final String INTENT_LOGIN_CAPITAL_PWD = "loginCapitalPassword";
    public static final String INTENT_SPECIFY_PHONE = "mobilephone";
    public static final String INTENT_CREDIT_PASSWORD = "creditPassword";
    public static final String INTENT_CREDIT_RAW_PASSWORD = "creditRawPassword";
    public static final String INTENT_CREDIT_CUST_CODE = "creditCustCode";
    public static final String INTENT_CREDIT_FUND_ACCOUNT = "creditFundAccount";
    public static final String INTENT_CREDIT_EXCHANGE_TYPE = "creditExchangeType";
    public static final String INTENT_CREDIT_STOCK_ACCOUNT = "creditStockAccount";
    public static final String INTENT_CREDIT_NO = "creditNo";
    public static final String INTENT_CREDIT_BRANCH_NO = "creditBranchNo";
    public static final String INTENT_CREDIT_JSESSION = "creditJsessionid";
    public static final String INTENT_BIND_CREDIT = "bindCredit";
    public static final String INTENT_LOGIN_CAPITAL_LIFE_TIME = "loginCapitalLifeTime";
    public static final String INTENT_RAW_CAPITAL_PWD = "rawCapitalPassword";
    public static final String INTENT_CAPITAL_PWD = "capitalPassword";
    public static final String INTENT_CUST_LIST = "historyAccounts";
    public static final String INTENT_MARGIN_TRADE = "needLoginMarginTrading";

    /**
     * Chooses the flow for both the send-code tap and the submit button; false unless the caller
     * sets it.
     */
    private boolean bindCredit = false;

    /**
     * Credit account values from the intent; creditNext copies them into CreditInfo and turns
     * empty or null ones into "".
     */
    private String creditPassword;
    private String creditCustCode;
    private String creditRawPassword;
    private String creditFundAccount;
    private String creditExchangeType;
    private String creditStockAccount;
    private String creditNo;
    private String creditBranchNo;
    private String creditJsessionid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_phone);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        etUserName = (EditText) findViewById(R.id.et_bind_phone);
        clearPhone = (LinearLayout) findViewById(R.id.ll_clear_phone);
        clearCode = (ImageView) findViewById(R.id.btn_clear_code);
        etVerfyCode = (EditText) findViewById(R.id.et_bind_code);
        codeTv = (TextView) findViewById(R.id.tv_send_code);
        btnLogin = (Button) findViewById(com.obdatro.common.R.id.btn_bind_login);
        protocolTv = (TextView) findViewById(R.id.tv_agree_btn);
        initListener();
        Intent intent = getIntent();
        // Guards the extra reads; getIntent is called a second time for the check, and the local
        // intent is used after it.
        if (getIntent() != null) {
            outBundle = intent.getExtras();
            cust = intent.getStringExtra(INTENT_CUST_NO);
            capitalPwd = intent.getStringExtra(INTENT_CAPITAL_PWD);
            loginCapitalPwd = intent.getStringExtra(INTENT_LOGIN_CAPITAL_PWD);
            lifeTime = intent.getIntExtra(INTENT_LOGIN_CAPITAL_LIFE_TIME, 10800);
            encryptCapitalPwd = intent.getStringExtra(INTENT_RAW_CAPITAL_PWD);
            toPage = intent.getStringExtra("page_params");
            callbackUrl = intent.getStringExtra("webview_url_callback");
            callbackTitle = intent.getStringExtra("webview_title_callback");
            webCallMessage = intent.getStringExtra("webview_call_msg");
            historyAccounts = intent.getStringArrayListExtra(INTENT_CUST_LIST);
            String mobilePhone = intent.getStringExtra(INTENT_SPECIFY_PHONE);
            //是否绑定信用账户
            bindCredit = intent.getBooleanExtra(INTENT_BIND_CREDIT, false);
            creditNo = intent.getStringExtra(INTENT_CREDIT_NO);
            creditBranchNo = intent.getStringExtra(INTENT_CREDIT_BRANCH_NO);
            creditJsessionid = intent.getStringExtra(INTENT_CREDIT_JSESSION);
            creditExchangeType = intent.getStringExtra(INTENT_CREDIT_EXCHANGE_TYPE);
            creditFundAccount = intent.getStringExtra(INTENT_CREDIT_FUND_ACCOUNT);
            creditStockAccount = intent.getStringExtra(INTENT_CREDIT_STOCK_ACCOUNT);
            creditPassword = intent.getStringExtra(INTENT_CREDIT_PASSWORD);
            creditCustCode = intent.getStringExtra(INTENT_CREDIT_CUST_CODE);
            creditRawPassword = intent.getStringExtra(INTENT_CREDIT_RAW_PASSWORD);

            // Prefills a phone number the caller gave and puts the cursor after its last
            // character, e.g. position 11 for an 11-digit number.
            if (StringUtils.isNotEmpty(mobilePhone)) {
                etUserName.setText(mobilePhone);
                etUserName.setSelection(mobilePhone.length());
            }
        }
    }

    /**
     * Routes every clickable view to onClick and adds watchers that show each clear button only
     * while its field holds text.
     */
    private void initListener() {
        ivFinish.setOnClickListener(this);
        clearPhone.setOnClickListener(this);
        clearCode.setOnClickListener(this);
        protocolTv.setOnClickListener(this);
        codeTv.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // This info label has no field; it is looked up here only to route its clicks to onClick.
        findViewById(R.id.tv_msg_code_info).setOnClickListener(this);
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a field holding only spaces counts as empty and its
                // clear button is hidden.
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
        etVerfyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(etVerfyCode.getText().toString().trim())) {
                    clearCode.setVisibility(View.VISIBLE);
                } else {
                    clearCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids with no case here do nothing.
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;

            case R.id.ll_clear_phone:
                etUserName.setText("");
                break;
            case R.id.btn_clear_code:// 清空验证码
                etVerfyCode.setText("");
                break;
            case R.id.tv_agree_btn:// 点击协议，跳转到协议详情页
                // The service agreement page URL is built from the base URL returned by
                // NetUtils.getBaseUrl.
                WebViewActivity.start(this, NetUtils
                        .getBaseUrl()
                        + "sysstatic/getonepage?title=capp_service", "");
                break;
            case R.id.tv_msg_code_info:
                WebViewActivity.start(this, NetUtils.getBaseUrl() +
                        "/sysstatic/sms-info", "");
                break;
            case R.id.tv_send_code:// 获取验证码
                // While the countdown runs the tap is dropped; credit mode skips the
                // cuser/available check and requests the code directly.
                if (!isStart) {
                    if (bindCredit) {
                        requestCode(0);
                    } else {
                        requestBindRequest();
                    }
                }
                break;
            case com.obdatro.common.R.id.btn_bind_login:
                // Submit runs the credit bind or the capital login, chosen by the same bindCredit
                // flag as the send-code tap.
                if (bindCredit) {
                    requestCreditBind();
                } else {
                    requestBind();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so onTick no longer writes to the label after the activity is
        // gone, and a showing dialog is dismissed so its window is not leaked.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Checks run in order: empty phone, phone format, empty code; each failure shows a toast and
     * returns before the loading dialog appears.
     */
    private void requestBind() {
        String phone = etUserName.getText().toString().trim();
        String verifyCode = etVerfyCode.getText().toString().trim();

        if (phone.equals("")) {
            UIUtil.showToastDialog(this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            UIUtil.showToastDialog(this, "请输入正确的手机号");
            return;
        }
        if (verifyCode.equals("")) {
            UIUtil.showToastDialog(this, "请输入验证码");
            return;
        }
        showLoadingDialog();
        // Both toBindPage and showErrorMsgDlg report through loginCustFailInfo, the first with the
        // customer number and the second with the message; isPageDestroy reports whether this
        // activity is destroyed.
        LoginRequestHelper.doCapitalLogin(this, cust, loginCapitalPwd, lifeTime, verifyCode, phone,
                new LoginRequestHelper.capLoginCallback() {
                    @Override
                    public void saveLoginInfo(JSONObject joResult) {
                        saveLoginData(joResult);
                    }

                    @Override
                    public void toBindPage(String phone, String custNo) {
                        AccountUtils.loginCustFailInfo(BindPhoneActivity.this, custNo);
                    }

                    @Override
                    public void dismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void showErrorMsgDlg(String msg) {
                        AccountUtils.loginCustFailInfo(BindPhoneActivity.this, msg);
                    }

                    @Override
                    public boolean isPageDestroy() {
                        return isDestroyed();
                    }
                });
    }

    /**
     * A null result does nothing, so neither capitalNext nor any redirect runs.
     */
    private void saveLoginData(JSONObject joResult) {
        if (joResult != null) {
            JSONObject joCuserInfo = joResult.optJSONObject("cuserInfo");
            if (joCuserInfo != null) {
                // With user info present, phone login data is saved and empty message 0 is sent to
                // the application's heartbeat handler.
                AccountUtils.savePhoneLoginData(BindPhoneActivity.this, joCuserInfo);
                QuotationApplication.getApp().mHeadBeatHandler.sendEmptyMessage(0);
            } else {
                //清除之前的信息，否则获取的数据仍然为之前的数据
                AccountInfoUtil.logoutMaster(this);
            }
            // Runs whether or not cuserInfo was present, after the branch above.
            capitalNext(joResult);
        }
    }


    /*绑定信用账户*/
    private void requestCreditBind() {
        String phone = etUserName.getText().toString().trim();
        String verifyCode = etVerfyCode.getText().toString().trim();
        // Sent as creditid when creditNo is empty, so creditid then carries "".
        String orderId = "";
        if (phone.equals("")) {
            UIUtil.showToastDialog(this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            UIUtil.showToastDialog(this, "请输入正确的手机号");
            return;
        }
        if (verifyCode.equals("")) {
            UIUtil.showToastDialog(this, "请输入验证码");
            return;
        }
        JSONObject jo = new JSONObject();
        // The token is added before the fields; a JSON failure is only printed, and the request is
        // sent with whatever fields were already put.
        NetUtil.addEnduceToken(jo);
        try {
            jo.put("verifycode", verifyCode);
            jo.put("custid", cust);
            jo.put("creditid", StringUtils.isEmpty(creditNo) ? orderId : creditNo);
            Logger.info("new userName:" + phone);
            jo.put("mobileno", phone);
            jo.put("op_station", NetUtils.addOpration(this));
            jo.put("fromwhichsys", "1012");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String url = NetUtils.getBaseUrl()
                + "cuser/checkmarginuser";
        showLoadingDialog();
        // Start time for the elapsed milliseconds passed to LogUtil.sendLog in both callbacks.
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, jo, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int result, String msg, JSONObject response) {
                // The loading dialog is dismissed before the destroyed check, so it is closed even
                // when the rest of the handling is skipped.
                dismissLoadingDialog();
                if (isDestroyed()) {
                    return;
                }
                LogUtil.sendLog("cuser/checkmarginuser", System.currentTimeMillis() - timeStart, "errorInfo", url, jo.toString(), response.toString());
                // Only result 0 with a "data" object counts as success; result 0 without data, or
                // any other result, shows the server message.
                if (result == 0) {
                    JSONObject joResult = response.optJSONObject("data");
                    if (joResult != null) {
                        //绑定成功,保存信息，自动登录
                        creditNext(joResult);
                    } else {
                        UIUtil.showToastDialog(BindPhoneActivity.this, msg);
                    }
                } else {
                    UIUtil.showToastDialog(BindPhoneActivity.this, msg);
                }
            }

            @Override
            public void onRequestFail(String info) {
                dismissLoadingDialog();
                LogUtil.sendLog("cuser/checkmarginuser", System.currentTimeMillis() - timeStart, getString(com.obdatro.common.R.string.network_internet_error), url, jo.toString(), "");
                // A null or empty failure text is replaced by the generic server-error string.
                if (info == null || "".equals(info)) {
                    UIUtil.showToastDialog(BindPhoneActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                } else {
                    UIUtil.showToastDialog(BindPhoneActivity.this, info);
                }
            }
        });
    }

    /**
     * saveCustResult reports whether the account result was stored; only then are history and
     * navigation run, otherwise loginCustFailInfo gets an empty message.
     */
    private void capitalNext(JSONObject joResult) {
        final boolean success = AccountUtils.saveCustResult(this, joResult, capitalPwd, encryptCapitalPwd);
        if (success) {
            saveCapital();
            redirectPage();
        } else {
            AccountUtils.loginCustFailInfo(this, "");
        }
    }

    /**
     * Saves the returned login data with a false flag, then reuses the stored CreditInfo or
     * creates one when none exists.
     */
    private void creditNext(JSONObject joResult) {
        //登录成功后保存两融信息
        AccountUtils.savePhoneLoginData(BindPhoneActivity.this, joResult, false);
        CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
        if (creditInfo == null) {
            creditInfo = new CreditInfo();
        }
        // Each field falls back to ""; e.g. a null creditJsessionid becomes "" rather than staying
        // null.
        creditInfo.creditFundJsessionid = StringUtils.isEmpty(creditJsessionid) ? "" : creditJsessionid;
        creditInfo.creditFundBranchNo = StringUtils.isEmpty(creditBranchNo) ? "" : creditBranchNo;
        creditInfo.creditFundCustCode = StringUtils.isEmpty(creditCustCode) ? "" : creditCustCode;
        creditInfo.creditFundAccount = StringUtils.isEmpty(creditFundAccount) ? "" : creditFundAccount;
        creditInfo.creditFundExchangeType = StringUtils.isEmpty(creditExchangeType) ? "" : creditExchangeType;
        creditInfo.creditFundRawPassword = StringUtils.isEmpty(creditRawPassword) ? "" : creditRawPassword;
        creditInfo.creditFundEncryptPassword = StringUtils.isEmpty(creditPassword) ? "" : creditPassword;
        creditInfo.creditFundStockAccount = StringUtils.isEmpty(creditStockAccount) ? "" : creditStockAccount;
        // The filled CreditInfo is stored before creditFundlLogin is called, then the history
        // write, both events and finish follow in that order.
        AccountInfoUtil.setCreditInfo(BindPhoneActivity.this, creditInfo);
        AccountInfoUtil.creditFundlLogin(BindPhoneActivity.this);
        saveCredit();
        EventBus.getDefault().post(new CreditLoginSuccess(webCallMessage));
        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
        finish();
    }


    /**
     * 将登录过的资金帐号保存到数据中
     */
    private void saveCapital() {
        if (StringUtils.isNotEmpty(cust)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    /*保存资金帐号*/
                    if (historyAccounts != null && historyAccounts.contains(cust)) {
                        ImasterAccountDbManager.getInstance().updateCust(cust, String.valueOf(System
                                .currentTimeMillis()));
                    } else {
                        ImasterAccountDbManager.getInstance().insertCust(cust, String.valueOf(System
                                .currentTimeMillis()));
                    }

                }
            };
            ThreadManager.getInstance().submit(runnable);
        }
        AccountInfoUtil.startLogoutCheck(getApplication());
    }

    /**
     * Same as saveCapital but writes through the credit methods of the account database.
     */
    private void saveCredit() {
        if (StringUtils.isNotEmpty(cust)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    /*保存信用帐号*/
                    if (historyAccounts != null && historyAccounts.contains(cust)) {
                        ImasterAccountDbManager.getInstance().updateCredit(cust, String.valueOf(System
                                .currentTimeMillis()));
                    } else {
                        ImasterAccountDbManager.getInstance().insertCredit(cust, String.valueOf(System
                                .currentTimeMillis()));
                    }

                }
            };
            ThreadManager.getInstance().submit(runnable);
        }
        AccountInfoUtil.startLogoutCheck(getApplication());
    }

    /**
     * Posts MasterLoginSuccess before navigating, opens either the tokenised callback URL or the
     * capital jump page, then closes this screen.
     */
    private void redirectPage() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key_web_call_message", webCallMessage);
        map.put("key_capital_real_login", "0");
        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
        dismissLoadingDialog();
        if (StringUtils.isNotEmpty(callbackUrl)) {
            callbackUrl = NetUtils.addToken(this, callbackUrl);
            WebViewActivity.start(this, callbackUrl, callbackTitle);
        } else {

            AccountUtils.capitalLoginSuccessJumpPage(this, toPage, outBundle);
        }
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        if (outBundle != null && outBundle.getBoolean("third_login_trade", false)) {
            if (StringUtils.isNotEmpty(PreferencesUtils.getString(this, "capital_cust_code"))) {
                return;
            }
            //切换标签页
            EventBus.getDefault().post(new ChangeTabEvent(4));
        }
    }

    /**
     * 请求电话状态信息
     */
    private void requestBindRequest() {
        String phone = etUserName.getText().toString().trim();
        if (phone.equals("")) {
            UIUtil.showToastDialog(BindPhoneActivity.this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            UIUtil.showToastDialog(BindPhoneActivity.this, "请输入正确的手机号");
            return;
        }
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        String url = NetUtils.getBaseUrl() + "cuser/available";
        try {
            jsonObject.put("mobilephone", phone);
            NetUtil.addEnduceToken(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int result, String msg, JSONObject jo) {
                if (isDestroyed()) {
                    return;
                }
                switch (result) {
                    // Results -1 and 2 stop here with the server message, or the get_validate_fail
                    // string when it is empty; every other result goes on to request the code.
                    case -1:
                    case 2:
                        dismissLoadingDialog();
                        if (StringUtils.isNotEmpty(msg)) {
                            UIUtil.showToastDialog(BindPhoneActivity.this, msg);
                        } else {
                            UIUtil.showToastDialog(BindPhoneActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                        }
                        break;
                    default:
                        requestCode(0);
                        break;
                }
            }

            @Override
            public void onRequestFail(String error) {
                // A failed availability check still goes on to request the code.
                requestCode(0);
            }
        });
    }


    /**
     * voice is 0 for a text code and 1 after the voice dialog is confirmed; only the voice request
     * shows its own loading dialog, because the text path already shows one in requestBindRequest.
     */
    private void requestCode(final int voice) {
        String phone = etUserName.getText().toString().trim();

        if (phone.equals("")) {
            UIUtil.showToastDialog(BindPhoneActivity.this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            UIUtil.showToastDialog(BindPhoneActivity.this, "请输入正确的手机号");
            return;
        }
        if (voice != 0) {
            showLoadingDialog();
        }
        JSONObject jsonObject = new JSONObject();
        String url = NetUtils.getBaseUrl() + "cuser/sendquickverifycode";
        try {
            // The phone is Base64-encoded without line breaks, and useVoice is sent as the string
            // "0" or "1".
            jsonObject.put("mobilephone", Base64Util.encodeNoWrap(phone));
            jsonObject.put("useVoice", voice + "");
            NetUtil.addEnduceToken(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int result, String msg, JSONObject jo) {
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                if (result == 0) {
                    // Any earlier timer is cancelled before a new 60000 ms timer ticking every
                    // 1000 ms is started.
                    if (countTimer != null) {
                        countTimer.cancel();
                    }
                    countTimer = new CountTimer(60 * 1000, 1000, codeTv);
                    countTimer.start();
                    isStart = true;
                } else if (result == -7) {
                    //需要语音验证码
                    VoiceCodeDialog.VoiceCodeDlgCallback callBack = new VoiceCodeDialog.VoiceCodeDlgCallback() {
                        @Override
                        public void onConfirmClick() {
                            //语音验证码
                            requestCode(1);
                        }

                        @Override
                        public void onCloseClick() {

                        }
                    };
                    dlg = new VoiceCodeDialog(BindPhoneActivity.this, R.style.full_screen_dialog_dark_bg, callBack);
                    dlg.setMessage(msg);
                    dlg.show();
                } else if (result != 0 && result != -6 && dlg != null) {
                    dlg.dismiss();

                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(BindPhoneActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(BindPhoneActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                    }
                } else {

                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(BindPhoneActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(BindPhoneActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                    }
                }
            }

            @Override
            public void onRequestFail(String info) {
                // The failure text, or get_validate_fail when empty, is shown, and no countdown
                // starts.
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(info)) {
                    UIUtil.showToastDialog(BindPhoneActivity.this, info);
                } else {
                    UIUtil.showToastDialog(BindPhoneActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                }
            }
        });
    }

    /**
     * Inner class so it can set the activity's isStart and read its resources; it drives the
     * send-code label.
     */
    class CountTimer extends CountDownTimer {
        private TextView textView;

        public CountTimer(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            textView = tv;
            isStart = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; e.g. 45800 ms left shows "45" followed by the
            // r_captcha string.
            textView.setText("" + millisUntilFinished / 1000 + getResources().getString(com.obdatro.common.R.string.r_captcha));
        }

        @Override
        public void onFinish() {
            // Restores the label and clears isStart, so the next tap can request a new code.
            textView.setText("获取验证码");
            isStart = false;
        }
    }
}
