/*
 * Runs the credit (margin) fund account login screen. It shows either a masked saved account or an
 * editable account field backed by a history list from the local account database, and offers a
 * wheel for the session lock length. requestLoginByMasterStatus picks one of two endpoints
 * depending on whether the main account is logged in, and sends the account with RSA-encrypted
 * passwords. On success it fills CreditInfo and key-value storage, then runs saveCreditData and
 * redirectPage. Background database results reach the UI thread through mHandler, and EventBus
 * delivers CreditLoginSuccess to close the screen.
 */
package com.torvotra.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.ThreadManager;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.beans.account.CreditInfo;
import com.obdatro.imaster.db.ImasterAccountDbManager;
import com.obdatro.imaster.event.CreditLoginSuccess;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.HomePermissionDialog;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.ArrayWheelAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.LogUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.RSAUtils;
import com.obdatro.imaster.utils.SecureUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.ViewUtils;
import com.torvotra.capp.util.XLog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.requests.PolicyReqManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for every view wired in setListeners; setTheme is left empty, so no
 * theme switching happens on this screen.
 */
public class LoginOldMarginTradeActivity extends BaseSetActivity implements View.OnClickListener,ITheme{
    private PasswordEdit passwordEdit;

    private View loginBtn;

    private ProgressBar progressBar;

    private TextView tvLogin;

    /**
     * Lock durations in minutes offered by the wheel; the chosen entry becomes life_time in
     * seconds on the request and the local expiry stamp after login.
     */
    private String[] minutes = {"5","10","30","60","120","180"};
    private WheelView minuteWheel;
    private MinuteAdapter wheelAdapter;
    /**
     * Index into minutes; the default 5 selects "180", giving a life_time of 180 * 60 = 10800
     * seconds. It changes only when the wheel's confirm button is pressed.
     */
    private int position = 5;

    private CheckBox accountArrow;
    private LinearLayout lvContainerll;
    private ListView historyAccountLv;
    private LinearLayout clearPhone;
    private RecycleBaseAdapter<String> mAdapter;
    /**
     * Accounts read from the local database by the background query in initViews. It is assigned
     * on that worker thread and first shown once QUERY_DONE_FILL_CREDIT_CODE reaches mHandler;
     * until the query returns it is null.
     */
    private ArrayList<String> historyAccounts;

    private TextView tvResetPassword;
    private ImageView ivFinish;
    private TextView commonProblemTv;
    private TextView fixCreditName;
    private TextView keepTime;
    private TextView switchText;
    private LinearLayout creditEditLayout;
    private EditText creditEdit;
    private LinearLayout creditFixLayout;
    private FrameLayout innerLayout;
    private LinearLayout popLayout;
    private TextView cancelWV;
    private TextView sureWV;

    private String userName = "";//资金账户
    private String creditPassword = "";//加密版资金密码
    private String loginCreditPassword = "";//登录用加密资金密码
    private String rawCreditPassword = "";//明文资金密码
    /**
     * Password encrypted through SecureUtil, with the test key in a test environment; it is stored
     * under margin_trade_password only after a successful login.
     */
    private String tempPwd = "";

    // 来自哪一个界面
    private String fromPage = "";
    // 登陆成功后需要跳转到哪一个界面
    private String toPage = "";
    //登录成功后跳转的Url
    private String callbackUrl;
    private String callbackTitle;
    private String webCallMessage;

    /**
     * Set whenever code fills the account field; the next deletion inside the field then wipes the
     * whole text rather than one character (see onTextChanged).
     */
    private boolean isDelAll;

    /**
     * All extras of the launching intent; it stays null when the intent has no extras and is later
     * handed to capitalLoginSuccessJumpPage.
     */
    private Bundle allBundle;
    private Bundle bundle;

    // handler 消息
    private static final int TEXT_CHANGING = 1000;
    /**
     * Both query codes go to onQueryDone; the FILL variant also copies the first history account
     * into the field.
     */
    private static final int QUERY_DONE_FILL_CREDIT_CODE = 1001;
    private static final int QUERY_DONE_NOT_FILL_CREDIT_CODE = 1002;
    /**
     * Privacy policy button and its row; the row is hidden on every account edit and shown only
     * after a positive policy lookup.
     */
    private View btnPolicy;
    private View PolicyLL;


    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * background history query update views on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TEXT_CHANGING:
                    // The clear button is visible only while the trimmed account text is
                    // non-empty.
                    if (!"".equals(creditEdit.getText().toString().trim())) {
                        clearPhone.setVisibility(View.VISIBLE);
                    } else {
                        clearPhone.setVisibility(View.GONE);
                    }
                    break;
                case QUERY_DONE_FILL_CREDIT_CODE:// 查询帐号成功,默认显示最近一个
                    onQueryDone(true);
                    break;
                case QUERY_DONE_NOT_FILL_CREDIT_CODE:// 查询帐号成功，不默认显示
                    onQueryDone(false);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while passwords
        // are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // initData must run before initViews, because initViews chooses between the fixed and
        // editable account layouts from the userName that initData loads.
        initData();
        initViews();
        setListeners();
        // The flag is only reset to false here; it has no other effect on this screen.
        boolean logout = PreferencesUtils.getBoolean(LoginOldMarginTradeActivity.this,"is_margin_logout_device");//是否是设备被拔登录的
        if(logout){
            PreferencesUtils.putBoolean(LoginOldMarginTradeActivity.this,"is_margin_logout_device",false);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Content view and EventBus registration happen here; initViews and setListeners
        // dereference these views, so findViews must have run before them.
        setContentView(R.layout.act_margin_trade_login);
        EventBus.getDefault().register(this);

        ivFinish = findViewById(R.id.iv_credit_finish);
        commonProblemTv = findViewById(R.id.tv_common_problem);
        tvResetPassword = findViewById(R.id.tv_reset_password);
        keepTime = findViewById(R.id.tv_keep_time);
        loginBtn = findViewById(R.id.act_credit_btn_login);

        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        tvLogin = findViewById(R.id.act_credit_btn_login_text);

        fixCreditName = findViewById(R.id.act_credit_login_et_mobile);

        creditEditLayout = findViewById(R.id.ll_edit_credit);
        creditEdit = findViewById(R.id.act_credit_login_edit_text);
        creditEdit.setHint("请输入信用资金账号");

        creditFixLayout = (LinearLayout) findViewById(R.id.ll_fix_credit);
        switchText = findViewById(R.id.tv_account_switch);

        historyAccountLv = findViewById(R.id.act_history_account_lv);
        lvContainerll = findViewById(R.id.ll_listview_container);
        clearPhone = findViewById(R.id.ll_cust_clear_phone);
        accountArrow = findViewById(R.id.act_cust_login_arrow);

        passwordEdit = (PasswordEdit) findViewById(R.id.act_credit_login_password_edit);
        passwordEdit.setHint("请输入交易密码");
        btnPolicy = findViewById(R.id.privacy_policy_btn);
        PolicyLL = findViewById(R.id.privacy_policy_ll);

        innerLayout = (FrameLayout) this.findViewById(R.id.fl_wheel_layout);
        popLayout = (LinearLayout) this.findViewById(R.id.ll_wheel_pop);
        cancelWV = (TextView) this.findViewById(R.id.tv_cancel);
        sureWV = (TextView) this.findViewById(R.id.tv_submit);
        minuteWheel = (WheelView) this.findViewById(R.id.wv_choose_minute);

        findViewById(R.id.lly_margin_gm).setVisibility(View.GONE);   //关闭引导开户入口

        // The overlay consumes every touch by returning true, so nothing underneath reacts;
        // lifting a finger above the top edge of the wheel panel closes it without changing
        // position.
        innerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int top = LoginOldMarginTradeActivity.this.findViewById(R.id.ll_wheel_layout).getTop();
                int y = (int) ev.getY();
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        LoginOldMarginTradeActivity.this.innerLayout.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });

        cancelWV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginOldMarginTradeActivity.this.innerLayout.setVisibility(View.GONE);
            }
        });
        // Confirm closes the overlay, stores the wheel index in position and shows the label, e.g.
        // index 2 gives "30分钟".
        sureWV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginOldMarginTradeActivity.this.innerLayout.setVisibility(View.GONE);
                LoginOldMarginTradeActivity.this.position = minuteWheel.getCurrentItem();
                LoginOldMarginTradeActivity.this.keepTime.setText(LoginOldMarginTradeActivity.this.minutes[LoginOldMarginTradeActivity.this.position] + "分钟");
            }
        });


        // The adapter starts from index 5, the same as the default position.
        wheelAdapter = new MinuteAdapter(this, minutes, 5);
        minuteWheel.setViewAdapter(wheelAdapter);
    }

    @Override
    protected void setScreenTitle(String title) {
        // 设置头部
        BaseTitle baseTitle = (BaseTitle) findViewById(cn.leancloud.R.id.title);
        // The title view comes from another module's resource ids; if the layout lacks it, only an
        // error is logged.
        if (baseTitle != null) {
            baseTitle.setTitleContent(title);
            baseTitle.hideLeftView();
        } else {
            XLog.e("null baseTitle");
        }
    }

    /**
     * Switches to the editable account field and, when the conditions in isQueryCreditId hold,
     * asks the server for the credit account linked to the logged-in mobile.
     */
    private void editUIUpdate() {
        creditFixLayout.setVisibility(View.GONE);
        creditEditLayout.setVisibility(View.VISIBLE);
        isQueryCreditId();
    }

    /**
     * Shows the saved account as read-only text. name is the masked form for display, but the
     * policy check gets the raw userName; privacyPolicyCheck ignores anything that is not exactly
     * 11 characters without '*'.
     */
    private void fixUIUpdate(final String name) {
        this.creditFixLayout.setVisibility(View.VISIBLE);
        this.creditEditLayout.setVisibility(View.GONE);
        fixCreditName.setText(name);
        privacyPolicyCheck(userName);
    }

    @Override
    protected void initViews() {
        String mCustName = StringUtils.getStarCust(userName);
        // A saved value equal to the string "null" is treated the same as an empty one.
        if (!StringUtils.isEmpty(userName) && !"null".equals(userName)) {
            fixUIUpdate(mCustName);
        }else{
            editUIUpdate();
        }


        // History rows are bound by ViewHolder; the list data arrives later through onQueryDone.
        mAdapter = new RecycleBaseAdapter() {

            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(LoginOldMarginTradeActivity.this).inflate(R.layout.item_history_account, parent, false);
                return new ViewHolder(view);
            }
        };
        historyAccountLv.setAdapter(mAdapter);
        // The arrow toggles the history list; setLoginLvHeight runs after the container becomes
        // visible so the list is sized to its current rows.
        accountArrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lvContainerll.setVisibility(View.VISIBLE);
                    ViewUtils.setLoginLvHeight(historyAccountLv);
                } else {
                    lvContainerll.setVisibility(View.GONE);
                }

            }
        });
        creditEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on a deletion (before > 0) that does not start at the field's first
                // character while the text was filled by code. isDelAll is cleared first, so the
                // setText("") below re-enters this watcher without looping, and the whole filled
                // account disappears at once.
                if (before > 0 && start > 0 && isDelAll) {
                    isDelAll = false;
                    creditEdit.setText("");
                    hideCustHistoryLayout();
                }
                // The clear button's visibility is decided in mHandler, not here.
                Message message = new Message();
                message.what = TEXT_CHANGING;
                mHandler.sendMessage(message);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag mirrors the trimmed text after each edit. Code that fills a masked
                // account must therefore set the tag again after setText, or the tag would hold
                // the masked string.
                String phoneNum = s.toString().trim();
                creditEdit.setTag(phoneNum);
                PolicyLL.setVisibility(View.GONE);
                // One typed character closes the history list; reaching exactly 11 characters
                // triggers the policy lookup, so typing the 11th digit of a plain account sends
                // one request.
                if (phoneNum.length() == 1) {
                    hideCustHistoryLayout();
                } else if (phoneNum.length() == 11) {
                    privacyPolicyCheck(phoneNum);
                }
            }
        });
        creditEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with a non-empty account hides the history list; an empty field
                // leaves the list as it is.
                if (!hasFocus) {
                    if (!StringUtils.isEmpty(creditEdit.getText().toString())) {
                        hideCustHistoryLayout();
                    }
                }
            }
        });

        // The database read runs on a ThreadManager worker; the callback stores the list and posts
        // QUERY_DONE_FILL_CREDIT_CODE so the view work happens in onQueryDone on the main thread.
        Runnable queryTask = new Runnable() {
            @Override
            public void run() {
                ImasterAccountDbManager.getInstance().queryAllCredit(new ImasterAccountDbManager.QueryCustCallback() {
                    @Override
                    public void onQueryDone(List<String> phones) {
                        historyAccounts = (ArrayList<String>) phones;
                        Message message = new Message();
                        message.what = QUERY_DONE_FILL_CREDIT_CODE;
                        mHandler.sendMessage(message);
                    }
                });
            }
        };
        ThreadManager.getInstance().submit(queryTask);
    }


    /**
     * Asks the server for the margin privacy policy of an account, but only for an exact
     * 11-character value with no '*', so masked accounts never trigger a request.
     */
    private void privacyPolicyCheck(String mobile){
        if(TextUtils.isEmpty(mobile)) return;
        if(mobile.length()!=11) return;
        if(mobile.contains("*")) return;
        PolicyReqManager.requestMarginPolicy(LoginOldMarginTradeActivity.this, mobile, new PolicyReqManager.PolicyCallback() {
            @Override
            public void onResponse(boolean errCode, String url) {
                // On a positive answer the policy row is shown and its button opens the returned
                // path appended to the base URL; on a negative answer the row stays hidden.
                if (errCode) {
                    if (LoginOldMarginTradeActivity.this != null && btnPolicy != null) {
                        PolicyLL.setVisibility(View.VISIBLE);
                        btnPolicy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebViewActivity.start(LoginOldMarginTradeActivity.this,
                                        NetUtils.getBaseUrl() + url, "");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Closing the list also unchecks the arrow, so the checkbox state and the container visibility
     * stay in step.
     */
    private void hideCustHistoryLayout() {
        if (lvContainerll.getVisibility() == View.VISIBLE) {
            accountArrow.setChecked(false);
            lvContainerll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        ivFinish.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        commonProblemTv.setOnClickListener(this);
        tvResetPassword.setOnClickListener(this);
        keepTime.setOnClickListener(this);
        switchText.setOnClickListener(this);
        clearPhone.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The saved credit fund id decides between the fixed and editable layouts in initViews.
        userName = AccountInfoUtil.getCreditFundId(LoginOldMarginTradeActivity.this);
        getInitIntentData();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so getInitIntentData reads its extras; userName
        // is not reloaded.
        this.setIntent(intent);
        getIntent().putExtras(intent);
        getInitIntentData();
    }


    /**
     * Reads the navigation extras. page_params is used only when it is a String, fromPage only
     * when its key is present, and the three web callback values are read directly, so they are
     * null when absent.
     */
    private void getInitIntentData() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                allBundle = getIntent().getExtras();
                if (allBundle.containsKey("page_params")) {
                    Serializable params = allBundle.getSerializable("page_params");
                    if (params instanceof String) {
                        toPage = (String) params;
                    }
                }
                if (allBundle.containsKey("page_params_from_page")) {
                    fromPage = allBundle.getString("page_params_from_page");

                }
                callbackUrl = allBundle.getString("webview_url_callback");
                webCallMessage = allBundle.getString("webview_call_msg");
                callbackTitle = allBundle.getString("webview_title_callback");
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes the screen and, for the reset_pwd origin, brings MainTabActivity forward.
        finish();
        handleFromPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_credit_btn_login://融资登录
                // Without READ_PHONE_STATE the login is not sent now: an explanation dialog
                // appears, and the request proceeds only from the permission callback, and only
                // when the user grants it.
                if (PermissionsCheckUtil.lacksPermission(LoginOldMarginTradeActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                    //申请需要获取的权限
                    final HomePermissionDialog dialog = new HomePermissionDialog(this);
                    dialog.setCancelable(false);
                    dialog.setDialogCallback(new HomePermissionDialog.PermissionDialogCallback() {
                        @Override
                        public void onCancelDlg() {
                            dialog.cancel();
                        }

                        @Override
                        public void onCheckPermission() {
                            String demands = "为了正常使用该功能，授权我们获取您的设备信息权限";
                            // Wi-Fi state is requested together with phone state; the dialog is
                            // cancelled right after the request is issued, whatever the result.
                            String[] permissionList = {Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.READ_PHONE_STATE};
                            PermissionsCheckUtil.checkPermission(LoginOldMarginTradeActivity.this, demands, new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                                @Override
                                public void onCheck(Boolean granted) {
                                    if (granted) {
                                        requestLoginByMasterStatus();
                                    }
                                }
                            }, permissionList);
                            dialog.cancel();
                        }
                    });
                    dialog.showTopLine("设备信息权限", "为了正常使用该功能，请允许获取您的设备信息权限");
                    dialog.show();
                    return;
                }
                requestLoginByMasterStatus();
                break;
            case R.id.iv_credit_finish:
                handleFromPage();
                finish();
                break;
            case R.id.layout_register_response:
                finish();
                break;
            case R.id.ll_cust_clear_phone:
                // Clearing the text also fires the TextWatcher, which sets the tag to an empty
                // string, so a later login attempt reports a missing account.
                creditEdit.setText("");
                break;
            case R.id.text_register_open:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_account_switch:
                // Switching accounts shows the editable field, logs out the phone account and
                // empties the field.
                editUIUpdate();
                AccountUtils.logoutPhoneAccount(this);
                creditEdit.setText("");
                break;
            case R.id.tv_common_problem:
                // Stores the current account state first, so the web page can read it from
                // preferences.
                setTransferCode();
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "qna/creditindex", "");
                break;
            case R.id.tv_keep_time:
                // Hides the keyboard, opens the wheel overlay and positions the wheel on the
                // current selection.
                DisplayUtil.hideKeyboard(keepTime);
                innerLayout.setVisibility(View.VISIBLE);
                minuteWheel.setCurrentItem(position);
                break;
            case R.id.tv_reset_password://开启融资融券账户
                // Opening the web page needs the camera permission; on refusal only a short toast
                // is shown.
                PermissionsCheckUtil.checkPermission(this, "授权我们打开摄像头用于确认身份",
                        new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                            @Override
                            public void onCheck(Boolean granted) {
                                if (granted){
                                    setTransferCode();
                                    String url = NetUtils.getBaseUrl() + "m/open/index.html#!/business/index.html";
                                    Intent intent = new Intent(LoginOldMarginTradeActivity.this, OpenWebActivity.class);
                                    intent.putExtra("invest", true);
                                    intent.putExtra("url",url);
                                    startActivity(intent);
                                }
                                else{
                                    try {
                                        Toast.makeText(LoginOldMarginTradeActivity.this,"请打开摄像头权限",Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }, Manifest.permission.CAMERA);
                break;
            default:
                break;
        }

    }

    /**
     * Records which account the user was working with, for pages opened from here. A masked
     * account in the editable field gives -1 plus the tag. Typed plain text gives -2 plus that
     * text, and an empty field gives -2 plus "". With the fixed layout visible it writes -3 and
     * leaves credit_hand_code unchanged.
     */
    private void setTransferCode(){
        SharedPreferences.Editor editor = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();

        if(creditEditLayout.getVisibility() == View.VISIBLE){
            // 处于输入状态，或者索试输入交易账户的界面 ---密码有可能输入正确也有可能不正确
            String curHandCode = creditEdit.getText().toString();
            if (StringUtils.isNotEmpty(curHandCode)) {
                if (curHandCode.contains("*")) {
                    editor.putInt("is_bind_cust_code", -1);
                    String tagHandCode = creditEdit.getTag().toString();
                    if (StringUtils.isNotEmpty(tagHandCode)) {
                        editor.putString("credit_hand_code", tagHandCode);
                    } else {
                        editor.putString("credit_hand_code", "");
                    }
                } else {
                    editor.putInt("is_bind_cust_code", -2);
                    // 明文口令情况
                    editor.putString("credit_hand_code", curHandCode);
                }
            } else {
                editor.putInt("is_bind_cust_code", -2);
                editor.putString("credit_hand_code", "");
            }
        }else{
            editor.putInt("is_bind_cust_code", -3);
        }
        // commit writes synchronously, so the values are saved before the next page starts.
        editor.commit();
    }

    /**
     * Runs after each successful login; history is written only when the account came from the
     * editable field.
     */
    private void saveCreditData() {
        if(StringUtils.isNotEmpty(userName) &&
                creditEditLayout.getVisibility() == View.VISIBLE){
            Runnable saveTask = new Runnable() {
                @Override
                public void run() {
                    // An account already in the loaded history gets a new timestamp; any other
                    // account is inserted, including when historyAccounts is still null.
                    if (historyAccounts != null && historyAccounts.contains(userName)) {
                        ImasterAccountDbManager.getInstance().updateCredit(userName, String.valueOf(System.currentTimeMillis()));
                    } else {
                        ImasterAccountDbManager.getInstance().insertCredit(userName, String.valueOf(System.currentTimeMillis()));
                    }
                }
            };
            ThreadManager.getInstance().submit(saveTask);
        }
        //存储融资交易锁定分钟数
        if(position!=-1){
            // Stores the selected lock length, e.g. "180" for the default index 5.
            AccountInfoUtil.setMarginCongfigLogoutTime(this,minutes[position]);
        }
        // 启动登出检查
        AccountInfoUtil.startLogoutCheck(getApplication());
        Storage.kv().putBool("is_creditfund_login", true);
        // Guarantee ratios are fetched last, after the session data and the login flag are stored.
        requestGuarantee();
    }


    /**
     * With a logged-in main account the endpoint that also sends the stored mobile is used;
     * otherwise the plain margin login runs, which may lead to phone binding.
     */
    private void requestLoginByMasterStatus() {
        if (AccountInfoUtil.isMasterlLogin(LoginOldMarginTradeActivity.this)) {
            requestLoginWithMaster();
        } else {
            requestLoginNoMaster();
        }
    }

    private void isQueryCreditId() {
        // Looks up the credit id only when the main account is logged in, the credit account is
        // not, and no saved id exists.
        if (AccountInfoUtil.isMasterlLogin(LoginOldMarginTradeActivity.this)
                && !AccountInfoUtil.isCreditFundlLogin(LoginOldMarginTradeActivity.this)
                && StringUtils.isEmpty(StringUtils.getStarCust(userName))) {
            queryCreditId(AccountInfoUtil.getMobile(LoginOldMarginTradeActivity.this));
        }
    }

    private void queryCreditId(String mobile) {
        final JSONObject params = new JSONObject();
        try {
            params.put("mobilephone", StringUtils.isEmpty(mobile) ? "" : mobile);
            NetUtil.addToken(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = NetUtils.getBaseUrl() + "credit/querycreditid";
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject optJSONObject1) {
                // Results that arrive after the activity is destroyed are dropped before any view
                // is touched.
                if (isDestroyed()) {
                    return;
                }
                LogUtil.sendLog("querycreditid", System.currentTimeMillis() - timeStart, "errorInfo", url, params.toString(), optJSONObject1.toString());
                if (code == 0) {
                    JSONObject data = optJSONObject1.optJSONObject("data");
                    if (data != null) {
                        String credit_id = data.optString("credit_id", "");
                        if (creditEdit == null) {
                            return;
                        }
                        // The returned id is shown unmasked; userName and the tag are set to it
                        // and isDelAll is armed. The tag is set after setText because the
                        // TextWatcher overwrites it during setText.
                        creditEdit.setText(credit_id);
                        userName = credit_id;

                        isDelAll = true;
                        creditEdit.setSelection(credit_id.length());
                        creditEdit.setTag(credit_id);
                    }
                }
            }

            // On failure the field stays empty for manual entry.
            @Override
            public void onRequestFail(String msg) {
            }
        });
    }

    private void requestLoginWithMaster() {
        // creditPassword and rawCreditPassword start as the same plain text; creditPassword is
        // replaced by its encrypted form further down.
        rawCreditPassword = creditPassword = passwordEdit.getPassword();


        // tempPwd uses the test key in a test environment and the normal key otherwise.
        if (AppInfo.isTestEnv(LoginOldMarginTradeActivity.this)) {
            tempPwd = SecureUtil.rsaEncryptTest(passwordEdit.getPassword());
        } else {
            tempPwd = SecureUtil.rsaEncrypt(passwordEdit.getPassword());
        }

        // Validation runs in order. With the editable field, the tag must be set and non-empty; it
        // holds the real account even when the text is masked, and becomes userName. With the
        // fixed layout, userName must be non-empty and not the string "null". Then the password
        // must be non-empty. Each failure shows a dialog and sends nothing.
        if(creditEditLayout.getVisibility() == View.VISIBLE){//处于输入状态，或者索试输入交易账户的界面 ---密码有可能输入正确也有可能不正确
            if(creditEdit.getTag()==null){
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this,"请输入资金账号");
                return;
            }
            String handCode = creditEdit.getTag().toString();
            if(TextUtils.isEmpty(handCode)){
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this,"请输入资金账号");
                return;
            }
            userName = handCode;
        }else{
            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this,"请输入资金账号");
                return;
            }
        }
        if (TextUtils.isEmpty(creditPassword)) {
            UIUtil.showToastDialog(LoginOldMarginTradeActivity.this,"请输入密码");
            return;
        }

        // Minutes to seconds, e.g. "30" gives a life_time of 1800.
        String lifetime = minutes[position];
        int life_time = Integer.parseInt(lifetime) * 60;

        final JSONObject params = new JSONObject();
        try {
            // With a main login the credentials are nested in login_info, unlike the flat
            // parameters of requestLoginNoMaster.
            JSONObject login_info = new JSONObject();
            login_info.put("rsaver", RSAUtils.KEY_VERSION); // 版本号
            login_info.put("funcNo", 1000010);
            login_info.put("entrust_way", "G"); // 委托方式
            login_info.put("input_type", "b");
            login_info.put("login_type", "1");
            login_info.put("account_type", "credit_userInfo"); // 账号类型

            // The account number is sent Base64-encoded.
            String encrypt_uid = Base64Util.encodeNoWrap(userName);
            login_info.put("input_content", encrypt_uid);
            try {
                // Two encryptions of the same password: creditPassword (rsaEncrypt) is kept
                // locally and loginCreditPassword (newRsaEncrypt) is sent. If either throws, both
                // become the bare "encrypt_rsa:" prefix.
                creditPassword = "encrypt_rsa:" + RSAUtils.rsaEncrypt(creditPassword);
                loginCreditPassword = "encrypt_rsa:"+ RSAUtils.newRsaEncrypt(rawCreditPassword);
            }catch(Exception e) {
                creditPassword = "encrypt_rsa:";
                loginCreditPassword = "encrypt_rsa:";
            }

            login_info.put("password", loginCreditPassword);
            login_info.put("life_time", life_time); // 会话有效时间
            //登录加客户端操作站点信息
            login_info.put("op_station", NetUtils.addOpration(LoginOldMarginTradeActivity.this));

            login_info.put("ticketFlag", "0");
            login_info.put("mobileKey", "");


            params.put("login_info", login_info);

            params.put("mt_url", NetUtils.getBaseMarginTradeUrl());
            NetUtil.addToken(params);

            // The stored login mobile is added Base64-encoded; an error here only skips this
            // field.
            try {
                params.put("mobilephone", Base64Util.encodeNoWrap(PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "")));
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        final String url = NetUtils.getBaseUrl() + "cuser/loginbymarginwithmobile";
        // Disables clicks on the login button and shows the busy label until a response or failure
        // arrives.
        showProgressBar();
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject json) {
                // The progress state is reset before the destroyed check, so it is restored on
                // every response.
                hideProgressBar();
                if (isDestroyed()) {
                    return;
                }
                LogUtil.sendLog("loginbymarginwithmobile", System.currentTimeMillis() - timeStart, "errorInfo", url, params.toString(), json.toString());
                if (code == 0) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        JSONArray results = data.optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            int length = results.length();
                            // Scans results for the first item carrying a non-empty jsessionid;
                            // the break after redirectPage stops the loop at that item.
                            for (int i = 0; i < length; i++) {
                                JSONObject item = results.optJSONObject(i);
                                if (item != null) {
                                    String jsessionid = item.optString("jsessionid", "");
                                    if (!StringUtils.isEmpty(jsessionid)) {
                                        String branch_no = item.optString("branch_no");
                                        String cust_code = item.optString("cust_code");
                                        // cust_code and fund_account arrive Base64-encoded; empty
                                        // values and the literal string "null" are kept undecoded.
                                        if (!TextUtils.isEmpty(cust_code) && !"null".equals(cust_code)) {
                                            cust_code = Base64Util.decodeNoWrap(cust_code);
                                        }
                                        String fund_account = item.optString("fund_account");
                                        if (!TextUtils.isEmpty(fund_account) && !"null".equals(fund_account)) {
                                            fund_account = Base64Util.decodeNoWrap(fund_account);
                                        }
                                        String exchange_type = item.optString("exchange_type");
                                        String stock_account = item.optString("stock_account");

                                        // An existing CreditInfo is updated in place when present,
                                        // so fields not set here keep their earlier values.
                                        CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
                                        if (null == creditInfo) {
                                            creditInfo = new CreditInfo();
                                        }
                                        creditInfo.creditFundJsessionid = jsessionid;
                                        creditInfo.creditFundBranchNo = branch_no;
                                        creditInfo.creditFundCustCode = cust_code;
                                        creditInfo.creditFundAccount = fund_account;
                                        creditInfo.creditFundExchangeType = exchange_type;
                                        creditInfo.creditFundStockAccount = stock_account;
                                        creditInfo.creditFundEncryptPassword = creditPassword;
                                        creditInfo.creditFundRawPassword = rawCreditPassword;
                                        AccountInfoUtil.setCreditInfo(LoginOldMarginTradeActivity.this, creditInfo);
                                        // 信用登陆成功
                                        AccountInfoUtil.creditFundlLogin(LoginOldMarginTradeActivity.this);

                                        // Local session expiry = now + minutes * 60000 ms; with
                                        // the default "180" that is now + 10,800,000 ms.
                                        Storage.kv().putLong("key_last_login_credit", System.currentTimeMillis()+Integer.parseInt(minutes[position])*60*1000L);
                                        Storage.kv().putStr("margin_trade_id",fund_account);
                                        Storage.kv().putStr("margin_trade_password",tempPwd);
                                        Storage.kv().putStr("margin_trade_jsession_id",jsessionid);
                                        Storage.kv().putStr("margin_trade_creditPassword",creditPassword);

                                         // Stores history and settings, then posts the success
                                         // events and navigates away.
                                         saveCreditData();
                                         redirectPage();
                                         break;
                                    }
                                }
                            }
                        } else {
                            showErrorMsg(msg);
                        }
                    } else {
                        showErrorMsg(msg);
                    }

                } else {
                    showErrorMsg(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                hideProgressBar();
                LogUtil.sendLog("loginbymarginwithmobile", System.currentTimeMillis() - timeStart, getString(com.obdatro.common.R.string.network_internet_error), url, params.toString(), "");
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, getString(com.obdatro.common.R.string.network_internet_error));
            }
        });
    }

    private void requestLoginNoMaster() {

        // Input handling matches requestLoginWithMaster, but here the two encryptions are wrapped
        // separately, so one can fall back to the bare prefix while the other succeeds.
        rawCreditPassword = creditPassword = passwordEdit.getPassword();

        if (AppInfo.isTestEnv(LoginOldMarginTradeActivity.this)) {
            tempPwd = SecureUtil.rsaEncryptTest(passwordEdit.getPassword());
        } else {
            tempPwd = SecureUtil.rsaEncrypt(passwordEdit.getPassword());
        }

        if(creditEditLayout.getVisibility() == View.VISIBLE) {//处于输入状态，或者索试输入交易账户的界面 ---密码有可能输入正确也有可能不正确
            if (creditEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            String handCode = creditEdit.getTag().toString();
            if (TextUtils.isEmpty(handCode)) {
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            userName = handCode;
        }else {
            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, "请输入资金账号");
                return;
            }
        }
        if (TextUtils.isEmpty(creditPassword)) {
            UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, "请输入密码");
            return;
        }
        try {
            creditPassword = "encrypt_rsa:" + RSAUtils.rsaEncrypt(creditPassword);
        } catch (Exception e) {
            creditPassword = "encrypt_rsa:";
        }
        try {
            loginCreditPassword = "encrypt_rsa:" + RSAUtils.newRsaEncrypt(rawCreditPassword);
        }catch(Exception e) {
            loginCreditPassword = "encrypt_rsa:";
        }

        String lifetime = minutes[position];
        int life_time = Integer.parseInt(lifetime) * 60;


        // Flat parameter set with several empty fields; no mobile is sent on this path.
        final JSONObject params = new JSONObject();
        try {
            params.put("rsaver", RSAUtils.KEY_VERSION); // 版本号
            params.put("funcNo", 1000010);
            params.put("entrust_way", "G"); // 委托方式
            params.put("input_type", "b");
            params.put("login_type", "1");

            String encrypt_uid = Base64Util.encodeNoWrap(userName);
            params.put("input_content", encrypt_uid);
            params.put("password", loginCreditPassword);
            params.put("life_time", life_time); // 会话有效时间

            //登录加客户端操作站点信息
            params.put("op_station", NetUtils.addOpration(LoginOldMarginTradeActivity.this));
            params.put("ticketFlag", "0");
            params.put("mobileKey", "");
            params.put("branch_no", "");
            params.put("clientKey", "");
            params.put("content_type", "");
            params.put("phone_no", "");
            params.put("account_type", "credit_userInfo"); // 账号类型
            params.put("mt_url", NetUtils.getBaseMarginTradeUrl());
            NetUtil.addToken(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String url = NetUtils.getBaseUrl() + "cuser/loginbymargin";
        showProgressBar();
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject json) {
                hideProgressBar();
                if (isDestroyed()) {
                    return;
                }
                LogUtil.sendLog("loginbymargin", System.currentTimeMillis() - timeStart, "errorInfo", url, params.toString(), json.toString());
                if (code == 0) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // isregister decides the outcome: "1" completes the login here, and any
                        // other value sends the user to phone binding with the collected credit
                        // session.
                        String isregister = data.optString("isregister");
                        JSONObject creditJson = data.optJSONObject("credit_info");
                        String jsessionid = "";
                        String branch_no = "";
                        String cust_code = "";
                        String fund_account = "";
                        String exchange_type = "";
                        String stock_account = "";
                        if (creditJson != null) {
                            JSONArray results = creditJson.optJSONArray("results");
                            if (results != null && results.length() > 0) {
                                int length = results.length();
                                // Unlike the master path this loop has no break, so when several
                                // items carry a jsessionid the last one's values are kept and the
                                // expiry stamp is rewritten for each of them.
                                for (int i = 0; i < length; i++) {
                                    JSONObject item = results.optJSONObject(i);
                                    if (item != null) {
                                        String id = item.optString("jsessionid", "");
                                        if (!StringUtils.isEmpty(id)) {
                                            branch_no = item.optString("branch_no", "");
                                            cust_code = item.optString("cust_code", "");
                                            if (!TextUtils.isEmpty(cust_code) && !"null".equals(cust_code)) {
                                                cust_code = Base64Util.decodeNoWrap(cust_code);
                                            }
                                            fund_account = item.optString("fund_account", "");
                                            if (!TextUtils.isEmpty(fund_account) && !"null".equals(fund_account)) {
                                                fund_account = Base64Util.decodeNoWrap(fund_account);
                                            }
                                            exchange_type = item.optString("exchange_type", "");
                                            stock_account = item.optString("stock_account", "");
                                            Storage.kv().putLong("key_last_login_credit", System.currentTimeMillis()+Integer.parseInt(minutes[position])*60*1000L);
                                            jsessionid = id;
                                        }
                                    }
                                }
                            }
                        }

                        // An opened account also needs logininfo, which is saved as the phone
                        // login before the credit data; without it only the error message is
                        // shown.
                        if ("1".equals(isregister)) {//已开户
                            JSONObject logininfo = data.optJSONObject("logininfo");
                            if (logininfo != null) {
                                AccountUtils.savePhoneLoginData(LoginOldMarginTradeActivity.this, logininfo);
                                CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
                                if (null == creditInfo) {
                                    creditInfo = new CreditInfo();
                                }
                                creditInfo.creditFundJsessionid = jsessionid;
                                creditInfo.creditFundBranchNo = branch_no;
                                creditInfo.creditFundCustCode = cust_code;
                                creditInfo.creditFundAccount = fund_account;
                                creditInfo.creditFundExchangeType = exchange_type;
                                creditInfo.creditFundStockAccount = stock_account;
                                creditInfo.creditFundEncryptPassword = creditPassword;
                                creditInfo.creditFundRawPassword = rawCreditPassword;
                                creditInfo.isRegister = isregister;
                                AccountInfoUtil.setCreditInfo(LoginOldMarginTradeActivity.this, creditInfo);
                                // 信用登陆成功
                                AccountInfoUtil.creditFundlLogin(LoginOldMarginTradeActivity.this);


                                Storage.kv().putStr("margin_trade_id",fund_account);
                                Storage.kv().putStr("margin_trade_password",tempPwd);
                                Storage.kv().putStr("margin_trade_jsession_id",jsessionid);
                                Storage.kv().putStr("margin_trade_creditPassword",creditPassword);

                                saveCreditData();
                                redirectPage();
                            } else {
                                showErrorMsg(msg);
                            }
                        } else {//未开户
                            CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
                            if (null != creditInfo && !StringUtils.isEmpty(creditInfo.creditFundCustCode)) {
                                String phone = creditInfo.creditFundCustCode;
                            }
                            // cust_code is passed both as cust and as the credit cust code; this
                            // screen stays open and is closed later by the CreditLoginSuccess
                            // event.
                            openBindPhonePage(
                                    cust_code,
                                    jsessionid,
                                    branch_no,
                                    cust_code,
                                    fund_account,
                                    exchange_type,
                                    stock_account,
                                    creditPassword,
                                    rawCreditPassword
                            );
                        }
                    } else {
                        showErrorMsg(msg);
                    }

                } else {
                    showErrorMsg(msg);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                hideProgressBar();
                LogUtil.sendLog("loginbycustid", System.currentTimeMillis() - timeStart, getString(com.obdatro.common.R.string.network_internet_error), url, params.toString(), "");
                UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, getString(com.obdatro.common.R.string.network_internet_error));
            }
        });
    }

    /**
     * Shows the server message, or a generic login-failed text when the message is empty or null.
     */
    private void showErrorMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, StringUtils.isEmpty(msg) ? "" : msg);
        } else {
            UIUtil.showToastDialog(LoginOldMarginTradeActivity.this, "登录失败");
        }
    }

    /**
     * Fetches guarantee ratio limits after login and stores them through the application context,
     * so saving does not depend on this activity; failures are ignored.
     */
    private void requestGuarantee() {
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, LoginOldMarginTradeActivity.this);
        final String url = NetUtils.getBaseUrl() + "credit/guarantee";
        QuotationApplication.getApp().doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject json) {
                if (code == 0) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        String clearrate = data.optString("clearrate", "");
                        String fund_alarmrate = data.optString("fund_alarmrate", "");
                        String fund_forcerate = data.optString("fund_forcerate", "");
                        String fund_control = data.optString("fund_control", "");

                        AccountInfoUtil.setCreditGuaranteeLimits(QuotationApplication.getApp().getBaseContext(), clearrate, fund_alarmrate, fund_forcerate, fund_control);
                    }
                }
            }

            @Override
            public void onRequestFail(String msg) {
            }
        });
    }

    /**
     * Hands every credit session value and the history list to BindPhoneActivity; creditNo is
     * taken from userName rather than from a parameter.
     */
    private void openBindPhonePage(String cust, String jsessionid, String branch_no, String cust_code, String fund_account, String exchange_type, String stock_account, String encryptPassword, String rawPassword) {
        Intent intent = new Intent(LoginOldMarginTradeActivity.this, BindPhoneActivity.class);
        intent.putExtra("cust", StringUtils.isEmpty(cust) ? "" : cust);
        intent.putExtra("creditNo", userName);
        intent.putExtra("bindCredit", true);
        intent.putExtra("creditJsessionid", jsessionid);
        intent.putExtra("creditBranchNo", branch_no);
        intent.putExtra("creditCustCode", cust_code);
        intent.putExtra("creditFundAccount", fund_account);
        intent.putExtra("creditExchangeType", exchange_type);
        intent.putExtra("creditStockAccount", stock_account);
        intent.putExtra("creditPassword", encryptPassword);
        intent.putExtra("creditRawPassword", rawPassword);
        intent.putStringArrayListExtra("historyAccounts", historyAccounts);
        startActivity(intent);
    }

    /**
     * EventBus finds this handler by its method name once findViews has registered the activity;
     * any CreditLoginSuccess post, including the one in redirectPage, closes the screen.
     */
    public void onEvent(CreditLoginSuccess event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dot.onPageStart("登录信用账户");
    }

    @Override
    public void onPause() {
        super.onPause();
        Dot.onPageEnd("登录信用账户");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The typed password is cleared whenever the screen stops being visible, so returning to
        // it requires typing it again.
        passwordEdit.clearPassword();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in findViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Disables the button and switches its label while a request runs; hideProgressBar restores
     * both.
     */
    private void showProgressBar() {

        progressBar.setVisibility(View.VISIBLE);
        loginBtn.setClickable(false);
        tvLogin.setText("登录中...");
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        loginBtn.setClickable(true);
        tvLogin.setText("登录");
    }

    private void redirectPage() {
        // Posts both a credit and a main login success, each carrying webCallMessage.
        EventBus.getDefault().post(new CreditLoginSuccess(webCallMessage));
        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
        dismissLoadingDialog();
        // A callback URL takes priority and is opened with a token appended; otherwise the
        // destination comes from toPage and the launch extras.
        if (StringUtils.isNotEmpty(callbackUrl)) {
            callbackUrl = NetUtils.addToken(this,callbackUrl);
            WebViewActivity.start(this,callbackUrl,callbackTitle);
        } else {
            AccountUtils.capitalLoginSuccessJumpPage(this, toPage, allBundle);
        }
        // handleFromPage runs after finish, so for reset_pwd the main tab screen starts as this
        // one closes.
        finish();
        handleFromPage();
    }

    private void handleFromPage() {
        if (!TextUtils.isEmpty(fromPage)) {
            // Only the reset_pwd origin gets extra navigation: MainTabActivity is brought back
            // with CLEAR_TOP and told to clear its margin fragment.
            if ("reset_pwd".equals(fromPage)) {
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(MainTabActivity.KEY_CLEAR_MARGIN_FRAGMENT, true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void setTheme() {
    }

    /**
     * Wheel adapter over the minutes array with 24-size sans-serif labels.
     */
    private class MinuteAdapter extends ArrayWheelAdapter {

        public MinuteAdapter(Context context, Object[] items, int currentValue) {
            super(context, items);
            this.currentValue = currentValue;
            setTextSize(24);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        int currentItem;
        int currentValue;

        @Override
        public CharSequence getItemText(int index) {
            // currentItem records the last index whose text was requested.
            currentItem = index;
            return super.getItemText(index);
        }

    }

    /**
     * A history list row that shows one account masked, with a delete button.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<String> {
        TextView accountTv;
        ImageView deleteBtn;
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            accountTv = (TextView) itemView.findViewById(R.id.tv_login_account);
            deleteBtn = (ImageView) itemView.findViewById(com.obdatro.common.R.id.iv_delete_account);
            divider = itemView.findViewById(R.id.history_divider);
        }

        @Override
        public void update(final String account, int position) {
            // An empty account returns early, leaving the row's previous contents and listeners in
            // place.
            if (StringUtils.isEmpty(account)) {
                return;
            }
            // The divider is 1 pixel high and full width, minus the two dimension margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(
                            com.obdatro.common.R.dimen.sixmargin_large), 0,
                    getResources().getDimensionPixelSize(
                            com.obdatro.common.R.dimen.xxxmargin_large), 0);
            divider.setLayoutParams(layoutParams);
            final String mobile = StringUtils.getStarMobile(account);
            accountTv.setText(mobile);
            accountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field shows the masked account while the tag keeps the real one; setTag
                    // must follow setText because the TextWatcher overwrites the tag.
                    creditEdit.setText(mobile);
                    isDelAll = true;
                    creditEdit.setTag(account);
                    passwordEdit.Focus();
                    accountArrow.setChecked(false);
                    lvContainerll.setVisibility(View.GONE);
                }
            });
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion updates the in-memory list, hides the arrow once no account is
                    // left, resizes the list and removes the account from the database.
                    historyAccounts.remove(account);
                    if(historyAccounts!=null && historyAccounts.size()==0){
                        accountArrow.setVisibility(View.INVISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                    ViewUtils.setLoginLvHeight(historyAccountLv);
                    ImasterAccountDbManager.getInstance().deleteCredit(account);
                }
            });
        }
    }

    // 历史账号查询完成后刷新列表, isFillCredit 为 true 时填入最近一个账号
    public void onQueryDone(boolean isFillCredit) {
        // Does nothing when the query returned no accounts or the views have not been found yet.
        if (null != historyAccounts && historyAccounts.size() > 0 && creditEdit != null) {
            if (isFillCredit) {// 默认是否显示
                // The first list entry is filled in; the policy check receives the raw account
                // rather than the masked text.
                String newestCreditAccount = historyAccounts.get(0);
                privacyPolicyCheck(newestCreditAccount);
                creditEdit.setText(StringUtils.getStarCust(newestCreditAccount));
                isDelAll = true;
                creditEdit.setSelection(newestCreditAccount.length());
                creditEdit.setTag(newestCreditAccount);
            }
            if (accountArrow != null) {
                accountArrow.setVisibility(View.VISIBLE);
            }
            if (null != mAdapter) {
                // Hands the list to the adapter; the row delete buttons later edit this same list
                // object.
                mAdapter.setDataList(historyAccounts);
            }

        }
    }
}
