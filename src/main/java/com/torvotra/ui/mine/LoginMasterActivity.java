/*
 * Runs the phone-number-and-password login screen. On creation it reads launch extras, then loads
 * saved account numbers on a worker thread and hands them to the main thread through a Handler
 * message. Choosing a saved account shows a masked number but stores the real number in the
 * input's tag, and requestLogin reads that tag. A successful request saves the login data, records
 * the account with a timestamp, signs in through the SDK manager and routes to a callback web page
 * or a target page. The extras read in onCreate and onNewIntent decide where success and back
 * navigation lead.
 */
package com.torvotra.ui.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.ThreadManager;
import com.avoscloud.leanchatlib.event.ChangeTabEvent;
import com.evtanix.component.auth.mobileauth.AuthResult;
import com.evtanix.sdksupport.THSSDKManager;
import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.db.ImasterAccountDbManager;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.ViewUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.CheckCodeEdit;
import com.torvotra.ui.base.IGetCheckCodeUrl;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.PageParams;
import com.torvotra.utils.PrivacyPolicyUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.requests.PolicyReqManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.BaseSetActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FindPasswordActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.RegisterActivity;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginMasterActivity extends BaseSetActivity implements View.OnClickListener {

    /**
     * Request code passed when starting CaptchaLoginActivity for a result.
     */
    public static final int TO_CAPTCHA_LOGIN = 100;
    /**
     * Comes from the "token_expired" extra. When it is true, finish() brings the main tab activity
     * to the front before closing this page.
     */
    public boolean tokenExpired = false;
    private ScrollView svLayout;
    private EditText etUserName;
    private LinearLayout llyPhone;
    private LinearLayout lvContainerll;
    private ListView historyAccountLv;
    /**
     * Filled by the database query callback on a worker thread and read on the main thread after
     * QUERY_DONE. The adapter receives this same list, and the delete button removes entries from
     * it. It stays null until the query completes.
     */
    private List<String> historyAccounts;
    private PasswordEdit passwordEdit;
    private View checkCodeLayout;
    private CheckCodeEdit checkCodeEdit;
    private LinearLayout clearPhone;
    private View btnLogin;
    private TextView tvLogin;
    private ProgressBar progressBar;
    private View btnFindPassword;
    private TextView msgLogin;
    private View btnRegist;
    /**
     * Target page from the "page_params" extra. The value "home-page" changes how back navigation
     * and an expired token are handled.
     */
    private String toPage = "";
    private String callbackUrl;
    private String callbackTitle;
    private String webCallMessage;
    private TextView btnPolicyNew;
    private View PolicyLL;
    private ImageView confidentialCheckBox;
    private CheckBox accountArrow;
    /**
     * Set when a masked saved number is placed in the input. The next deletion past position 0
     * then clears the whole field, because a masked number cannot be edited one character at a
     * time.
     */
    private boolean isDelAll;
    private LinearLayout llFinish;
    private PageParams pageParams;
    private RecycleBaseAdapter<String> mAdapter;
    private Bundle allBundle;
    /**
     * Comes from the "jump_open_page" extra. It is forwarded to registration and to the post-login
     * page jump.
     */
    private boolean isJumpOpenPage;
    // 资金登录入口点击
    private TextView capitalEntry;
    private LinearLayout capitalLoginll;
    /**
     * Handler message that refreshes the clear button's visibility after each text change.
     */
    private static final int TEXT_CHANGING = 1000;

    /**
     * Handler message posted once the saved-account query has finished on its worker thread.
     */
    private static final int QUERY_DONE = 1001;

    /**
     * Created during activity construction, so it is bound to the main thread's looper. Both
     * messages therefore touch views on the UI thread, even though QUERY_DONE is sent from a
     * worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TEXT_CHANGING:
                    // Text is trimmed first, so an input holding only spaces hides the clear
                    // button.
                    if (!"".equals(etUserName.getText().toString().trim())) {
                        clearPhone.setVisibility(View.VISIBLE);
                    } else {
                        clearPhone.setVisibility(View.GONE);
                    }
                    break;
                case QUERY_DONE:
                    onQueryDone();
                    break;
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks screenshots and hides the window content in the recent-apps preview while the
        // password is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.act_master_login);
        // Registered for the MasterLoginSuccess event, which closes this page. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Must run after setContentView, because it looks up every view in the inflated layout.
        initInstance();
    }


    private void initInstance() {
        svLayout = (ScrollView) findViewById(R.id.sv_main_layout);
        etUserName = (EditText) findViewById(R.id.act_master_login_et_mobile);
        lvContainerll = (LinearLayout) findViewById(R.id.ll_listview_container);
        historyAccountLv = (ListView) findViewById(R.id.act_history_account_lv);
        accountArrow = (CheckBox) findViewById(R.id.act_master_login_arrow);
        passwordEdit = (PasswordEdit) findViewById(R.id.act_master_login_password_edit);
        passwordEdit.setHint("请输入登录密码");
        checkCodeLayout = findViewById(R.id.check_code_layout);
        checkCodeEdit = (CheckCodeEdit) findViewById(R.id.act_master_login_check_edit);
        checkCodeEdit.setHint("请输入验证码");
        clearPhone = (LinearLayout) findViewById(R.id.ll_master_clear_phone);
        btnLogin = findViewById(R.id.act_master_btn_login);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        tvLogin = (TextView) findViewById(R.id.act_master_btn_login_text);
        btnRegist = findViewById(R.id.act_master_tv_register);
        btnFindPassword = findViewById(R.id.act_master_tv_forget_password);
        btnPolicyNew = (TextView) findViewById(R.id.privacy_policy_btn_new);
        btnPolicyNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyUtil.openPrivacyPage(LoginMasterActivity.this);
            }
        });
        llFinish = (LinearLayout) findViewById(R.id.ll_finish);
        msgLogin = (TextView) findViewById(R.id.btn_message_login);
        capitalEntry = (TextView) findViewById(R.id.tv_cust_entry);
        capitalLoginll = (LinearLayout) findViewById(R.id.cust_login_container_ll);
        llyPhone = (LinearLayout) findViewById(R.id.lly_phone);
        confidentialCheckBox = (ImageView) findViewById(R.id.iv_confidential_checkbox);
        // Toggles the selected state of the agreement image. requestLogin refuses to send anything
        // until this image is selected.
        confidentialCheckBox.setOnClickListener(view -> {
            boolean isSelect = confidentialCheckBox.isSelected();
            confidentialCheckBox.setSelected(!isSelect);
        });
        capitalEntry.setOnClickListener(this);

        // Reads the extras before anything else, so toPage and the callback fields are set before
        // the user can act.
        getInitIntentData();

        // One-shot flag: it is reset to false right away so the device-logout tip appears only
        // once. A tip text stored from the server is preferred over the built-in string.
        if (PreferencesUtils.getBoolean(this, "is_logout_device")) {
            PreferencesUtils.putBoolean(this, "is_logout_device", false);
            String logoutTip = getString(R.string.login_logout_device_hint);
            try {
                String tip = PreferencesUtils.getString(this, "is_logout_device_server_tip", "");
                if (!TextUtils.isEmpty(tip)) {
                    logoutTip = tip;
                } else {
                    logoutTip = getString(R.string.login_logout_device_hint);
                }
            } catch (Exception e) {
            }
            UIUtil.showToastDialog(this, logoutTip);
        }

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before > 0 means characters were removed or replaced, and start > 0 means the
                // edit was not at the very beginning. For example, a backspace at the end of an
                // 11-character masked number gives start 10 and before 1, which clears the field.
                // setText("") re-enters this watcher, but isDelAll is already false by then, so it
                // does not recurse again.
                if (before > 0 && start > 0 && isDelAll) {
                    isDelAll = false;
                    etUserName.setText("");
                    hidePhoneHistoryLayout();
                }

                // Posted on every change, so the clear button's visibility is decided after the
                // edit has been applied.
                Message msg = new Message();
                msg.what = TEXT_CHANGING;
                mHandler.sendMessage(msg);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag mirrors the trimmed text on each edit. Code that shows a masked number
                // must therefore set the real number as the tag after calling setText, or this
                // line overwrites it with the masked text.
                String phone = s.toString().trim();
                etUserName.setTag(phone);
                // Only an 11-character entry without '*' goes on to the policy request, so a
                // masked saved number is skipped here. Typing down to a single character also
                // closes the history dropdown.
                if (TextUtils.isEmpty(phone) || phone.length() != 11
                        || phone.contains("*")) {
                    if (phone.length() == 1) {
                        hidePhoneHistoryLayout();
                    }
                    return;
                }

                PolicyReqManager.requestMobilePolicy(LoginMasterActivity.this, phone, new PolicyReqManager.PolicyCallback() {
                    @Override
                    public void onResponse(boolean is24H, String ioUrl) {
                    }
                });
            }
        });

        // Closes the history dropdown when the number field loses focus.
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hidePhoneHistoryLayout();
                }
            }
        });
        // Each saved number is shown through a ViewHolder that is bound to one item at a time.
        mAdapter = new RecycleBaseAdapter<String>() {

            @Override
            protected RecycleViewHolder<String> onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(LoginMasterActivity.this).inflate(R.layout.item_history_account, parent, false);
                return new ViewHolder(itemView);
            }
        };
        historyAccountLv.setAdapter(mAdapter);

        // The open state gives the phone row a top-rounded background so the list below appears
        // attached to it. ViewUtils.setLoginLvHeight then sizes the list for the current entries.
        accountArrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lvContainerll.setVisibility(View.VISIBLE);
                    llyPhone.setBackgroundResource(R.drawable.bg_grey_border_shape_top_50dp);
                    ViewUtils.setLoginLvHeight(historyAccountLv);
                } else {
                    llyPhone.setBackgroundResource(R.drawable.bg_grey_border_shape_50dp);
                    lvContainerll.setVisibility(View.GONE);
                }
            }
        });

        // Captcha text is entered as plain text rather than as a number.
        checkCodeEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        // The image URL is rebuilt on each request from the current preferences. The mobile number
        // and the token are URI-encoded, while userId is appended as stored.
        checkCodeEdit.setCheckCodeUrl(new IGetCheckCodeUrl() {
            @Override
            public String getCheckCodeUrl() {
                String url = "";
                url += "&appType=" + String.valueOf(11);
                url += "&appVer=" + String.valueOf(NetUtil.getVersionCode(LoginMasterActivity.this));
                url += "&deviceType=" + "Android";
                url += "&envType=" + String.valueOf(QuotationApplication.ENV_TYPE);
                url += "&mobilephone=" + Uri.encode(PreferencesUtils.getString(LoginMasterActivity.this, "login_mobilephone", ""));
                url += "&token=" + Uri.encode(PreferencesUtils.getString(LoginMasterActivity.this, "login_token", ""));
                url += "&userId=" + PreferencesUtils.getString(LoginMasterActivity.this, "login_userID", "");
                return NetUtils.getBaseUrl() + "cuser/getverifypic?" +
                        "deviceCode=" + NetUtils.DEVICE_CODE +
                        url;
            }
        });


        clearPhone.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        llFinish.setOnClickListener(this);
        msgLogin.setOnClickListener(this);
        btnRegist.setOnClickListener(this);
        btnFindPassword.setOnClickListener(this);

        // The account query runs off the main thread. The callback only stores the list and posts
        // QUERY_DONE, so onQueryDone touches views on the UI thread.
        Runnable queryRunnable = new Runnable() {
            @Override
            public void run() {
                ImasterAccountDbManager.getInstance().queryAll(new ImasterAccountDbManager.queryDoneCallback() {
                    @Override
                    public void onQueryDone(List<String> list) {
                        historyAccounts = list;
                        Message msg = new Message();
                        msg.what = QUERY_DONE;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        };

        ThreadManager.getInstance().submit(queryRunnable);
    }


    /**
     * Nothing happens when no history exists. Otherwise the first entry is prefilled, the dropdown
     * arrow is shown and the adapter is given the same list object.
     */
    public void onQueryDone() {
        /**
         * 在这里对数据库查询结果进行处理
         */
        if (historyAccounts != null && historyAccounts.size() > 0) {
            fillPhone(historyAccounts.get(0));
            accountArrow.setVisibility(View.VISIBLE);
            mAdapter.setDataList(historyAccounts);
        }
    }

    /**
     * Shows the masked form but stores the unmasked number as the tag after setText, for the
     * reason noted at the text watcher. The policy request is sent here with the real number
     * because the watcher skips masked text containing '*'.
     */
    private void fillPhone(String history) {
        etUserName.setText(StringUtils.getStarMobile(history));
        etUserName.setTag(history);
        isDelAll = true;
        etUserName.setSelection(history.length());
        if (!TextUtils.isEmpty(history) && history.length() == 11) {
            PolicyReqManager.requestMobilePolicy(LoginMasterActivity.this, history, new PolicyReqManager.PolicyCallback() {
                @Override
                public void onResponse(boolean is24H, String ioUrl) {
                }
            });
        }
    }

    /**
     * Acts only when the list is visible. Unchecking the arrow also runs its listener, which
     * restores the fully rounded phone-row background.
     */
    private void hidePhoneHistoryLayout() {
        if (lvContainerll.getVisibility() == View.VISIBLE) {
            accountArrow.setChecked(false);
            lvContainerll.setVisibility(View.GONE);
        }
    }

    /**
     * The new intent replaces the current one and is copied into it. The launch fields are then
     * read again, so a reused instance follows the newest caller.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntent().putExtras(intent);
        getInitIntentData();
    }

    /**
     * Fields whose keys are missing keep their previous values, except the three callback strings.
     * getString returns null for an absent key, so those are cleared. A "page_params" or
     * "jump_open_page" value of the wrong type is ignored.
     */
    private void getInitIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            allBundle = getIntent().getExtras();
            if (allBundle.containsKey("page_params")) {
                Serializable s1 = allBundle.getSerializable("page_params");
                if (s1 instanceof String) {
                    toPage = (String) s1;
                }
            }
            if (allBundle.containsKey("jump_open_page")) {
                Serializable s1 = allBundle.getSerializable("jump_open_page");
                if (s1 instanceof Boolean) {
                    Boolean isJump = (Boolean) s1;
                    isJumpOpenPage = isJump;
                }
            }
            if (allBundle.containsKey("token_expired")) {
                tokenExpired = allBundle.getBoolean("token_expired", false);
            }
            callbackUrl = allBundle.getString("webview_url_callback");
            callbackTitle = allBundle.getString("webview_title_callback");
            webCallMessage = allBundle.getString("webview_call_msg");
        }
    }

    /**
     * Every exit path reaches this method, including the success event, the login success handling
     * and back navigation. The main tab activity is started by its action string only when the
     * token-expired extra was set.
     */
    @Override
    public void finish() {
        if (tokenExpired) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
            startActivity(intent);
        }
        super.finish();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted from requestLogin after a successful login, so this activity also receives its own
     * event and closes. Other screens that post it close this page as well.
     */
    public void onEvent(MasterLoginSuccess event) {
        finish();
    }

    /**
     * The back key is consumed here and routed through handleBack. All other keys keep their
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void handleBack() {
        // When the page was opened for the home page and the token had expired, the main screen is
        // switched to tab 0 before leaving.
        if ("home-page".equals(toPage) && AccountUtils.isTokenExpired(getIntent())) {
            EventBus.getDefault().post(new ChangeTabEvent(0));
        }
        onBackPressed();
    }

    @Override
    public void onClick(View view) {

        if (view == btnLogin) {
            requestLogin();
        } else if (view == clearPhone) {
            // Clearing the text also empties the tag through the text watcher, so requestLogin
            // then reports a missing number.
            etUserName.setText("");
        } else if (view == btnRegist) {
            // 存放跳转首页参数
            Intent intent = new Intent(this, RegisterActivity.class);
            if (isJumpOpenPage) {
                intent.putExtra("jump_open_page", true);
            }
            // The incoming extras are copied after page_params and jump_open_page, so any of these
            // keys in the original intent override the values set just above.
            intent.putExtra("page_params", toPage);
            if (getIntent() != null) {
                intent.putExtras(getIntent());
            }
            startActivity(intent);
        } else if (view == btnFindPassword) {
            Intent intent = new Intent(LoginMasterActivity.this, FindPasswordActivity.class);
            intent.putExtra("open_type", 1);
            startActivity(intent);
        } else if (view == msgLogin) {
            Intent intent = new Intent(LoginMasterActivity.this, CaptchaLoginActivity.class);
            if (this.getIntent() != null && this.getIntent().getExtras() != null) {
                intent.putExtras(this.getIntent().getExtras());
            }
            // Uses the visible text, not the tag. A masked saved number contains '*' and is not
            // passed on, so only a plainly typed valid phone number prefills the captcha login.
            String username = etUserName.getText().toString();
            if (username != null && !username.contains("*") && StringUtils.isPhone(username)) {
                // 替换验证码登录中的用户名
                intent.putExtra("user_name", username);
            }
            startActivityForResult(intent, TO_CAPTCHA_LOGIN);
        } else if (view == llFinish) { //关闭登录页
            handleBack();
        } else if (view == capitalEntry) {
            AccountUtils.loginJumpPage(LoginMasterActivity.this, getIntent(), true);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // INVISIBLE keeps the layout space while hiding the capital-account login entry once that
        // account is already logged in.
        if (AccountInfoUtil.isCapitalLogin(this)) {
            // true 是 资金账户已登录，需要隐藏资金登录入口
            capitalLoginll.setVisibility(View.INVISIBLE);
        } else {
            capitalLoginll.setVisibility(View.VISIBLE);
        }
        Dot.onPageStart("手机号登录页面");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The typed password is cleared each time the page leaves the foreground, so it never
        // survives a switch to another screen.
        passwordEdit.clearPassword();
        Dot.onPageEnd("手机号登录页面");
    }


    /**
     * Binds one saved number to a dropdown row. It holds the row's original background so reused
     * rows can be restored.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<String> {

        TextView accountTv;
        ImageView deleteBtn;
        View adapterView;
        View divider;
        Drawable defaultBackground;

        ViewHolder(View itemView) {
            super(itemView);
            this.adapterView = itemView;
            // Captured once per inflated row so that update can put it back when a recycled row
            // stops being the last one.
            defaultBackground = itemView.getBackground();
            accountTv = (TextView) itemView.findViewById(R.id.tv_login_account);
            deleteBtn = (ImageView) itemView.findViewById(com.obdatro.common.R.id.iv_delete_account);
            divider = itemView.findViewById(R.id.history_divider);
        }

        @Override
        public void update(String item, int position) {
            if (!StringUtils.isEmpty(item)) {
                // Only the last row gets the bottom-rounded background that closes off the
                // dropdown. Other rows restore the default, because a holder can be reused at a
                // different position.
                if ((historyAccounts.size() - 1) == position) {
                    adapterView.setBackgroundResource(R.drawable.bg_grey_border_shape_bottom_50dp);
                } else {
                    adapterView.setBackground(defaultBackground);
                }

                // Only the first row shows its divider, separating the list from the phone field
                // above it.
                if (position == 0) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }

                String historyAcct = item;
                final String mobile = StringUtils.getStarMobile(historyAcct);
                accountTv.setText(mobile);
                // Selecting an account sets the masked text and then the real-number tag, moves
                // focus to the password and closes the dropdown.
                accountTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        etUserName.setText(mobile);
                        isDelAll = true;
                        etUserName.setTag(item);
                        passwordEdit.Focus();
                        accountArrow.setChecked(false);
                        lvContainerll.setVisibility(View.GONE);
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 删除
                        historyAccounts.remove(item);
                        if (historyAccounts != null && historyAccounts.size() == 0) {
                            accountArrow.setVisibility(View.INVISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        ViewUtils.setLoginLvHeight(historyAccountLv);
                        ImasterAccountDbManager.getInstance().delete(item);
                    }
                });
            }
        }

    }

    /**
     * 账户信息校验
     */
    private void accountMatchCheck(JSONObject dataJO) {
        // Acts only while a capital account is logged in. The capital account is kept only when
        // the first "funds" entry has a cust_id that, after Base64 decoding, equals the stored
        // capital_cust_code. In every other case, such as no funds, an empty array, a missing
        // cust_id or a mismatch, that account is logged out. For example, a stored code "A" and a
        // decoded id "A" return early.
        if (dataJO != null && AccountInfoUtil.isCapitalLogin(this)) {
            JSONArray funcArray = dataJO.optJSONArray("funds");
            if (funcArray != null && funcArray.length() > 0) {
                JSONObject jo = funcArray.optJSONObject(0);
                if (jo != null) {
                    String cost_id = jo.optString("cust_id", "");
                    if(!TextUtils.isEmpty(cost_id) && !"null".equals(cost_id)){
                        cost_id = Base64Util.decodeNoWrap(cost_id);
                    }
                    String capital_cust_code = PreferencesUtils.getString(this, "capital_cust_code");
                    if (!StringUtils.isEmpty(cost_id) && cost_id.equals(capital_cust_code)) {
                        return;
                    }
                }
            }
            // 注销资金账户
            AccountInfoUtil.logoutMaster(this);

        }
    }

    private void requestLogin() {
        // The number is taken from the tag, not the visible text, so a masked saved account still
        // sends the real number.
        final String mobile = etUserName.getTag() == null ? "" : etUserName.getTag().toString();
        final String password = passwordEdit.getPassword();
        // The checks run in a fixed order (empty number, phone format, empty password, agreement
        // not selected), and only the first failure is reported.
        if (mobile.trim().equals("")) {
            UIUtil.showToastDialog(this, "请输入手机号");
            return;
        } else if (!StringUtils.isPhone(mobile)) {
            UIUtil.showToastDialog(this, "请输入正确格式手机号");
            return;
        } else if (password.trim().equals("")) {
            UIUtil.showToastDialog(this, "请输入密码");
            return;
        } else if (confidentialCheckBox.isSelected() == false) {
            UIUtil.showToastDialog(this, "请先同意隐私协议");
            return;
        }

        // A captcha is required only while its layout is visible.
        String checkcode = "";
        if (checkCodeLayout.getVisibility() == View.VISIBLE) {
            checkcode = checkCodeEdit.getCheckCode();
            if (TextUtils.isEmpty(checkcode.trim())) {
                UIUtil.showToastDialog(this, "请输入验证码");
                return;
            }
        }

        JSONObject params = new JSONObject();
        // A token is added first, then the number is Base64-encoded and the password is sent as
        // its MD5 hash. upg_pass is 1 when StringUtils.isSimplePassword accepts the password and 0
        // otherwise. If any put fails, the exception is printed and the request still goes out
        // with whatever was added.
        NetUtil.addEnduceToken(params);
        try {
            params.put("mobilephone", Base64Util.encodeNoWrap(mobile));
            params.put("password", NetUtils.md5(password));
            if (StringUtils.isSimplePassword(password)) {
                params.put("upg_pass", 1);
            } else {
                params.put("upg_pass", 0);
            }

            if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                params.put("verifyCode", checkcode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = NetUtils.getBaseUrl() + "cuser/login";
        // Disables both the password and the captcha login buttons until a callback hides the
        // progress bar, which prevents a second request while one is pending.
        showProgressBar();
        QuotationApplication.doVolleyRequest(path, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int returnCode, String message, JSONObject dataJO) {
                hideProgressBar();
                // Success requires returnCode 0 and a "data" object. With returnCode 0 but no
                // data, the server message is shown instead.
                if (returnCode == 0) {
                    JSONObject dataj = dataJO.optJSONObject("data");
                    if (dataj != null) {

                        // The capital account is checked against this login's funds before
                        // loginSuccessCase saves the new data and closes the page.
                        accountMatchCheck(dataj);

                        loginSuccessCase(dataj, mobile);

                        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
                        String loginMobile = "";
                        try {
                            // getString throws JSONException when "loginmobile" is missing, so the
                            // SDK sign-in is then attempted with an empty account.
                            loginMobile = Base64Util.decodeNoWrap(dataj.getString("loginmobile"));
                            sdkLoginHQ(loginMobile, isSuccess -> {
                                // The SDK callback can arrive off the main thread, so the toast is
                                // posted to the UI thread.
                                if (isSuccess)
                                    LoginMasterActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(LoginMasterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            });
                        } catch (JSONException e) {
                            sdkLoginHQ("", isSuccess -> {
                                if (isSuccess)
                                    LoginMasterActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(LoginMasterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            });
                        }
                    } else {
                        UIUtil.showToastDialog(LoginMasterActivity.this, message);
                    }
                } else if (returnCode == -1001) {
                    // For -1001 the password is cleared and a dialog offers to close or to open
                    // password recovery with open_type 1. A null message is replaced with an empty
                    // string before the dialog is built.
                    passwordEdit.clearPassword();
                    if (message == null) {
                        message = "";
                    }
                    final CustomAlertDialog lossDialog = DialogUtil.createCustomDialogNoTitle(
                            LoginMasterActivity.this, message, null);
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
                            Intent intent = new Intent(LoginMasterActivity.this, FindPasswordActivity.class);
                            intent.putExtra("open_type", 1);
                            startActivity(intent);
                        }
                    });
                } else if (returnCode == -1004) {
                    UIUtil.showToastDialog(LoginMasterActivity.this, message);
                } else if (returnCode == -1005) {
                    UIUtil.showToastDialog(LoginMasterActivity.this, message);
                } else {
                    UIUtil.showToastDialog(LoginMasterActivity.this, message);
                }
            }

            @Override
            public void onRequestFail(String message) {
                // Re-enables the buttons, then shows the failure message, or the common network
                // error string when the message is null or empty.
                hideProgressBar();
                if (message != null && !"".equals(message)) {
                    UIUtil.showToastDialog(LoginMasterActivity.this, message);
                } else {
                    UIUtil.showToastDialog(LoginMasterActivity.this, getString(com.obdatro.common.R.string.network_server_error));
                }
            }
        });
    }

    private void loginSuccessCase(JSONObject dataj, String loginMobile) {
        // Saves the returned login data first. The account history write then runs on a worker
        // thread: the number is updated with the current time if it is already in history and
        // inserted otherwise. If the initial query has not finished, historyAccounts is null and
        // an insert is done.
        AccountUtils.savePhoneLoginData(this, dataj);
        Runnable saveRunnable = new Runnable() {
            @Override
            public void run() {
                List<String> accounts = historyAccounts;
                if (accounts != null && accounts.contains(loginMobile)) {
                    ImasterAccountDbManager.getInstance().update(loginMobile, String.valueOf(System.currentTimeMillis()));
                } else {
                    ImasterAccountDbManager.getInstance().insert(loginMobile, String.valueOf(System.currentTimeMillis()));
                }
            }
        };

        ThreadManager.getInstance().submit(saveRunnable);

        Toast.makeText(LoginMasterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
        // A non-empty upg_pass_code sends the user to password recovery with open_type 3 and stops
        // here.
        String upg_pass_code = dataj.optString("upg_pass_code");
        if (!TextUtils.isEmpty(upg_pass_code)) {
            Intent intent = new Intent(this, FindPasswordActivity.class);
            intent.putExtra("check_code", upg_pass_code);
            intent.putExtra("open_type", 3);
            startActivity(intent);
            finish();
            return;
        }
        // A home-page login with an expired token simply closes, and finish() then brings the main
        // tab forward when the token-expired extra was set.
        if ("home-page".equals(toPage)) {
            if (AccountUtils.isTokenExpired(getIntent())) {
                finish();
                return;
            }
        }
        // A callback URL takes priority: it is reopened in a web view with the token added.
        // Without one, the page jump is chosen from toPage and the saved extras. Each path through
        // this method ends in finish().
        if (StringUtils.isNotEmpty(callbackUrl)) {
            callbackUrl = NetUtils.addToken(this, callbackUrl);
            WebViewActivity.start(this, callbackUrl, callbackTitle);
        } else {
            AccountUtils.masterLoginSuccessJumpPage(this, toPage, isJumpOpenPage, allBundle);
        }

        finish();
    }

    /**
     * 设置验证码，判断是否需要验证码
     */
    public void showCheckCode() {
        // Shows the captcha row, clears any earlier entry and loads a fresh image.
        checkCodeLayout.setVisibility(View.VISIBLE);
        checkCodeEdit.setText("");
        checkCodeEdit.getCheckCodeImg();
    }

    /**
     * Asks the server whether this number needs a captcha. The number is the trimmed tag value,
     * and the method returns before any request when no tag is set.
     */
    public void getIsNeedCheckCode() {
        JSONObject params = new JSONObject();
        try {
            NetUtil.addToken(params);
            if (etUserName.getTag() == null) return;
            params.put("mobilephone", etUserName.getTag().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "cuser/isneedverify", params,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int returnCode, String message, JSONObject dataJO) {
                        if (returnCode == 0) {
                            JSONObject data = dataJO.optJSONObject("data");
                            if (data != null) {
                                // isNeedVerify equal to 1 shows the captcha. Any other value hides
                                // it, while a failed request only logs and leaves the current
                                // visibility unchanged.
                                if (data.optInt("isNeedVerify") == 1) {
                                    showCheckCode();
                                } else {
                                    checkCodeLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String message) {
                        Logger.info("@request failed");
                    }
                });
    }

    /**
     * Also changes the button label, and hideProgressBar restores it.
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        btnLogin.setClickable(false);
        tvLogin.setText("登录中...");
        msgLogin.setClickable(false);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        btnLogin.setClickable(true);
        tvLogin.setText("登录");
        msgLogin.setClickable(true);
    }

    /**
     * sdk登录行情
     */

    private void sdkLoginHQ(String account, SDKLoginCallback callback) {
        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put("account", account);
        loginInfo.put("type", "0");
        THSSDKManager.INSTANCE.login(this, loginInfo, new Function1<AuthResult, Unit>() {
            @Override
            public Unit invoke(AuthResult authResult) {
                callback.loginResult(authResult.isSuccess());
                return null;
            }
        }, null);
    }

    /**
     * Receives only whether the SDK sign-in succeeded.
     */
    private interface SDKLoginCallback {
        void loginResult(Boolean success);
    }
}
