/*
 * Runs the splash screen that decides what a user sees before the main tab screen. `onCreate`
 * handles any deep link, sets up the views, resets the login state and runs the privacy check. A
 * passed check requests the advertisement list, and the observer in `initData` caches that result
 * in shared preferences. From that cache, `getGuideUI` shows swipeable guide pages, or
 * `getAdStatus` shows a cached ad image with a countdown or falls back to a fixed delay.
 * `startAppEngine` opens `MainTabActivity` only once both `delayOk` and `policyProcessOk` are
 * true, so the timers and the privacy callback can finish in any order.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ad.ADJumpUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.utils.DeviceUtil;
import com.torvotra.utils.PrivacyPolicyUtil;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.jiuzhou_invest.beans.AdPicDtoBean;
import com.jalvirex.android.jiuzhou_invest.beans.AdvertisementBean;
import com.jalvirex.android.jiuzhou_invest.utils.EmutorUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.jiuzhou_invest.utils.TradeUrlManager;
import com.jalvirex.android.jiuzhou_invest.viewmodel.LauncherViewModel;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.utils.StatusBarUtil;

public class LauncherActivity extends TKActivity {
    /**
     * Milliseconds that `startDelayEngine` waits when no ad image is shown.
     */
    private static final int LAUNCHER_TIME = 2000; // 延迟时间

    private String redirectAddress = "";
    private String redirectTitle = "";
    /**
     * Ad id kept from `getAdStatus` and passed to `ADJumpUtils.jumpUrl` when the ad is tapped.
     */
    private String aid ="";
    private LauncherViewModel mViewModel;

    /**
     * Stops a second tap on the countdown text from starting the main screen twice.
     */
    private boolean isRepeatClick = false;
    //欢迎页置顶图
    private ImageView topSolognIv;
    private LinearLayout rootView;
    private TextView mCountTv;
    private ImageView mAdImg;

    private FrameLayout mAdFrame;

    private FrameLayout topFrame;
    private FrameLayout mSplashLayout;
    /**
     * One of the two flags `startAppEngine` needs; it is set only inside the privacy policy
     * callback.
     */
    private boolean policyProcessOk = false;
    private boolean delayOk = false;//延迟时间是否结束
    ///////引导页///////////
    private ConstraintLayout mGuidePage;
    /**
     * Guide page views; `getGuideData` replaces this list, and the dots, the adapter and the next
     * button all size themselves from it.
     */
    private List<View> pages = new ArrayList<>();
    /**
     * Fallback picture list from the latest ad response, used only when no guide JSON is cached.
     */
    private List<AdPicDtoBean> adPicDtoBeanList = new ArrayList<>();
    private GuidePagerAdapter adapter;
    private ViewPager mViewPage;
    private LinearLayout dotsLay;
    private ImageView[] dots;
    /**
     * Index of the selected guide page and dot; the next button and the page listener both update
     * it.
     */
    private int currentIndex = 0;
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private TextView mButton;
    private TextView mSkip;

    /////////分享相关///////
    private String shareSign;
    private String shareIconUrl;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    /**
     * Ad image options: cached on disk, EXIF orientation applied, stretched to the view, and the
     * view cleared before each load.
     */
    private DisplayImageOptions adOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).resetViewBeforeLoading(true).build();
    /**
     * Remaining countdown steps for the ad screen, starting at 3; `startAdTimer` lowers it once
     * per run.
     */
    private int millisInFuture = 3;
    /**
     * Static, so one handler is shared by every instance; `onDestroy` clears all its pending
     * callbacks.
     */
    private static Handler timeHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the brought-to-front check, so a deep link is still handled when this
        // instance then finishes at once.
        getIntentInfo();
        // When the launcher intent only brings an existing task forward, this duplicate splash
        // closes without building any UI.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_launcher);

        findViews();
        setListeners();
        // `initData` must come before `checkPrivacyPolicy`: the policy callback uses `mViewModel`
        // and relies on the observers already being registered.
        initData();
        checkPrivacyPolicy();
        StatusBarUtil.setTransparentForWindow(this);

        // 初始化各控件的显示属性
        initSetItems();

        DeviceUtil.initScreenSize(this);

        // A device with an `su` binary or detected as an emulator gets a warning toast, then the
        // activity, core app and trade URL manager are shut down and the process exits.
        if (isRoot() || EmutorUtils.isEmulator(this)) {
            Toast.makeText(this, "非安全环境，暂无法使用示例公司APP。", Toast.LENGTH_LONG).show();
            finish();
            CoreApplication.getCoreApp().exit();
            TradeUrlManager.getInstance().quit();
            System.exit(0);
        }

    }

    public boolean isRoot() {
        boolean isRoot = false;
        try {
            // Root is judged only by whether an `su` file exists in `/system/bin` or
            // `/system/xbin`; any exception leaves the result false.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                isRoot = false;
            } else {
                isRoot = true;
            }
        } catch (Exception e) {

        }
        return isRoot;
    }

    private void checkPrivacyPolicy() {
        PrivacyPolicyUtil util = new PrivacyPolicyUtil();
        // The callback marks the policy as accepted, runs the post-consent app setup and only then
        // requests ads, so no ad request happens before consent.
        util.check(this, () -> {
            policyProcessOk = true;
            QuotationApplication.getApp().initByHasSignedPrivacyPolicy();
            mViewModel.getAdvertiseList();
        });
    }

    @Override
    protected void findViews() {
        rootView = findViewById(R.id.root_view);
        mCountTv = (TextView) findViewById(R.id.tv_boot_count);
        mAdImg = (ImageView) findViewById(R.id.iv_ad);
        mAdFrame = (FrameLayout) findViewById(R.id.fl_ad);
        topFrame = (FrameLayout) findViewById(R.id.fl_top_layout);
        mSplashLayout=findViewById(R.id.splash_layout);
        topSolognIv=findViewById(R.id.iv_top_view);
        // Pushes the logo block down to 40% of screen height, e.g. 800px on a 2000px screen.
        topFrame.setPadding(0,DisplayUtils.getScreenHeight(this)*4/10,0,0);

         // Top padding is 1/25 and bottom 3/50 of screen height, e.g. 80px and 120px on a 2000px
         // screen.
         mSplashLayout.setPadding(0,DisplayUtils.getScreenHeight(this)/25,0,DisplayUtils.getScreenHeight(this)*3/50);
        FrameLayout.LayoutParams mCountTvlayoutParams = (FrameLayout.LayoutParams) mCountTv.getLayoutParams();
        // Drops the countdown text below the status bar, which `onCreate` later makes transparent
        // so content draws under it.
        mCountTvlayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        mCountTv.setLayoutParams(mCountTvlayoutParams);
        ///////////////////////////////引导页面//////////////////////////////////
        mGuidePage = findViewById(R.id.guide_page);
        mViewPage = findViewById(R.id.guide_page_vp);
        mButton = findViewById(R.id.guide_btn);
        mSkip = findViewById(R.id.guide_skip);
        dotsLay = findViewById(R.id.guide_dot_ll);
        unselectedDrawable = getDrawable(R.drawable.dot_guide_no);
        selectedDrawable = getDrawable(R.drawable.dot_guide_yes);

    }

    @Override
    protected void setListeners() {
        mAdFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the ad does nothing unless `getAdStatus` loaded a non-empty jump link
                // from the cache.
                if (!TextUtils.isEmpty(redirectAddress)) {
                    ADJumpUtils.jumpUrl(LauncherActivity.this, redirectAddress, redirectTitle, aid, true);
                    finish();
                }
            }
        });
        mCountTv.setOnClickListener((view) -> {
                if(!isRepeatClick){
                    isRepeatClick=true;
                    // Skipping marks the delay as done, but `startAppEngine` still waits if the
                    // privacy policy has not been accepted yet.
                    delayOk = true;
                    // 进行广告跳转
                    startAppEngine();
                }
        });

    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(LauncherViewModel.class);

        QuotationConfigUtils.initThemePlan(this);

        // This editor is also used later by the advertisement observer, which writes the ad cache
        // through it and commits again.
        SharedPreferences sharedPreferences = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("trade_item_request", true);
        editor.commit();

        boolean keepAccount = false;
        Intent intent = getIntent();
        if (null != intent) {
            // Login is kept only for a VIEW deep link whose `actiontype` is `web`, `pfs` or
            // `wechat` while the app is in the foreground; in every other case the capital and
            // credit accounts are logged out.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                Logger.info("http:uri" + uri);
                if (uri != null) {
                    // The full deep link URI is stored under `open_app_info` for later reads.
                    PreferencesUtils.putString(QuotationApplication.getApp(), "open_app_info", uri.toString());
                    String actiononType = uri.getQueryParameter("actiontype");
                    if (!StringUtils.isEmpty(actiononType) && !AppUtils.isAppBackground(this)) {
                        if (actiononType.equals("web") || actiononType.equals("pfs") || actiononType.equals("wechat")) {
                            keepAccount = true;
                        }
                    }
                }
            }
        }
        if (!keepAccount) {
            SharedPreferences.Editor editSharedPreferences = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
            AccountInfoUtil.logoutCapital(editSharedPreferences, this);
            AccountInfoUtil.logoutCreditFund(editSharedPreferences, this, false);
            editSharedPreferences.apply();
        }

        //广告页接口
        mViewModel.getAdvertisementList().observe(this, advertisementListBean -> {
            // Only the first advertisement is used; `showStatus` 0 means show the ad, and
            // `isPicList` 1 means show the guide pages.
            if (advertisementListBean != null && !advertisementListBean.getList().isEmpty()) {
                AdvertisementBean advertisementBean = advertisementListBean.getList().get(0);
                editor.putBoolean("boot_screen_show_ad", advertisementListBean.getShowStatus() == 0);//0-显示 1-不显示
                //是否显示引导图 0:不显示 1：显示
                editor.putBoolean("boot_screen_show_guide", 1 == advertisementBean.isPicList());
                if(advertisementBean.getPicList()!=null && !advertisementBean.getPicList().isEmpty()){
                    // The guide pictures are stored as JSON so that `getGuideData` can rebuild
                    // them from preferences.
                    editor.putString("boot_screen_guide_list", new Gson().toJson(advertisementBean.getPicList()));
                }
                String imagePath = advertisementBean.getPicture();
                if (StringUtils.isNotEmpty(imagePath)) {
                    editor.putString("boot_pic_url", imagePath);//图片地址
                    editor.putString("boot_screen_id", String.valueOf(advertisementBean.getId()));
                    //广告展示上报
                    ADJumpUtils.showExposure(String.valueOf(advertisementBean.getId()),this);
                    //跳转连接地址
                    String jumpUrl=advertisementBean.getJumpUrl();
                    editor.putString("boot_link_url", jumpUrl);//广告跳转链接
                } else {
                    // An ad without a picture clears every cached boot field, so a stale image
                    // from an earlier response is not shown.
                    editor.putString("boot_pic_url", "");//图片地址
                    editor.putString("boot_screen_title", "");//标题
                    editor.putString("boot_link_title", "");//链接标题
                    editor.putString("boot_link_url", "");//广告图片链接地址
                    editor.putString("boot_share_sign", "");//分享标记
                    editor.putString("boot_share_icon_url", "");//分享图标的小图标
                    editor.putString("boot_share_content", "");//分享内容
                    editor.putString("boot_share_title", "");//分享标题
                    editor.putString("boot_share_url", "");//分享地址
                }
            } else {
                //没有图片 一定要把缓存的图片以及相关的信息清空
                editor.putString("boot_pic_url", "");//图片地址
                editor.putString("boot_screen_title", "");//标题
                editor.putString("boot_link_title", "");//链接标题
                editor.putString("boot_link_url", "");//广告图片链接地址
                editor.putString("boot_share_sign", "");//分享标记
                editor.putString("boot_share_icon_url", "");//分享图标的小图标
                editor.putString("boot_share_content", "");//分享内容
                editor.putString("boot_share_title", "");//分享标题
                editor.putString("boot_share_url", "");//分享地址
                // With no ad data the guide flag is turned off too, which lets `getAdStatus` fall
                // through to the plain delay.
                editor.putBoolean("boot_screen_show_guide", false);
            }
            // Commits before branching, because `getAdStatus` reads these values back from
            // preferences.
            editor.commit();
            if (advertisementListBean != null && !advertisementListBean.getList().isEmpty()) {
                AdvertisementBean advertisementBean = advertisementListBean.getList().get(0);
                if (advertisementListBean.getList().get(0).getPicList() != null && !advertisementListBean.getList().get(0).getPicList().isEmpty()) {
                    adPicDtoBeanList = advertisementListBean.getList().get(0).getPicList();
                }
                //开始引导页布局
                if (advertisementListBean.getShowStatus() == 0 && 1==advertisementBean.isPicList()) {
                    getGuideUI();
                } else {
                    getAdStatus();
                }

            } else {
                getAdStatus();
            }

        });
        //网络异常
        mViewModel.getNetErrorLiveData().observe(this, netError -> {
            // On a network or API error, whatever ad cache an earlier launch saved is used.
            getAdStatus();
        });
        //BUS返回错误
        mViewModel.getApiErrorLiveData().observe(this, apiError -> {
            getAdStatus();
        });
    }

    private void startDelayEngine(){
        // After `LAUNCHER_TIME` (2000 ms) the delay is marked done; the main screen opens now only
        // if the policy is already accepted, otherwise the policy callback path must finish first.
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayOk = true;
                startAppEngine();
            }
        }, LAUNCHER_TIME);
    }
    // 进入 APP 引擎
    private void startAppEngine() {
        // Both conditions are needed, so whichever of the timer or policy paths comes last
        // triggers the switch; a call before both are true does nothing.
        if(delayOk && policyProcessOk) {
            Intent intent = new Intent(LauncherActivity.this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取广告图片情况（支持静态单图片、可跳转）
     * 1. 图片下载地址
     * 2. 跳转地址 和 跳转标题
     * 3. 分享相关信息
     */
    private void getAdStatus() {
        String imag = PreferencesUtils.getString(LauncherActivity.this, "boot_pic_url");
        boolean isADImg = PreferencesUtils.getBoolean(LauncherActivity.this, "boot_screen_show_ad");
        boolean isGuideADImg=PreferencesUtils.getBoolean(LauncherActivity.this, "boot_screen_show_guide");

        // No cached image, ads turned off, or guide mode active all skip the ad and just wait
        // `LAUNCHER_TIME`.
        if (TextUtils.isEmpty(imag) || !isADImg || isGuideADImg) {
            mAdFrame.setVisibility(View.GONE);
            topFrame.setVisibility(View.VISIBLE);
            // 直接跳转
            startDelayEngine();
        } else {
            aid = PreferencesUtils.getString(LauncherActivity.this, "boot_screen_id");
            redirectAddress = PreferencesUtils.getString(LauncherActivity.this, "boot_link_url");
            redirectTitle = PreferencesUtils.getString(LauncherActivity.this, "boot_link_title");
            String title = PreferencesUtils.getString(LauncherActivity.this, "boot_screen_title");

            shareSign = PreferencesUtils.getString(LauncherActivity.this, "boot_share_sign");
            shareIconUrl = PreferencesUtils.getString(LauncherActivity.this, "boot_share_icon_url");
            shareContent = PreferencesUtils.getString(LauncherActivity.this, "boot_share_content");
            shareTitle = PreferencesUtils.getString(LauncherActivity.this, "boot_share_title");
            shareUrl = PreferencesUtils.getString(LauncherActivity.this, "boot_share_url");
            // The ad frame appears and the countdown starts only after the image has loaded; a
            // failed or cancelled load falls back to the plain delay.
            ImageLoader.getInstance().displayImage(imag, mAdImg, adOptions,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    //开始加载
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    //加载失败
                    startDelayEngine();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    //加载成功
                    mAdFrame.setVisibility(View.VISIBLE);
                    topFrame.setVisibility(View.GONE);
                    //开始计时
                    startAdTimer();
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    //取消加载。
                    startDelayEngine();
                }
            });
        }
    }

    private void startAdTimer() {
        timeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trace with the start value 3: show 3 and wait 1 s, show 2 and wait 1 s, show 1
                // and repost at once, then 0 opens the app, about 2 s in all.
                if (millisInFuture <= 0) {
                    delayOk = true;
                    // 进行广告跳转
                    startAppEngine();
                } else {
                    // Once the activity is finishing the runnable stops rescheduling itself, which
                    // ends the countdown.
                    if (!isFinishing()) {
                        if(millisInFuture==1){
                            timeHandler.post(this);
                        }else{
                            timeHandler.postDelayed(this,1000);
                        }
                        mCountTv.setText("跳过广告 " + millisInFuture);
                        millisInFuture--;
                    }
                }
            }
        });
    }
    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timeHandler!=null) {
            // Removes every pending delay and countdown runnable from the shared handler, so none
            // of them can start the main screen after this instance is gone.
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 初始化各控件的显示属性
     */
    private void initSetItems() {
        SharedPreferences sharedPreferences = getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 判断是否为第一次打开 app, 若是第一次打开，则保存默认的设置
        if (!PreferencesUtils.getBoolean(LauncherActivity.this, "HasUsed")) {
            editor.putInt("PriceRefreshInterval", 1 * 2000);
            editor.putInt("PriceRefreshIntervalWifi", 1 * 2000);
            editor.putString("KeyValueUp", "#ff443c");
            editor.putString("KeyValueDown", "#0AA858");
            editor.putInt("ChangeSkin_int", 0);
            editor.putBoolean("HasUsed", true);
            editor.commit();
            QuotationConfigUtils.sPriceRefreshInterval = 2000;
        } else {
            // 获取行情更新间隔时间
            if (NetUtil.isWifi(LauncherActivity.this)) {
                QuotationConfigUtils.sPriceRefreshInterval = sharedPreferences.getInt("PriceRefreshIntervalWifi", -1);
            } else {
                QuotationConfigUtils.sPriceRefreshInterval = sharedPreferences.getInt("PriceRefreshInterval", -1);
            }
            QuotationConfigUtils.sPriceRefreshInterval = 2000;
            // Writes back the stored colours or their defaults, so both colour keys exist after
            // this branch.
            editor.putString("KeyValueUp", sharedPreferences.getString("KeyValueUp", "#ff443c"));
            editor.putString("KeyValueDown", sharedPreferences.getString("KeyValueDown", "#0AA858"));

            // 获取颜色
            QuotationConfigUtils.sPriceUpColor = sharedPreferences.getString("KeyValueUp", "#ff443c");
            QuotationConfigUtils.sPriceDownColor = sharedPreferences.getString("KeyValueDown", "#0AA858");
            // Theme index defaults to 0 when the key was never saved.
            QuotationConfigUtils.sCurThemeIndex = sharedPreferences.getInt("ChangeSkin_int", 0);

            editor.commit();
        }
    }

    /**
     * 获得 Intent 中的数据
     */
    private void getIntentInfo() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                Uri uri = intent.getData();
                String host = uri.getHost();
                String uriQuery = uri.getQuery();
                String query = uriQuery;
                if(uri.getQuery()!=null&& uri.getQuery().startsWith("url=")){
                    if(uri.getQuery().split("url=").length>1){
                        query=uri.getQuery().split("url=")[1];
                    }
                }

                // 打开网页内页
                if ("open_web".equals(host)) {
                    IBrowserPage webPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                    if (!TextUtils.isEmpty(query) && null != webPage) {
                        if (query!=null && !query.startsWith("url")){

                            // When the task is only brought forward, the page opens at once;
                            // otherwise it opens after 4000 ms, giving the splash time to finish
                            // first.
                            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                                webPage.start(this, query);
                            }else{
                                String finalUrl = query;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webPage.start(LauncherActivity.this, finalUrl);
                                    }
                                }, 4000);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or start failure is only logged, so a malformed link never blocks the
            // launch.
            e.printStackTrace();
        }
    }

    ///////////////////////////////引导页界面初始化//////////////////////////////////
    //加载引导页面
    private void getGuideUI() {
        mAdFrame.setVisibility(View.GONE);//不显示广告
        topFrame.setVisibility(View.GONE);
        mGuidePage.setVisibility(View.VISIBLE);
        // The adapter starts with the current, possibly empty, list; `getGuideData` later swaps in
        // the real pages.
        adapter = new GuidePagerAdapter(pages);
        mViewPage.setAdapter(adapter);
        mViewPage.setCurrentItem(0);
        mViewPage.setOnPageChangeListener(new GuideOnPageChangeListener());
        setGuideListeners();
        getGuideData();
    }

    //引导页按钮监听
    private void setGuideListeners() {
        //跳过按钮
        mSkip.setOnClickListener((v) -> {
            // Skip opens the main screen directly, without checking `delayOk` or
            // `policyProcessOk`.
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
        //开启按钮
        mButton.setOnClickListener((v) -> {
            // On the last page the button opens the main screen; otherwise it advances, e.g. with
            // 3 pages index 0 goes to 1 and dot 0 is deselected while dot 1 is selected.
            if(currentIndex >= pages.size()-1){
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }else {
                currentIndex++;
                // The resulting `onPageSelected` call finds `currentIndex` already equal to the
                // new page, so `setCurrentDot` changes nothing and the dots are updated only here.
                mViewPage.setCurrentItem(currentIndex);
                dots[currentIndex > 0 ? currentIndex - 1 : currentIndex].setBackground(unselectedDrawable);
                dots[currentIndex].setBackground(selectedDrawable);
            }
        });
    }

    /**
     * 获取轮播图数据
     */
    private void getGuideData() {
        // A new list is built and handed over through `adapter.setData`, so the adapter and this
        // field end up sharing the same list.
        pages=new ArrayList<>();
        List<AdPicDtoBean>array ;
        // Cached JSON comes first; the in-memory list from the latest response is used only when
        // nothing is cached.
        String dataString = PreferencesUtils.getString("boot_screen_guide_list", "");
        if(!TextUtils.isEmpty(dataString)){
            Type listType = new TypeToken<List<AdPicDtoBean>>(){}.getType();
            array=new Gson().fromJson(dataString, listType);
        }else{
            array =adPicDtoBeanList;
        }
        // With no pictures the pager stays empty and no dots are made.
        if(array.isEmpty()){
           return;
        }
        for (AdPicDtoBean bean:array) {
            ImageView img = new ImageView(this);
            Glide.with(img)
                    .load(bean.getPicUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(img);
            pages.add(img);
        }
        // Resets the adapter's list and notifies the pager, so the guide pages appear after the
        // adapter was attached.
        adapter.setData(pages);
        initDots();
    }

    /**
     * Holds ready-made views and returns each view as its own page key, so `isViewFromObject` can
     * compare by identity.
     */
    public static class GuidePagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public GuidePagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        public void setData(List<View> mListViews) {
            this.mListViews = mListViews;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));// 删除页卡
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
            // Inserts the page view at child index 0 of the container.
            container.addView(mListViews.get(position), 0);// 添加页卡
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();// 返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    // 滑动指示点
    private void initDots() {
        if (pages.isEmpty()) {
            return;
        }
        // One dot per guide page; the array index matches the page index.
        dots = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(this);
            // The dot is added first, so the layout gives it `LinearLayout` params that can be
            // read and changed.
            dotsLay.addView(dot);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dot.getLayoutParams();
            // Right margin of 8dp, e.g. 24px at density 3.
            layoutParams.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
            dot.setLayoutParams(layoutParams);
            dots[i] = (ImageView) dotsLay.getChildAt(i);
            dots[i].setBackground(unselectedDrawable);
        }
        // Marks the dot of the current page, 0 on a first build, as selected.
        dots[currentIndex].setBackground(selectedDrawable);
    }

    // 轮播图， page改变
    public class GuideOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            setCurrentDot(arg0);
        }

        private void setCurrentDot(int current) {
            // Ignores out-of-range pages and repeats of the current page, then swaps the two dot
            // backgrounds and records the new index.
            if (current >= 0 && current <= (pages.size() - 1) && currentIndex != current) {
                dots[current].setBackground(selectedDrawable);
                dots[currentIndex].setBackground(unselectedDrawable);
                currentIndex = current;
            }
        }
    }
}
