/*
 * Signs a user into a credit (margin) fund account. The account comes from the stored credit id,
 * the history database, a server lookup by phone number, or typing, and the password is
 * RSA-encrypted before any request. The login button leads to requestLoginByMasterStatus. With a
 * logged-in master account, the SDK trade login runs first (through the GM certificate step when
 * chosen), then cuser/loginbymarginwithmobile is called. Otherwise cuser/loginbymargin is called
 * and either leads to an SDK login and a repeat request, or to BindPhoneActivity. A successful
 * reply fills CreditInfo and key-value storage, saveCreditData records history and timers, and
 * redirectPage broadcasts success and leaves.
 */
package com.torvotra.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.view.Window;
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
import android.widget.Toast;

import com.android.thinkive.framework.ThreadManager;
import com.evtanix.component.auth.mobileauth.AuthResult;
import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.bussiness.ISdkWtLoginCallBack;
import com.evtanix.sdksupport.constant.THSAccountType;
import com.evtanix.sdksupport.interact.IIteractionCallback;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.http.Base64Util;
import com.obdatro.imaster.beans.account.CreditInfo;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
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
import com.torvotra.ui.base.PasswordGMEdit;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so setListeners can route the registered views to onClick, and
 * ITheme, whose setTheme is left empty here.
 */
public class LoginMarginTradeActivity extends BaseSetActivity implements View.OnClickListener, ITheme {

    private WheelView minuteWheel;
    private TextView keepTime;
    /**
     * Unmasked credit fund account used in the login requests. It starts from
     * AccountInfoUtil.getCreditFundId and may hold the literal text "null", which the checks treat
     * like empty. Typing, the history list and the server lookup overwrite it; typed text is taken
     * only when it has no "*".
     */
    private String userName = "";
    private ImageView ivFinish;
    private TextView commonProblemTv;
    private View loginBtn;
    private TextView sureWV;
    private TextView cancelWV;
    private LinearLayout popLayout;
    private LinearLayout creditEditLayout;
    private LinearLayout creditFixLayout;
    private TextView fixCreditName;
    private EditText creditEdit;
    private PasswordEdit passwordEdit;
    private TextView switchText;
    private TextView tvResetPassword;
    /**
     * llyMarginGm holds the GM pin entry; the no-apply hint views and rlyApplyGm are switched as a
     * group by getGMPin and the GM checkbox listener.
     */
    private LinearLayout llyMarginGm,llyNoApplyGm;
    private View PolicyLL,btnPolicy;
    private TextView tvCertSetting;
    private TextView tvCommonProblem1;
    private TextView tvResetPassword1;
    private TextView tvNoApplyGm1,tvNoApplyBottomGm;
    private RelativeLayout rlyApplyGm;
    private FrameLayout innerLayout;
    /**
     * Session lengths in minutes offered by the wheel. position indexes this array and starts at
     * 5, so the default is "180". Each login turns the choice into life_time seconds (180 × 60 =
     * 10800) and a storage deadline in milliseconds.
     */
    private String[] minutes = new String[]{"5", "10", "30", "60","120","180"};
    private int position = 5;
    private MinuteAdapter wheelAdapter;
    /**
     * Credit accounts read from ImasterAccountDbManager on a worker thread; null until that query
     * returns. The list adapter is given this same list, row deletes remove from it, and
     * saveCreditData uses it to choose update or insert.
     */
    private ArrayList<String> historyAccounts;
    private RecycleBaseAdapter<String> mAdapter;
    private ListView historyAccountLv;
    private LinearLayout lvContainerll;
    private LinearLayout clearPhone;
    /**
     * Per-attempt password forms. rawCreditPassword is the typed text, creditPassword becomes
     * "encrypt_rsa:" plus RSAUtils.rsaEncrypt output and is what gets stored, and
     * loginCreditPassword uses newRsaEncrypt and is what the server receives. Each method that
     * sends a login request rewrites all three from passwordEdit first.
     */
    private String creditPassword = "";
    private String loginCreditPassword = "";
    private String rawCreditPassword = "";
    /**
     * accountArrow toggles the history list; cbMarginGm selects the GM login and its state is kept
     * in the ISGM_LOGIN preferences.
     */
    private CheckBox accountArrow,cbMarginGm;
    /**
     * Set when a masked account is put into creditEdit. The next deletion that isn't at index 0
     * then wipes the whole field instead of one character, so a masked value is never edited
     * piecewise.
     */
    private boolean isDelAll;
    /**
     * Message codes for mHandler: text changes toggle the clear button, and the two query-done
     * codes refresh the history list with or without filling creditEdit.
     */
    private static final int TEXT_CHANGING = 1000;
    private static final int QUERY_DONE_FILL_CREDIT_CODE = 1001;
    private static final int QUERY_DONE_NOT_FILL_CREDIT_CODE = 1002;
    /**
     * RSA form of the password from SecureUtil, using the test or production variant according to
     * AppInfo.isTestEnv. It is saved as margin_trade_password after a successful login.
     */
    private String tempPwd = "";
    private Bundle bundle;
    /**
     * Navigation data read from the intent extras by getInitIntentData. fromPage drives
     * handleFromPage, toPage and allBundle go to capitalLoginSuccessJumpPage, and the callback
     * fields let redirectPage open a web page instead.
     */
    private String fromPage = "";
    private String toPage = "";
    private int tabIndex;
    private String callbackUrl, callbackTitle, webCallMessage;
    private Bundle allBundle;
    /**
     * Holds the Boolean passed back by THSSDKManager.wtLoginReconnect in onResume.
     */
    private boolean isWtLoginReconnect = true;
    private ProgressBar progressBar;
    private TextView tvLogin;
    /**
     * Pin entry for the GM certificate; it is locked and prefilled when the SDK holds a system pin
     * for the account.
     */
    private PasswordGMEdit gmPinEdit;

    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays while passwords are
     * on screen. initData must run before initViews, because initViews picks the editable or fixed
     * layout from userName. A stored is_margin_logout_device flag is reset to false when this
     * screen opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initData();
        initViews();
        setListeners();
        if (PreferencesUtils.getBoolean(LoginMarginTradeActivity.this, "is_margin_logout_device")) {
            PreferencesUtils.putBoolean(LoginMarginTradeActivity.this, "is_margin_logout_device", false);
        }
    }


    /**
     * Inflates the layout, registers with EventBus (paired with the unregister in onDestroy) and
     * binds the views that initViews, setListeners and the login methods read. It also wires the
     * GM checkbox, the session-length wheel overlay and its buttons. The pin row starts hidden
     * until a status check shows it.
     */
    @Override
    protected void findViews() {
        super.findViews();
        // The layout is set here rather than in onCreate, so every findViewById below depends on
        // this line running first.
        setContentView(R.layout.act_margin_trade_login);
        EventBus.getDefault().register(this);
        ivFinish = (ImageView) findViewById(R.id.iv_credit_finish);
        commonProblemTv = (TextView) findViewById(R.id.tv_common_problem);
        tvResetPassword = (TextView) findViewById(R.id.tv_reset_password);
        keepTime = (TextView) findViewById(R.id.tv_keep_time);
        loginBtn = findViewById(R.id.act_credit_btn_login);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        tvLogin = (TextView) findViewById(R.id.act_credit_btn_login_text);
        fixCreditName = (TextView) findViewById(R.id.act_credit_login_et_mobile);
        creditEditLayout = (LinearLayout) findViewById(R.id.ll_edit_credit);
        creditEdit = (EditText) findViewById(R.id.act_credit_login_edit_text);
        creditEdit.setHint("请输入信用资金账号");
        creditFixLayout = (LinearLayout) findViewById(R.id.ll_fix_credit);
        switchText = (TextView) findViewById(R.id.tv_account_switch);
        historyAccountLv = (ListView) findViewById(R.id.act_history_account_lv);
        lvContainerll = (LinearLayout) findViewById(R.id.ll_listview_container);
        clearPhone = (LinearLayout) findViewById(R.id.ll_cust_clear_phone);
        accountArrow = (CheckBox) findViewById(R.id.act_cust_login_arrow);
        passwordEdit = (PasswordEdit) findViewById(R.id.act_credit_login_password_edit);
        passwordEdit.setHint("请输入交易密码");
        passwordEdit.setDefaultNumber();
        btnPolicy = findViewById(R.id.privacy_policy_btn);
        PolicyLL = findViewById(R.id.privacy_policy_ll);
        innerLayout = (FrameLayout) findViewById(R.id.fl_wheel_layout);
        popLayout = (LinearLayout) findViewById(R.id.ll_wheel_pop);
        cancelWV = (TextView) findViewById(R.id.tv_cancel);
        sureWV = (TextView) findViewById(R.id.tv_submit);
        minuteWheel = (WheelView) findViewById(R.id.wv_choose_minute);
        gmPinEdit = (PasswordGMEdit) findViewById(R.id.act_margin_gm);
        gmPinEdit.setHint("请输入证书密码");
        llyMarginGm = (LinearLayout) findViewById(R.id.lly_margin_gm);
        tvNoApplyBottomGm=(TextView)findViewById(R.id.tv_no_apply_bottom_gm_margin);
        tvNoApplyGm1 = (TextView) findViewById(R.id.tv_no_apply_gm_margin1);
        llyNoApplyGm = (LinearLayout) findViewById(R.id.lly_no_apply_gm_margin);
        rlyApplyGm = (RelativeLayout) findViewById(R.id.rly_apply_gm1);
        tvCertSetting = (TextView) findViewById(R.id.tv_cert_setting1);
        tvCommonProblem1 = (TextView) findViewById(R.id.tv_common_problem2);
        tvResetPassword1 = (TextView) findViewById(R.id.tv_reset_password2);
        cbMarginGm = (CheckBox) findViewById(R.id.cb_margin_gm);
        llyMarginGm.setVisibility(View.GONE);
        // The GM checkbox state is restored from the ISGM_LOGIN preferences file and defaults to
        // checked when nothing was saved.
        if (getSharedPreferences("ISGM_LOGIN", MODE_PRIVATE).getBoolean("ISGM_LOGIN", true)) {
            cbMarginGm.setChecked(true);
        } else {
            cbMarginGm.setChecked(false);
        }
        // Checking saves the choice, then shows the pin row only when checkAccountGmStatus returns
        // 2 for the account; the creditEdit tag is used when userName is empty. Unchecking hides
        // the row without a status check.
        cbMarginGm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setGmchecked(isChecked);
                if (isChecked) {
                    String userName = LoginMarginTradeActivity.this.userName;
                    if (TextUtils.isEmpty(LoginMarginTradeActivity.this.userName) && (creditEdit.getTag()!=null)) {
                        userName = creditEdit.getTag().toString();
                    }
                    int status = THSSDKManager.INSTANCE.checkAccountGmStatus(userName);
                    if (status == 2) {
                        llyMarginGm.setVisibility(View.VISIBLE);
                    } else {
                        llyMarginGm.setVisibility(View.GONE);
                    }
                } else {
                    llyMarginGm.setVisibility(View.GONE);
                }
            }
        });
        // Touch handler for the wheel overlay: a finger lifted above the top of the wheel panel
        // closes the overlay. For example, with the panel top at 900 px, lifting at y = 400 closes
        // it and at y = 1000 it stays. Returning true consumes every touch, so views under the
        // overlay never receive them.
        innerLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The panel top is read on each touch, so it follows the current layout.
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
        // Opens a long-image page built from EnvironmentConfig.getWebUrl() through the
        // IBrowserPage service that AutoServiceUtil returns.
        tvNoApplyGm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IBrowserPage iBrowserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                String loadUrl = EnvironmentConfig.getWebUrl()+"bridge-middle/longPic.html";
                iBrowserPage.openHideBarWeb(LoginMarginTradeActivity.this, loadUrl);
            }
        });
        // Confirming stores the wheel's current index in position, so later logins use that
        // session length, and shows the minutes on keepTime. Cancel and outside taps leave
        // position unchanged.
        sureWV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerLayout.setVisibility(View.GONE);
                position = minuteWheel.getCurrentItem();
                keepTime.setText(minutes[position] + "分钟");
            }
        });
        // The adapter receives position only as its initial value; the wheel's shown item is set
        // from position each time the overlay opens in onClick.
        wheelAdapter = new MinuteAdapter(this, minutes, position);
        minuteWheel.setViewAdapter(wheelAdapter);
    }

    /**
     * Looks up the BaseTitle by the title id from cn.leancloud.R. When it is found, the text is
     * set and the left view hidden; otherwise the method only logs.
     */
    @Override
    protected void setScreenTitle(String title) {
        BaseTitle baseTitle = findViewById(cn.leancloud.R.id.title);
        if (baseTitle != null) {
            baseTitle.setTitleContent(title);
            baseTitle.hideLeftView();
        } else {
            XLog.e("null baseTitle");
        }
    }

    /**
     * Shows the typing layout and may ask the server for the credit id tied to the logged-in
     * phone; isQueryCreditId decides whether that happens.
     */
    private void editUIUpdate() {
        creditFixLayout.setVisibility(View.GONE);
        creditEditLayout.setVisibility(View.VISIBLE);
        isQueryCreditId();
    }

    /**
     * Shows the fixed layout with the given display text. The policy check uses the real userName,
     * not the displayed text, because privacyPolicyCheck ignores values containing "*".
     */
    private void fixUIUpdate(String mobile) {
        creditFixLayout.setVisibility(View.VISIBLE);
        creditEditLayout.setVisibility(View.GONE);
        fixCreditName.setText(mobile);
        privacyPolicyCheck(userName);
    }

    /**
     * Chooses the layout from userName (empty or "null" means typing), creates the history
     * adapter, attaches the creditEdit listeners and starts the history query on ThreadManager.
     * The query result goes through mHandler, so list and field updates run on the main thread.
     */
    @Override
    protected void initViews() {
        // creditName is the display form of userName; only the fixed layout shows it.
        String creditName = StringUtils.getStarCust(userName);
        if (StringUtils.isEmpty(userName) || "null".equals(userName)) {
            editUIUpdate();
        } else {
            fixUIUpdate(creditName);
        }

        // Adapter for the history list. Each row is a ViewHolder, which binds the account text,
        // the pick action and the delete action.
        mAdapter = new RecycleBaseAdapter<String>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView =
                        LayoutInflater.from(LoginMarginTradeActivity.this).inflate(R.layout.item_history_account, parent,
                                false);
                return new ViewHolder(itemView);
            }
        };
        historyAccountLv.setAdapter(mAdapter);
        // Opening the arrow shows the list and lets ViewUtils.setLoginLvHeight size it for the
        // current rows.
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
        // Keeps the tag, userName, the GM pin row and the policy row in step with the creditEdit
        // text.
        creditEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A deletion at index > 0 right after a masked fill clears the whole field.
                // Example: after an 11-character masked value is filled in, backspacing its last
                // character gives start = 10 and before = 1, so the field empties. The inner
                // setText("") comes back here with start = 0 and isDelAll already false, so it
                // doesn't repeat.
                if (before > 0 && start > 0) {
                    if (isDelAll) {
                        isDelAll = false;
                        creditEdit.setText("");
                        hideCustHistoryLayout();
                    }
                }
                // The clear-button update is posted to mHandler, so it runs after this callback
                // returns and reads the final text.
                Message msg = new Message();
                msg.what = TEXT_CHANGING;
                mHandler.sendMessage(msg);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }



            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text becomes the tag on every change. Code that fills a masked value
                // sets the real account as the tag after setText, which overwrites this. Any edit
                // also hides the policy row until a new check shows it again.
                String inputusername = editable.toString().trim();
                creditEdit.setTag(inputusername);
                PolicyLL.setVisibility(View.GONE);
                // Length 11 is treated as a complete account: it triggers the policy check and,
                // for unmasked text, becomes userName and refreshes the GM views. Length 1 closes
                // the history list. Any length other than 1 and 11, including 0, resets the pin to
                // an editable blank and hides its row.
                if (inputusername.length() == 1) {
                    hideCustHistoryLayout();
                } else if (inputusername.length() == 11) {
                    privacyPolicyCheck(inputusername);
                    if (!inputusername.contains("*")) {
                        userName = inputusername;
                        getGMPin();
                    }
                }else {
                    gmPinEdit.setEditable(true);
                    gmPinEdit.setPassword("");
                    llyMarginGm.setVisibility(View.GONE);
                }
            }
        });
        // On focus loss, unmasked text becomes userName, non-empty text closes the history list,
        // and checkGMCode sets whether the pin field is editable.
        creditEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String tempName = creditEdit.getText().toString();
                    if (!tempName.contains("*")) {
                        userName = tempName;
                    }
                    if (!StringUtils.isEmpty(tempName)) {
                        hideCustHistoryLayout();
                    }
                    checkGMCode(tempName);
                }
            }
        });

        // The database read runs on a worker thread; its callback stores the list and posts a
        // message rather than touching views.
        Runnable task = new Runnable() {

            @Override
            public void run() {
                ImasterAccountDbManager.getInstance().queryAllCredit(new ImasterAccountDbManager.QueryCustCallback() {
                    @Override
                    public void onQueryDone(List<String> allCreditFundAccount) {
                        // The cast to ArrayList matches putStringArrayListExtra in
                        // openBindPhonePage, which needs that type.
                        historyAccounts = (ArrayList<String>) allCreditFundAccount;
                        Message msg = new Message();
                        msg.what = QUERY_DONE_FILL_CREDIT_CODE;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        };
        ThreadManager.getInstance().submit(task);
    }

    /**
     * Asks PolicyReqManager for a margin policy only for an 11-character value without "*". When
     * the reply says one exists, the policy row appears and its button opens NetUtils.getBaseUrl()
     * plus the returned path in WebViewActivity. The row isn't hidden here; afterTextChanged hides
     * it on each edit.
     */
    private void privacyPolicyCheck(String inputusername) {
        if (!TextUtils.isEmpty(inputusername)) {
            if (inputusername.length() == 11 && !inputusername.contains("*")) {
                PolicyReqManager.requestMarginPolicy(LoginMarginTradeActivity.this, inputusername, new PolicyReqManager.PolicyCallback() {
                    @Override
                    public void onResponse(boolean have, final String url) {
                        if (have && LoginMarginTradeActivity.this != null && btnPolicy != null) {
                            PolicyLL.setVisibility(View.VISIBLE);
                            btnPolicy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebViewActivity.start(LoginMarginTradeActivity.this, NetUtils.getBaseUrl() + url, "");
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Unchecking the arrow also fires its listener, which hides the list as well. Nothing happens
     * when the list is already hidden.
     */
    private void hideCustHistoryLayout() {
        if (lvContainerll.getVisibility() == View.VISIBLE) {
            accountArrow.setChecked(false);
            lvContainerll.setVisibility(View.GONE);
        }
    }

    /**
     * Created as an activity field on the main thread, so it binds to the main looper and every
     * message it handles runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TEXT_CHANGING:
                    // The clear button shows only while the trimmed text is non-empty.
                    if ("".equals(creditEdit.getText().toString().trim())) {
                        clearPhone.setVisibility(View.GONE);
                    } else {
                        clearPhone.setVisibility(View.VISIBLE);
                    }
                    break;
                case QUERY_DONE_FILL_CREDIT_CODE:
                    onQueryDone(true);
                    break;
                case QUERY_DONE_NOT_FILL_CREDIT_CODE:
                    onQueryDone(false);
                    break;
            }
        }
    };

    /**
     * Refreshes the history list and, when asked, fills creditEdit with the first stored account.
     * The field shows the masked form, while the tag (and userName, if it is empty) gets the real
     * value. setTag runs after setText because afterTextChanged would otherwise leave the masked
     * text as the tag. Nothing happens when the list is null or empty, or when creditEdit isn't
     * bound.
     */
    public void onQueryDone(boolean isNeedFillToInputEdt) {
        if (historyAccounts != null && historyAccounts.size() > 0 && creditEdit!=null) {
            if (isNeedFillToInputEdt) {
                String name = historyAccounts.get(0);
                privacyPolicyCheck(name);
                String shortName =  StringUtils.getStarCust(name);
                this.creditEdit.setText(shortName);
                isDelAll = true;
                // The cursor index comes from the real account's length, so it lands at the end
                // when the masked form has the same length.
                this.creditEdit.setSelection(name.length());
                this.creditEdit.setTag(name);
                if(!name.contains("*")){
                    if(TextUtils.isEmpty(userName) ||userName.equals("null")){
                        userName = name;
                    }
                    getGMPin();
                }
                // For a GM gray target with a system pin, the SDK pin is filled in and locked;
                // otherwise the field is editable and blank.
                if (THSSDKManager.INSTANCE.checkGMGrayTarget(name)) {
                    String pwd = THSSDKManager.INSTANCE.getGMPinCode(name);
                    if (THSSDKManager.INSTANCE.isSystemPinCode(name)) {
                        gmPinEdit.setEditable(false);
                        gmPinEdit.setPassword(pwd);
                    } else {
                        gmPinEdit.setEditable(true);
                        gmPinEdit.setPassword("");
                    }
                }
            }
            // The arrow appears once there is at least one stored account.
            if(accountArrow!=null) {
                accountArrow.setVisibility(View.VISIBLE);
            }
            if(mAdapter!=null) {
                mAdapter.setDataList(historyAccounts);
            }
        }
    }

    /**
     * The pin field is editable only for accounts that THSSDKManager reports as a GM gray target.
     */
    private void checkGMCode(String tempName) {

        if (THSSDKManager.INSTANCE.checkGMGrayTarget(tempName)) {
            gmPinEdit.setEditable(true);
        }else {
            gmPinEdit.setEditable(false);
        }
    }

    /**
     * Each listed view routes to onClick; the wheel buttons, the GM checkbox and the first
     * no-apply hint set their own listeners in findViews.
     */
    @Override
    protected void setListeners() {
        ivFinish.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        commonProblemTv.setOnClickListener(this);
        tvResetPassword.setOnClickListener(this);
        keepTime.setOnClickListener(this);
        switchText.setOnClickListener(this);
        clearPhone.setOnClickListener(this);
        tvCertSetting.setOnClickListener(this);
        tvResetPassword1.setOnClickListener(this);
        tvCommonProblem1.setOnClickListener(this);
        tvNoApplyBottomGm.setOnClickListener(this);
        llyNoApplyGm.setOnClickListener(this);
    }

    /**
     * Reads the stored credit fund id into userName before reading the intent extras.
     */
    public void initData() {
        userName = AccountInfoUtil.getCreditFundId(this);
        getInitIntentData();
    }

    /**
     * For a reused instance, the new intent replaces the old one and its extras are read again.
     * userName and the layout chosen in initViews are left as they were.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.getIntent().putExtras(intent);
        getInitIntentData();
    }

    /**
     * page_params is taken only when it is a String. The three callback values stay null when
     * their keys are missing, and allBundle keeps its previous value when the intent has no
     * extras.
     */
    private void getInitIntentData() {
        Intent intentData = getIntent();
        if (intentData != null) {
            Bundle bundle = intentData.getExtras();
            if (bundle != null) {
                allBundle = bundle;
                if (allBundle.containsKey("page_params")) {
                    Serializable object = allBundle.getSerializable("page_params");
                    if (object instanceof String) {
                        toPage = (String) object;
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

    /**
     * Back finishes first and then calls handleFromPage, the reverse of the close button's order.
     * Both lead to MainTabActivity only for the reset_pwd origin.
     */
    @Override
    public void onBackPressedSupport() {
        finish();
        handleFromPage();
    }

    @Override
    public void setTheme() {
    }

    /**
     * Routes the registered views by id. Login first checks READ_PHONE_STATE: if it is missing, a
     * dialog explains the need, and login continues only when the grant callback reports true.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_credit_finish:
                handleFromPage();
                finish();
                break;
            case R.id.text_register_open:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.act_credit_btn_login:
                // Without READ_PHONE_STATE, the dialog's confirm action requests it together with
                // ACCESS_WIFI_STATE and closes the dialog. Cancelling ends the attempt with no
                // login.
                if (PermissionsCheckUtil.lacksPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    final HomePermissionDialog dialog = new HomePermissionDialog(this);
                    dialog.setCancelable(false);
                    dialog.setDialogCallback(new HomePermissionDialog.PermissionDialogCallback() {
                        @Override
                        public void onCancelDlg() {
                            dialog.cancel();
                        }

                        @Override
                        public void onCheckPermission() {
                            String[] permissions = new String[]{
                                    Manifest.permission.ACCESS_WIFI_STATE,
                                    Manifest.permission.READ_PHONE_STATE};
                            PermissionsCheckUtil.checkPermission(LoginMarginTradeActivity.this,
                                    "为了正常使用该功能，授权我们获取您的设备信息权限",
                                    new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                                        @Override
                                        public void onCheck(Boolean has) {
                                            if (has)
                                                requestLoginByMasterStatus();
                                        }
                                    }, permissions);
                            dialog.cancel();
                        }
                    });
                    dialog.showTopLine("设备信息权限", "为了正常使用该功能，请允许获取您的设备信息权限");
                    dialog.show();
                } else {
                    requestLoginByMasterStatus();
                }
                break;
            case R.id.layout_register_response:
                finish();
                break;
            // Both reset-password entries need the camera permission. With it, they save the
            // account hint through setTransferCode and then open the business page in
            // OpenWebActivity; without it, they show a toast.
            case R.id.tv_reset_password:
                PermissionsCheckUtil.checkPermission(this,
                        "授权我们打开摄像头用于确认身份",
                        new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                            @Override
                            public void onCheck(Boolean has) {
                                if (has) {
                                    setTransferCode();
                                    // The business page URL is built from NetUtils.getBaseUrl();
                                    // both reset entries use the same path.
                                    String url = NetUtils.getBaseUrl() + "m/open/index.html#!/business/index.html";
                                    Intent intent = new Intent(LoginMarginTradeActivity.this, OpenWebActivity.class);
                                    intent.putExtra("invest", true);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    // The toast sits in a try, so an exception thrown while
                                    // showing it is swallowed.
                                    try {
                                        Toast.makeText(LoginMarginTradeActivity.this, "请打开摄像头权限", Toast.LENGTH_SHORT).show();
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        },
                        Manifest.permission.CAMERA);

                break;
            // Hides the keyboard, opens the wheel overlay and positions the wheel on the last
            // confirmed choice.
            case R.id.tv_keep_time:
                DisplayUtil.hideKeyboard(keepTime);
                innerLayout.setVisibility(View.VISIBLE);
                minuteWheel.setCurrentItem(position);
                break;
            // Switching accounts shows the typing layout, logs out the phone account through
            // AccountUtils, then empties the field, which resets the pin through afterTextChanged.
            // editUIUpdate runs before the logout, so its isQueryCreditId check still sees the
            // phone account as logged in.
            case R.id.tv_account_switch:
                editUIUpdate();
                AccountUtils.logoutPhoneAccount(this);
                creditEdit.setText("");
                break;
            case R.id.ll_cust_clear_phone:
                creditEdit.setText("");
                break;
            // setTransferCode runs first so the saved account hint is written before the help page
            // opens.
            case R.id.tv_common_problem:
                setTransferCode();
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "qna/creditindex", "");
                break;
            case R.id.tv_reset_password2:
                PermissionsCheckUtil.checkPermission(this,
                        "授权我们打开摄像头用于确认身份",
                        new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                            @Override
                            public void onCheck(Boolean has) {
                                if (has) {
                                    setTransferCode();
                                    String url = NetUtils.getBaseUrl() + "m/open/index.html#!/business/index.html";
                                    Intent intent = new Intent(LoginMarginTradeActivity.this, OpenWebActivity.class);
                                    intent.putExtra("invest", true);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    try {
                                        Toast.makeText(LoginMarginTradeActivity.this, "请打开摄像头权限", Toast.LENGTH_SHORT).show();
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        },
                        Manifest.permission.CAMERA);

                break;
            case R.id.tv_common_problem2:
                setTransferCode();
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "qna/creditindex", "");
                break;
            // Hands over to an SDK trade page by mapping id through HXSdkJumpUtils.
            case R.id.tv_cert_setting1:
                HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 300001);
                break;
            default:
                break;
        }
    }

    /**
     * Saves which account the next page should use in the PreferencesUtils.PREFERENCE_NAME file.
     * With the typing layout, masked text gives code -1 with the tag's real account, unmasked text
     * gives -2 with the text itself, and empty text gives -2 with an empty account. With the fixed
     * layout, only -3 is written and credit_hand_code keeps its previous value. commit writes
     * synchronously, so the values are stored before the caller starts the next activity.
     */
    private void setTransferCode() {
        SharedPreferences.Editor editor = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();

        if (creditEditLayout.getVisibility() == View.VISIBLE) {
            String name = creditEdit.getText().toString();
            if (StringUtils.isNotEmpty(name)) {
                if (name.contains("*")) {
                    editor.putInt("is_bind_cust_code", -1);
                    Object obj = creditEdit.getTag();
                    String cust_code = "";
                    if (obj != null) {
                        cust_code = obj.toString();
                    }
                    if (StringUtils.isNotEmpty(cust_code)) {
                        editor.putString("credit_hand_code", cust_code);
                    } else {
                        editor.putString("credit_hand_code", "");
                    }
                } else {
                    editor.putInt("is_bind_cust_code", -2);
                    editor.putString("credit_hand_code", name);
                }
            } else {
                editor.putInt("is_bind_cust_code", -2);
                editor.putString("credit_hand_code", "");
            }
        } else {
            editor.putInt("is_bind_cust_code", -3);
        }
        editor.commit();
    }


    /**
     * Row view for one stored account in the history list.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<String> {

        View divider;
        TextView accountTv;
        ImageView deleteBtn;

        ViewHolder(View itemView) {
            super(itemView);
            accountTv = itemView.findViewById(R.id.tv_login_account);
            deleteBtn = itemView.findViewById(com.obdatro.common.R.id.iv_delete_account);
            divider = itemView.findViewById(R.id.history_divider);
        }

        /**
         * Empty entries bind nothing, so such a row keeps whatever it showed before. The divider
         * is set to 1 pixel high with side margins taken from dimens.
         */
        @Override
        public void update(final String temp, int position) {
            if (!StringUtils.isEmpty(temp)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(getResources().getDimensionPixelSize(com.obdatro.common.R.dimen.sixmargin_large), 0, getResources()
                        .getDimensionPixelSize(com.obdatro.common.R.dimen.xxxmargin_large), 0);
                divider.setLayoutParams(params);
                final String mobile = StringUtils.getStarMobile(temp);
                accountTv.setText(mobile);
                // Picking a row fills in the masked text, sets isDelAll, stores the real account
                // as the tag after setText, moves focus to the password and closes the list. The
                // password is cleared only when the picked account's masked text differs from what
                // the field shows, so picking the same account again keeps it.
                accountTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String name = creditEdit.getText().toString();
                        if (!name.equalsIgnoreCase(mobile)) {
                            passwordEdit.clearPassword();
                        }
                        creditEdit.setText(mobile);
                        isDelAll = true;
                        creditEdit.setTag(temp);
                        passwordEdit.Focus();
                        accountArrow.setChecked(false);
                        lvContainerll.setVisibility(View.GONE);
                        userName =temp;
                        if(!temp.contains("*")) {
                            userName = temp;
                            getGMPin();
                        }
                    }
                });
                // Deleting removes the entry from the shared list, hides the arrow once the list
                // is empty, resizes the list and deletes the row from the database.
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    historyAccounts.remove(temp);
                    if(historyAccounts!=null && historyAccounts.size()==0){
                        accountArrow.setVisibility(View.INVISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                    ViewUtils.setLoginLvHeight(historyAccountLv);
                    ImasterAccountDbManager.getInstance().deleteCredit(temp);
                    }
                });
            }
        }
    }

    //安全检查
    private void checkGuoMi(final String userName, final String loginCapitalPassword) {

        // Runs the GM certificate step before the SDK trade login when the account is a gray
        // target. The pin comes from the SDK when it is a system pin, otherwise from gmPinEdit.
        // The SDK interaction callback leads to sdkLoginBoth, and a true return from
        // gmCommitCertApplyOrReset also calls sdkLoginBoth right away. A successful SDK login then
        // runs requestLoginWithMaster on the UI thread. Accounts outside the gray target go
        // straight to sdkLoginBoth.
        if (THSSDKManager.INSTANCE.checkGMGrayTarget(userName)) {
            String pwd = THSSDKManager.INSTANCE.getGMPinCode(userName);
            if (!THSSDKManager.INSTANCE.isSystemPinCode(userName)) {
                if (gmPinEdit != null) {

                    pwd = gmPinEdit.getPassword();

                }
            }
            Bundle sdkBundle = new Bundle();
            sdkBundle.putInt("acct_type", 1);
            sdkBundle.putString("acct_value", userName);
            sdkBundle.putString("acct_pwd", loginCapitalPassword);
            sdkBundle.putString("login_pin_code", pwd);
            sdkBundle.putBoolean("auto_apply", true);
            boolean result = THSSDKManager.INSTANCE.gmCommitCertApplyOrReset(sdkBundle, new IIteractionCallback<Bundle>() {
                @Override
                public void onCallback(int i, Bundle bundle) {
                    sdkLoginBoth(userName, loginCapitalPassword, new SDKLoginCallback() {
                        @Override
                        public void loginResult(Boolean isSuccess) {
                            if (isSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestLoginWithMaster();
                                    }
                                });
                            }
                        }
                    });
                }
            }, LoginMarginTradeActivity.this);
            if(result){
                sdkLoginBoth(userName, loginCapitalPassword, new SDKLoginCallback() {
                    @Override
                    public void loginResult(Boolean isSuccess) {
                        if (isSuccess) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestLoginWithMaster();
                                }
                            });
                        }
                    }
                });
            }
        } else {
            sdkLoginBoth(userName, loginCapitalPassword, new SDKLoginCallback() {
                @Override
                public void loginResult(Boolean isSuccess) {
                    if (isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestLoginWithMaster();
                            }
                        });
                    }
                }
            });

        }
    }
    //安全检查
    private void checkRegisterGuoMi(final String loginmobile, final String userName, final String loginCapitalPassword) {

        // Same certificate step for the path without a master login. Each follow-up uses the
        // four-argument sdkLoginBoth with the phone number from the server and reads the password
        // from passwordEdit again, and success leads to requestLoginNoMaster.
        if (THSSDKManager.INSTANCE.checkGMGrayTarget(userName)) {
            String pwd = THSSDKManager.INSTANCE.getGMPinCode(userName);
            if (!THSSDKManager.INSTANCE.isSystemPinCode(userName)) {
                if (gmPinEdit != null) {
                    pwd = gmPinEdit.getPassword();
                }
            }
            Bundle sdkBundle = new Bundle();
            sdkBundle.putInt("acct_type", 1);
            sdkBundle.putString("acct_value", userName);
            sdkBundle.putString("acct_pwd", loginCapitalPassword);
            sdkBundle.putString("login_pin_code", pwd);
            sdkBundle.putBoolean("auto_apply", true);
            boolean result = THSSDKManager.INSTANCE.gmCommitCertApplyOrReset(sdkBundle, new IIteractionCallback<Bundle>() {
                @Override
                public void onCallback(int i, Bundle bundle) {
                    sdkLoginBoth(loginmobile, userName, passwordEdit.getPassword(), new SDKLoginCallback() {
                        @Override
                        public void loginResult(Boolean isSuccess) {
                            if (isSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestLoginNoMaster();
                                    }
                                });
                            }
                        }
                    });
                }
            }, LoginMarginTradeActivity.this);
            if(result){
                sdkLoginBoth(loginmobile, userName, passwordEdit.getPassword(), new SDKLoginCallback() {
                    @Override
                    public void loginResult(Boolean isSuccess) {
                        if (isSuccess) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestLoginNoMaster();
                                }
                            });
                        }
                    }
                });
            }
        } else {
            sdkLoginBoth(loginmobile, userName, passwordEdit.getPassword(), new SDKLoginCallback() {
                @Override
                public void loginResult(Boolean isSuccess) {
                    if (isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestLoginNoMaster();
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * Picks the request path from AccountInfoUtil.isMasterlLogin: with a logged-in master account
     * the SDK login runs first, otherwise the server login by credit account runs first.
     */
    private void requestLoginByMasterStatus() {
        boolean isLogin = AccountInfoUtil.isMasterlLogin(this);
        if (isLogin) {
            requestLoginWithMasterPre1();
        } else {
            requestLoginNoMasterPre();
        }
    }

    /**
     * Queries the credit id only when the master account is logged in, no credit account is logged
     * in, and userName gives an empty display form, so there is no stored credit id to show.
     */
    private void isQueryCreditId() {
        boolean isLogin = AccountInfoUtil.isMasterlLogin(this);
        boolean isCreditFundlLogin = AccountInfoUtil.isCreditFundlLogin(this);
        String tempName = StringUtils.getStarCust(userName);
        if (isLogin && !isCreditFundlLogin && StringUtils.isEmpty(tempName)) {
            String mobile = AccountInfoUtil.getMobile(this);
            queryCreditId(mobile);
        }
    }

    /**
     * Posts the phone number with a token to credit/querycreditid. On code 0 with a data object,
     * the returned credit_id fills creditEdit, userName and the tag, and sets isDelAll. Failures
     * are ignored, leaving the field as it was. The isDestroyed check keeps a late reply from
     * touching a finished screen.
     */
    private void queryCreditId(final String mobile) {
        JSONObject params = new JSONObject();
        // A JSON error while building params is printed, and the request still goes out with
        // whatever was added.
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
            public void onRequestSuc(int what, String errorInfo, JSONObject data) {
                if (LoginMarginTradeActivity.this.isDestroyed())
                    return;
                long cost = System.currentTimeMillis() - timeStart;
                LogUtil.sendLog("querycreditid", cost, "errorInfo", url, params.toString(), data.toString());
                //成功
                if (what == 0) {
                    JSONObject infoData = data.optJSONObject("data");
                    if (infoData != null) {
                        String creditId = infoData.optString("credit_id", "");
                        if (creditEdit == null) {
                            return;
                        }
                        // credit_id defaults to an empty string, so a reply without it empties the
                        // field and userName.
                        creditEdit.setText(creditId);
                        userName = creditId;
                        isDelAll = true;
                        creditEdit.setSelection(creditId.length());
                        creditEdit.setTag(creditId);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorInfo) {
                //获取失败不做处理
            }
        });
    }

    /**
     * apply writes in the background; findViews reads this key the next time the screen opens to
     * restore the checkbox.
     */
    private void setGmchecked(boolean ischeck){
        SharedPreferences pre1 = getSharedPreferences("ISGM_LOGIN",MODE_PRIVATE);
        SharedPreferences.Editor edit1 = pre1.edit();
        edit1.putBoolean("ISGM_LOGIN",ischeck).apply();
    }

    /**
     * Validates the account and password, then runs the SDK trade login (through checkGuoMi when
     * the GM box is checked). Only after that succeeds does it call requestLoginWithMaster, which
     * sends the server request. With the typing layout, the tag (which holds the real account even
     * when the text is masked) must be 11 characters after trimming; with the fixed layout,
     * userName must be.
     */
    private void requestLoginWithMasterPre1() {
        creditPassword = passwordEdit.getPassword();
        rawCreditPassword = creditPassword;
        // tempPwd uses the test-environment key in the test environment and the production key
        // otherwise.
        if (AppInfo.isTestEnv(this)) {
            tempPwd = SecureUtil.rsaEncryptTest(passwordEdit.getPassword());
        } else {
            tempPwd = SecureUtil.rsaEncrypt(passwordEdit.getPassword());
        }

        if (creditEditLayout.getVisibility() == View.VISIBLE) {
            if (creditEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            if (creditEdit.getTag().toString().trim().length() != 11) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入正确的资金账号");
                return;
            }
            String tempName1 = creditEdit.getTag().toString();
            if (TextUtils.isEmpty(tempName1)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            if (tempName1.trim().length() != 11) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入正确的资金账号");
                return;
            }
            userName = tempName1;
        } else {
            // With the fixed layout, userName set in initData is the account.
            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            if (userName.trim().length() != 11) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入正确的资金账号");
                return;
            }
        }

        if (TextUtils.isEmpty(creditPassword)) {
            UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入密码");
            return;
        }

        // The GM box chooses checkGuoMi or the plain sdkLoginBoth; both routes end in
        // requestLoginWithMaster after SDK success. On SDK failure nothing more happens here,
        // because sdkLoginBoth shows its own message.
        if (cbMarginGm.isChecked()) {
              checkGuoMi(userName, passwordEdit.getPassword());
        } else {
            sdkLoginBoth(userName, passwordEdit.getPassword(), new SDKLoginCallback() {
                @Override
                public void loginResult(Boolean isSuccess) {
                    if (isSuccess) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestLoginWithMaster();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Server-first variant. It validates without the 11-character rule and sends a flat parameter
     * set to cuser/loginbymarginwithmobile. Only on code 0 with a data object does it run the SDK
     * login, after which requestLoginWithMaster repeats the request and stores the session.
     */
    private void requestLoginWithMasterPre() {
        creditPassword = passwordEdit.getPassword();
        rawCreditPassword = creditPassword;
        if (AppInfo.isTestEnv(this)) {
            tempPwd = SecureUtil.rsaEncryptTest(passwordEdit.getPassword());
        } else {
            tempPwd = SecureUtil.rsaEncrypt(passwordEdit.getPassword());
        }

        if (creditEditLayout.getVisibility() == View.VISIBLE) {
            if (creditEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            String tempName = creditEdit.getTag().toString();
            if (TextUtils.isEmpty(tempName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            userName = tempName;
        } else {
            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
        }
        if (TextUtils.isEmpty(creditPassword)) {
            UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入密码");
            return;
        }
        // Session life in seconds from the wheel choice; for example, position 2 gives 30 × 60 =
        // 1800.
        int lifeTime = Integer.parseInt(minutes[position]) * 60;
        JSONObject paramobj = new JSONObject();
        try {
            paramobj.put("rsaver", RSAUtils.KEY_VERSION);
            paramobj.put("funcNo", 1000010);
            paramobj.put("entrust_way", "G");
            paramobj.put("input_type", "b");
            paramobj.put("login_type", "1");
            paramobj.put("account_type", "credit_userInfo");
            // The account is sent Base64-encoded without line wraps, the same encoding the replies
            // use for cust_code and fund_account.
            paramobj.put("input_content", Base64Util.encodeNoWrap(userName));
            try {
                // If encryption fails, only the "encrypt_rsa:" prefix is left, and the request is
                // still built and sent with that bare prefix.
                creditPassword = "encrypt_rsa:" + RSAUtils.rsaEncrypt(creditPassword);
                loginCreditPassword = "encrypt_rsa:" + RSAUtils.newRsaEncrypt(rawCreditPassword);
            } catch (Exception e) {
                creditPassword = "encrypt_rsa:";
                loginCreditPassword = "encrypt_rsa:";
            }
            paramobj.put("password", loginCreditPassword);
            paramobj.put("life_time", lifeTime);
            paramobj.put("op_station", NetUtils.addOpration(this));
            paramobj.put("ticketFlag", "0");
            paramobj.put("mobileKey", "");
            paramobj.put("opstation", NetUtils.addOpration(this));
            paramobj.put("mt_url", NetUtils.getBaseMarginTradeUrl());
            // NetUtil.addToken adds the session token to the same object before sending.
            NetUtil.addToken(paramobj);
            try {
                paramobj.put("mobilephone", Base64Util.encodeNoWrap(PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "")));
            } catch (Exception ex) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String url = NetUtils.getBaseUrl() + "cuser/loginbymarginwithmobile";
        showProgressBar();
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, paramobj, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int what, String errorInfo, JSONObject data) {
                hideProgressBar();
                if (isDestroyed())
                    return;
                long timeEnd = System.currentTimeMillis();
                //成功
                if (what == 0) {
                    // A code 0 with data leads to the SDK login and then requestLoginWithMaster;
                    // the reply data itself isn't stored here.
                    JSONObject infoData = data.optJSONObject("data");
                    if (infoData != null) {
                        if (cbMarginGm.isChecked()) {
                            checkGuoMi(userName, passwordEdit.getPassword());
                        } else {
                            sdkLoginBoth(userName, passwordEdit.getPassword(), new SDKLoginCallback() {
                                @Override
                                public void loginResult(Boolean isSuccess) {
                                    if (isSuccess) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                requestLoginWithMaster();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } else {
                        showErrorMsg(errorInfo);
                    }
                } else {
                    showErrorMsg(errorInfo);
                }
            }

            @Override
            public void onRequestFail(String errorInfo) {
                hideProgressBar();
                long cost = System.currentTimeMillis() - timeStart;
                // Network failures are logged with the elapsed time and the request body, and a
                // generic network error is shown.
                LogUtil.sendLog("loginbymarginwithmobile", cost, getString(com.obdatro.common.R.string.network_internet_error), url, paramobj.toString(), "");
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, getString(com.obdatro.common.R.string.network_internet_error));
            }
        });
    }

    /**
     * Sends the credit login for a logged-in master account and stores the session. It rereads and
     * revalidates the password and account, so it can run from SDK callbacks after the earlier
     * checks. The login fields go inside a nested login_info object, with mt_url, the token and
     * the Base64 phone number beside it.
     */
    private void requestLoginWithMaster() {
        creditPassword = passwordEdit.getPassword();
        rawCreditPassword = creditPassword;
        if (AppInfo.isTestEnv(this)) {
            tempPwd = SecureUtil.rsaEncryptTest(passwordEdit.getPassword());
        } else {
            tempPwd = SecureUtil.rsaEncrypt(passwordEdit.getPassword());
        }

        if (creditEditLayout.getVisibility() == View.VISIBLE) {
            if (creditEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            String tempName = creditEdit.getTag().toString();
            if (TextUtils.isEmpty(tempName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            userName = tempName;
        } else {
            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
        }
        if (TextUtils.isEmpty(creditPassword)) {
            UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入密码");
            return;
        }
        int lifeTime = Integer.parseInt(minutes[position]) * 60;
        JSONObject paramobj = new JSONObject();
        try {
            JSONObject login_info = new JSONObject();
            login_info.put("rsaver", RSAUtils.KEY_VERSION);
            login_info.put("funcNo", 1000010);
            login_info.put("entrust_way", "G");
            login_info.put("input_type", "b");
            login_info.put("login_type", "1");
            login_info.put("account_type", "credit_userInfo");
            login_info.put("input_content", Base64Util.encodeNoWrap(userName));
            // creditPassword (rsaEncrypt) is what CreditInfo and storage keep; loginCreditPassword
            // (newRsaEncrypt) is what the server receives.
            try {
                creditPassword = "encrypt_rsa:" + RSAUtils.rsaEncrypt(creditPassword);
                loginCreditPassword = "encrypt_rsa:" + RSAUtils.newRsaEncrypt(rawCreditPassword);
            } catch (Exception e) {
                creditPassword = "encrypt_rsa:";
                loginCreditPassword = "encrypt_rsa:";
            }
            login_info.put("password", loginCreditPassword);
            login_info.put("life_time", lifeTime);
            login_info.put("op_station", NetUtils.addOpration(this));
            login_info.put("ticketFlag", "0");
            login_info.put("mobileKey", "");
            paramobj.put("login_info", login_info);
            paramobj.put("mt_url", NetUtils.getBaseMarginTradeUrl());
            NetUtil.addToken(paramobj);
            // A failure reading or encoding the stored phone number only drops mobilephone; the
            // rest of the request is kept.
            try {
                paramobj.put("mobilephone", Base64Util.encodeNoWrap(PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "")));
            } catch (Exception ex) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String url = NetUtils.getBaseUrl() + "cuser/loginbymarginwithmobile";
        showProgressBar();
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, paramobj, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int what, String errorInfo, JSONObject data) {
                // The progress bar is reset before the isDestroyed check, so even a reply that
                // arrives after destruction re-enables the button.
                hideProgressBar();
                if (isDestroyed())
                    return;
                long cost = System.currentTimeMillis() - timeStart;
                LogUtil.sendLog("loginbymarginwithmobile", cost, "errorInfo", url, paramobj.toString(), data.toString());
                //成功
                if (what == 0) {
                    JSONObject infoData = data.optJSONObject("data");
                    if (infoData != null) {
                        JSONArray accounts = infoData.optJSONArray("results");
                        if (accounts != null && accounts.length() > 0) {
                            int size = accounts.length();
                            // Entries without a jsessionid are skipped. The first remaining entry
                            // sets the credit info, saves it and redirects.
                            for (int i = 0; i < size; i++) {
                                JSONObject itemObj = accounts.optJSONObject(i);
                                if (itemObj != null) {
                                    //jsessionid
                                    String creditJsessionid = itemObj.optString("jsessionid", "");
                                    if (StringUtils.isEmpty(creditJsessionid)) {
                                        continue;
                                    }
                                    String creditBranchNo = itemObj.optString("branch_no");
                                    String creditCustCode = itemObj.optString("cust_code");

                                    // cust_code and fund_account arrive Base64-encoded and are
                                    // decoded unless they are empty or the literal "null"; the
                                    // other fields are stored as received.
                                    if (!TextUtils.isEmpty(creditCustCode) && !"null".equals(creditCustCode)) {
                                        creditCustCode = Base64Util.decodeNoWrap(creditCustCode);
                                    }
                                    String creditFundAccount = itemObj.optString("fund_account");
                                    if (!TextUtils.isEmpty(creditFundAccount) && !"null".equals(creditFundAccount)) {
                                        creditFundAccount = Base64Util.decodeNoWrap(creditFundAccount);
                                    }
                                    String creditExchangeType = itemObj.optString("exchange_type");
                                    String creditStockAccount = itemObj.optString("stock_account");

                                    // An existing CreditInfo is updated in place; a new one is
                                    // created only when none is stored.
                                    CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
                                    if (creditInfo == null) {
                                        creditInfo = new CreditInfo();
                                    }
                                    creditInfo.creditFundJsessionid = creditJsessionid;
                                    creditInfo.creditFundBranchNo = creditBranchNo;
                                    creditInfo.creditFundCustCode = creditCustCode;
                                    creditInfo.creditFundAccount = creditFundAccount;
                                    creditInfo.creditFundExchangeType = creditExchangeType;
                                    creditInfo.creditFundStockAccount = creditStockAccount;
                                    creditInfo.creditFundEncryptPassword = creditPassword;
                                    creditInfo.creditFundRawPassword = rawCreditPassword;
                                    AccountInfoUtil.setCreditInfo(LoginMarginTradeActivity.this, creditInfo);
                                    AccountInfoUtil.creditFundlLogin(LoginMarginTradeActivity.this);
                                    // Stores the session deadline in epoch milliseconds: now plus
                                    // the chosen minutes × 60 000, so 60 minutes adds 3 600 000.
                                    // The int product is at most 180 × 60 000 = 10 800 000, well
                                    // within range before it is added to the long.
                                    Storage.kv().putLong("key_last_login_credit", System.currentTimeMillis() + Integer.parseInt(minutes[position]) * 60 * 1000);
                                    Storage.kv().putStr("margin_trade_id", creditFundAccount);
                                    Storage.kv().putStr("margin_trade_password", tempPwd);
                                    Storage.kv().putStr("margin_trade_jsession_id", creditJsessionid);
                                    Storage.kv().putStr("margin_trade_creditPassword", creditPassword);

                                    // saveCreditData runs before redirectPage because redirectPage
                                    // finishes the activity, and saveCreditData still reads
                                    // creditEditLayout and position.
                                    saveCreditData();
                                    redirectPage();
                                    break;
                                }
                            }
                        } else {
                            // An empty or missing results array shows the server message. A
                            // non-empty array in which no entry has a jsessionid ends the loop
                            // with no message and no login.
                            showErrorMsg(errorInfo);
                        }
                    } else {
                        showErrorMsg(errorInfo);
                    }
                } else {
                    // On a non-zero code, after the message, a credit session reported by
                    // isTHSCreditFundlLogin is logged out with logoutCreditFund(..., false).
                    showErrorMsg(errorInfo);
                    if (AccountInfoUtil.isTHSCreditFundlLogin()) {
                        AccountInfoUtil.logoutCreditFund(LoginMarginTradeActivity.this, false);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorInfo) {
                hideProgressBar();
                long cost = System.currentTimeMillis() - timeStart;
                LogUtil.sendLog("loginbymarginwithmobile", cost, getString(com.obdatro.common.R.string.network_internet_error), url, paramobj.toString(), "");
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, getString(com.obdatro.common.R.string.network_internet_error));
            }
        });
    }

    /**
     * Server-first login when no master account is logged in. It validates like
     * requestLoginWithMasterPre1, encrypts both forms, and posts a flat request with empty
     * branch_no, clientKey, content_type and phone_no to cuser/loginbymargin. isregister "1" with
     * a logininfo object leads to the SDK login with the returned phone number, and then
     * requestLoginNoMaster repeats the request to store the session. Any other isregister value
     * opens BindPhoneActivity with the parsed credit fields.
     */
    private void requestLoginNoMasterPre() {
        creditPassword = passwordEdit.getPassword();
        rawCreditPassword = creditPassword;
        if (AppInfo.isTestEnv(this)) {
            tempPwd = SecureUtil.rsaEncryptTest(passwordEdit.getPassword());
        } else {
            tempPwd = SecureUtil.rsaEncrypt(passwordEdit.getPassword());
        }
        if (creditEditLayout.getVisibility() == View.VISIBLE) {
            if (creditEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            if (creditEdit.getTag().toString().trim().length() != 11) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入正确的资金账号");
                return;
            }
            String tempName1 = creditEdit.getTag().toString();
            if (TextUtils.isEmpty(tempName1)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            if (creditEdit.getTag().toString().trim().length() != 11) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入正确的资金账号");
                return;
            }
            userName = tempName1;
        } else {
            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            if (userName.trim().length() != 11) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入正确的资金账号");
                return;
            }
        }
        if (TextUtils.isEmpty(creditPassword)) {
            UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入密码");
            return;
        }
        // The two encryptions are tried separately, so a failure in one leaves the other result
        // intact.
        try {
            creditPassword = "encrypt_rsa:" + RSAUtils.rsaEncrypt(creditPassword);
        } catch (Exception e) {
            creditPassword = "encrypt_rsa:";
        }
        try {
            loginCreditPassword = "encrypt_rsa:" + RSAUtils.newRsaEncrypt(rawCreditPassword);
        } catch (Exception e) {
            loginCreditPassword = "encrypt_rsa:";
        }
        int lifeTime = Integer.parseInt(minutes[position]) * 60;
        JSONObject paramobj = new JSONObject();
        try {
            paramobj.put("rsaver", RSAUtils.KEY_VERSION);
            paramobj.put("funcNo", 1000010);
            paramobj.put("entrust_way", "G");
            paramobj.put("input_type", "b");
            paramobj.put("login_type", "1");
            paramobj.put("input_content", Base64Util.encodeNoWrap(userName));
            paramobj.put("password", loginCreditPassword);
            paramobj.put("life_time", lifeTime);
            paramobj.put("op_station", NetUtils.addOpration(this));
            paramobj.put("ticketFlag", "0");
            paramobj.put("mobileKey", "");
            paramobj.put("branch_no", "");
            paramobj.put("clientKey", "");
            paramobj.put("content_type", "");
            paramobj.put("phone_no", "");
            paramobj.put("account_type", "credit_userInfo");
            paramobj.put("mt_url", NetUtils.getBaseMarginTradeUrl());
            NetUtil.addToken(paramobj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = NetUtils.getBaseUrl() + "cuser/loginbymargin";
        showProgressBar();
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, paramobj, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int what, String errorInfo, JSONObject data) {
                hideProgressBar();
                if (isDestroyed())
                    return;
                //成功
                if (what == 0) {
                    JSONObject infoData = data.optJSONObject("data");
                    if (infoData != null) {
                        // isregister defaults to an empty string, which takes the bind-phone
                        // branch.
                        String isregister = infoData.optString("isregister");
                        //先取出capital信息，然后组装credit信息
                        JSONObject capitalData = infoData.optJSONObject("credit_info");
                        // A missing credit_info or results array leaves every credit field as an
                        // empty string, which then reaches whichever branch is chosen.
                        JSONArray capitalMessages = (capitalData != null) ? capitalData.optJSONArray("results") : null;
                        String capitalJsessionid = "";
                        String capitalBranchNo = "";
                        String capitalCustCode = "";
                        String capitalFundAccount = "";
                        String capitalExchangeType = "";
                        String capitalStockAccount = "";
                        // Unlike the loop in requestLoginWithMaster, there is no break: every
                        // entry with a jsessionid overwrites the fields, so the last such entry
                        // wins. With three entries where only the first and third have a
                        // jsessionid, the fields come from the third. Entries without one leave
                        // the fields untouched.
                        if (capitalMessages != null && capitalMessages.length() > 0) {
                            int size = capitalMessages.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject itemObj = capitalMessages.optJSONObject(i);
                                if (itemObj != null) {
                                    //jsessionid
                                    String itemJsessionid = itemObj.optString("jsessionid", "");
                                    if (StringUtils.isEmpty(itemJsessionid)) {
                                        continue;
                                    }
                                    capitalBranchNo = itemObj.optString("branch_no", "");
                                    capitalCustCode = itemObj.optString("cust_code", "");

                                    if (!TextUtils.isEmpty(capitalCustCode) && !"null".equals(capitalCustCode)) {
                                        capitalCustCode = Base64Util.decodeNoWrap(capitalCustCode);
                                    }
                                    capitalFundAccount = itemObj.optString("fund_account", "");
                                    if (!TextUtils.isEmpty(capitalFundAccount) && !"null".equals(capitalFundAccount)) {
                                        capitalFundAccount = Base64Util.decodeNoWrap(capitalFundAccount);
                                    }
                                    capitalExchangeType = itemObj.optString("exchange_type", "");
                                    capitalStockAccount = itemObj.optString("stock_account", "");

                                    // The deadline is written for each matching entry, each time
                                    // as now plus the chosen minutes.
                                    Storage.kv().putLong("key_last_login_credit", System.currentTimeMillis() + Integer.parseInt(minutes[position]) * 60 * 1000);
                                    capitalJsessionid = itemJsessionid;
                                }
                            }
                        }
                        if ("1".equals(isregister)) {
                            JSONObject logininfo = infoData.optJSONObject("logininfo");
                            if (logininfo != null) {
                                String loginmobile = "";
                                try {
                                    // If logininfo lacks loginmobile or decoding fails,
                                    // loginmobile stays empty and the SDK phone login is tried
                                    // with it.
                                    loginmobile = Base64Util.decodeNoWrap(logininfo.getString("loginmobile"));
                                } catch (Exception ex) {
                                }
                                // The GM box picks checkRegisterGuoMi or the plain four-argument
                                // sdkLoginBoth; both end in requestLoginNoMaster on the UI thread
                                // after SDK success.
                                if (cbMarginGm.isChecked()) {
                                    checkRegisterGuoMi(loginmobile, userName, passwordEdit.getPassword());
                                } else {
                                    sdkLoginBoth(loginmobile, userName, passwordEdit.getPassword(), new SDKLoginCallback() {
                                        @Override
                                        public void loginResult(Boolean isSuccess) {
                                            if (isSuccess) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        requestLoginNoMaster();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else {
                                showErrorMsg(errorInfo);
                            }
                        } else {
                            CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
                            String creditFundCustCode = "";
                            if (creditInfo != null && !StringUtils.isEmpty(creditInfo.creditFundCustCode)) {
                                creditFundCustCode = creditInfo.creditFundCustCode;
                            }
                            // Without registration, the collected credit fields and both password
                            // forms go to BindPhoneActivity; capitalCustCode is passed as both
                            // cust and cust_code.
                            openBindPhonePage(capitalCustCode, capitalJsessionid, capitalBranchNo, capitalCustCode, capitalFundAccount, capitalExchangeType, capitalStockAccount, creditPassword, rawCreditPassword);
                        }
                    } else {
                        showErrorMsg(errorInfo);
                    }
                } else {
                    showErrorMsg(errorInfo);
                }

            }

            @Override
            public void onRequestFail(String errorInfo) {
                hideProgressBar();
                long cost = System.currentTimeMillis() - timeStart;
                LogUtil.sendLog("loginbycustid", cost, getString(com.obdatro.common.R.string.network_internet_error), url, paramobj.toString(), "");
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, getString(com.obdatro.common.R.string.network_internet_error));
            }
        });
    }

    /**
     * Second request in the no-master path, run after the SDK login. It repeats the
     * cuser/loginbymargin request with freshly encrypted passwords. For isregister "1" with
     * logininfo, it saves the phone login data, fills CreditInfo including isRegister, writes the
     * same storage keys as requestLoginWithMaster, then saves and redirects.
     */
    private void requestLoginNoMaster() {
        creditPassword = passwordEdit.getPassword();
        rawCreditPassword = creditPassword;
        if (AppInfo.isTestEnv(this)) {
            tempPwd = SecureUtil.rsaEncryptTest(passwordEdit.getPassword());
        } else {
            tempPwd = SecureUtil.rsaEncrypt(passwordEdit.getPassword());
        }
        if (creditEditLayout.getVisibility() == View.VISIBLE) {
            if (creditEdit.getTag() == null) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            String tempName = creditEdit.getTag().toString();
            if (TextUtils.isEmpty(tempName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
            userName = tempName;
        } else {
            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入资金账号");
                return;
            }
        }
        if (TextUtils.isEmpty(creditPassword)) {
            UIUtil.showToastDialog(LoginMarginTradeActivity.this, "请输入密码");
            return;
        }
        try {
            creditPassword = "encrypt_rsa:" + RSAUtils.rsaEncrypt(creditPassword);
        } catch (Exception e) {
            creditPassword = "encrypt_rsa:";
        }
        try {
            loginCreditPassword = "encrypt_rsa:" + RSAUtils.newRsaEncrypt(rawCreditPassword);
        } catch (Exception e) {
            loginCreditPassword = "encrypt_rsa:";
        }
        int lifeTime = Integer.parseInt(minutes[position]) * 60;
        JSONObject paramobj = new JSONObject();
        try {
            paramobj.put("rsaver", RSAUtils.KEY_VERSION);
            paramobj.put("funcNo", 1000010);
            paramobj.put("entrust_way", "G");
            paramobj.put("input_type", "b");
            paramobj.put("login_type", "1");
            paramobj.put("input_content", Base64Util.encodeNoWrap(userName));
            paramobj.put("password", loginCreditPassword);
            paramobj.put("life_time", lifeTime);
            paramobj.put("op_station", NetUtils.addOpration(this));
            paramobj.put("ticketFlag", "0");
            paramobj.put("mobileKey", "");
            paramobj.put("branch_no", "");
            paramobj.put("clientKey", "");
            paramobj.put("content_type", "");
            paramobj.put("phone_no", "");
            paramobj.put("account_type", "credit_userInfo");
            paramobj.put("mt_url", NetUtils.getBaseMarginTradeUrl());
            NetUtil.addToken(paramobj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = NetUtils.getBaseUrl() + "cuser/loginbymargin";
        showProgressBar();
        final long timeStart = System.currentTimeMillis();
        QuotationApplication.getApp().doVolleyRequest(url, paramobj, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int what, String errorInfo, JSONObject data) {
                hideProgressBar();
                if (isDestroyed())
                    return;
                // Unlike requestLoginNoMasterPre, the success reply is logged with its timing and
                // body.
                long cost = System.currentTimeMillis() - timeStart;
                LogUtil.sendLog("loginbymargin", cost, "errorInfo", url, paramobj.toString(), data.toString());
                //成功
                if (what == 0) {
                    JSONObject infoData = data.optJSONObject("data");
                    if (infoData != null) {
                        String isregister = infoData.optString("isregister");

                        //先取出capital信息，然后组装credit信息
                        JSONObject capitalData = infoData.optJSONObject("credit_info");
                        JSONArray capitalMessages = null;
                        String capitalJsessionid = "";
                        String capitalBranchNo = "";
                        String capitalCustCode = "";
                        String capitalFundAccount = "";
                        String capitalExchangeType = "";
                        String capitalStockAccount = "";
                        // The assignment inside the condition reads results only when credit_info
                        // exists. The loop then works like the one in requestLoginNoMasterPre,
                        // with the last entry that has a jsessionid winning.
                        if (capitalData != null && (capitalMessages = capitalData.optJSONArray("results")) != null && capitalMessages.length() > 0) {
                            int size = capitalMessages.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject itemObj = capitalMessages.optJSONObject(i);
                                if (itemObj != null) {
                                    //jsessionid
                                    String itemJsessionid = itemObj.optString("jsessionid", "");
                                    if (StringUtils.isEmpty(itemJsessionid)) {
                                        continue;
                                    }
                                    capitalBranchNo = itemObj.optString("branch_no", "");
                                    capitalCustCode = itemObj.optString("cust_code", "");

                                    if (!TextUtils.isEmpty(capitalCustCode) && !"null".equals(capitalCustCode)) {
                                        capitalCustCode = Base64Util.decodeNoWrap(capitalCustCode);
                                    }
                                    capitalFundAccount = itemObj.optString("fund_account", "");
                                    if (!TextUtils.isEmpty(capitalFundAccount) && !"null".equals(capitalFundAccount)) {
                                        capitalFundAccount = Base64Util.decodeNoWrap(capitalFundAccount);
                                    }
                                    capitalExchangeType = itemObj.optString("exchange_type", "");
                                    capitalStockAccount = itemObj.optString("stock_account", "");

                                    Storage.kv().putLong("key_last_login_credit", System.currentTimeMillis() + Integer.parseInt(minutes[position]) * 60 * 1000);
                                    capitalJsessionid = itemJsessionid;
                                }

                            }
                        }
                        // Only isregister "1" with a logininfo object completes the login here;
                        // "1" without logininfo shows the error text.
                        if ("1".equals(isregister)) {
                            JSONObject logininfo = infoData.optJSONObject("logininfo");
                            if (logininfo != null) {
                                // AccountUtils.savePhoneLoginData stores the returned phone login
                                // before the credit info is written.
                                AccountUtils.savePhoneLoginData(LoginMarginTradeActivity.this, logininfo);
                                CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
                                if (creditInfo == null) {
                                    creditInfo = new CreditInfo();
                                }
                                creditInfo.creditFundJsessionid = capitalJsessionid;
                                creditInfo.creditFundBranchNo = capitalBranchNo;
                                creditInfo.creditFundCustCode = capitalCustCode;
                                creditInfo.creditFundAccount = capitalFundAccount;
                                creditInfo.creditFundExchangeType = capitalExchangeType;
                                creditInfo.creditFundStockAccount = capitalStockAccount;
                                creditInfo.creditFundEncryptPassword = creditPassword;
                                creditInfo.creditFundRawPassword = rawCreditPassword;
                                creditInfo.isRegister = isregister;
                                AccountInfoUtil.setCreditInfo(LoginMarginTradeActivity.this, creditInfo);
                                AccountInfoUtil.creditFundlLogin(LoginMarginTradeActivity.this);
                                Storage.kv().putStr("margin_trade_id", capitalFundAccount);
                                Storage.kv().putStr("margin_trade_password", tempPwd);
                                Storage.kv().putStr("margin_trade_jsession_id", capitalJsessionid);
                                Storage.kv().putStr("margin_trade_creditPassword", creditPassword);

                                saveCreditData();
                                redirectPage();
                            } else {
                                showErrorMsg(errorInfo);
                            }
                        } else {
                            CreditInfo creditInfo = AccountInfoUtil.getCreditInfo();
                            String creditFundCustCode = "";
                            if (creditInfo != null && !StringUtils.isEmpty(creditInfo.creditFundCustCode)) {
                                creditFundCustCode = creditInfo.creditFundCustCode;
                            }
                            // As in requestLoginNoMasterPre, without registration the parsed
                            // fields go to the phone-binding page instead of being stored.
                            openBindPhonePage(capitalCustCode, capitalJsessionid, capitalBranchNo, capitalCustCode, capitalFundAccount, capitalExchangeType, capitalStockAccount, creditPassword, rawCreditPassword);
                        }
                    } else {
                        showErrorMsg(errorInfo);
                    }
                } else {
                    showErrorMsg(errorInfo);
                }

            }

            @Override
            public void onRequestFail(String errorInfo) {
                hideProgressBar();
                long cost = System.currentTimeMillis() - timeStart;
                LogUtil.sendLog("loginbycustid", cost, getString(com.obdatro.common.R.string.network_internet_error), url, paramobj.toString(), "");
                UIUtil.showToastDialog(LoginMarginTradeActivity.this, getString(com.obdatro.common.R.string.network_internet_error));
            }
        });
    }

    /**
     * Shows the server's message, or a fixed login-failed text when the message is empty.
     */
    private void showErrorMsg(String errorInfo) {
        if (!StringUtils.isEmpty(errorInfo)) {
            UIUtil.showToastDialog(LoginMarginTradeActivity.this, StringUtils.isEmpty(errorInfo) ? "" : errorInfo);
        } else {
            UIUtil.showToastDialog(LoginMarginTradeActivity.this, "登录失败");
        }
    }

    /**
     * Marks the credit login in storage, records the account in history, saves the chosen logout
     * time, starts the logout check and fetches guarantee limits. History is written only for a
     * typed account. An account already in historyAccounts gets its timestamp updated, any other
     * is inserted, and a null list (query not yet finished) counts as not containing it. The
     * database work runs on ThreadManager with the current epoch milliseconds as text.
     */
    private void saveCreditData() {
        Storage.kv().putBool("is_creditfund_login", true);
        if (StringUtils.isNotEmpty(userName) && creditEditLayout.getVisibility() == View.VISIBLE) {
            Runnable task = new Runnable() {

                @Override
                public void run() {
                    if (historyAccounts != null && historyAccounts.contains(userName)) {
                        ImasterAccountDbManager.getInstance().updateCredit(userName, String.valueOf(System.currentTimeMillis()));
                    } else {
                        ImasterAccountDbManager.getInstance().insertCredit(userName, String.valueOf(System.currentTimeMillis()));
                    }
                }
            };
            ThreadManager.getInstance().submit(task);
        }
        // The logout time is saved as the minutes text, for example "30" for position 2.
        if (position != -1) {
            AccountInfoUtil.setMarginCongfigLogoutTime(this, minutes[position]);
        }
        AccountInfoUtil.startLogoutCheck(this.getApplication());
        requestGuarantee();
    }

    /**
     * Fetches guarantee ratios from credit/guarantee after login. On code 0, the four values, each
     * defaulting to an empty string, are saved through the application context, so the reply can
     * be stored after this activity has finished. Failures are ignored.
     */
    private void requestGuarantee() {
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, this);
        String url = NetUtils.getBaseUrl() + "credit/guarantee";
        QuotationApplication.getApp().doVolleyRequest(url, params, new BaseRequestListener() {

            @Override
            public void onRequestSuc(int what, String errorInfo, JSONObject data) {
                //成功
                if (what == 0) {
                    JSONObject infoData = data.optJSONObject("data");
                    if (infoData != null) {
                        String clearRate = infoData.optString("clearrate", "");
                        String alarmRate = infoData.optString("fund_alarmrate", "");
                        String forceRate = infoData.optString("fund_forcerate", "");
                        String control = infoData.optString("fund_control", "");
                        AccountInfoUtil.setCreditGuaranteeLimits(QuotationApplication.getApp().getBaseContext(), clearRate, alarmRate, forceRate, control);
                    }
                }
            }

            @Override
            public void onRequestFail(String errorInfo) {
            }
        });

    }

    /**
     * Wheel adapter for the minute values, with size-24 sans-serif text. currentItem records the
     * last index whose text was requested, which follows drawing rather than the selection;
     * currentValue keeps the constructor's index.
     */
    private class MinuteAdapter extends ArrayWheelAdapter {

        // Index of current item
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



    /**
     * EventBus delivers CreditLoginSuccess to this screen too, including the event redirectPage
     * posts, and each delivery closes it.
     */
    public void onEvent(CreditLoginSuccess loginSuccess) {
        finish();
    }

    /**
     * On every return, the GM views are refreshed for the current account, the SDK trade-login
     * reconnect is requested with its result kept in isWtLoginReconnect, and page tracking starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        getGMPin();
        THSSDKManager.INSTANCE.wtLoginReconnect(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                isWtLoginReconnect = aBoolean;
                return null;
            }
        });
        Dot.onPageStart("登录信用账户");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page tracking end pairs with the start in onResume.
        Dot.onPageEnd("登录信用账户");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The password is cleared whenever the screen is no longer visible.
        passwordEdit.clearPassword();
    }

    /**
     * Sets the GM hint and pin rows from THSSDKManager.checkAccountGmStatus. Status 1 shows the
     * hint texts and hides the apply row and pin. Status 2 shows the apply row, and the pin only
     * while the GM box is checked. Any other value shows the apply row and hides the pin. With a
     * userName, gray-target accounts also get the pin filled and locked for a system pin, or
     * blanked and editable otherwise.
     */
    private void getGMPin() {

        if(!TextUtils.isEmpty(userName)){
            int status = THSSDKManager.INSTANCE.checkAccountGmStatus(userName);
            if (status == 1) {//可以开通国密，但未开通
                tvNoApplyGm1.setVisibility(View.VISIBLE);
                tvNoApplyBottomGm.setVisibility(View.VISIBLE);
                llyNoApplyGm.setVisibility(View.VISIBLE);
                rlyApplyGm.setVisibility(View.GONE);
                llyMarginGm.setVisibility(View.GONE);
            } else if (status == 2) {
                tvNoApplyGm1.setVisibility(View.GONE);
                tvNoApplyBottomGm.setVisibility(View.GONE);
                llyNoApplyGm.setVisibility(View.GONE);
                rlyApplyGm.setVisibility(View.VISIBLE);
                if (cbMarginGm.isChecked()) {
                    llyMarginGm.setVisibility(View.VISIBLE);
                } else {
                    llyMarginGm.setVisibility(View.GONE);
                }
            } else {
                tvNoApplyGm1.setVisibility(View.GONE);
                tvNoApplyBottomGm.setVisibility(View.GONE);
                llyNoApplyGm.setVisibility(View.GONE);
                rlyApplyGm.setVisibility(View.VISIBLE);
                llyMarginGm.setVisibility(View.GONE);
            }

            if (THSSDKManager.INSTANCE.checkGMGrayTarget(userName)) {
                String pwd = THSSDKManager.INSTANCE.getGMPinCode(userName);
                if (THSSDKManager.INSTANCE.isSystemPinCode(userName)) {
                    gmPinEdit.setEditable(false);
                    gmPinEdit.setPassword(pwd);
                } else {
                    gmPinEdit.setEditable(true);
                    gmPinEdit.setPassword("");
                }
            }
        }else{
            // Without a userName, the same status table runs on creditEdit's tag 300 ms later. The
            // pin value isn't touched, and nothing changes when no tag is set by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(creditEdit.getTag()!=null) {
                        int status = THSSDKManager.INSTANCE.checkAccountGmStatus(creditEdit.getTag().toString());
                        if (status == 1) {//可以开通国密，但未开通
                            tvNoApplyGm1.setVisibility(View.VISIBLE);
                            tvNoApplyBottomGm.setVisibility(View.VISIBLE);
                            llyNoApplyGm.setVisibility(View.VISIBLE);
                            rlyApplyGm.setVisibility(View.GONE);
                            llyMarginGm.setVisibility(View.GONE);
                        } else if (status == 2) {
                            tvNoApplyGm1.setVisibility(View.GONE);
                            tvNoApplyBottomGm.setVisibility(View.GONE);
                            llyNoApplyGm.setVisibility(View.GONE);
                            rlyApplyGm.setVisibility(View.VISIBLE);
                            if (cbMarginGm.isChecked()) {
                                llyMarginGm.setVisibility(View.VISIBLE);
                            } else {
                                llyMarginGm.setVisibility(View.GONE);
                            }
                        } else {
                            tvNoApplyGm1.setVisibility(View.GONE);
                            tvNoApplyBottomGm.setVisibility(View.GONE);
                            llyNoApplyGm.setVisibility(View.GONE);
                            rlyApplyGm.setVisibility(View.VISIBLE);
                            llyMarginGm.setVisibility(View.GONE);
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Unregisters the EventBus subscription made in findViews, so no later event reaches this
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //显示进度条
    private void showProgressBar() {
        // Disabling the button stops a second tap from starting another request while one is
        // pending; hideProgressBar in each reply callback enables it again.
        progressBar.setVisibility(View.VISIBLE);
        loginBtn.setClickable(false);
        tvLogin.setText("登录中...");
    }

    //进度条消失
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        loginBtn.setClickable(true);
        tvLogin.setText("登录");
    }

    /**
     * Posts CreditLoginSuccess and MasterLoginSuccess with webCallMessage. It then opens the
     * callback URL in WebViewActivity or, without one, the page that
     * AccountUtils.capitalLoginSuccessJumpPage chooses from toPage and the intent extras. Callback
     * URLs on one of the app's own hosts get a token first. The activity then finishes, and
     * handleFromPage may open MainTabActivity afterwards.
     */
    private void redirectPage() {
        EventBus.getDefault().post(new CreditLoginSuccess(webCallMessage));
        EventBus.getDefault().post(new MasterLoginSuccess(webCallMessage));
        dismissLoadingDialog();
        if (StringUtils.isNotEmpty(callbackUrl)) {
            if (isAppHost(callbackUrl)) {
                callbackUrl = NetUtils.addToken(this, callbackUrl);
            }
            WebViewActivity.start(this, callbackUrl, callbackTitle);
        }else {
            AccountUtils.capitalLoginSuccessJumpPage(this, toPage, allBundle);
        }
        finish();
        handleFromPage();

    }


    /**
     * Compares only the host, case-insensitively, against the hosts of NetUtils.getBaseUrl() and
     * EnvironmentConfig.getWebUrl(); scheme, port and path are ignored. A URL without a host
     * returns false. A null base becomes the text "null", which has no host and so never matches.
     * Any parse exception also gives false.
     */
    private boolean isAppHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            String[] bases = new String[]{String.valueOf(NetUtils.getBaseUrl()), String.valueOf(EnvironmentConfig.getWebUrl())};
            for (String base : bases) {
                if (host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only fromPage "reset_pwd" leads anywhere: MainTabActivity starts with a flag to clear the
     * margin fragment. Any other value, or none, does nothing.
     */
    private void handleFromPage() {
        if (!TextUtils.isEmpty(fromPage)) {
            if ("reset_pwd".equals(fromPage)) { //来自于修改密码页面
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//回到主页并清除其上的页面
                intent.putExtra(MainTabActivity.KEY_CLEAR_MARGIN_FRAGMENT, true);
                startActivity(intent);
            }
        }
    }

    /**
     * Result hook for sdkLoginBoth; callers act only on true and post their follow-up with
     * runOnUiThread.
     */
    private interface SDKLoginCallback {
        void loginResult(Boolean isSuccess);
    }

    /**
     * Makes sure the SDK HANGQING login exists, then runs the SDK trade login with the credit
     * account. Without the HANGQING login it needs the stored login_mobilephone. When that is
     * empty, it starts the master login and finishes this screen without calling the callback.
     * Otherwise it logs in with the phone first (type "0") and sends the trade login (type "2")
     * only if that succeeds. use_gm is "0" when the GM box is checked and "1" otherwise.
     */
    private void sdkLoginBoth(final String userName,final String loginCapitalPassword,final SDKLoginCallback callback) {
        if (!THSSDKManager.INSTANCE.checkLoginStatus(THSAccountType.HANGQING)) {
            String mobile = PreferencesUtils.getString(LoginMarginTradeActivity.this,
                    "login_mobilephone");
            if(TextUtils.isEmpty(mobile)){
                AccountUtils.loginMaster(LoginMarginTradeActivity.this,null);
                finish();
                return;
            }
            final Map<String, String> shareParams = new HashMap<>();
            shareParams.put("account", mobile);
            shareParams.put("type", "0");
            THSSDKManager.INSTANCE.login(LoginMarginTradeActivity.this, shareParams, new Function1<AuthResult, Unit>() {
                @Override
                public Unit invoke(final AuthResult authResult) {
                    // authResult is read for its message only on the failure branch, inside
                    // runOnUiThread.
                    if (authResult.isSuccess()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("account", userName);
                        map.put("password", loginCapitalPassword);
                        map.put("type", "2");
                        map.put("mobile_phone", mobile);
                        if (cbMarginGm.isChecked()) {
                            map.put("use_gm", "0");
                        } else {
                            map.put("use_gm", "1");
                        }
                        THSSDKManager.INSTANCE.login(LoginMarginTradeActivity.this, map, null, new ISdkWtLoginCallBack() {
                            @Override
                            public boolean onLoginSuccessful() {
                                callback.loginResult(true);
                                return false;
                            }

                            @Override
                            public void onLoginFail(final String errorMsg) {
                                // A failed trade login reports false, shows the SDK message (if
                                // any) on the UI thread, and logs out the credit fund account.
                                callback.loginResult(false);
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIUtil.showToastDialog(LoginMarginTradeActivity.this, errorMsg);
                                        }
                                    });
                                }
                                AccountInfoUtil.logoutCreditFund(LoginMarginTradeActivity.this, false);
                            }
                        });
                    } else {
                        // A failed phone login shows its message, reports false and logs out the
                        // master account.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (authResult != null && authResult.getMsg() != null) {
                                    UIUtil.showToastDialog(LoginMarginTradeActivity.this, authResult.getMsg());
                                }
                            }
                        });
                        callback.loginResult(false);
                        AccountInfoUtil.logoutMaster(LoginMarginTradeActivity.this);
                    }
                    return null;
                }
            }, null);
        } else {
            // With the HANGQING login already in place, the trade login runs directly with the
            // same parameters and failure handling.
            Map<String, String> map = new HashMap<>();
            map.put("account", userName);
            map.put("password", loginCapitalPassword);
            map.put("type", "2");
            map.put("mobile_phone", PreferencesUtils.getString(LoginMarginTradeActivity.this, "login_mobilephone"));
            if (cbMarginGm.isChecked()) {
                map.put("use_gm", "0");
            } else {
                map.put("use_gm", "1");
            }
            THSSDKManager.INSTANCE.login(LoginMarginTradeActivity.this, map, null, new ISdkWtLoginCallBack() {
                @Override
                public boolean onLoginSuccessful() {
                    callback.loginResult(true);
                    return false;
                }

                @Override
                public void onLoginFail(final String errorMsg) {
                    callback.loginResult(false);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIUtil.showToastDialog(LoginMarginTradeActivity.this, errorMsg);
                            }
                        });
                    }
                    AccountInfoUtil.logoutCreditFund(LoginMarginTradeActivity.this, false);
                }
            });
        }
    }

    /**
     * Used by the no-master path. It runs the phone login with the given number first, even when a
     * HANGQING login exists, then the trade login. Unlike the three-argument form, a failed trade
     * login doesn't log out the credit fund account. A failed phone login logs out the master
     * account before reporting false.
     */
    private void sdkLoginBoth(final String mobile,final String userName,final String loginCapitalPassword,final SDKLoginCallback callback) {
        final Map<String, String> shareParams = new HashMap<>();
        shareParams.put("account", mobile);
        shareParams.put("type", "0");
        THSSDKManager.INSTANCE.login(LoginMarginTradeActivity.this, shareParams, new Function1<AuthResult, Unit>() {
            @Override
            public Unit invoke(final AuthResult authResult) {
                Map<String, String> map = new HashMap<>();
                map.put("account", userName);
                map.put("password", loginCapitalPassword);
                map.put("type", "2");
                map.put("mobile_phone", mobile);
                if (cbMarginGm.isChecked()) {
                    map.put("use_gm", "0");
                } else {
                    map.put("use_gm", "1");
                }
                // The trade-login map is built before the phone result is checked, but it is sent
                // only when that login succeeded.
                if (authResult.isSuccess()) {
                    THSSDKManager.INSTANCE.login(LoginMarginTradeActivity.this, map, null, new ISdkWtLoginCallBack() {
                        @Override
                        public boolean onLoginSuccessful() {
                            callback.loginResult(true);
                            return false;
                        }

                        @Override
                        public void onLoginFail(final String errorMsg) {
                            callback.loginResult(false);
                            if (!TextUtils.isEmpty(errorMsg)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIUtil.showToastDialog(LoginMarginTradeActivity.this, errorMsg);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    AccountInfoUtil.logoutMaster(LoginMarginTradeActivity.this);
                    callback.loginResult(false);
                }
                return null;
            }
        }, null);
    }

    /** Opens the phone-binding page with the credit account's login fields. */
    private void openBindPhonePage(String cust, String jsessionid, String branch_no, String cust_code, String fund_account, String exchange_type, String stock_account, String encryptPassword, String rawPassword) {
        // Passes userName as creditNo, bindCredit as true, and historyAccounts, alongside the
        // parsed credit fields and both password forms.
        Intent intent = new Intent(LoginMarginTradeActivity.this, BindPhoneActivity.class);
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
}
