/*
 * Drives the About screen: shows the installed version and any pending update, keeps a
 * personalised-recommendation switch in preferences, and routes taps to the app market, the risk
 * notice screen, the update dialog, the client information page and account deregistration.
 * onCreate binds views, then runs initData, findViews, initViews and setListeners in that order.
 * The switch value lives in isOpenPersonal, which is read from preferences in initData, changed by
 * the toggle listener and written back in onStop.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.AppTool;
import com.obdatro.imaster.utils.DeviceIdUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.upgrade.UpdateAppDialogFragment;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.android.jiuzhou_invest.ui.views.ToggleButton;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.List;

public class AboutActivity extends BaseSetActivity{

    private LinearLayout mToMarket;
    private View tomarket_divider;
    private LinearLayout mDisplaySetting;
    private LinearLayout llUpdate;
    private LinearLayout llClientInfo;
    private LinearLayout llUnregister;

    private TextView mTvSubitemVersion;
    private TextView mTvNewVersion;
    private int mLatestVersionCode;
    private String mLatestVersionName;
    private ImageView hasNew;

    private ToggleButton tog_holdings;

    /**
     * Current switch value; starts true and is replaced from preferences in initData before the
     * toggle is drawn.
     */
    private boolean isOpenPersonal = true;
    /**
     * 隐私政策url SP key
     * */
    private static final String SP_KEY_PRIVACY_VERSION = "privacy_version";

    /**
     * 隐私开关 SP key
     * */
    private static final String SP_KEY_PERSONAL_RECOMMEND = "SP_KEY_PERSONAL_RECOMMEND";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate first sets the base layout, looks up its views and colours its title bar;
        // the content view is then replaced with the About layout below, so the base's view fields
        // point at views no longer shown until findViews runs again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_about);
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setTitleContent("关于");
        // A second, detached copy of the same layout stored in the base field; the findViewById
        // calls below resolve against the layout set by setContentView, not this copy.
        mSubViewContent = LayoutInflater.from(this).inflate(R.layout.activity_set_about,null);
        mTvSubitemVersion = (TextView) findViewById(R.id.tv_setitem_version);
        mToMarket = (LinearLayout) findViewById(R.id.ll_tomarket);
        tomarket_divider = findViewById(R.id.tomarket_divider);
        mDisplaySetting = (LinearLayout) findViewById(R.id.ll_display_setting);
        llUpdate = (LinearLayout) findViewById(R.id.ll_update);
        llClientInfo = (LinearLayout) findViewById(R.id.ll_client_info);
        llUnregister = (LinearLayout) findViewById(R.id.ll_unregister);
        hasNew = (ImageView) findViewById(R.id.iv_has_new);
        tog_holdings = (ToggleButton) findViewById(R.id.tog_holdings);
        mTvNewVersion = (TextView) findViewById(R.id.tv_setitem_newversion);

        // initData must come before initViews, since initViews sets the toggle from
        // isOpenPersonal.
        initData();
        findViews();
        initViews();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
   }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        setControl(this);
        // Defaults to true when the key has never been written, so the switch starts on.
        isOpenPersonal = PreferencesUtils.getBoolean(this, SP_KEY_PERSONAL_RECOMMEND, true);
    }

    @Override
    protected void initViews() {
        String version = AppTool.getVersionName(this);
        // Debug builds append the BuildVersion metadata value to the version name; other builds
        // show the plain name.
        if (AppTool.isDebug(this)) {
            version += DeviceIdUtils.getMetaDataInfo(this, "BuildVersion");
            mTvSubitemVersion.setText(version);
        }else {
            mTvSubitemVersion.setText(AppTool.getVersionName(this));
        }

        // A non-empty update URL means a newer version is available: the badge is shown with that
        // version's name; otherwise both views keep their layout defaults.
        if (TextUtils.isEmpty(QuotationApplication.UPDATE_KEY_URL)) {
        }else {
            hasNew.setVisibility(View.VISIBLE);
            mTvNewVersion.setText(QuotationApplication.UPDATE_VER_NAME);

            }
        if (isOpenPersonal) {
            tog_holdings.setToggleOn();
        } else {
            tog_holdings.setToggleOff();
        }
        // The listener only updates the field; nothing is saved until onStop, so the stored value
        // lags the switch while the screen is visible.
        tog_holdings.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isOpenPersonal = on;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves on every stop, whether or not the switch changed.
        PreferencesUtils.putBoolean(this, SP_KEY_PERSONAL_RECOMMEND, isOpenPersonal);
    }

    @Override
    protected void setListeners() {
        mToMarket.setOnClickListener(this);
        mDisplaySetting.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llClientInfo.setOnClickListener(this);
        llUnregister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tomarket:
                toMarket();
                break;
            case R.id.ll_display_setting:
                Intent intent = new Intent(this, RiskAndnoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_update:
                // Same test as in initViews: an update URL opens the update dialog with that URL
                // and its info list, otherwise a toast says the app is already current.
                if (!TextUtils.isEmpty(QuotationApplication.UPDATE_KEY_URL)) {
                    UpdateAppDialogFragment.open(getSupportFragmentManager(), false,
                            QuotationApplication.UPDATE_KEY_URL, QuotationApplication.UPDATE_KEY_INFOLIST);
                } else {
                    ToastUtils.Toast(AboutActivity.this, "已是最新版本");
                }
                break;
            case R.id.ll_client_info:
                WebViewActivity.start(this, NetUtils.getBaseUrl() + "sysstatic/getonepage?title=capp_trade_client_info", "");
                break;
            case R.id.ll_unregister:
                // A logged-in master account opens the log-out page through the browser service,
                // doing nothing when no implementation is found; without a login the user is sent
                // to the master login with an empty Intent.
                if (AccountInfoUtil.isMasterlLogin(AboutActivity.this)) {
                    IBrowserPage accountService =
                            AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    String controllerUrl =  "account-management/log-out.html";
                    if (accountService != null) {
                        accountService.start(this, EnvironmentConfig.getWebUrl() + controllerUrl);
                    }
                } else {
                    AccountUtils.loginMaster(this,new Intent());
                }
                break;
        }
    }

    public void toMarket() {
        try {
            // Asks an app-market app to show this package; with none installed, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            ToastUtils.Toast(AboutActivity.this, "您还没有安装应用市场软件");
        }
    }

    private void exitApp() {

        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Finishes and removes each of the app's tasks, then kills the current process;
        // System.exit follows as a second way to end it.
        List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
        for (ActivityManager.AppTask appTask : appTaskList) {
            appTask.finishAndRemoveTask();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
