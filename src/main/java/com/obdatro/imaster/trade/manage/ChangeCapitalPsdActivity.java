/*
 * Changes the capital password. The screen collects the old password and a new password typed
 * twice, checks them locally, then fetches an RSA key and sends both passwords encrypted in a
 * trade request. Control runs from onClick through changePassword to getRSAKey. The key then
 * arrives asynchronously in onRecKey or onRecKeyFail, and onRecKey posts the change, whose reply
 * the inner PasswordParser reads. changePassword fills the password fields with plain text and
 * onRecKey overwrites them with encrypted text, so the key must be requested only after
 * changePassword has run. The confirm button is disabled while a request is pending and re-enabled
 * on each reply path.
 */
package com.obdatro.imaster.trade.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class ChangeCapitalPsdActivity extends BaseSetActivity implements View.OnClickListener, ITheme, PassKeyCallback, TextWatcher {

    private PasswordEdit old_password;
    private PasswordEdit passwordEdit;
    private PasswordEdit passwordAgainEdit;
    private Button confirmBtn;
    private String userName;
    private int requestKeyTimes = 0;
    private String oldPasswordStr;
    private String password;
    private String rawPassword;
    private String againNewPassword;
    private String modulus;
    private String publicExponent;

    @Override
    protected void initViews() {

    }

    @Override
    public void setTheme() {

    }

    @Override
    protected void findViews() {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays while passwords
        // are on screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        setContentView(R.layout.act_change_capital_psd);

        registerTitleBack();

        setScreenTitle("修改资金密码");
        old_password = (PasswordEdit) findViewById(R.id.old_password);
        old_password.setHint("请输入原资金密码");
        passwordEdit = (PasswordEdit) findViewById(R.id.register_password_find_et1);
        passwordEdit.setHint("请输入新资金密码");
        // Both new-password fields accept only digits, at most six of them, matching the six-digit
        // rule checked on click. The old-password field gets no such limits.
        passwordEdit.setOnlyNumber();
        passwordEdit.setMaxLength(6, true);
        passwordAgainEdit = (PasswordEdit) findViewById(R.id.register_password_find_et2);
        passwordAgainEdit.setHint("请再次输入新资金密码");
        passwordAgainEdit.setOnlyNumber();
        passwordAgainEdit.setMaxLength(6, true);
        confirmBtn = (Button) findViewById(R.id.find_confirm);
        // Starts disabled. onTextChanged enables it once all three fields are non-empty.
        confirmBtn.setEnabled(false);
        // setListeners must run after the views are bound because it dereferences the fields
        // assigned above. initViews and initData are empty here.
        initViews();
        setListeners();
        initData();
    }


    @Override
    protected void initData() {
    }



    @Override
    protected void setListeners() {
        old_password.addTextChangeListener(this);
        passwordEdit.addTextChangeListener(this);
        passwordAgainEdit.addTextChangeListener(this);
        confirmBtn.setOnClickListener(this);
    }

    private void getRSAKey() {
        Parameter parameter = new Parameter();
        parameter.addParameter("funcNo", "1000000");
        // The reply to this key request comes back to this activity through the PassKeyCallback
        // methods onRecKey and onRecKeyFail.
        startTask(new PassKeyRequest(ChangeCapitalPsdActivity.this, parameter, NetUtils.getBaseTradeUrl() + "/servlet/json"));
    }

    @Override
    public void onRecKey(Bundle bundle) {
        // modulus and publicExponent fall back to empty strings when the bundle lacks them.
        modulus = bundle.getString(
                "login_modulus", "");
        publicExponent = bundle.getString(
                "login_public_exponent", "");
        try {
            // Both fields are overwritten with the prefixed encrypted form. Calling this again
            // without going through changePassword first would encrypt text that is already
            // encrypted.
            oldPasswordStr = "encrypt_rsa:"
                    + RSAUtils.rsaEncrypt(oldPasswordStr);
            password = "encrypt_rsa:"
                    + RSAUtils.rsaEncrypt(password);
        } catch (Exception e3) {
            // If encryption throws, nothing is sent and the button is enabled again.
            confirmBtn.setEnabled(true);
            UIUtil.showToastDialog(this, "密码加密失败，请稍后重试");
            return;
        }
        // Adds the function number, the password type and the two encrypted passwords to the
        // common trade parameters.
        HashMap<String, String> map = NetUtils.getTradeNormalParams(this);
        map.put("funcNo", "300101");
        map.put("password_type", "0");
        map.put("password_old", oldPasswordStr);
        map.put("password_new", password);
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<PasswordParser>() {
            @Override
            public void onOk(PasswordParser passwordParser) {

                int code = passwordParser.getCode();
                // Code 0 means success. Any other code shows the server message, or a generic
                // network error when that message is empty.
                if (code == 0) {
                    // On success the stored password is cleared and the capital session is logged
                    // out before the dialog appears, so the user must log in again. goLogin runs
                    // only when the dialog is confirmed.
                    AccountInfoUtil.setPassword("");
                    AccountInfoUtil.logoutCapital(ChangeCapitalPsdActivity.this);
                    UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "资金密码修改成功", new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            goLogin();
                        }
                    });
                } else if (StringUtils.isNotEmpty(passwordParser.getMsg())) {
                    UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, passwordParser.getMsg());
                } else {
                    UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, getString(R.string.network_net_error));
                }
                // The button is re-enabled even after success, although goLogin finishes the
                // activity once the dialog is confirmed.
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onFail(PasswordParser passwordParser) {
                // onFail gets the same parser type, so a server message is shown when one was
                // parsed, otherwise the network error text.
                confirmBtn.setEnabled(true);
                if (StringUtils.isNotEmpty(passwordParser.getMsg())) {
                    UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, passwordParser.getMsg());
                } else {
                    UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, getString(R.string.network_net_error));
                }
            }
        }, new PasswordParser());
    }

    @Override
    public void onRecKeyFail(int code) {
        // Failure codes 0, 1 and 2 select the server, network and internet error texts. Any other
        // code falls back to the server error text.
        confirmBtn.setEnabled(true);
        switch (code) {
            case 0:
                UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, getString(R.string.network_server_error));
                break;
            case 1:
                UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, getString(R.string.network_net_error));
                break;
            case 2:
                UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, getString(R.string.network_internet_error));
                break;
            default:
                UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, getString(R.string.network_server_error));
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_confirm:
                changePassword();
                break;
            default:
                break;
        }
    }

    /**
     * 检查新输入的密码是否符合要求
     */
    private boolean checkPasswordIsValidate(String pass) {
        // The checks run in this order, and the first one that fails shows its own message and
        // returns false, so at most one message is shown per click.
        if (pass == null || "".equals(pass)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "请输入密码");
            return false;
        } else if (!com.torvotra.utils.StringUtils.isAllNumberSixLen(pass)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "密码必须为6位数字");
            return false;
        } else if (com.torvotra.utils.StringUtils.isSixNumSame(pass)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "密码过于简单");
            return false;
        } else if (StringUtils.isSerialNumberSixLen(pass)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "密码不可使用连续数字");
            return false;
        } else if (com.torvotra.utils.StringUtils.isThreeNumSame(pass)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "密码中同一数字不可连续出现3次");
            return false;
        } else if (StringUtils.isCycleTwoNum(pass)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "您的密码过于简单");
            return false;
        }
        return true;
    }

    /**
     * 校验输入的密码，通过后请求RSA公钥
     */
    private void changePassword() {
        // All three inputs are trimmed before they are compared, so surrounding spaces are
        // ignored. The new password must match its repeat before the strength rules are applied.
        oldPasswordStr = old_password.getPassword().trim();
        password = passwordEdit.getPassword().trim();
        rawPassword = password;
        againNewPassword = passwordAgainEdit.getPassword().trim();
        if (TextUtils.isEmpty(oldPasswordStr)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "请输入原资金密码");
        } else if (TextUtils.isEmpty(password)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "请输入新资金密码");
        } else if (!againNewPassword.equals(password)) {
            UIUtil.showToastDialog(ChangeCapitalPsdActivity.this, "两次输入的新密码不一致");
        } else if (!checkPasswordIsValidate(password)) {

        } else {
            // Disabled before the key request so a second tap cannot start another change while
            // one is pending.
            confirmBtn.setEnabled(false);
            getRSAKey();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for edits in any of the three fields, because this activity listens on each of
        // them. The button is enabled only when every trimmed value is non-empty, without the
        // stricter rules that are checked on click.
        if (TextUtils.isEmpty(old_password.getPassword().trim())) {
            confirmBtn.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(passwordEdit.getPassword().trim())) {
            confirmBtn.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(passwordAgainEdit.getPassword().trim())) {
            confirmBtn.setEnabled(false);
            return;
        }
        confirmBtn.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void goLogin() {
        Intent intent = new Intent();
        // Sends a reset_pwd page marker with the capital login request. finish then closes this
        // screen so Back does not return to it.
        intent.putExtra("page_params_from_page", "reset_pwd");
        AccountUtils.loginCapital(ChangeCapitalPsdActivity.this, intent);
        finish();
    }

    /**
     * Reads the change reply. errorCode stays -1 and errorInfo stays empty when the JSON is empty
     * or cannot be parsed.
     */
    class PasswordParser implements IParser {
        private int errorCode = -1;
        private String errorInfo = "";
        protected JSONObject data = null;

        @Override
        public void parse(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    data = new JSONObject(json);
                    // getInt and getString throw when a key is missing. A reply without error_no
                    // keeps both defaults, while a reply without only error_info keeps the code
                    // but leaves the message empty.
                    errorCode = data.getInt("error_no");
                    errorInfo = data.getString("error_info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        /**
         * Null when the json was empty or not valid JSON. It can still be set when the expected
         * keys are missing.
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
