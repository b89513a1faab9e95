/*
 * Lets the user change either the trading password or the capital password of the margin account,
 * chosen by the "page_type" extra that the two static openers set. Every edit re-checks the three
 * fields to enable the confirm button. A click runs changePassword, which validates the input,
 * disables the button and asks for a key through getRSAKey. The PassKeyCallback answer arrives in
 * onRecKey, which encrypts the stored old and new passwords and posts funcNo 303042 to the margin
 * trade URL, reading the JSON reply with PasswordParser. Because onRecKey reads the oldPasswordStr
 * and password fields that changePassword fills, the key request must come after changePassword.
 */
package com.obdatro.imaster.trade.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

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

/**
 * Acts as its own click listener, text watcher and key callback, so the fields, the button and the
 * network replies all report back to this one instance.
 */
public class ChangeMarginPsdActivity extends BaseSetActivity implements View.OnClickListener,
        ITheme, PassKeyCallback, TextWatcher {

    private Button confirmBtn;
    private PasswordEdit passwordEdit;
    private PasswordEdit old_password;
    private PasswordEdit passwordAgainEdit;
    private String publicExponent;
    private String modulus;
    private String password;
    private String oldPasswordStr;
    private String againNewPassword;
    private String userName;
    /**
     * Starts at 0, the capital value, and changes only when the intent carries "page_type", so a
     * plain launch with no extra opens the capital variant.
     */
    public int pageType = 0;
    /**
     * These values go straight into the request's password_type parameter through the ternary in
     * onRecKey.
     */
    public static int PAGE_TYPE_CAPITAL = 0;//资金密码
    public static int PAGE_TYPE_NORMAL = 1;

    private int requestKeyTimes = 0;
    private String rawPassword;
    private TextView psdUse;

    /**
     * A null context is ignored and nothing is started; openCapitallPage below behaves the same
     * way.
     */
    public static void openNormalPage(Context context){
        if (context != null) {
            Intent intent = new Intent(context, ChangeMarginPsdActivity.class);
            intent.putExtra("page_type", PAGE_TYPE_NORMAL);
            context.startActivity(intent);
        }
    }

    public static void openCapitallPage(Context context){
        if (context != null) {
            Intent intent = new Intent(context, ChangeMarginPsdActivity.class);
            intent.putExtra("page_type", PAGE_TYPE_CAPITAL);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_SECURE keeps screenshots and the recent-apps preview from showing the typed
        // passwords.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.act_change_capital_psd);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("page_type")) {
            // The fallback applies only when the extra is present but cannot be read as an int,
            // because the hasExtra check already rules out a missing key.
            pageType = intent.getIntExtra("page_type", PAGE_TYPE_CAPITAL);
        }
        registerTitleBack();
        old_password = (PasswordEdit) findViewById(R.id.old_password);
        passwordEdit = (PasswordEdit) findViewById(R.id.register_password_find_et1);
        passwordAgainEdit = (PasswordEdit) findViewById(R.id.register_password_find_et2);
        psdUse = findViewById(R.id.psd_use_tip_tv);
        confirmBtn = (Button) findViewById(R.id.find_confirm);
        if(pageType == PAGE_TYPE_NORMAL){
            setScreenTitle("修改交易密码");
            old_password.setHint("请输入原交易密码");
            passwordEdit.setHint("请输入新交易密码");
            passwordAgainEdit.setHint("请再次输入新交易密码");
            psdUse.setText("交易密码为6位数字，用于股票交易登录");
        }else{
            setScreenTitle("修改资金密码");
            old_password.setHint("请输入原资金密码");
            passwordEdit.setHint("请输入新资金密码");
            passwordAgainEdit.setHint("请再次输入新资金密码");
            psdUse.setText("资金密码为6位数字，资金从股票账户转至银行卡时使用");
        }
        // Only the two new-password fields are limited to six digits; the old-password field
        // accepts any input.
        passwordEdit.setOnlyNumber();
        passwordEdit.setMaxLength(6, true);
        passwordAgainEdit.setOnlyNumber();
        passwordAgainEdit.setMaxLength(6, true);
        // The button stays disabled until onTextChanged sees all three fields filled.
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
        // All three fields share this watcher, so an edit in any of them re-runs the same check on
        // every field.
        old_password.addTextChangeListener(this);
        passwordEdit.addTextChangeListener(this);
        passwordAgainEdit.addTextChangeListener(this);
        confirmBtn.setOnClickListener(this);
    }


    @Override
    protected void initData() {
    }

    /**
     * A new key is requested for each submission; the reply comes back through onRecKey or
     * onRecKeyFail.
     */
    private void getRSAKey() {
        Parameter parameter = new Parameter();
        parameter.addParameter("funcNo", "1000000");
        startTask(new PassKeyRequest(this,
                parameter, NetUtils.getBaseTradeUrl() + "/servlet/json"));
    }

    /**
     * The bundle values default to "" when a key is missing. Encryption overwrites oldPasswordStr
     * and password in place with the "encrypt_rsa:"-prefixed text, so changePassword must refill
     * them before each key request.
     */
    @Override
    public void onRecKey(Bundle bundle) {
        modulus = bundle.getString("login_modulus", "");
        publicExponent = bundle.getString("login_public_exponent", "");
        try {
            oldPasswordStr = "encrypt_rsa:" + RSAUtils.rsaEncrypt(oldPasswordStr);
            password = "encrypt_rsa:" + RSAUtils.rsaEncrypt(password);
        } catch (Exception e) {
            // Re-enables the button that changePassword disabled, so the user can try again after
            // an encryption error.
            confirmBtn.setEnabled(true);
            UIUtil.showToastDialog(this, "密码加密失败，请稍后重试");
            return;
        }
        // The common margin parameters come first, and the function-specific keys are added on top
        // of them.
        HashMap<String, String> paras = NetUtils.getMarginTradeParams(this);
        paras.put("funcNo", "303042");
        // The ternary yields "0" only when pageType is 0; any other value, including 1, is sent as
        // "1".
        paras.put("password_type", (pageType == PAGE_TYPE_CAPITAL ? PAGE_TYPE_CAPITAL: PAGE_TYPE_NORMAL) + "");//1为交易密码，0为资金密码
        paras.put("password_old", oldPasswordStr);
        paras.put("password_new", password);

        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), paras, new INetCallback<PasswordParser>() {
            @Override
            public void onOk(PasswordParser iParser) {
                // Code 0 means success. A reply that was empty or could not be parsed leaves the
                // parser's -1, so it is shown as a failure.
                if(iParser.getCode() == 0){//成功
                    // The credit session is logged out before the dialog appears, so it is already
                    // gone even if the user never confirms.
                    AccountInfoUtil.logoutCreditFund(ChangeMarginPsdActivity.this, false);
                    String content = "交易密码修改成功";
                    if(pageType == PAGE_TYPE_CAPITAL){
                        content = "资金密码修改成功";
                    }
                    UIUtil.showToastDialog(ChangeMarginPsdActivity.this, content, new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            // The page switches to the login screen only after the user confirms
                            // the dialog.
                            goLogin();
                        }
                    });
                }else{
                    if(StringUtils.isNotEmpty(iParser.getMsg())){
                        UIUtil.showToastDialog(ChangeMarginPsdActivity.this, iParser.getMsg());
                    } else {
                        UIUtil.showToastDialog(ChangeMarginPsdActivity.this,
                                getString(R.string.network_net_error));
                    }
                }
                // Runs after both branches, so the button is usable again whatever the server
                // answered.
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onFail(PasswordParser iParser) {
                confirmBtn.setEnabled(true);
                if(StringUtils.isNotEmpty(iParser.getMsg())){
                    UIUtil.showToastDialog(ChangeMarginPsdActivity.this, iParser.getMsg());
                } else {
                    UIUtil.showToastDialog(ChangeMarginPsdActivity.this,
                            getString(R.string.network_net_error));
                }
            }
        }, new PasswordParser());

    }



    @Override
    public void onRecKeyFail(int errorType) {
        confirmBtn.setEnabled(true);
        switch (errorType) {
            case 0:
                UIUtil.showToastDialog(ChangeMarginPsdActivity.this, getString(R.string.network_server_error));
                break;
            case 1:
                UIUtil.showToastDialog(ChangeMarginPsdActivity.this, getString(R.string.network_net_error));
                break;
            case 2:
                UIUtil.showToastDialog(ChangeMarginPsdActivity.this, getString(R.string.network_internet_error));
                break;
            default:
                UIUtil.showToastDialog(ChangeMarginPsdActivity.this, getString(R.string.network_server_error));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button registers this listener, so other view ids fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.find_confirm:
                changePassword();
                break;
        }
    }

    /**
     * A null or empty value gets the "enter password" prompt, and any other value must pass
     * StringUtils.isAllNumberSixLen. Only the new password is checked here, not the old one.
     */
    private boolean checkPasswordIsValidate(String password) {
        if (password != null && !"".equals(password)) {
            if (!StringUtils.isAllNumberSixLen(password)) {
                UIUtil.showToastDialog(this, "密码必须为6位数字");
                return false;
            }
        } else {
            UIUtil.showToastDialog(this, "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * The checks run in a fixed order: old password empty, new password empty, the two entries
     * differ, then format. So a mismatch is reported before a format error; for example, "12345"
     * against "123456" shows the mismatch message. All three values are trimmed first.
     */
    private void changePassword() {
        oldPasswordStr = old_password.getPassword().trim();
        password = passwordEdit.getPassword().trim();
        rawPassword = password;
        againNewPassword = passwordAgainEdit.getPassword().trim();
        if (TextUtils.isEmpty(oldPasswordStr)) {
            UIUtil.showToastDialog(this, (pageType == PAGE_TYPE_CAPITAL ? "请输入原资金密码" : "请输入原交易密码"));
            return;
        } else if (TextUtils.isEmpty(password)) {
            UIUtil.showToastDialog(this, (pageType == PAGE_TYPE_CAPITAL ? "请输入新资金密码" : "请输入新交易密码"));
            return;
        } else if (!againNewPassword.equals(password)) {
            UIUtil.showToastDialog(this, "两次输入的新密码不一致");
            return;
        } else if (!checkPasswordIsValidate(password)) {
            return;
        }
        // The button stays disabled while the key and change requests are in flight; every later
        // failure path turns it back on.
        confirmBtn.setEnabled(false);
        getRSAKey();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The change event's own arguments are ignored, and all three fields are read again, so
        // the result does not depend on which field changed.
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
     * The fields are cleared whenever the page leaves the foreground, so coming back means typing
     * every password again.
     */
    @Override
    public void onPause() {
        super.onPause();
        passwordEdit.clearPassword();
        old_password.clearPassword();
        passwordAgainEdit.clearPassword();
    }

    /**
     * Tells the credit login screen it was opened after a password reset, and finishes this page
     * so Back does not return to it.
     */
    private void goLogin(){
        Intent params = new Intent();
        params.putExtra("page_params_from_page", "reset_pwd");
        AccountUtils.loginCredit(this, params);
        finish();
    }

    @Override
    public void setTheme() {

    }

    /**
     * Reads error_no and error_info from the reply. An empty body or JSON that fails to parse
     * leaves -1 and "". If error_no is read but error_info is missing, the code is already set
     * while the message stays "".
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

        /**
         * Returns null until parse has built a JSONObject.
         */
        public JSONObject getData() {
            return data;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

}
