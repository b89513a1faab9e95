/*
 * Full-screen bottom dialog that checks beta access by phone verification. The user enters a phone
 * number, asks canary/send-otp for a one-time code, then submits the number and code to
 * canary/verify-otp. A verify reply with code 0 stores a true flag under BetaCheckManager's key in
 * the "upgrade" SharedPreferences and closes the dialog. Back presses, outside touches and taps on
 * the dialog's background are swallowed. The close button ends the app's tasks and kills the
 * process instead of only dismissing.
 */
package com.obdatro.business.upgrade.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.basics.uikit.widget.SimpleBottomDialog;
import com.obdatro.business.upgrade.R;
import com.obdatro.business.upgrade.common.BetaCheckManager;
import com.obdatro.imaster.basics.uikit.style.AbsTextWatcher;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BetaCheckDialog extends SimpleBottomDialog implements View.OnClickListener {
    private EditText phoneEt;
    private EditText codeEt;
    private TextView confirmTv;
    private TextView sendCode;

    private CountDownTimer countDownTimer;

    /**
     * Empty click listeners on the root and the layout consume taps there, so they are not handled
     * by the base dialog.
     */
    public BetaCheckDialog(Context context) {
        super(context);
        //不让基础DIalog响应
        rootView.setOnClickListener(v -> { });
        mDialogLayout.setOnClickListener(v -> {
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_check_beta_layout;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window fills the screen in both directions, and outside-touch cancel is turned off.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("内测资格校验");
        phoneEt = findViewById(R.id.dialog_check_beta_phone_et);
        sendCode = findViewById(R.id.dialog_check_beta_send_tv);
        codeEt = findViewById(R.id.dialog_check_beta_code_et);
        confirmTv = findViewById(R.id.fund_confirm_tv);
        confirmTv.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        // Both fields rerun upConfirmTvState after every edit, so the confirm button's look
        // follows whether both are filled.
        phoneEt.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                upConfirmTvState();
            }
        });

        codeEt.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                upConfirmTvState();
            }
        });
        mBtnClose.setOnClickListener(this);
        // Called once here so the button starts in the greyed style before any text is typed.
        upConfirmTvState();
    }

    /**
     * Changes only the colour and background. The button stays clickable, which is why
     * sendVerifyCode repeats the empty checks.
     */
    private void upConfirmTvState() {
        if (TextUtils.isEmpty(phoneEt.getText()) || TextUtils.isEmpty(codeEt.getText())) {
            confirmTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66eb4a38));
            confirmTv.setBackgroundResource(R.drawable.solid_ffe8f0_4);
        } else {
            confirmTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            confirmTv.setBackgroundResource(R.drawable.btn_red_eb4a38_bg_shape);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fund_confirm_tv) {
            sendVerifyCode();
        } else if (id == R.id.btn_close) {
            dismiss();
            // Closing also ends the app, so dismiss runs before the tasks are finished.
            exitApp();
        } else if (id == R.id.dialog_check_beta_send_tv) {
            sendSecurityCode();
        }
    }

    /**
     * Disables the send button for 60 s and updates its text every second. A single timer is
     * created lazily; a later call cancels it and starts it again from 60 s.
     */
    private void startFinishTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer( 60 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59800 ms left shows "59s".
                    sendCode.setText((millisUntilFinished / 1000) + "s后重试");
                }

                @Override
                public void onFinish() {
                    sendCode.setText("获取验证码");
                    // Clickability comes back only when the full countdown ends.
                    sendCode.setClickable(true);
                }
            };
        } else {
            countDownTimer.cancel();
        }
        sendCode.setClickable(false);
        countDownTimer.start();
    }

    /**
     * Finishes and removes each of the app's tasks from recents, then kills its own process and
     * exits the VM.
     */
    private void exitApp() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            task.finishAndRemoveTask();
        }
        int pid = Process.myPid();
        Process.killProcess(pid);
        System.exit(0);
    }


    /**
     * Shared parser for both requests. It reads only code and msg. code stays -1 and msg stays
     * empty when the body is empty or not valid JSON.
     */
    private static class Parser implements IParser {
        private int code = -1;
        private String msg = "";

        public JSONArray allData;

        @Override
        public void parse(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    code = object.optInt("code");
                    msg = object.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }
    }

    /**
     * The phone number is required; without it a toast is shown and no request is sent.
     */
    private void sendSecurityCode() {
        if (TextUtils.isEmpty(phoneEt.getText())) {
            ToastUtils.showCusToast(getContext(), "请输入手机号码");
            return;
        }
        // Token fields are added first, then the phone number. The version sent here is the
        // numeric version code, while verify-otp sends the version name.
        HashMap<String, String> map = new HashMap<>();
        NetUtils.addToken(map, getContext());
        String url = NetUtils.getBaseUrl() + "canary/send-otp";
        map.put("mobilephone", phoneEt.getText().toString());
        map.put("version",""+ AppUtils.getVersionCode(getContext()));
        NetUtils.doVolleyRequest(url,  map, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                // The countdown starts only on code 0, but the server's msg is shown either way.
                if (parser.getCode() == 0) {
                    startFinishTimer();
                }
                ToastUtils.showCusToast(getContext(), parser.getMsg());
            }

            @Override
            public void onFail(Parser parser) {

            }
        }, new Parser());
    }

    private void sendVerifyCode() {
        if (TextUtils.isEmpty(phoneEt.getText())) {
            ToastUtils.showCusToast(getContext(), "请输入手机号码");
            return;
        }
        // Both the phone and the code must be present before the verify request goes out.
        if (TextUtils.isEmpty(codeEt.getText())) {
            ToastUtils.showCusToast(getContext(), "请输入验证码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        NetUtils.addToken(map, getContext());
        String url = NetUtils.getBaseUrl() + "canary/verify-otp";
        map.put("mobilephone", phoneEt.getText().toString());
        map.put("version", AppUtils.getVersionName(getContext()));
        map.put("otp",  codeEt.getText().toString());
        NetUtils.doVolleyRequest(url, map, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                if (parser.getCode() == 0) {
                    // The flag is saved before dismiss. apply updates the in-memory preferences at
                    // once and writes to disk in the background.
                    saveAuth();
                    ToastUtils.showCusToast(getContext(), "校验成功!");
                    dismiss();
                } else {
                    // On a non-zero code the dialog stays open and shows the server's msg.
                    ToastUtils.showCusToast(getContext(), parser.getMsg());
                }
            }

            @Override
            public void onFail(Parser parser) {

            }
        }, new Parser());
    }

    private void saveAuth() {
        getContext().getSharedPreferences("upgrade", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(BetaCheckManager.getBetaKey(getContext()), true)
                .apply();
    }

    /**
     * The empty override swallows the back key, so the dialog cannot be dismissed with it.
     */
    @Override
    public void onBackPressed() {
    }
}
