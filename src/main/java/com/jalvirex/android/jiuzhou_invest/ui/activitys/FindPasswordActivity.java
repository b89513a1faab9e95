/*
 * Lets a user reset a forgotten password with an SMS or voice code, change it by giving the old
 * one, or set a new one when a check code is supplied, with the mode chosen by an integer open
 * type from the launching intent. onCreate binds the views, then initData and initViews read the
 * extras, and only after that does setListeners wire the clicks, so the mode is fixed before any
 * click arrives. onClick sends the confirm button to requestPassword, changePassword or
 * resetPasswordWithCheckcode. Each of these checks the input, passes passwords through
 * NetUtils.md5, posts JSON through QuotationApplication.doVolleyRequest and branches on the
 * returned flag. The countTimer and canBack fields carry state between calls, and onDestroy stops
 * the timer and closes the voice dialog.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.ToastDialog;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.VoiceCodeDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.upgrade.UpdateAppDialogFragment;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回或修改密码
 *
 */
public class FindPasswordActivity extends BaseSetActivity implements View.OnClickListener, ITheme {

    /**
     * 修改登录密码 参数 Integer类型的数字
     */
    public final static String KEY_OPEN_TYPE = "open_type";
    /**
     * 强制修改密码时的校验码 参数 String类型
     */
    public final static String KEY_CHECK_CODE = "check_code";

    /**
     * 转到修改登录密码
     */
    public final static String EX_IS_UPDATE_LOGIN_PASS = "update_title";

    private PasswordEdit password_et_01;//新密码输入框
    private PasswordEdit old_password;///原密码
    /**
     * The send-code label, which CountTimer also rewrites each second with the seconds left.
     */
    private TextView captchaTv;
    private TextView info;
    private EditText captchaEd;
    /**
     * Phone input; in find mode it is prefilled with a masked number containing '*', which
     * requestCode and requestPassword replace with userPhone.
     */
    private EditText findNumber;
    private Button confirmBtn;
    /**
     * Hidden in change and forced modes when a stored phone number exists.
     */
    private LinearLayout ll_phone_edit;
    private LinearLayout ll_old_password;
    private BaseTitle baseTitle;
    private TextView tvForgetPsd;
    private TextView tvForgetMsg;
    private EditText old_pass;//忘记原密码
    /**
     * 倒计时
     */
    private CountTimer countTimer;
    /**
     * Set from the "page_params" extra in initData.
     */
    private String toPage;
    /**
     * Voice-code dialog, created on flag -7 and closed on later error flags or in onDestroy.
     */
    private VoiceCodeDialog dlg;

    /**
     * 60,000 ms, so with 1000 ms ticks the countdown label runs for one minute.
     */
    private final int TOTAL_TIME = 1000 * 60;
    /**
     * Set true in the CountTimer constructor; reset to false in onFinish or after a successful
     * reset.
     */
    private boolean isStart = false;
    /**
     * Read from the "login_mobilephone" preference in initViews, only when the intent has extras;
     * otherwise it stays null.
     */
    private String userPhone;
    /**
     * Defaults to find mode when the intent carries no Integer open type.
     */
    private int openType = 1;
    /**
     * 打开类型：找回密码
     */
    public final static int OPEN_TYPE_FIND_PASSWORD = 1;
    /**
     * 打开类型：修改密码
     */
    public final static int OPEN_TYPE_CHANG_PASSWORD = 2;
    /**
     * 打开类型：强制修改
     */
    public final static int OPEN_TYPE_FORCE_CHANGE_PASSWORD = 3;

    /**
     * Taken from the KEY_CHECK_CODE extra; stays null if the extra is absent or not a String.
     */
    private String upg_pass_code;

    /**
     * 是否允许返回键返回
     */
    private boolean canBack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_find_password);
        captchaTv = (TextView) findViewById(R.id.reg_send_find_captcha);
        ll_phone_edit = (LinearLayout) findViewById(R.id.ll_phone_edit);
        ll_old_password = (LinearLayout) findViewById(R.id.ll_old_password);
        info = (TextView) findViewById(com.obdatro.common.R.id.tv_info);
        captchaEd = (EditText) findViewById(R.id.find_captcha_et);
        findNumber = (EditText) findViewById(R.id.find_number);
        old_password = (PasswordEdit) findViewById(R.id.old_password);
        tvForgetPsd = (TextView) findViewById(com.obdatro.common.R.id.tv_forget_password);
        tvForgetMsg = (TextView) findViewById(R.id.tv_find_msg_code_info);
        old_password.setHint("请输入原密码");
        password_et_01 = (PasswordEdit) findViewById(R.id.register_password_find_et1);
        password_et_01.setHint("请输入新密码");
        password_et_01.setMaxLength(0, false);
        confirmBtn = (Button) findViewById(R.id.find_confirm);
        baseTitle = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPasswordActivity.this.onBackPressed();
            }
        });
        // Default title; initViews replaces it in change and forced modes.
        baseTitle.setTitleContent("重置密码");
        tvForgetMsg.setVisibility(View.VISIBLE);

        // initViews must run before setListeners so that openType and upg_pass_code are set before
        // onClick can use them.
        initData();
        findViews();
        initViews();
        setListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key while canBack is false (forced mode only); every other
        // key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void initViews() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Only an Integer is accepted; a String extra such as "2" is ignored and openType
            // stays 1.
            if (intent.getExtras().containsKey(KEY_OPEN_TYPE)) {
                Object obj = intent.getExtras().get(KEY_OPEN_TYPE);
                if (obj instanceof Integer) {
                    openType = (int) obj;
                }
            }
        }

        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey(KEY_CHECK_CODE)) {
                Object obj = intent.getExtras().get(KEY_CHECK_CODE);
                if (obj instanceof String) {
                    upg_pass_code = (String) obj;
                }
            }
        }
        if (intent != null && intent.getExtras() != null) {
            // Only the stored phone is used here; nothing is read from a phone extra.
            userPhone = PreferencesUtils.getString(this, "login_mobilephone", "");
            // In change mode with a stored phone, the phone row is swapped for the old-password
            // row and a masked phone line. With no stored phone the layout stays as in find mode,
            // but confirm still calls changePassword.
            if (openType == OPEN_TYPE_CHANG_PASSWORD) {
                baseTitle.setTitleContent(com.obdatro.common.R.string.update_title);
                if (userPhone != null && !"".equals(userPhone)) {
                    ll_phone_edit.setVisibility(View.GONE);
                    info.setVisibility(View.VISIBLE);
                    ll_old_password.setVisibility(View.VISIBLE);
                    info.setText(String.format(getString(com.obdatro.common.R.string.alter_password_phone), StringUtils.getStarMobile(userPhone)));
                    tvForgetPsd.setVisibility(View.VISIBLE);
                    tvForgetMsg.setVisibility(View.GONE);
                }
            } else if (openType == OPEN_TYPE_FORCE_CHANGE_PASSWORD) {
                // Forced mode hides the back arrow and blocks the back key. The old-password row
                // is hidden because resetPasswordWithCheckcode sends the check code instead.
                findViewById(R.id.iv_backToMe).setVisibility(View.GONE);
                canBack = false;
                baseTitle.setTitleContent(com.obdatro.common.R.string.update_title);
                if (userPhone != null && !"".equals(userPhone)) {
                    ll_phone_edit.setVisibility(View.GONE);
                    ll_old_password.setVisibility(View.GONE);
                    info.setVisibility(View.VISIBLE);
                    info.setText(getString(com.obdatro.common.R.string.password_easy));
                    tvForgetMsg.setVisibility(View.GONE);
                    tvForgetPsd.setVisibility(View.VISIBLE);

                }
            } else {
                // The masked text contains '*', which later triggers substitution of the full
                // userPhone.
                findNumber.setText(StringUtils.getStarMobile(userPhone));
                tvForgetMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setListeners() {
        captchaTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        tvForgetPsd.setOnClickListener(this);
        tvForgetMsg.setOnClickListener(this);
    }

    protected void initData() {

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("page_params")) {
                String obj = getIntent().getExtras().getString("page_params");
                // getString already returns a String, so this test only filters out null.
                if (obj instanceof String) {
                    toPage = obj;
                }
            }
        }

        setControl(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_confirm:
                // Confirm goes to a different endpoint per mode; any open type other than 2 or 3
                // uses the code-based reset.
                if (openType == OPEN_TYPE_CHANG_PASSWORD) {
                    changePassword("");
                } else if (openType == OPEN_TYPE_FORCE_CHANGE_PASSWORD) {
                    resetPasswordWithCheckcode();
                } else {
                    requestPassword();
                }
                break;

            case R.id.reg_send_find_captcha:
                // Argument 0 asks for an SMS code; 1, used after flag -7, asks for a voice code.
                requestCode(0);
                break;
            case R.id.tv_find_msg_code_info:
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/sms-info", "");
                break;
            case com.obdatro.common.R.id.tv_forget_password:
                // Opens a second instance in find mode without finishing this one, so back returns
                // here.
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra(KEY_OPEN_TYPE, FindPasswordActivity.OPEN_TYPE_FIND_PASSWORD);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /** 请求验证码
     * @param voiceCode 1表示需要语音验证码
     */
    private void requestCode(int voiceCode) {
        String number = findNumber.getText().toString().trim();
        // A masked prefill such as "138****0000" is swapped for the stored full number before
        // validation.
        if (number.contains("*")) {
            number = userPhone;
        }
        if (number.equals("")) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(number)) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入正确的手机号");
            return;
        }

        // The loading dialog is shown only for voice requests, though both reply paths call
        // dismissLoadingDialog.
        if (voiceCode!=0)
            showLoadingDialog();

        JSONObject jsonObject = new JSONObject();
        String url = NetUtils.getBaseUrl() + "cuser/sendresetpasscode";
        try {
            jsonObject.put("mobilephone", number);
            // Sent as the string "0" or "1".
            jsonObject.put("useVoice", ""+voiceCode);
            // 游客模式请求加密
            NetUtil.addEnduceToken(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int flag, String msg, JSONObject data) {
                // Skips all UI work if the activity was destroyed before the reply arrived.
                if (isDestroyed()) return;
                dismissLoadingDialog();
                if (flag == 0) {
                    // Cancels any running timer first so two timers never write to captchaTv at
                    // once.
                    if (countTimer != null) {
                        countTimer.cancel();
                    }
                    countTimer = new CountTimer(TOTAL_TIME, 1000, captchaTv);
                    countTimer.start();
                } else if (flag == -900) {
                    if (data != null) {
                        JSONObject jsonObject = data.optJSONObject("data");
                        if (jsonObject != null) {
                            String updateUrl = jsonObject.optString("updateUrl");
                            String versionDes = jsonObject.optString("ver_desc");
                            UpdateAppDialogFragment.open(
                                    getSupportFragmentManager(), true, updateUrl, versionDes);
                        }
                    }
                } else if (flag == -7) {//再来一发语音验证码

                    // The dialog shows the server message, and confirming re-sends the request as
                    // a voice code.
                    VoiceCodeDialog.VoiceCodeDlgCallback callBack = new VoiceCodeDialog.VoiceCodeDlgCallback() {

                        @Override
                        public void onConfirmClick() {
                            requestCode(1);
                        }

                        @Override
                        public void onCloseClick() {
                        }
                    };
                    dlg = new VoiceCodeDialog(FindPasswordActivity.this, R.style.full_screen_dialog_dark_bg, callBack);
                    dlg.setMessage(msg);
                    dlg.show();
                } else {
                    // Closes a voice dialog left open from an earlier -7 reply unless the flag is
                    // -6. It then shows the server message, or get_validate_fail if the message is
                    // empty.
                    if (flag != 0 && flag != -6 && dlg != null)
                        dlg.dismiss();
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                    }
                }
            }

            // Transport failure: hides the loading dialog and shows the message or the same
            // fallback.
            public void onRequestFail(String msg) {
                dismissLoadingDialog();
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                } else {
                    UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
                }
            }
        });

    }

    /**
     * 修改密码
     */
    private void changePassword(String oldPsw) {
        // A non-empty argument, passed from the EditOldPass dialog, takes priority over the
        // old-password field.
        String oldPassword = !TextUtils.isEmpty(oldPsw) ? oldPsw : old_password.getPassword();
        String newPassword = password_et_01.getPassword();
        if (oldPassword.equals("")) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入原密码");
            return;
        }
        if (newPassword.equals("")) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入新密码");
            return;
        }
        // A true result aborts the request; this method shows no message of its own.
        if (StringUtils.isSimplePassword(this, newPassword)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // 添加登录凭证
        NetUtil.addToken(jsonObject);
        try {
            // Both passwords travel only as their md5 digests.
            jsonObject.put("password", NetUtils.md5(oldPassword));
            jsonObject.put("new_password", NetUtils.md5(newPassword));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/changepassbyold", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int flag, String msg, JSONObject data) {
                // Flag 0 shows a confirmation and finishes the activity when it is confirmed; any
                // other flag shows the server message or network_server_error.
                if (flag == 0) {
                    UIUtil.showToastDialog(FindPasswordActivity.this, "密码修改成功", new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            finish();
                        }
                    });

                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    }
                }
            }

            public void onRequestFail(String msg) {
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                } else {
                    UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                }
            }


        });
    }

    /**
     * 强制修改，重置新密码
     */
    private void resetPasswordWithCheckcode() {
        // Needs only the new password; authorization comes from upg_pass_code.
        String newPassword = password_et_01.getPassword();
        if (newPassword.equals("")) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入新密码");
            return;
        }
        if (StringUtils.isSimplePassword(this, newPassword)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // 添加登录凭证
        NetUtil.addToken(jsonObject);
        try {
            jsonObject.put("password", NetUtils.md5(newPassword));
            // If upg_pass_code is null, org.json's put removes the key, so the body is sent
            // without it.
            jsonObject.put("upg_pass_code", upg_pass_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/changepasswithcode", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int flag, String msg, JSONObject data) {
                // Success logs out the current account, starts the login flow with this activity's
                // intent, and finishes after the confirmation.
                if (flag == 0) {
                    //注销帐号
                    AccountInfoUtil.logoutMaster(FindPasswordActivity.this);
                    //重新登陆
                    AccountUtils.loginJumpPage(FindPasswordActivity.this, getIntent(), false);
                    UIUtil.showToastDialog(FindPasswordActivity.this, "密码设置成功", new ToastDialog.ToastConfirmCallback() {
                        @Override
                        public void onConfirmClick() {
                            finish();
                        }
                    });

                } else if (flag == 10) {
                    // Flag 10 asks for the old password in a dialog and retries through
                    // changePassword with the new password still in password_et_01.
                    EditOldPass();
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    }
                }
            }

            public void onRequestFail(String msg) {
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                } else {
                    UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                }
            }


        });
    }

    /**
     * Builds an AlertDialog from alter_password_dialog. The confirm button calls changePassword
     * with the trimmed text, or shows a toast if it is empty. Both buttons close the dialog, as
     * AlertDialog does by default.
     */
    private void EditOldPass() {
        LinearLayout layout=null;
        AlertDialog.Builder builder = new AlertDialog.Builder(FindPasswordActivity.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
             layout = (LinearLayout) inflater.inflate(R.layout.alter_password_dialog, null);
            builder.setView(layout);
        old_pass = (EditText) layout.findViewById(R.id.ed_old_password);
        builder.setPositiveButton(getString(com.obdatro.common.R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String oldPass = old_pass.getText().toString().trim();
                if (!TextUtils.isEmpty(oldPass)) {
                    changePassword(oldPass);
                } else {
                    UIUtil.showToastDialog(FindPasswordActivity.this, "请输入原密码");
                }


            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton(getString(com.obdatro.common.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }


    /**
     * 找回登录密码
     */
    private void requestPassword() {
        String number = findNumber.getText().toString().trim();
        String captcha = captchaEd.getText().toString().trim();
        String newPassword = password_et_01.getPassword();
        // The empty checks run before mask substitution, so a prefilled masked number passes them
        // and is replaced with userPhone before the format check.
        if (number.equals("")) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入手机号");
            return;
        }
        if (captcha.equals("")) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输验证码");
            return;
        }
        if (number.contains("*")) {
            number = userPhone;
        }
        if (!StringUtils.isPhone(number)) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入正确的手机号");
            return;
        }
        if (newPassword.equals("")) {
            UIUtil.showToastDialog(FindPasswordActivity.this, "请输入新密码");
            return;
        }
        if (StringUtils.isSimplePassword(this, newPassword)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // 游客模式请求加密
        NetUtil.addEnduceToken(jsonObject);
        try {
            jsonObject.put("mobilephone", number);
            jsonObject.put("password", NetUtils.md5(newPassword));
            // Both fields get the same digest because the screen has a single new-password input.
            jsonObject.put("verifyPassword", NetUtils.md5(newPassword));
            jsonObject.put("verifyCode", captcha);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/resetpass", jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int flag, String msg, JSONObject data) {
                if (flag == 0) {
                    // Stops the countdown and restores the label so a new code can be requested at
                    // once.
                    if (countTimer != null) {
                        countTimer.cancel();
                        captchaTv.setText(com.obdatro.common.R.string.send_captcha);
                        isStart = false;
                    }

                    // Find mode finishes with "密码修改成功". Any other open type reaching this method,
                    // for example 4 from an extra, sets result code 5 first.
                    if (openType == OPEN_TYPE_FIND_PASSWORD) {
                        UIUtil.showToastDialog(FindPasswordActivity.this, "密码修改成功", new ToastDialog.ToastConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                finish();
                            }
                        });
                    } else {
                        setResult(5);
                        UIUtil.showToastDialog(FindPasswordActivity.this, "密码设置成功", new ToastDialog.ToastConfirmCallback() {
                            @Override
                            public void onConfirmClick() {
                                finish();
                            }
                        });
                    }
                } else if (flag == -900) {
                    if (data != null) {
                        JSONObject jsonObject = data.optJSONObject("data");
                        if (jsonObject != null) {
                            String updateUrl = jsonObject.optString("updateUrl");
                            String versionDes = jsonObject.optString("ver_desc");
                            UpdateAppDialogFragment.open(
                                    getSupportFragmentManager(), true, updateUrl, versionDes);
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(msg)) {
                        UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                    } else {
                        UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                    }
                }
            }

            public void onRequestFail(String msg) {
                if (StringUtils.isNotEmpty(msg)) {
                    UIUtil.showToastDialog(FindPasswordActivity.this, msg);
                } else {
                    UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                }
            }
        });

    }

    /**
     * Countdown that writes the remaining seconds into the given TextView and tracks its running
     * state in the outer isStart.
     */
    class CountTimer extends CountDownTimer {
        private TextView textView;

        public CountTimer(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            textView = tv;
            isStart = true;
        }

        @Override
        public void onFinish() {
            // Restores the send_captcha label when the minute is up.
            textView.setText(com.obdatro.common.R.string.send_captcha);
            FindPasswordActivity.this.isStart = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division: 59,400 ms shows "59" followed by the
            // r_captcha text.
            textView.setText(millisUntilFinished / 1000 + getResources().getString(com.obdatro.common.R.string.r_captcha));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from touching views of a destroyed activity, and dismissing the
        // dialog keeps its window from outliving the activity.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        super.onDestroy();
    }

    private void toLogin() {
    }

    /**
     * ITheme hook; this screen applies no theme change.
     */
    @Override
    public void setTheme() {

    }

    /**
     * 重置密码接口（ResetPasswordRequest/ResetPassAction）成功回调
     */
    public void onResetPasswordSuccess() {
        // Same success handling as find mode in requestPassword: a confirmation, then finish.
        UIUtil.showToastDialog(FindPasswordActivity.this, "密码修改成功", new ToastDialog.ToastConfirmCallback() {
            @Override
            public void onConfirmClick() {
                finish();
            }
        });
    }

    /**
     * 重置密码接口失败回调，data中带errorCode/errorInfo
     */
    public void onResetPasswordFail(Bundle data) {
        // data must not be null; a missing errorInfo falls back to network_server_error.
        String msg = data.getString("errorInfo");
        if (StringUtils.isNotEmpty(msg)) {
            UIUtil.showToastDialog(FindPasswordActivity.this, msg);
        } else {
            UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.network_server_error));
        }
    }

    /**
     * 获取验证码接口（ResetSecurityCodeRequest/UpdateSecurityCodeAction）成功回调，开始倒计时
     */
    public void onGetSecurityCodeSuccess() {
        // Mirrors the flag 0 branch of requestCode, plus hiding the loading dialog.
        dismissLoadingDialog();
        if (countTimer != null) {
            countTimer.cancel();
        }
        countTimer = new CountTimer(TOTAL_TIME, 1000, captchaTv);
        countTimer.start();
    }

    /**
     * 获取验证码接口失败回调，data中带errorCode/errorInfo
     */
    public void onGetSecurityCodeFail(Bundle data) {
        dismissLoadingDialog();
        // A missing errorInfo falls back to get_validate_fail.
        String msg = data.getString("errorInfo");
        if (StringUtils.isNotEmpty(msg)) {
            UIUtil.showToastDialog(FindPasswordActivity.this, msg);
        } else {
            UIUtil.showToastDialog(FindPasswordActivity.this, getString(com.obdatro.common.R.string.get_validate_fail));
        }
    }
}
