/*
 * Builds the settings screen: it binds the layout's rows, shows the current quote server, cache
 * size, refresh interval, quote colour scheme and notification state, and turns row taps into
 * navigation, preference writes or backend requests. onCreate binds the views and then calls
 * initData, initViews and setListeners in that order. setListeners needs the controller that
 * initData creates, and initViews reads the stored preferences and the server list. onResume
 * re-reads the login-dependent state each time the screen comes back, including a server query
 * that sets both toggles. Seven rows are handed to the controller, while the server, holdings,
 * notice, speed, permission, web page and trade rows come back to onClick here.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.am.ui.QualificationActivity;
import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo;
import com.obdatro.imaster.basics.efficiencykit.environment.ui.EfficiencyMainActivity;
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PermissionPageUtil;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.obdatro.imaster.widget.ZPopupWindow;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.DialogUtil;
import com.torvotra.utils.PrivacyPolicyUtil;
import com.jalvirex.android.jiuzhou_invest.controllers.SetController;
import com.jalvirex.android.jiuzhou_invest.utils.DataCleanManager;
import com.jalvirex.android.jiuzhou_invest.utils.FilterOptimizeUrl;
import com.jalvirex.android.jiuzhou_invest.utils.TradeUrlManager;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseSetActivity {
    /**
     * Preference key for the message do-not-disturb state. It is written when the toggle is tapped
     * and again whenever the server's mute flag is read in getSystemNotify.
     */
    public static final String SYSTEM_NOTIFY = "system_notify";
    private LinearLayout mLlToPriceRefresh, mLlToDisplaySetting, mLlToChangeSkin, mLlToMsgNoDisturbing, mLlToShare,
            mLlToChooseServer, mLlToClearCache, mLlToAbout, mLLPermission, mLlHolding;
    private SetController mController;
    private TextView mTvClearCache, mTvShare, mTvServerName;
    private ImageView newVersion;
    private ToggleButton mTogMsgNoDisturbing, mHoldingSwitch;
    private TextView priceRefresh;
    private ImageView imgNotice;
    private TextView displayInfo;
    private LinearLayout layoutTestSpeed, layoutConfig, layoutPage, layoutThsServer;
    private boolean showInternalVersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        BaseTitle title = findViewById(cn.leancloud.R.id.title);
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        title.setTitleContent("设置");
        mLlToPriceRefresh = findViewById(R.id.ll_priceRefresh);
        mLlToDisplaySetting = findViewById(R.id.ll_displaySetting);
        mLLPermission = findViewById(R.id.ll_permission);
        mLlToChangeSkin = findViewById(R.id.ll_changeSkin);
        mLlHolding = findViewById(R.id.ll_switch_show_holdings_to_broker);
        mLlToMsgNoDisturbing = findViewById(R.id.ll_msgNoDisturbing);
        mLlToShare = findViewById(R.id.ll_share);
        // The share row is hidden here, yet setListeners still registers it with the controller.
        mLlToShare.setVisibility(View.GONE);
        mLlToChooseServer = findViewById(R.id.ll_server);
        mLlToClearCache = findViewById(R.id.ll_clearCache);
        mTvClearCache = findViewById(R.id.tv_clear_cache);
        priceRefresh = findViewById(R.id.tv_price_refresh);
        imgNotice = findViewById(R.id.img_notice);
        displayInfo = findViewById(R.id.tv_display_setting);
        mTvShare = findViewById(com.obdatro.common.R.id.tv_share);
        mLlToAbout = findViewById(R.id.ll_about);
        newVersion = findViewById(R.id.iv_new_version);
        mTvServerName = findViewById(com.obdatro.common.R.id.tv_server_name);
        mHoldingSwitch = findViewById(R.id.tog_holdings);
        mTogMsgNoDisturbing = (ToggleButton) findViewById(R.id.tog_toMsgNoDisturbing);
        layoutTestSpeed = findViewById(R.id.ll_server_speed);
        layoutConfig = findViewById(R.id.ll_config);
        layoutPage = findViewById(R.id.ll_page);
        layoutThsServer = findViewById(R.id.ll_ths_server);
        // These four rows are wired before setListeners runs, and each of them routes to onClick
        // below.
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.ll_rights).setOnClickListener(this);
        findViewById(R.id.ll_sdks).setOnClickListener(this);
        findViewById(R.id.ll_request_permission).setOnClickListener(this);
        // initData must come before setListeners, because setListeners passes mController to
        // registerListener and the field is still null until initData assigns it.
        initData();
        initViews();
        setListeners();
    }

    @Override
    public void onClick(final View v) {
        // Each branch compares the clicked view's id. The holdings branch accepts both the row and
        // the toggle itself, so a tap on either flips the same switch.
        if (v.getId() == R.id.ll_server) {
            final SelectServerDialog dialog = new SelectServerDialog(this);
            final ArrayList<String> urls = NetUtils.getTradeUrlNames();
            ServerAdapter adapter = new ServerAdapter(this, urls);
            // Automatic selection is the default when the preference is absent. In that case the
            // dialog highlights position 0; otherwise it highlights the stored HQ index.
            if (PreferencesUtils.getBoolean(this, "select_auto", true)) {
                dialog.setAdapter(adapter, 0);
            } else {
                dialog.setAdapter(adapter, NetUtils.getHQUrlIndex());
            }
            dialog.setOnSelectItemListener(new SelectServerDialog.OnSelectItemListener() {
                @Override
                public void onSelectItem(int position) {
                    // Position 0 turns automatic selection on and any other position turns it off.
                    // The same index then goes to the trade, margin and HQ URL setters, so the
                    // name list and those URL lists are addressed by one shared index; for
                    // example, picking position 2 sets each of them to its third entry.
                    if (position == 0) {
                        NetUtils.setSelectAuto(true);
                    } else {
                        NetUtils.setSelectAuto(false);
                    }
                    String name = urls.get(position);
                    mTvServerName.setText(name);
                    TradeUrlManager.setTradeUrl(position);
                    NetUtils.setMarginUrl(position);
                    FilterOptimizeUrl.setHQUrl(position);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.ll_switch_show_holdings_to_broker || v.getId() == R.id.tog_holdings) {
            // The toggle is flipped locally first, and then the new value is sent: 0 when it was
            // on, 1 when it was off. The outcome of the request never touches the toggle
            // afterwards.
            if (mHoldingSwitch.getToggle()) {
                mHoldingSwitch.setToggleOff(true);
                setHoldingSwitch(0);
            } else {
                mHoldingSwitch.setToggleOn(true);
                setHoldingSwitch(1);
            }
        } else if (v.getId() == R.id.img_notice) {
            // Shows the explanation in a popup anchored below the info icon.
            popupToastMsg(v, "打开开关，客户经理可以看到你前\n天收盘的持仓情况，帮你评估风险");
        } else if (v.getId() == R.id.ll_server_speed) {
            startActivity(new Intent(this, TestSpeedActivity.class));
        } else if (v.getId() == R.id.ll_permission) {
            PermissionPageUtil.goAppInfoPage(this);
        } else if (v.getId() == R.id.ll_privacy) {
            PrivacyPolicyUtil.openPrivacyPage(this);
        } else if (v.getId() == R.id.ll_rights) {
            // Both pages come from the base URL plus a fixed page-title query, and each opens with
            // an empty second argument.
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/getonepage?title=capp_authoritylist_V1.0", "");
        } else if (v.getId() == R.id.ll_sdks) {
            WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/getonepage?title=capp_SDK_V1.0", "");
        } else if (v.getId() == R.id.ll_request_permission) {
            requestPermission();
        } else if (v.getId() == R.id.ll_ths_server) {
            HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId(this, 300004);
        }
    }

    private void requestPermission() {
        // On Android 11 and above, a toast confirms when all-files access is already granted.
        // Otherwise the system page for granting it is opened with request code 101, which
        // onActivityResult does not act on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                ToastUtils.Toast(this, "APP权限正常");
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 101);
            }
        }
        // This check runs on every Android version, even right after the settings page was
        // launched, and its callback ignores the result.
        PermissionsCheckUtil.checkAllPermission(this, new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
            @Override
            public void onCheck(Boolean value) {

            }
        });
    }

    @Override
    protected void setListeners() {
        // These seven rows send their taps to the controller rather than to onClick in this class.
        registerListener(7974913, mLlToPriceRefresh, mController);
        registerListener(7974913, mLlToDisplaySetting, mController);
        registerListener(7974913, mLlToChangeSkin, mController);
        registerListener(7974913, mLlToMsgNoDisturbing, mController);
        registerListener(7974913, mLlToShare, mController);
        registerListener(7974913, mLlToClearCache, mController);
        registerListener(7974913, mLlToAbout, mController);

        mLLPermission.setOnClickListener(this);
        mLlToChooseServer.setOnClickListener(this);
        mLlHolding.setOnClickListener(this);
        mHoldingSwitch.setOnClickListener(this);

        imgNotice.setOnClickListener(this);
        layoutTestSpeed.setOnClickListener(this);
        layoutThsServer.setOnClickListener(this);
        // A guest is sent to the login flow and nothing is stored. For a logged-in user, the
        // toggle's current state decides the request: on sends 0 and stores true, off sends 1 and
        // stores false. getSystemNotify later maps a server mute flag of 1 to the toggle being on.
        mTogMsgNoDisturbing.setClickListener(v -> {
            if (!AccountInfoUtil.isMasterlLogin(this)) {
                AccountUtils.loginMaster(this, null);
            } else {
                if (mTogMsgNoDisturbing.getToggle()) {
                    setNotify(0);
                    PreferencesUtils.putBoolean(this, SYSTEM_NOTIFY, true);
                } else {
                    setNotify(1);
                    PreferencesUtils.putBoolean(this, SYSTEM_NOTIFY, false);
                }
            }
        });
        // Request code 0 is the one onActivityResult checks, so the configuration screen's result
        // decides whether the app restarts.
        layoutConfig.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, EfficiencyMainActivity.class), 0);
        });
        layoutPage.setOnClickListener(v -> {
            startActivity(new Intent(this, QualificationActivity.class));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the configuration screen (request code 0) reaches this
        // branch; the request code 101 from requestPermission is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // config更改server时需要删除server_list本地缓存
            PreferencesUtils.putString(SetActivity.this, "server_list", "");
            // The cache is cleared before this call because exitApp ends the process, and nothing
            // after it runs.
            exitApp();
        }
    }

    @Override
    protected void initData() {
        setControl(this);
        mController = new SetController(this);
    }

    @Override
    protected void initViews() {
        getCacheInfo();
        // The new-version marker is only ever shown here, never hidden, so it stays visible for
        // the life of this screen once an update URL is set.
        if (!TextUtils.isEmpty(QuotationApplication.UPDATE_KEY_URL)) {
            newVersion.setVisibility(View.VISIBLE);
        }
        // Auto mode shows the first HQ entry's description. Manual mode clamps the stored index to
        // the last entry; for example, an index of 5 with 3 entries shows entry 2. Both branches
        // need the HQ list to be non-empty.
        if (PreferencesUtils.getBoolean(this, "select_auto", true)) {
            String name = NetUtils.getHQBeans().get(0).getDescription();
            mTvServerName.setText(name);
        } else {
            int index = Math.min(NetUtils.getHQUrlIndex(), NetUtils.getHQBeans().size() - 1);
            String name = NetUtils.getHQBeans().get(index).getDescription();
            mTvServerName.setText(name);
        }
        if (AppInfo.isDebuggable()) {//只有debug环境才显示配置选择页面
            layoutConfig.setVisibility(View.VISIBLE);
            // The qualification page row follows the same debug-only rule as the configuration
            // row.
            layoutPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login completed elsewhere shows up here. The holdings row is
        // visible only to a logged-in user, and the notify state, refresh interval and colour
        // label are re-read.
        mLlHolding.setVisibility(AccountInfoUtil.isMasterlLogin(this) ? View.VISIBLE : View.GONE);
        getSystemNotify();
        getPriceRefresh();
        getDisplayInfo();
    }

    //更新到当前刷新频率
    private void getPriceRefresh() {
        // Wi-Fi and mobile use separate preference keys. On Wi-Fi only 5000 ms has its own label.
        // On mobile, 5000, 15000, 30000 and 60000 ms map to seconds. Any other value, including
        // 999999999 and whatever getInt returns for a missing key, shows no refresh.
        if (NetUtil.isWifi()) {
            int HQBackUpInterval = PreferencesUtils.getInt(this, "PriceRefreshIntervalWifi");
            switch (HQBackUpInterval) {
                case 5000:
                    priceRefresh.setText("5秒");
                    break;
                case 999999999:
                    priceRefresh.setText("不刷新");
                    break;
                default:
                    priceRefresh.setText("不刷新");
                    break;
            }
        } else {
            int HQInterval = PreferencesUtils.getInt(this, "PriceRefreshInterval");
            switch (HQInterval) {
                case 5000:
                    priceRefresh.setText("5秒");
                    break;
                case 15000:
                    priceRefresh.setText("15秒");
                    break;
                case 30000:
                    priceRefresh.setText("30秒");
                    break;
                case 60000:
                    priceRefresh.setText("60秒");
                    break;
                case 999999999:
                    priceRefresh.setText("不刷新");
                    break;
                default:
                    priceRefresh.setText("不刷新");
                    break;
            }
        }
    }

    //更新到当前报价显示设置
    private void getDisplayInfo() {
        // 红涨绿跌
        String display = PreferencesUtils.getString(this, "KeyValueUp");
        // Only an exact match of the stored colour string counts. Any other value, including a
        // difference in letter case, falls back to the red-up label.
        if (display.equals("#ff443c")) {
            displayInfo.setText("红涨绿跌");
        } else if (display.equals("#0AA858")) {
            displayInfo.setText("绿涨红跌");
        } else {
            // default 红涨绿跌
            displayInfo.setText("红涨绿跌");
        }
    }

    //获取系统通知开启
    private void getSystemNotify() {
        // A guest gets no request, so both toggles keep whatever state they already show.
        if (!AccountInfoUtil.isMasterlLogin(this)) {
            return;
        }
        JSONObject json = new JSONObject();
        NetUtils.addToken(json, this);

        QuotationApplication.doVolleyRequest(NetUtils.getIMUrl() + "group/querystatus",
                json, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int status, String message, JSONObject result) {
                        // Status 0 marks success. A mute flag of 1, which is also the fallback
                        // when the field is missing, turns the toggle on and stores true. Any
                        // other value turns it off and stores false.
                        if (status == 0) {
                            JSONObject data = result.optJSONObject("data");
                            if (data != null) {
                                int isNoDisturbing = data.optInt("mute", 1);
                                if (isNoDisturbing == 1) {
                                    PreferencesUtils.putBoolean(SetActivity.this, SYSTEM_NOTIFY, true);
                                    mTogMsgNoDisturbing.setToggleOn();
                                } else {
                                    PreferencesUtils.putBoolean(SetActivity.this, SYSTEM_NOTIFY, false);
                                    mTogMsgNoDisturbing.setToggleOff();
                                }
                                //是否展示客户经理
                                int holdSwitch = data.optInt("stk_position_switch");
                                if (holdSwitch == 0) {
                                    mHoldingSwitch.setToggleOff();
                                } else if (holdSwitch == 1) {
                                    mHoldingSwitch.setToggleOn();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String message) {
                    }

                });
    }

    //持仓透传开关
    private void setHoldingSwitch(int status) {
        // Returns before building a request for a guest, but the toggle flip already done in
        // onClick stays in place.
        if (!AccountInfoUtil.isMasterlLogin(this)) {
            return;
        }
        JSONObject json = new JSONObject();
        NetUtils.addToken(json, this);
        try {
            json.put("switch", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Neither callback reads the response, so success and failure look the same to this
        // screen.
        QuotationApplication.doVolleyRequest(
                NetUtils.getBaseUrl() + "cuser/changestkpstswt",
                json,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int status, String message, JSONObject result) {

                    }

                    @Override
                    public void onRequestFail(String message) {

                    }
                });
    }

    /**
     * There is no login check here; its only caller, the do-not-disturb listener, checks login
     * first.
     */
    private void setNotify(final int status) {
        JSONObject json = new JSONObject();
        NetUtils.addToken(json, this);
        try {
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest( NetUtils.getIMUrl() + "group/setmuteall", json,
                new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int status, String message, JSONObject result) {
                        // Inside this callback, status is the response's status and hides the
                        // method argument. Only a success sets need_update_muted_conversation; a
                        // failure leaves the stored flag as it was.
                        if (status == 0) {
                            PreferencesUtils.putBoolean(SetActivity.this, "need_update_muted_conversation", true);
                        }
                    }

                    @Override
                    public void onRequestFail(String message) {
                    }

                });
    }

    private void getCacheInfo() {
        // Formats the byte count from getCacheSize into readable text for the clear-cache row.
        mTvClearCache.setText(
                DataCleanManager.humanReadableByteCount(
                        DataCleanManager.getCacheSize(this), false)
        );
    }

    public void onClickClearCache() {
        // Only the right-hand button clears anything; the left-hand one just closes the dialog.
        DialogUtil.createCustomDialogNoTitle(this, "确认清除缓存吗？", new CustomAlertDialog.CustomAlertDialogCallback() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // The two names handed to cleanApplicationData are the OptionalShare.db name and
                // the stored chat id. The size label is read again straight after the call
                // returns.
                String[] preferences = new String[2];
                preferences[0] = "OptionalShare.db";
                preferences[1] = PreferencesUtils.getString(SetActivity.this, "leancloud_chat_id");
                DataCleanManager.cleanApplicationData(SetActivity.this, preferences);
                ToastUtils.Toast(SetActivity.this, "正在清除缓存，请稍后...");
                getCacheInfo();
            }
        }).show();
    }

    private void popupToastMsg(View targetView, String msg) {
        ZPopupWindow<String> popupWindow = new ZPopupWindow<String>(this) {
            @Override
            protected View onCreatePopupView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.popup_toast_set_switch_notice, null);
            }

            @Override
            public void refreshView(String data) {
                setText(R.id.tv_toast_msg, data);
            }

            @Override
            protected void initView() {
                setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        };
        // The popup never takes focus, so the settings screen keeps input while it is shown.
        // Outside touches are enabled, together with an empty bitmap background.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The text is set before showing, so the popup appears with msg already filled in.
        popupWindow.refreshView(msg);
        popupWindow.showPopupWindowBottom(targetView);
    }

    /**
     * Finishes and removes each task this app owns, then kills its own process, so the next launch
     * starts fresh and reads the cleared server_list.
     */
    private void exitApp() {
        // 结束所有任务并杀掉当前进程
        ActivityManager am = (ActivityManager)
                getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask appTask : tasks) {
            appTask.finishAndRemoveTask();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
