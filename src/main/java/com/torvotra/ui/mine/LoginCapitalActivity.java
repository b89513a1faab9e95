/*
 * Runs a capital-account login screen. The user types an 11-character account, or picks one from a
 * locally stored history, then enters a trade password and picks a keep-online duration.
 * `requestLogin` checks the input and RSA-encrypts the password. Accounts starting with "1" are
 * first looked up in a local table, and unknown ones go to phone verification instead. Otherwise
 * `LoginRequestHelper.doCapitalLogin` runs, followed by an optional certificate step
 * (`checkGuoMi`) and two chained SDK logins (`sdkLoginBoth`). `capitalNext` then saves the result,
 * posts EventBus events, stores the expiry and redirects. Across all of this, `capitalEdit`'s tag
 * carries the real account while its text may be masked, and database results return to the main
 * thread through `mHandler` messages.
 */
package com.torvotra.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.util.Log;
import com.avoscloud.leanchatlib.event.ChangeTabEvent;
import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.bussiness.ISdkWtLoginCallBack;
import com.evtanix.sdksupport.interact.IIteractionCallback;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.business.fund.utils.RequestUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.basics.web.bridge.ui.OpenFundWebViewActivity;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.db.ImasterAccountDbManager;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.HomePermissionDialog;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PermissionPageUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.RSAUtils;
import com.obdatro.imaster.utils.SecureUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.ViewUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.capp.util.XLog;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.base.PasswordGMEdit;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.ui.mine.bean.RejectStatusBean;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.LoginRequestHelper;
import com.torvotra.utils.StringUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.requests.PolicyReqManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LoginCapitalActivity extends BaseSetActivity implements View.OnClickListener, ITheme {

    private ImageView ivFinish;              // 返回
    private TextView commonProblemTv;         // 常见问题
    private TextView tvResetPassword; //重置密码
    /**
     * Disabled by `showProgressBar` and re-enabled by `hideProgressBar`, so a login already in
     * flight cannot be submitted a second time from this button.
     */
    private View loginBtn;             // 登陆按钮
    private TextView tvLogin;
    /**
     * Each UI mode method (`editUIUpdate`, `fixUIUpdate`, `fixUIForWebcall`) shows exactly one of
     * `capitalFixLayout` and `capitalEditLayout`. Elsewhere, the visibility of `capitalEditLayout`
     * decides the mode: `requestLogin`, `setTransferCode`, `saveCapital` and `checkGuoMi` read the
     * account from the edit field when it is visible, and from `userName` otherwise.
     */
    private LinearLayout capitalFixLayout;    // 固定客户号布局
    private LinearLayout capitalEditLayout;   // 编辑客户号布局
    /**
     * The text shown here may be a masked account, while the view's tag holds the real one.
     * `afterTextChanged` overwrites the tag with the trimmed text on every change. Any code that
     * sets masked text must therefore set the tag after `setText`, or the tag ends up holding the
     * masked string.
     */
    private EditText capitalEdit;           // 资金账号
    private TextView fixCapitalName;        // 资金账号
    private ProgressBar progressBar;
    private TextView switchText;
    private TextView keepTime;          //保持在线时间
    private CheckBox accountArrow;          //历史账号展开箭头
    private TextView openEntryBtn;           //开户入口
    private LinearLayout clearPhone;          //清除电话号码
    private ListView historyAccountLv;
    private PasswordEdit passwordEdit;
    private LinearLayout lvContainerll;
    private View btnPolicy;
    private View PolicyLL;
    private LinearLayout openEntryLayout;  //开户入口布局

    /**
     * Assigned in the database query callbacks and cast to `ArrayList`, so the query must hand
     * back that type. The adapter receives this same object, so a row deletion in `ViewHolder`
     * changes both the list and what `saveCapital` checks before choosing update or insert.
     */
    private ArrayList<String> historyAccounts;  //客户号历史记录
    private RecycleBaseAdapter<String> mAdapter;

    /**
     * Keep-online choices in minutes, indexed by `position`. `requestLogin` turns the chosen entry
     * into seconds for the server, and `capitalNext` turns it into a millisecond expiry; for
     * example, index 2 gives "30", which becomes 1800 seconds or 1,800,000 ms.
     */
    private String[] minutes = new String[]{"5", "10", "30", "60", "120", "180"};
    private WheelView minuteWheel;
    private FrameLayout innerLayout;
    private LinearLayout popLayout;
    private TextView cancelWV, sureWV;

    /**
     * Starts at index 5, the "180" entry, matching the current value passed to `MinuteAdapter`. It
     * changes only when the wheel's confirm button is pressed, and the wheel is reset to it each
     * time the picker opens.
     */
    private int position = 5;   // 保持在线时长选项的下标
    private MinuteAdapter wheelAdapter;
    private String fromPage = "";
    private String toPage = "";
    /**
     * False only when the intent extra "webview_call_login_can_change_account" equals "0". A
     * missing extra, or any other value, leaves it true. When false, `initViews` either locks the
     * screen to the stored account or falls back to the editable form.
     */
    private boolean canChangeDefaultAccount = true;

    /**
     * Seeded from the "capital_cust_code" preference in `initData`, then replaced by the bound
     * code, a history pick in master-login mode, or the validated tag in `requestLogin`. The
     * literal string "null" is treated like an empty value wherever it is checked.
     */
    private String userName = "";
    private String capitalPassword = "";
    /**
     * `rawCapitalPassword` is the plain text from the password field. It feeds the SDK trade login
     * and is re-encrypted with `SecureUtil` when passed on or saved. `capitalPassword` gets an
     * "encrypt_rsa:" prefix over `RSAUtils.rsaEncrypt`.
     */
    private String rawCapitalPassword = "";

    /**
     * The form actually sent to `doCapitalLogin`: "encrypt_rsa:" followed by
     * `RSAUtils.newRsaEncrypt` of the raw password. If encryption throws, only the prefix remains
     * and the login still proceeds.
     */
    private String loginCapitalPassword = "";

    private boolean isPhoneExist = false;
    /**
     * Message codes handled by `mHandler`. The two query codes differ only in whether the first
     * history entry is written into the account field.
     */
    private static final int TEXT_CHANGING = 1000;
    private static final int QUERY_DONE_FILL_CUST_CODE = 1001;
    private static final int QUERY_DONE_NOT_FILL_CUST_CODE = 1002;

    private Bundle allBundle;
    private Bundle extendDataBundle;
    /**
     * Read from the launching intent. When `callbackUrl` is non-empty, `redirectPage` opens it in
     * a web view, with `callbackTitle` as the title, instead of the normal post-login page.
     * `webCallMessage` rides along in both login-success events.
     */
    private String callbackUrl;
    private String webCallMessage;
    private String callbackTitle;

    /**
     * Set true whenever a masked account is put into the field. The next deletion that starts past
     * the first character then wipes the whole field instead of editing the masked text. It is
     * reset before clearing so the recursive watcher call does not loop.
     */
    private boolean isDelAll;
    /**
     * The account used for certificate status lookups. It is set from an 11-character typed text,
     * from focus loss, from a history pick and from `fillCust`. When it is null, `getGMPinCode`
     * falls back to `userName`.
     */
    private String showAccount;

    private LinearLayout llyCapitalGm;
    private TextView tvNoApplyBottomGm;
    private LinearLayout llyNoApplyGm;
    private RelativeLayout rlyApplyGm;
    private CheckBox cbCapitalGm;
    private PasswordGMEdit gmPinEdit;
    /**
     * Taken from the "bindCustCode" intent extra. When non-empty, `initViews` uses
     * `updateThirdLoginUI`, which puts this code unmasked into the editable field.
     */
    private String bindCustCode = "";

    /**
     * Overwritten with the result the SDK reconnect callback reports on each `onResume`.
     */
    private boolean isWtLoginReconnect = true;

    private TextView tvCertSetting;
    private LinearLayout llyCapitalLayoutContainer1;
    private TextView tvNoApplyGm;
    private TextView tvCommonProblem1; // 常见问题
    private TextView tvResetPassword1; // 重置密码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `FLAG_SECURE` makes the window content excluded from screenshots and from display on
        // non-secure outputs, since this screen shows account numbers and password fields.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // `initData` must run before `initViews`, because the mode choice in `initViews` reads
        // `userName`, `bindCustCode` and `canChangeDefaultAccount`, which `initData` fills.
        initData();
        initViews();
        setListeners();

		// A one-shot flag: if a previous logout set "is_logout_device", opening this screen resets
		// it to false.
		if (PreferencesUtils.getBoolean(this, "is_logout_device")) {
			PreferencesUtils.putBoolean(this , "is_logout_device" , false);
		}
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The layout is inflated before any `findViewById` call. EventBus registration here is
        // paired with the unregister in `onDestroy`, and is what lets
        // `onEvent(CapitalLoginSuccess)` close this screen.
        setContentView(R.layout.act_capital_login);
        EventBus.getDefault().register(this);
        ivFinish = findViewById(R.id.iv_capital_finish);
        commonProblemTv = findViewById(R.id.tv_common_problem);
        tvResetPassword = findViewById(R.id.tv_reset_password);
        keepTime = findViewById(R.id.tv_keep_time);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        loginBtn = findViewById(R.id.act_capital_btn_login);
        tvLogin = findViewById(R.id.act_capital_btn_login_text);   // 登录按钮文字
        fixCapitalName = findViewById(R.id.act_capital_login_et_mobile);
        capitalEditLayout = findViewById(R.id.ll_edit_capital);
        capitalEdit = findViewById(R.id.act_capital_login_edit_text);
        capitalEdit.setHint(" 请输入资金账号/手机号 ");
        capitalFixLayout = findViewById(R.id.ll_fix_capital);
        switchText = findViewById(R.id.tv_account_switch);   // 切换账号
        historyAccountLv = findViewById(R.id.act_history_account_lv);    //历史账号列表
        lvContainerll = findViewById(R.id.ll_listview_container);
        clearPhone = findViewById(R.id.ll_cust_clear_phone);
        accountArrow = findViewById(R.id.act_cust_login_arrow);
        openEntryLayout = findViewById(R.id.ll_open_entry);
        openEntryBtn = findViewById(R.id.btn_open_entry);    // 开户入口
        passwordEdit = findViewById(R.id.act_capital_login_password_edit);
        passwordEdit.setHint("请输入交易密码");
        passwordEdit.setDefaultNumber();
        btnPolicy = findViewById(R.id.privacy_policy_btn);
        PolicyLL = findViewById(R.id.privacy_policy_ll);
        innerLayout = (FrameLayout) findViewById(R.id.fl_wheel_layout);
        popLayout = (LinearLayout) findViewById(R.id.ll_wheel_pop);
        cancelWV = (TextView) findViewById(R.id.tv_cancel);
        sureWV = (TextView) findViewById(R.id.tv_submit);
        minuteWheel = (WheelView) findViewById(R.id.wv_choose_minute);
        gmPinEdit = findViewById(R.id.act_capital_gm);
        gmPinEdit.setHint("请输入证书密码");
        llyCapitalLayoutContainer1 = findViewById(R.id.ll_capital_layout_container1);

        llyCapitalGm = findViewById(R.id.lly_capital_gm);
        tvNoApplyBottomGm = findViewById(R.id.tv_no_apply_bottom_gm);
        tvNoApplyGm = findViewById(R.id.tv_no_apply_gm);
        llyNoApplyGm = findViewById(R.id.lly_no_apply_gm);
        rlyApplyGm = findViewById(R.id.rly_apply_gm);

        tvCertSetting = findViewById(R.id.tv_cert_setting);
        tvCommonProblem1 = findViewById(R.id.tv_common_problem1);
        tvResetPassword1 = findViewById(R.id.tv_reset_password1);
        cbCapitalGm = findViewById(R.id.cb_capital_gm);
        // The certificate password row starts hidden and is shown only when a status lookup
        // returns 2 while the certificate checkbox is ticked.
        llyCapitalGm.setVisibility(View.GONE);
        // The preference defaults to true, so a user who never changed it starts with the checkbox
        // ticked. The initial `setChecked` happens before the listener is attached, so it does not
        // write the preference back.
        if (getSharedPreferences("ISGM_LOGIN", Context.MODE_PRIVATE).getBoolean("ISGM_LOGIN", true)) {
            cbCapitalGm.setChecked(true);
        } else {
            cbCapitalGm.setChecked(false);
        }
        // Toggling first persists the choice through `setGmchecked`, then decides the row's
        // visibility. When ticked, it queries the status for `showAccount` (or `userName` if that
        // is empty) and shows the certificate password row only for status 2. Unticking always
        // hides the row.
        cbCapitalGm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setGmchecked(b);
                if (b) {
                    String usename = showAccount;
                    Log.e("sbl showAccount " + showAccount);
                    Log.e("sbl  userName" + userName);
                    if (TextUtils.isEmpty(showAccount)) {
                        usename = userName;
                    }
                    int guoMiUserStatus = THSSDKManager.INSTANCE.checkAccountGmStatus(usename);
                    if (guoMiUserStatus == 2) {
                        llyCapitalGm.setVisibility(View.VISIBLE);
                    } else {
                        llyCapitalGm.setVisibility(View.GONE);
                    }
                } else {
                    llyCapitalGm.setVisibility(View.GONE);
                }
            }
        });
        // The overlay covers the whole screen. A finger lifted above the top edge of the wheel
        // panel closes it, while taps inside the panel do nothing here. Returning true consumes
        // every touch, so views behind the overlay never receive them while it is shown.
        innerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = findViewById(R.id.ll_wheel_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        innerLayout.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });

        cancelWV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerLayout.setVisibility(View.GONE);
            }
        });
        tvNoApplyGm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IBrowserPage page = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                // Builds the page address from the environment's web URL plus a fixed path and
                // opens it through the `IBrowserPage` service without a title bar.
                String storedUrl = EnvironmentConfig.getWebUrl() + "bridge-middle/longPic.html";
                page.openHideBarWeb(LoginCapitalActivity.this, storedUrl);
            }
        });
        // Confirming copies the wheel's current index into `position` and shows the matching
        // label; for example, index 3 displays "60分钟".
        sureWV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerLayout.setVisibility(View.GONE);
                position = minuteWheel.getCurrentItem();
                keepTime.setText(minutes[position] + "分钟");
            }
        });
        wheelAdapter = new MinuteAdapter(this, minutes, 5);
        minuteWheel.setViewAdapter(wheelAdapter);
    }

    @Override
    protected void setScreenTitle(String title) {
        // The title view is looked up by an id from another library's resource class. If it is
        // absent, the title is simply logged as missing instead of being set.
        BaseTitle baseTitle = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        if (baseTitle != null) {
            baseTitle.setTitleContent(title);
            baseTitle.hideLeftView();
        } else {
            XLog.e("null baseTitle");
        }
    }

    /**
     * 编辑模式ui
     */
    private void editUIUpdate() {
        capitalFixLayout.setVisibility(View.GONE);
        capitalEditLayout.setVisibility(View.VISIBLE);
        openEntryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 固定资金账号ui
     */
    private void fixUIUpdate(String name) {
        // `privacyPolicyCheck` is given the real `userName`, not the masked `name`. A masked value
        // contains "*" and would never trigger the policy request.
        capitalFixLayout.setVisibility(View.VISIBLE);
        capitalEditLayout.setVisibility(View.GONE);
        fixCapitalName.setText(name);
        openEntryLayout.setVisibility(View.GONE);
        privacyPolicyCheck(userName);
    }

    /**
     * Only an 11-character value without "*" reaches the server. For example, "13812345678" is
     * queried, while "138****5678" and "123" are skipped. When the server reports a policy is set,
     * the policy row is shown and its button opens the base URL joined with the returned path.
     */
    private void privacyPolicyCheck(final String accountvalue) {
        if (!TextUtils.isEmpty(accountvalue)) {
            if (accountvalue.length() != 11) {
            } else if (accountvalue.contains("*")) {
                //如果是资金账号和星号情况下,将不掉用查询政策判断
            } else {
                PolicyReqManager.requestCapitalPolicy(LoginCapitalActivity.this, accountvalue, new PolicyReqManager.PolicyCallback() {
                    @Override
                    public void onResponse(boolean isSet, final String url) {
                        if (isSet) {
                            if (LoginCapitalActivity.this != null && btnPolicy != null && PolicyLL != null) {
                                PolicyLL.setVisibility(View.VISIBLE);
                                btnPolicy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        WebViewActivity.start(LoginCapitalActivity.this, NetUtils.getBaseUrl() + url, "");
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 固定资金账号ui-登录界面唤起
     */
    private void fixUIForWebcall(String name) {
        // Same as the fixed-account UI, but the switch-account text is also hidden, so a
        // web-launched login cannot change accounts. The policy check is skipped.
        capitalFixLayout.setVisibility(View.VISIBLE);
        capitalEditLayout.setVisibility(View.GONE);
        switchText.setVisibility(View.GONE);
        fixCapitalName.setText(name);
        openEntryLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // Four modes are chosen from the intent and preferences. A locked account with a master
        // login shows the fixed, unswitchable form. A bound code shows it editable. A stored
        // account shows the fixed form. Every other case shows the editable form, auto-filled from
        // history once the query returns.
        String starCust = StringUtils.getStarCust(userName);
        if (!canChangeDefaultAccount) {
            if (AccountInfoUtil.isMasterlLogin(this)) {
                fixUIForWebcall(starCust);
            } else {
                updateCommonUI(true);
            }
        } else {
            if (!StringUtils.isEmpty(bindCustCode)) {
                updateThirdLoginUI();
            } else if (!StringUtils.isEmpty(userName) && !"null".equals(userName)) {
                fixUIUpdate(starCust);
            } else {
                updateCommonUI(true);
            }
        }

        // Rows are inflated from the history item layout. The binding itself is done by
        // `ViewHolder.update`.
        mAdapter = new RecycleBaseAdapter<String>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                View itemView = LayoutInflater.from(LoginCapitalActivity.this).inflate(R.layout.item_history_account, viewGroup, false);
                return new ViewHolder(itemView);
            }
        };

        historyAccountLv.setAdapter(mAdapter);

        // The arrow checkbox toggles the history list. When the list opens, its height is
        // recalculated, and the container switches to a background rounded only at the top, so it
        // joins visually with the list below.
        accountArrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lvContainerll.setVisibility(View.VISIBLE);
                    ViewUtils.setLoginLvHeight(historyAccountLv);
                    llyCapitalLayoutContainer1.setBackgroundResource(R.drawable.bg_grey_border_shape_top_50dp);
                } else {
                    lvContainerll.setVisibility(View.GONE);
                    llyCapitalLayoutContainer1.setBackgroundResource(R.drawable.bg_grey_border_shape_50dp);
                }
            }
        });

        capitalEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // `before > 0` means characters were removed, and `start > 0` excludes a deletion
                // at the very first character. For example, backspace at the end of an
                // 11-character masked text gives `start` = 10 and `before` = 1, which clears the
                // field and collapses the history list.
                if (before > 0 && start > 0 && isDelAll) {
                    isDelAll = false;
                    capitalEdit.setText("");
                    hideCustHistoryLayout();
                }

                // Every edit posts `TEXT_CHANGING`. The handler then shows the clear button when
                // the trimmed field is empty and hides it otherwise.
                Message msg = new Message();
                msg.what = TEXT_CHANGING;
                mHandler.sendMessage(msg);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Typed text becomes the tag, so a typed account is what login uses. The policy
                // row is hidden on each change and is shown again only by a fresh policy check.
                capitalEdit.setTag(text);
                PolicyLL.setVisibility(View.GONE);
                // A single character collapses the history list. At exactly 11 characters, the
                // policy and certificate status are checked for that text. Any other length resets
                // the certificate password field to editable and empty and hides its row.
                if (text.length() == 1) {
                    hideCustHistoryLayout();
                } else if (text.length() == 11) {
                    privacyPolicyCheck(text);
                    showAccount = text;
                    getGMPinCode(text);
                } else {
                    gmPinEdit.setEditable(true);
                    gmPinEdit.setPassword("");
                    llyCapitalGm.setVisibility(View.GONE);

                }
            }
        });

        capitalEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the field's current text becomes `showAccount`, a non-empty
                // value collapses the history list, and the certificate password field becomes
                // editable only for accounts that `checkGMCode` reports as gray-target.
                if (!hasFocus) {
                    String text = capitalEdit.getText().toString();
                    showAccount = text;
                    if (!StringUtils.isEmpty(showAccount)) {
                        hideCustHistoryLayout();
                    }
                    checkGMCode(showAccount);
                }
            }
        });
    }

    private void updateThirdLoginUI() {
        // The bound code is shown unmasked, and `isDelAll` is false, so the user can edit it
        // character by character. The tag is set after `setText` so it holds the code even though
        // the watcher already wrote it.
        userName = bindCustCode;
        capitalEdit.setText(bindCustCode);
        isDelAll = false;
        capitalEdit.setSelection(bindCustCode.length());
        capitalEdit.setTag(bindCustCode);
        editUIUpdate();
        // History is loaded on a `ThreadManager` worker and reported with
        // `QUERY_DONE_NOT_FILL_CUST_CODE`, so the arrow and list update without overwriting the
        // bound code.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //查询历史账号
                ImasterAccountDbManager.getInstance().queryAllCust(new ImasterAccountDbManager.QueryCustCallback() {
                    @Override
                    public void onQueryDone(List<String> list) {
                        historyAccounts = (ArrayList<String>) list;
                        Message msg = new Message();
                        msg.what = QUERY_DONE_NOT_FILL_CUST_CODE;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        };
        ThreadManager.getInstance().submit(runnable);
    }

    /**
     * `isFill` chooses which message the query result sends. True makes `onQueryDone` fill the
     * first history entry, while false, as used by the account switch, only refreshes the list.
     */
    private void updateCommonUI(final boolean isFill) {

        editUIUpdate();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //查询历史账号
                ImasterAccountDbManager.getInstance().queryAllCust(new ImasterAccountDbManager.QueryCustCallback() {
                    @Override
                    public void onQueryDone(List<String> list) {
                        historyAccounts = (ArrayList<String>) list;
                        Message msg = new Message();
                        if (isFill) {
                            msg.what = QUERY_DONE_FILL_CUST_CODE;
                        } else {
                            msg.what = QUERY_DONE_NOT_FILL_CUST_CODE;
                        }
                        mHandler.sendMessage(msg);
                    }
                });
            }
        };
        ThreadManager.getInstance().submit(runnable);
    }

    /**
     * Bound to the main looper, so messages sent from database callbacks update views on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TEXT_CHANGING:
                    if (TextUtils.isEmpty(capitalEdit.getText().toString().trim())) {
                        clearPhone.setVisibility(View.VISIBLE);
                    } else {
                        clearPhone.setVisibility(View.GONE);
                    }
                    break;
                case QUERY_DONE_FILL_CUST_CODE:
                    onQueryDone(true);
                    break;
                case QUERY_DONE_NOT_FILL_CUST_CODE:
                    onQueryDone(false);
                    break;
            }
        }
    };

    private void hideCustHistoryLayout() {
        if (lvContainerll.getVisibility() == View.VISIBLE) {
            // Unticking the arrow fires its listener, which hides the list and restores the full
            // rounded background. The explicit `GONE` repeats the hide for the case where the
            // listener does not run.
            accountArrow.setChecked(false);
            lvContainerll.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty history changes nothing, so the arrow keeps whatever visibility the layout
     * gives it. Otherwise the arrow is shown, the adapter is given the shared list, and, when
     * `isFill` is true, the first entry is filled in.
     */
    public void onQueryDone(boolean isFill) {
        if (historyAccounts != null && historyAccounts.size() > 0) {
            if (isFill) {
                fillCust(historyAccounts.get(0));
            }
            if (accountArrow != null) {
                accountArrow.setVisibility(View.VISIBLE);
            }
            if (mAdapter != null)
                mAdapter.setDataList(historyAccounts);
        }

    }

    private void fillCust(String cust) {
        // The masked form is shown, and the tag is set afterwards because the `setText` call has
        // already made the watcher store the masked text. The policy check and `showAccount` use
        // the real account.
        final String newCust = StringUtils.getStarCust(cust);
        capitalEdit.setText(newCust);
        capitalEdit.setTag(cust);
        privacyPolicyCheck(cust);
        isDelAll = true;
        capitalEdit.setSelection(cust.length());

        // With a master login, a history entry switches the screen into the fixed-account form and
        // becomes `userName`, provided masking produced non-empty text.
        if (AccountInfoUtil.isMasterlLogin(LoginCapitalActivity.this)) {
            if (!TextUtils.isEmpty(newCust)) {
                userName = cust;
                fixUIUpdate(newCust);
            }
        }
        showAccount = cust;
        getGMPinCode(cust);
    }

    @Override
    protected void setListeners() {
        // Every click target routes to `onClick`, which switches on the view id.
        ivFinish.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        commonProblemTv.setOnClickListener(this);
        tvResetPassword.setOnClickListener(this);
        keepTime.setOnClickListener(this);
        switchText.setOnClickListener(this);
        openEntryBtn.setOnClickListener(this);  // 开户
        clearPhone.setOnClickListener(this);
        tvCertSetting.setOnClickListener(this);
        tvResetPassword1.setOnClickListener(this);
        tvCommonProblem1.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The stored account is read first so that intent data parsed next (such as a bound code)
        // can steer `initViews` away from it.
        userName = PreferencesUtils.getString(this, "capital_cust_code");
        getInitIntentData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one and its extras are merged in before being re-read.
        // Views are not rebuilt here, so only code that reads these fields later sees the new
        // values.
        setIntent(intent);
        getIntent().putExtras(intent);
        getInitIntentData();
    }

    private void getInitIntentData() {
        // Nothing is read when the intent has no extras, so the field defaults (empty pages,
        // `canChangeDefaultAccount` true) stay in place.
        if (getIntent() != null && getIntent().getExtras() != null) {
            allBundle = getIntent().getExtras();
            extendDataBundle = getIntent().getBundleExtra("bundle");
            bindCustCode = getIntent().getStringExtra("bindCustCode");

            if (allBundle.containsKey("page_params")) {
                // "page_params" is used as the post-login target only when it holds a String;
                // other serializable types are ignored.
                Serializable value = allBundle.getSerializable("page_params");
                if (value instanceof String) {
                    toPage = (String) value;   // 登陆成功后进入的页面
                }
            }
            if (allBundle.containsKey("page_params_from_page")) {
                fromPage = allBundle.getString("page_params_from_page");
            }
            callbackUrl = allBundle.getString("webview_url_callback");
            webCallMessage = allBundle.getString("webview_call_msg");
            callbackTitle = allBundle.getString("webview_title_callback");
            canChangeDefaultAccount = !"0".equals(allBundle
                    .getString("webview_call_login_can_change_account"));
        }
    }

    @Override
    public void onBackPressedSupport() {
        // `finish` runs before `handleFromPage`, so a return to the main tab screen is started
        // while this screen is already finishing.
        finish();
        handleFromPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_register_open:
                Intent intentReg = new Intent(this, RegisterActivity.class);
                startActivity(intentReg);
                break;
            case R.id.layout_register_response:
                finish();
                break;
            case R.id.tv_cert_setting://证书设置
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 300001);
                break;
            case R.id.iv_capital_finish:  // 资金登陆返回
                finish();
                handleFromPage();
                break;

            case R.id.tv_common_problem:  // 常见问题
                // Writes the current account into shared preferences first, so the help page flow
                // can read which account the user was on.
                setTransferCode();
                WebViewActivity.start(LoginCapitalActivity.this, NetUtils.getBaseUrl() + "qna/index", "登录常见问题");

                break;

            case R.id.tv_common_problem1:  // 常见问题
                setTransferCode();
                WebViewActivity.start(LoginCapitalActivity.this, NetUtils.getBaseUrl() + "qna/index", "登录常见问题");
                break;
            case R.id.tv_account_switch:
                // Switching reloads history without auto-fill, logs the phone account out, and
                // empties the field, which leaves the user typing a fresh account.
                updateCommonUI(false);
                AccountUtils.logoutPhoneAccount(LoginCapitalActivity.this);
                capitalEdit.setText("");
                break;

            case R.id.tv_reset_password:
                // As with the help link, the account is recorded before the reset page opens. The
                // browser service may be absent, in which case nothing opens.
                setTransferCode();
                String url = EnvironmentConfig.getWebUrl() + "business-process/" + "reset-password.html#";
                IBrowserPage page = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (page != null) {
                    page.startFundWebView(this, url);
                }
                break;

            case R.id.tv_reset_password1://重置密码
                setTransferCode();
                String url1 = EnvironmentConfig.getWebUrl() + "business-process/" + "reset-password.html#";
                IBrowserPage page1 = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if (page1 != null) {
                    page1.startFundWebView(this, url1);
                }
                break;

            case R.id.tv_keep_time:
                // The keyboard is hidden so it does not cover the wheel, and the wheel is moved to
                // the saved index, so a cancelled earlier scroll is not shown.
                DisplayUtil.hideKeyboard(keepTime);
                innerLayout.setVisibility(View.VISIBLE);
                minuteWheel.setCurrentItem(position);
                break;

            case R.id.act_capital_btn_login:  // 资金登陆
                // 缺少设备信息权限时先弹窗说明并申请权限
                if (PermissionsCheckUtil.lacksPermission(this, Manifest.permission.READ_PHONE_STATE)){
                    HomePermissionDialog dlg = new HomePermissionDialog(this);
                    dlg.setDlgTitle("");
                    dlg.setButtonText("我知道了");
                    dlg.setCancelable(false);
                    dlg.setDialogCallback(new HomePermissionDialog.PermissionDialogCallback() {
                        @Override
                        public void onCancelDlg() {
                            dlg.cancel();
                        }

                        @Override
                        public void onCheckPermission() {
                            final String permissionSet[] = {
                                    Manifest.permission.ACCESS_WIFI_STATE,
                                    Manifest.permission.READ_PHONE_STATE};
                            // Requests both the Wi-Fi state and phone state permissions. If they
                            // are granted, login starts. If not, and the system says no rationale
                            // should be shown (as happens after the user chose not to be asked
                            // again), a dialog offers to open the app's settings page.
                            PermissionsCheckUtil.checkPermission(LoginCapitalActivity.this,
                                    "为了遵守国家法律法规、监管规定以及网信部门实名制管理要求，履行金融行业管理规范，也为了向您提供服务及提升服务质量，我们需要收集、存储、使用您的设备信息权限。若您不允许，您可能无法正常使用我们的服务",
                                    new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                                        @Override
                                        public void onCheck(Boolean isAllow) {
                                            if(isAllow){
                                                requestLogin();
                                            } else {
                                                // 权限被拒绝且不再提示时，引导用户去设置页手动授权
                                                RxPermissions.getInstance(LoginCapitalActivity.this).shouldShowRequestPermissionRationale(LoginCapitalActivity.this,permissionSet)
                                                        .subscribe(new Action1<Boolean>() {
                                                            @Override
                                                            public void call(Boolean shouldShowUIRequest) {
                                                                if (!shouldShowUIRequest) {
                                                                    CustomAlertDialog customAlertDialog = DialogUtil.createCustomDialogNoTitle(
                                                                            LoginCapitalActivity.this,
                                                                            "设备信息权限未获取，如您想正常使用我们的服务，请去设置手动授权。",
                                                                            new CustomAlertDialog.CustomAlertDialogCallback() {
                                                                                @Override
                                                                                public void onRightClick() {
                                                                                    PermissionPageUtil.goAppInfoPage(LoginCapitalActivity.this);
                                                                                }

                                                                                @Override
                                                                                public void onLeftClick() {

                                                                                }
                                                                            });
                                                                    customAlertDialog.setLeftButton("关闭");
                                                                    customAlertDialog.setRightButton("去设置");
                                                                    customAlertDialog.show();

                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    },permissionSet);
                            // The explanation dialog closes as soon as the permission request has
                            // been started; the result is handled in the callback above.
                            dlg.cancel();
                        }
                    });
                    dlg.showTopLine("","为了遵守国家法律法规、监管规定以及网信部门实名制管理要求，履行金融行业管理规范，也为了向您提供服务及提升服务质量，我们需要收集、存储、使用您的设备信息权限。若您不允许，您可能无法正常使用我们的服务");
                    dlg.show();
                    return;
                }
                requestLogin();
                break;

            case R.id.btn_open_entry:// 开户入口
                String startUrl = EnvironmentConfig.getWebUrl() + "bridge-middle/" + "open-ta.html";
                OpenFundWebViewActivity.open(v.getContext(), startUrl);
                break;
            case R.id.ll_cust_clear_phone:
                capitalEdit.setText("");
                break;
            default:
                break;
        }

    }

    private void setTransferCode() {
        SharedPreferences.Editor editor = getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        // Records how the account was entered. A masked text stores mode 2 plus the real account
        // from the tag. Typed text stores mode 0 plus that text. An empty field stores mode 0 with
        // an empty code. The fixed layout stores mode 1 with no code. `commit` writes
        // synchronously, so the next page already sees the values.
        if (capitalEditLayout.getVisibility() == View.VISIBLE) {
            String cusName = capitalEdit.getText().toString();
            if (StringUtils.isNotEmpty(cusName)) {
                if (cusName.contains("*")) {
                    editor.putInt("is_bind_cust_code", 2);
                    String trueCode = capitalEdit.getTag().toString();
                    if (StringUtils.isNotEmpty(trueCode)) {
                        editor.putString("capital_hand_cust_code", trueCode);
                    } else {
                        editor.putString("capital_hand_cust_code", "");
                    }
                } else {
                    editor.putInt("is_bind_cust_code", 0);
                    editor.putString("capital_hand_cust_code", cusName);
                }
            } else {
                editor.putInt("is_bind_cust_code", 0);
                editor.putString("capital_hand_cust_code", "");
            }
        } else {
            editor.putInt("is_bind_cust_code", 1);
        }
        editor.commit();
    }


    @Override
    public void finish() {
        super.finish();
        // After finishing, a trade login started from a third-party flow that still has no stored
        // capital account posts `ChangeTabEvent(4)`. When an account is stored, the early return
        // skips the event.
        if (extendDataBundle != null && extendDataBundle.getBoolean("third_login_trade", false)) {
            if (StringUtils.isNotEmpty(PreferencesUtils.getString(this, "capital_cust_code"))) {
                return;
            }
            EventBus.getDefault().post(new ChangeTabEvent(4));
        }
    }

    private void saveCapital() {
        // History is touched only in edit mode with a non-empty account. An account already in the
        // list gets its timestamp updated, and a new one is inserted, both on a worker thread with
        // the current time in milliseconds. The logout check starts in every case.
        if (StringUtils.isNotEmpty(userName) && capitalEditLayout.getVisibility() == View.VISIBLE) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (historyAccounts != null && historyAccounts.contains(userName)) {
                        //更新时间
                        ImasterAccountDbManager.getInstance().updateCust(userName, String.valueOf(System.currentTimeMillis()));
                    } else {
                        //新建
                        ImasterAccountDbManager.getInstance().insertCust(userName, String.valueOf(System.currentTimeMillis()));
                    }
                }
            };
            ThreadManager.getInstance().submit(runnable);
        }

        AccountInfoUtil.startLogoutCheck(this.getApplication());
    }

    /**
     * greenrobot EventBus delivers posted events to methods named `onEvent`. Since `capitalNext`
     * posts `CapitalLoginSuccess`, this screen closes itself on its own success event, and on one
     * posted from elsewhere.
     */
    public void onEvent(CapitalLoginSuccess event) {
        finish();
    }

    private void redirectPage() {
        dismissLoadingDialog();
        // A callback URL takes priority over `toPage`. A token is added only when the URL's host
        // belongs to the app, so other hosts never receive it.
        if (StringUtils.isNotEmpty(callbackUrl)) {
            if (isAppHost(callbackUrl)) {
                callbackUrl = NetUtils.addToken(this, callbackUrl);
            }
            WebViewActivity.start(this, callbackUrl, callbackTitle);
        } else {
            AccountUtils.capitalLoginSuccessJumpPage(this, toPage, allBundle);
        }
        finish();
        handleFromPage();
    }

    private boolean isAppHost(String url) {
        // Compares hosts case-insensitively against the base API URL and the web URL. A relative
        // address such as "page.html" has no host and returns false, as does any host matching
        // neither.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String baseUrl = NetUtils.getBaseUrl();
        String webUrl = EnvironmentConfig.getWebUrl();
        return (baseUrl != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost()))
                || (webUrl != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost()));
    }

    private void requestLogin() {
        // Both password fields start as the plain text. `capitalPassword` is replaced with its
        // encrypted form only after validation passes.
        rawCapitalPassword = capitalPassword = passwordEdit.getPassword();

        // Stores an encrypted copy of the password under "test_pwd_temp", using the test key when
        // `AppInfo` reports a test environment. This write happens before any validation below.
        getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("test_pwd_temp",
                        AppInfo.isTestEnv(this) ? SecureUtil.rsaEncryptTest(rawCapitalPassword)
                                : SecureUtil.rsaEncrypt(rawCapitalPassword)).commit();

        if (capitalEditLayout.getVisibility() == View.VISIBLE) {
            if (capitalEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginCapitalActivity.this, "请输入客户号/手机号");
                return;
            }
            if(capitalEdit.getTag().toString().trim().length() != 11) {
                UIUtil.showToastDialog(LoginCapitalActivity.this, "请输入正确的资金账号");
                return;
            }
            // The tag, not the visible text, becomes `userName`, so a masked history entry logs in
            // with its real account.
            String capitalName = capitalEdit.getTag().toString();

            if (TextUtils.isEmpty(capitalName)) {
                UIUtil.showToastDialog(this, "请输入客户号/手机号");
                return;
            } else if (capitalName.trim().length() != 11) {
                UIUtil.showToastDialog(this, "请输入正确的资金账号");
                return;
            } else {
                userName = capitalName;
            }
        } else {
            // In fixed mode the account comes from `userName`. An empty value, or the literal
            // "null", asks for an account, and any length other than 11 is rejected.
            if (TextUtils.isEmpty(userName)
                    || (!TextUtils.isEmpty(userName) && "null".equals(userName))) {
                UIUtil.showToastDialog(this, "请输入客户号/手机号");
                return;
            } else if (userName.trim().length() != 11) {
                UIUtil.showToastDialog(this, "请输入正确的资金账号");
                return;
            }
        }

        if (TextUtils.isEmpty(capitalPassword)) {
            UIUtil.showToastDialog(this, "请输入密码");
            return;
        }

        try {
            capitalPassword = "encrypt_rsa:" + RSAUtils.rsaEncrypt(capitalPassword);
        } catch (Exception e) {
            capitalPassword = "encrypt_rsa:";
        }

        try {
            loginCapitalPassword = "encrypt_rsa:" + RSAUtils.newRsaEncrypt(rawCapitalPassword);
        } catch (Exception e) {
            loginCapitalPassword = "encrypt_rsa:";
        }
        // `lifeTime` is in seconds; for example, "120" gives 7200.
        final int lifeTime = Integer.parseInt(minutes[position]) * 60;
        // 以"1"开头的账号按手机号处理，先查询本地是否已记录该手机号
        String inputText = "";
        // A null tag leaves the text empty. An empty text does not start with "1", so it takes the
        // direct login path below.
        if (capitalEdit.getTag() != null) {
            inputText = capitalEdit.getTag().toString();
        }

        final String finalInputText = inputText;
        if (inputText.startsWith("1")) {
            // The progress state is set on the UI thread before the database query is handed to a
            // worker.
            showProgressBar();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ImasterAccountDbManager.getInstance().queryAll(new ImasterAccountDbManager.queryDoneCallback() {
                        @Override
                        public void onQueryDone(List<String> list) {
                            // A phone number missing from the local list is not sent to the login
                            // API. The bar is hidden on the UI thread, and the user is sent to
                            // phone verification with the number.
                            if (!list.contains(finalInputText)) {
                                LoginCapitalActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginCapitalActivity.this.hideProgressBar();
                                    }
                                });
                                Intent intent = new Intent(LoginCapitalActivity.this, VerifyPhoneLoginActivity.class);
                                intent.putExtra("mobile_phone", finalInputText);
                                startActivity(intent);
                            } else {
                                LoginRequestHelper.doCapitalLogin(LoginCapitalActivity.this, userName, loginCapitalPassword,
                                        lifeTime, new LoginRequestHelper.capLoginCallback() {
                                            @Override
                                            public void saveLoginInfo(JSONObject data) {
                                                try {
                                                    // The phone-path response nests its result under
                                                    // "data". Only the first shareholder entry is used:
                                                    // its Base64 "custid" is decoded and stored keyed by
                                                    // the phone number, which later lets `getGMPinCode`
                                                    // map the phone to this id. An empty or "null" id
                                                    // ends the method with no further login.
                                                    JSONArray phoneNum = data.optJSONObject("data").optJSONArray("shareholders");
                                                    for (int k = 0; k < phoneNum.length(); k++) {
                                                        JSONObject object = phoneNum.optJSONObject(k);
                                                        if (object != null && k == 0) {
                                                            String custId = object.optString("custid");
                                                            if(TextUtils.isEmpty(custId) || "null".equals(custId)){
                                                                return;
                                                            }
                                                            custId = Base64Util.decodeNoWrap(custId);

                                                            Storage.kv().putStr(finalInputText, custId);
                                                            if (cbCapitalGm.isChecked()) {
                                                                checkGuoMi(finalInputText, custId, data);
                                                            } else {
                                                                // Without the certificate checkbox, the SDK login
                                                                // uses the phone as mobile and the decoded id as
                                                                // account. The login flag is stored only on success.
                                                                sdkLoginBoth(finalInputText, custId, rawCapitalPassword, (isSuccess) -> {
                                                                    if (isSuccess) {
                                                                        capitalNext(data);
                                                                        Storage.kv().putBool("is_captial_login", true);
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    Storage.kv().putBool("is_captial_login", false);
                                                    AccountUtils.loginCustFailInfo(LoginCapitalActivity.this, "");
                                                }

                                            }

                                            @Override
                                            public void toBindPage(String errMsg, String code) {
                                                // The bind screen receives the original extras plus
                                                // the account, both encrypted password forms, the
                                                // lifetime and the history list, so it can repeat
                                                // the login itself. The `errMsg` argument is passed
                                                // as the phone number.
                                                Intent intent = new Intent(LoginCapitalActivity.this, BindPhoneActivity.class);
                                                Bundle extras = getIntent().getExtras();
                                                if (extras == null) {
                                                    extras = new Bundle();
                                                }
                                                extras.putString("cust", userName);
                                                extras.putString("capitalPassword", capitalPassword);
                                                extras.putString("loginCapitalPassword", loginCapitalPassword);
                                                extras.putInt("loginCapitalLifeTime", lifeTime);
                                                extras.putString("rawCapitalPassword", SecureUtil.rsaEncrypt(rawCapitalPassword));
                                                extras.putString("mobilephone", errMsg);
                                                extras.putStringArrayList("historyAccounts", historyAccounts);
                                                intent.putExtras(extras);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void dismissDialog() {
                                                hideProgressBar();
                                            }

                                            @Override
                                            public void showErrorMsgDlg(String errMsg) {
                                                AccountUtils.loginCustFailInfo(LoginCapitalActivity.this, errMsg);
                                            }

                                            @Override
                                            public boolean isPageDestroy() {
                                                return isDestroyed();
                                            }
                                        });
                            }
                        }
                    });
                }
            };
            ThreadManager.getInstance().submit(runnable);
        } else {
            showProgressBar();
            LoginRequestHelper.doCapitalLogin(this, userName, loginCapitalPassword, lifeTime, new LoginRequestHelper.capLoginCallback() {
                @Override
                public void saveLoginInfo(JSONObject data) {
                    try {
                        // For a non-phone account, the server returns a Base64 "loginmobile"
                        // inside "cuserInfo", which becomes the SDK mobile while `userName` stays
                        // the account. When "cuserInfo" is absent, no SDK login starts.
                        JSONObject object = data.optJSONObject("cuserInfo");
                        if (object != null) {
                            String newLoginmobile = Base64Util.decodeNoWrap(object.getString("loginmobile"));
                            if (cbCapitalGm.isChecked()) {
                                checkGuoMi(newLoginmobile, data);
                            } else {
                                sdkLoginBoth(newLoginmobile, userName, rawCapitalPassword, (isSuccess) -> {
                                    if (isSuccess) {
                                        capitalNext(data);
                                        Storage.kv().putBool("is_captial_login", true);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        Storage.kv().putBool("is_captial_login", false);
                    }
                }

                @Override
                public void toBindPage(String errMsg, String code) {
                    Intent intent = new Intent(LoginCapitalActivity.this, BindPhoneActivity.class);
                    Bundle extras = getIntent().getExtras();
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    extras.putString("cust", userName);
                    extras.putString("capitalPassword", capitalPassword);
                    extras.putString("loginCapitalPassword", loginCapitalPassword);
                    extras.putInt("loginCapitalLifeTime", lifeTime);
                    extras.putString("rawCapitalPassword", SecureUtil.rsaEncrypt(rawCapitalPassword));
                    extras.putString("mobilephone", errMsg);
                    extras.putStringArrayList("historyAccounts", historyAccounts);
                    intent.putExtras(extras);
                    startActivity(intent);
                }

                @Override
                public void dismissDialog() {
                    hideProgressBar();
                }

                @Override
                public void showErrorMsgDlg(String errMsg) {
                    AccountUtils.loginCustFailInfo(LoginCapitalActivity.this, errMsg);
                }

                @Override
                public boolean isPageDestroy() {
                    return isDestroyed();
                }
            });
        }
    }

    private void rejectStatus() {
        // Asks the server whether the stored fund id has a reject status for business type "1". A
        // non-empty reject type opens `TransparentActivity` with any target URL and description,
        // while errors and empty results change nothing on screen.
        HashMap params = RequestUtil.commonParams();
        params.put("clientId", PreferencesUtils.getString(this, "capital_fund_id", ""));
        params.put("busType", "1");
        IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + "fxc-account/api/lchzj/query-reject-status").body(params)
                .observable(RejectStatusBean.class).subscribe(new Observer<RejectStatusBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(RejectStatusBean data) {
                if (data != null && !TextUtils.isEmpty(data.getRejectType())) {
                    Intent intent = new Intent(LoginCapitalActivity.this, TransparentActivity.class);
                    if (!TextUtils.isEmpty(data.getTargetUrl())) {
                        intent.putExtra("targetUrl", data.getTargetUrl());
                    }
                    if (!TextUtils.isEmpty(data.getRejectDesc())) {
                        intent.putExtra("rejectDesc", data.getRejectDesc());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes certificate rows each time the screen returns, since the certificate settings
        // page may have changed the status. A null `showAccount` makes the lookup use `userName`.
        getGMPinCode(showAccount);
        THSSDKManager.INSTANCE.wtLoginReconnect((e) -> {
            isWtLoginReconnect = e;
            return null;
        });
        // Page start and end are marked with the same label in `onResume` and `onPause`, so every
        // start has a matching end.
        Dot.onPageStart("登录普通账户");
    }

    @Override
    public void onPause() {
        super.onPause();
        Dot.onPageEnd("登录普通账户");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the password on stop keeps it from surviving a trip away from the screen.
        passwordEdit.clearPassword();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `findViews`, so no events reach this screen after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<String> {
        View adapterView;
        TextView accountTv;
        ImageView deleteBtn;
        View divider;
        /**
         * The item's original background is kept so that a recycled row that was last in an
         * earlier pass can drop the bottom-rounded shape.
         */
        Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            adapterView = itemView;
            defaultBackground = itemView.getBackground();
            accountTv = (TextView) adapterView.findViewById(R.id.tv_login_account);
            deleteBtn = (ImageView) adapterView.findViewById(com.obdatro.common.R.id.iv_delete_account);
            divider = adapterView.findViewById(R.id.history_divider);
        }

        @Override
        public void update(final String account, int position) {
            if (!StringUtils.isEmpty(account)) {
                // Only the last row gets the bottom-rounded background that closes the list's
                // border, and only the first row shows the divider.
                if (historyAccounts.size() - 1 == position) {
                    adapterView.setBackgroundResource(R.drawable.bg_grey_border_shape_bottom_50dp);
                } else {
                    adapterView.setBackground(defaultBackground);
                }
                if (position == 0) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                final String mobile = StringUtils.getStarCust(account);
                accountTv.setText(mobile);
                accountTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a different account clears the typed password. The tag is set
                        // after `setText` for the same reason as in `fillCust`. Focus moves to the
                        // password field, the list closes, and the certificate rows refresh for
                        // the real account.
                        if (!capitalEdit.getText().toString().equalsIgnoreCase(mobile)) {
                            passwordEdit.clearPassword();
                        }
                        capitalEdit.setText(mobile);
                        isDelAll = true;
                        capitalEdit.setTag(account);
                        passwordEdit.Focus();
                        accountArrow.setChecked(false);
                        lvContainerll.setVisibility(View.GONE);
                        showAccount = account;
                        getGMPinCode(account);
                    }
                });

                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry from the shared list the adapter displays, hides the
                        // arrow once the list is empty, resizes the list and then deletes the row
                        // from the database on the calling thread.
                        historyAccounts.remove(account);
                        if (null != historyAccounts && historyAccounts.size() == 0) {
                            accountArrow.setVisibility(View.INVISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();

                        ViewUtils.setLoginLvHeight(historyAccountLv);
                        ImasterAccountDbManager.getInstance().deleteCust(account);
                    }
                });

            }
        }
    }

    /**
     * 显示进度条，禁用登陆按钮
     */
    private void showProgressBar() {
        // The open-account button is also disabled, so the user cannot leave for another flow
        // mid-login. `hideProgressBar` restores both buttons and the label.
        progressBar.setVisibility(View.VISIBLE);
        loginBtn.setClickable(false);
        tvLogin.setText("登 录 中...");
        openEntryBtn.setClickable(false);
    }

    /**
     * 隐藏进度条，启用登陆按钮
     */
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        loginBtn.setClickable(true);
        tvLogin.setText("登 录");
        openEntryBtn.setClickable(true);
    }

    /**
     * 返回或者取消操作后的页面处理
     */
    private void handleFromPage() {
        // Only a screen reached from the reset-password flow returns to the main tab screen.
        // `FLAG_ACTIVITY_CLEAR_TOP` removes screens stacked above an existing instance of it.
        if (!TextUtils.isEmpty(fromPage) && "reset_pwd".equals(fromPage)) {
            Intent goIntent = new Intent(this, MainTabActivity.class);
            goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goIntent);
        }
    }


    /**
     * Wheel adapter for the minute choices: 24-unit text in a sans-serif face. `currentValue`
     * keeps the start index passed in, and `getItemText` records the last index asked for in
     * `currentItem`.
     */
    private class MinuteAdapter extends ArrayWheelAdapter {

        int currentItem;
        int currentValue;

        public MinuteAdapter(Context context, Object[] items, int current) {
            super(context, items);

            this.currentValue = current;
            setTextSize(24);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(int index) {
            currentItem = index;
            return super.getItemText(index);
        }
    }

    @Override
    public void setTheme() {

    }


    private void checkGMCode(String showAccount) {
        // The certificate password field is editable only for accounts the SDK reports as
        // gray-target; for all others it is locked.
        if (THSSDKManager.INSTANCE.checkGMGrayTarget(showAccount)) {
            gmPinEdit.setEditable(true);
        } else {
            gmPinEdit.setEditable(false);
        }
    }


    private void getGMPinCode(String showAccount) {
        if (showAccount != null) {
            String mobile = showAccount;
            // An account starting with "1" is treated as a phone number and replaced by the
            // customer id stored for it at the last phone login, when one exists. The SDK is then
            // asked about the id, not the phone.
            if (mobile.startsWith("1")) {
                if (!TextUtils.isEmpty(Storage.kv().getStr(mobile))) {
                    mobile = Storage.kv().getStr(mobile);
                }
            }
            // Status 1 shows the not-applied rows and hides the applied row and password row.
            // Status 2 shows the applied row and shows the password row only when the checkbox is
            // ticked. Any other value shows the applied row and hides the password row.
            int guoMiUserStatus = THSSDKManager.INSTANCE.checkAccountGmStatus(mobile);
            if (guoMiUserStatus == 1) {
                tvNoApplyGm.setVisibility(View.VISIBLE);
                tvNoApplyBottomGm.setVisibility(View.VISIBLE);
                llyNoApplyGm.setVisibility(View.VISIBLE);
                rlyApplyGm.setVisibility(View.GONE);
                llyCapitalGm.setVisibility(View.GONE);
            } else if (guoMiUserStatus == 2) {
                tvNoApplyGm.setVisibility(View.GONE);
                tvNoApplyBottomGm.setVisibility(View.GONE);
                llyNoApplyGm.setVisibility(View.GONE);
                rlyApplyGm.setVisibility(View.VISIBLE);
                if (cbCapitalGm.isChecked()) {
                    llyCapitalGm.setVisibility(View.VISIBLE);
                } else {
                    llyCapitalGm.setVisibility(View.GONE);
                }
            } else {
                tvNoApplyGm.setVisibility(View.GONE);
                tvNoApplyBottomGm.setVisibility(View.GONE);
                llyNoApplyGm.setVisibility(View.GONE);
                rlyApplyGm.setVisibility(View.VISIBLE);
                llyCapitalGm.setVisibility(View.GONE);
            }
            // For a gray-target account, a system-managed pin is filled in and locked, while a
            // user-chosen pin leaves the field empty for typing. A non-target account gets a
            // locked, empty field.
            if (THSSDKManager.INSTANCE.checkGMGrayTarget(mobile)) {
                String guoMiCode = THSSDKManager.INSTANCE.getGMPinCode(mobile);
                boolean system = THSSDKManager.INSTANCE.isSystemPinCode(mobile);
                if (system) {
                    gmPinEdit.setEditable(false);

                    gmPinEdit.setPassword(guoMiCode);
                } else {
                    gmPinEdit.setEditable(true);

                    gmPinEdit.setPassword("");
                }
            } else {
                gmPinEdit.setEditable(false);
                gmPinEdit.setPassword("");

            }

        } else {
            // Uses the same rules as above, applied to `userName` without the phone-to-id mapping.
            // Here a non-target account leaves the pin field unchanged.
            if (userName != null) {
                int guoMiUserStatus = THSSDKManager.INSTANCE.checkAccountGmStatus(userName);
                if (guoMiUserStatus == 1) {
                    tvNoApplyGm.setVisibility(View.VISIBLE);
                    tvNoApplyBottomGm.setVisibility(View.VISIBLE);
                    llyNoApplyGm.setVisibility(View.VISIBLE);
                    rlyApplyGm.setVisibility(View.GONE);
                    llyCapitalGm.setVisibility(View.GONE);
                } else if (guoMiUserStatus == 2) {
                    tvNoApplyGm.setVisibility(View.GONE);
                    tvNoApplyBottomGm.setVisibility(View.GONE);
                    llyNoApplyGm.setVisibility(View.GONE);
                    rlyApplyGm.setVisibility(View.VISIBLE);
                    if (cbCapitalGm.isChecked()) {
                        llyCapitalGm.setVisibility(View.VISIBLE);
                    } else {
                        llyCapitalGm.setVisibility(View.GONE);
                    }
                } else {
                    tvNoApplyGm.setVisibility(View.GONE);
                    tvNoApplyBottomGm.setVisibility(View.GONE);
                    llyNoApplyGm.setVisibility(View.GONE);
                    rlyApplyGm.setVisibility(View.VISIBLE);
                    llyCapitalGm.setVisibility(View.GONE);
                }
                if (THSSDKManager.INSTANCE.checkGMGrayTarget(userName)) {
                    String guoMiCode = THSSDKManager.INSTANCE.getGMPinCode(userName);
                    boolean system = THSSDKManager.INSTANCE.isSystemPinCode(userName);
                    if (system) {
                        gmPinEdit.setEditable(false);

                        gmPinEdit.setPassword(guoMiCode);
                    } else {
                        gmPinEdit.setEditable(true);

                        gmPinEdit.setPassword("");
                    }
                }
            }
        }
    }

    private void checkGuoMi(String mobile, JSONObject data) {
        String password = passwordEdit.getPassword();
        // Repeats the account and password checks because this runs from the server callback after
        // the form may have changed. It also stores the tag in `userName` again.
        if (capitalEditLayout.getVisibility() == View.VISIBLE) {
            if (capitalEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginCapitalActivity.this, "请输入客户号/手机号");
                return;
            }
            String capitalName = capitalEdit.getTag().toString();

            if (TextUtils.isEmpty(capitalName)) {
                UIUtil.showToastDialog(this, "请输入客户号/手机号");
                return;
            } else {
                userName = capitalName;
            }
        } else {
            if (TextUtils.isEmpty(userName)
                    || (!TextUtils.isEmpty(userName) && "null".equals(userName))) {
                UIUtil.showToastDialog(this, "请输入客户号/手机号");
                return;
            }
        }

        if (TextUtils.isEmpty(password)) {
            UIUtil.showToastDialog(this, "请输入密码");
            return;
        }
        // For a gray-target account, the pin is the system one unless the user sets their own, in
        // which case the typed value is used. The bundle asks the SDK to apply for or reset the
        // certificate with automatic application enabled.
        if (THSSDKManager.INSTANCE.checkGMGrayTarget(userName)) {
            String guoMiCode = THSSDKManager.INSTANCE.getGMPinCode(userName);
            boolean system = THSSDKManager.INSTANCE.isSystemPinCode(userName);
            if (!system) {
                if (gmPinEdit != null) {
                    guoMiCode = gmPinEdit.getPassword();

                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("acct_type", 0);
            bundle.putString("acct_value", userName);
            bundle.putString("acct_pwd", password);
            bundle.putString("login_pin_code", guoMiCode);
            bundle.putBoolean("auto_apply", true);
            // The SDK callback starts `sdkLoginBoth`. When the commit call itself returns true,
            // `sdkLoginBoth` is also started right away. Either way, `capitalNext` runs only on a
            // successful login.
            boolean succ = THSSDKManager.INSTANCE.gmCommitCertApplyOrReset(bundle, new IIteractionCallback<Bundle>() {
                @Override
                public void onCallback(int i, Bundle bundle) {
                    sdkLoginBoth(mobile, userName, rawCapitalPassword, (isSuccess) -> {

                        if (isSuccess) {
                            capitalNext(data);
                            Storage.kv().putBool("is_captial_login", true);
                        }
                    });
                }

            }, this);
            if (succ) {
                sdkLoginBoth(mobile, userName, rawCapitalPassword, (isSuccess) -> {

                    if (isSuccess) {
                        capitalNext(data);
                        Storage.kv().putBool("is_captial_login", true);
                    }
                });
            }
        } else {
            // Accounts outside the gray target skip the certificate step and go straight to the
            // SDK logins.
            sdkLoginBoth(mobile, userName, rawCapitalPassword, (isSuccess) -> {

                if (isSuccess) {
                    capitalNext(data);
                    Storage.kv().putBool("is_captial_login", true);
                }
            });
        }

    }

    /**
     * The phone-path variant: the certificate is keyed by the decoded customer id instead of
     * `userName`. Only a missing tag in edit mode is rejected before the SDK calls.
     */
    private void checkGuoMi(String mobile, String custId, JSONObject data) {
        String password = passwordEdit.getPassword();
        if (capitalEditLayout.getVisibility() == View.VISIBLE && capitalEdit.getTag() == null) {
            UIUtil.showToastDialog(LoginCapitalActivity.this, "请输入客户号/手机号");
            return;
        }
        if (THSSDKManager.INSTANCE.checkGMGrayTarget( custId)) {
            String guoMiCode = THSSDKManager.INSTANCE.getGMPinCode( custId);
            boolean system = THSSDKManager.INSTANCE.isSystemPinCode(custId);
            if (!system) {
                if (gmPinEdit != null) {
                    guoMiCode = gmPinEdit.getPassword();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("acct_type", 0);
            bundle.putString("acct_value", custId);
            bundle.putString("acct_pwd", password);
            bundle.putString("login_pin_code", guoMiCode);
            bundle.putBoolean("auto_apply", true);
            boolean succ = THSSDKManager.INSTANCE.gmCommitCertApplyOrReset(bundle, new IIteractionCallback<Bundle>() {
                @Override
                public void onCallback(int i, Bundle bundle) {
                    sdkLoginBoth(mobile, custId, rawCapitalPassword, (isSuccess) -> {
                        if (isSuccess) {
                            capitalNext(data);
                            Storage.kv().putBool("is_captial_login", true);
                        }
                    });
                }
            }, this);
            if (succ) {
                sdkLoginBoth(mobile, custId, rawCapitalPassword, (isSuccess) -> {
                    if (isSuccess) {
                        capitalNext(data);
                        Storage.kv().putBool("is_captial_login", true);
                    }
                });
            }
        } else {
            sdkLoginBoth(mobile, custId, rawCapitalPassword, (isSuccess) -> {
                if (isSuccess) {
                    capitalNext(data);
                    Storage.kv().putBool("is_captial_login", true);
                }
            });
        }

    }

    /**
     * Runs two logins in sequence. The first uses the phone with type "0", and only if it succeeds
     * does the second run with the account, the plain password, type "1" and the phone. Failure of
     * the first step logs out the master session, failure of the second logs out the capital
     * session, and both report false.
     */
    private void sdkLoginBoth(String mobile, String userName, String simplePassword, SDKLoginCallback callback) {
        Map<String, String> sdkLogin = new HashMap<>();
        sdkLogin.put("account", mobile);
        sdkLogin.put("type", "0");
        THSSDKManager.INSTANCE.login(this, sdkLogin, (authResult) -> {
            if (authResult.isSuccess()) {
                Map<String, String> wtLogin = new HashMap<>();
                wtLogin.put("account", userName);
                wtLogin.put("password", simplePassword);
                wtLogin.put("type", "1");
                wtLogin.put("mobile_phone", mobile);
                // `use_gm` is "0" when the checkbox is ticked and "1" when it is not.
                if (cbCapitalGm.isChecked()) {
                    //勾选国密
                    wtLogin.put("use_gm", "0");
                } else {
                    //不勾选国密
                    wtLogin.put("use_gm", "1");
                }
                THSSDKManager.INSTANCE.login(LoginCapitalActivity.this, wtLogin, null, new ISdkWtLoginCallBack() {
                    @Override
                    public boolean onLoginSuccessful() {
                        // Reports success to the caller before returning false to the SDK, so
                        // `capitalNext` runs inside this SDK callback.
                        callback.loginResult(true);
                        return false;
                    }

                    @Override
                    public void onLoginFail(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            // Toasts are posted to the UI thread, since these SDK callbacks may
                            // run on another thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtil.showToastDialog(LoginCapitalActivity.this, msg);
                                }
                            });
                        }
                        callback.loginResult(false);
                        AccountInfoUtil.logoutCapital(LoginCapitalActivity.this);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (authResult != null && authResult.getMsg() != null) {
                            UIUtil.showToastDialog(LoginCapitalActivity.this, authResult.getMsg());
                        }
                    }
                });
                callback.loginResult(false);
                AccountInfoUtil.logoutMaster(LoginCapitalActivity.this);
            }
            return null;
        }, null);
    }

    private interface SDKLoginCallback {
        void loginResult(Boolean isSuccess);
    }

    private void setGmchecked(boolean check) {
        // `apply` writes asynchronously; the value is read back by name in `findViews` on the next
        // launch.
        SharedPreferences isGMLogin = getSharedPreferences("ISGM_LOGIN", Context.MODE_PRIVATE);
        isGMLogin.edit().putBoolean("ISGM_LOGIN", check).apply();

    }

    private void capitalNext(JSONObject data) {
        JSONObject newData = data;
        // Phone accounts (those starting with "1") get the response nested under "data", as in the
        // phone path of `requestLogin`, so it is unwrapped first. Other accounts use the response
        // as it is.
        if (!TextUtils.isEmpty(userName) && userName.startsWith("1")) {
            newData = data.optJSONObject("data");
        }
        if (newData != null) {
            JSONObject object = newData.optJSONObject("cuserInfo");
            // With "cuserInfo" present, the phone login data is saved, the heartbeat handler is
            // started and `MasterLoginSuccess` is posted. A missing object or missing "data" logs
            // the master session out instead.
            if (object != null) {
                AccountUtils.savePhoneLoginData(this, object);
                //维持在线心跳
                QuotationApplication.getApp().mHeadBeatHandler.sendEmptyMessage(0);
                //普通手机登陆成功
                EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
            } else {
                AccountInfoUtil.logoutMaster(this);
            }
        } else {
            AccountInfoUtil.logoutMaster(this);
        }

        // `CapitalLoginSuccess` is posted whether or not saving worked. Since this screen
        // subscribes to that event, the post also finishes it.
        final boolean isSaved = AccountUtils.saveCustResult(this, newData, capitalPassword,
                SecureUtil.rsaEncrypt(rawCapitalPassword));
        HashMap<String, String> map = new HashMap<>();
        map.put("key_web_call_message", webCallMessage);
        map.put("key_capital_real_login", "1");
        EventBus.getDefault().post(new CapitalLoginSuccess(map));
        if (isSaved) {
            // The expiry is now plus the chosen minutes. For example, "60" adds 60 × 60 × 1000 =
            // 3,600,000 ms to the current time.
            if (position != -1) {
                AccountInfoUtil.setCongfigLogoutTime(this, minutes[position]);
                Storage.kv().putLong("key_last_login_capital",
                        System.currentTimeMillis() + Integer.parseInt(minutes[position]) * 60 * 1000L);
            }
            // History is saved before the reject-status query and the redirect. The redirect
            // finishes the screen, while the query's result may still open `TransparentActivity`
            // afterwards.
            saveCapital();
            rejectStatus();
            redirectPage();
        } else {
            AccountUtils.loginCustFailInfo(this, "");
        }
    }

    /**
     * 资金账号登录接口（CapitalLoginRequest/CapitalLoginAction）成功回调，账号数据已由请求保存
     */
    public void onLoginCapitalSuccess(Bundle data) {
        // Only history and redirect run here. No expiry is stored, no reject check is made and no
        // success event is posted, unlike `capitalNext`.
        saveCapital();
        redirectPage();
    }

    /**
     * 资金账号登录接口失败回调，data中带errorCode/errorInfo
     */
    public void onLoginCapitalFail(Bundle data) {
        // The server's error text is shown when present, and the generic network error string
        // otherwise.
        dismissLoadingDialog();
        String errorInfo = data.getString("errorInfo");
        if (StringUtils.isNotEmpty(errorInfo)) {
            UIUtil.showToastDialog(LoginCapitalActivity.this, errorInfo);
        } else {
            UIUtil.showToastDialog(LoginCapitalActivity.this, getString(com.obdatro.common.R.string.network_server_error));
        }
    }
}
