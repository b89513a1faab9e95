/*
 * Runs a home tab screen with a pull-to-refresh wrapper around a quick-link strip, a banner
 * carousel, a live-broadcast web view and a six-page news pager whose tab labels and sliding
 * indicator follow the pager. Quick links come from QuickLinkViewModel LiveData. The banner first
 * renders from JSON cached in preferences and then from a network request. A refresh re-requests
 * the banner and quick links, forwards the refresh to the current child page and arms a timer. The
 * banner response posts a RefreshEvent over EventBus, and this class's own onEvent handler uses it
 * with the timer to decide when the spinner stops. EventBus registration happens in onCreateView
 * and is removed in onDestroy.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.mvvm.net.ApiError;
import com.obdatro.basics.mvvm.net.NetState;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.web.bridge.view.SimpleWebViewTouchConflict;
import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.JumpCrossPageEvent;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.home.adapter.HomeBannerAdapter;
import com.obdatro.imaster.home.adapter.HomeFragmentPagerAdapter;
import com.obdatro.imaster.home.adapter.HomeQuickLinkViewHolder;
import com.obdatro.imaster.home.bean.BannerBean;
import com.obdatro.imaster.home.bean.ImageBannerBean;
import com.obdatro.imaster.home.bean.IncomeReceiptBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.obdatro.imaster.quotation.quicklink.adapter.QuickLinkAdapter;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.quotation.quicklink.utils.DataUtil;
import com.obdatro.imaster.quotation.quicklink.viewmodel.QuickLinkViewModel;
import com.obdatro.imaster.trade.CustomViewPager;
import com.obdatro.imaster.ui.BaseTabInnerFragment;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ListUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.netease.cloudmusic.datareport.eventtracing.DataReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseTabInnerFragment implements View.OnClickListener, IRefresh {

    /**
     * Minimum time in milliseconds that the refresh spinner stays up when the timer exists: a
     * response at 1200 ms is finished by the timer at 3000 ms, while a response at 4500 ms
     * finishes at once in onEvent(RefreshEvent).
     */
    private static final int REFRESH_DELAY = 3000;

    protected HomeScrollView scrollView;

    protected View tabs;
    private View tabsIndicator;
    private FrameLayout flHomeLive;

    private View pageLoading;
    private LottieAnimationView pageBannerLoading;
    private View pageListLoading;
    private View quickLinkLayout;

    private HorizontalScrollWidget horizontalScrollWidget;

    private SimpleWebViewTouchConflict webViewHomeLive;

    private QuickLinkViewModel quickLinkViewModel;

    private HomeBannerAdapter bannerAdapter;

    /**
     * Preferences key holding the raw banner "data" JSON of the last response that produced at
     * least one banner item, replayed by initBannerData before the network answers.
     */
    private static final String SP_KEY_BANNER_JSON = "SP_KEY_BANNER_JSON";

    private Gson gson;

    private Banner bannerView;
    private FrameLayout bannerLayout;
    /**
     * 首页banner加载失败图
     */
    private ImageView bannerErrorView;

    /**
     * Exists only between onResume and onPause. The three fields below it are the per-refresh
     * state shared by the timer task and onEvent(RefreshEvent).
     */
    private Timer refreshTimer;
    private long startRefreshTime;
    private boolean isFinishRequest = false;
    private boolean isRequestSuccess = false;

    /**
     * 延迟停止刷新
     */
    private void startRefreshTask() {
        // Reset before each refresh so the elapsed-time check in onEvent(RefreshEvent) measures
        // against this start and old results do not leak in.
        startRefreshTime = System.currentTimeMillis();
        isFinishRequest = false;
        isRequestSuccess = false;
        if (refreshTimer != null) {
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread, so finishing is posted
                    // to the layout's UI thread. If the request has not finished by 3000 ms
                    // nothing happens here, and onEvent(RefreshEvent) finishes it when the
                    // response arrives.
                    if (isFinishRequest && smartRefreshLayout != null) {
                        smartRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh(0, isRequestSuccess, null);
                                }
                            }
                        });
                    }
                }
            }, REFRESH_DELAY);
        } else {
            // While paused there is no timer, so the spinner is closed after a fixed delay without
            // waiting for any response.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(REFRESH_DELAY);
            }
        }
    }

    /**
     * Child pages in pager order; onRefresh indexes it with the pager's current item, so it must
     * stay aligned with the adapter list and textViews.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab labels indexed by page: 0 optional, 1 recommend, 2 alerts, 3 stock, 4 macro, 5 theme,
     * the same mapping onClick uses.
     */
    private final TextView[] textViews = new TextView[6];

    protected SmartRefreshLayout smartRefreshLayout;

    private CustomViewPager infoViewPager;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views must exist before observers and data loading touch them, the
        // ViewModel must exist before initObserver, and initData creates the Gson that
        // updateBannerUI needs before getBannerData can deliver a response.
        View view = inflater.inflate(R.layout.activity_home, container, false);
        initView(view);

        quickLinkViewModel = new ViewModelProvider(this).get(QuickLinkViewModel.class);
        initObserver();
        initData();
        getBannerData();
        // The guard prevents a second registration when the view is recreated while the fragment
        // instance survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initData() {
        // Gson must be created before any banner JSON is parsed, whether the JSON comes from the
        // cache or from the network.
        gson = new Gson();
        Context context = getContext();
        if (context != null) {
            initBannerData(context);
        }
        getQuickLinks();
    }

    private void initObserver() {
        // Observed with the view lifecycle owner so callbacks stop once the view is destroyed. An
        // empty or missing list hides the strip, and a non-empty list rebuilds the adapter.
        quickLinkViewModel.getQuickLinkLiveData().observe(getViewLifecycleOwner(), (List<QuickLinkBean> quickLinkBeans) -> {
            if(ListUtils.isNotEmpty(quickLinkBeans)) {
                showQuickLinks(quickLinkBeans);
            }else {
                hideQuickLinks();
            }
        });
        // Network and API errors both simply hide the strip; the last data shown is not kept.
        quickLinkViewModel.getNetErrorLiveData().observe(getViewLifecycleOwner(), (NetState state) -> hideQuickLinks());
        quickLinkViewModel.getApiErrorLiveData().observe(getViewLifecycleOwner(), (ApiError apiError) -> hideQuickLinks());
    }

    /**
     * Placeholder state used before data arrives: the container is visible but the scroll grid is
     * gone, and the banner sits flush with a 0dp top margin.
     */
    private void showQuickLinksHolder() {
        quickLinkLayout.setVisibility(View.VISIBLE);
        horizontalScrollWidget.setVisibility(View.GONE);
        if(bannerLayout.getLayoutParams() != null) {
            ((ViewGroup.MarginLayoutParams)bannerLayout.getLayoutParams()).topMargin = DisplayUtils.dip2px(getContext(), 0);
        }
    }

    private void showQuickLinks(List<QuickLinkBean> quickLinkBeans) {
        quickLinkLayout.setVisibility(View.VISIBLE);
        horizontalScrollWidget.setVisibility(View.VISIBLE);
        if(bannerLayout.getLayoutParams() != null) {
            ((ViewGroup.MarginLayoutParams)bannerLayout.getLayoutParams()).topMargin = DisplayUtils.dip2px(getContext(), 0);
        }
        updateQuickLinkData(quickLinkBeans);
    }

    private void hideQuickLinks() {
        // With the strip gone, the banner gets a 16dp top margin instead of 0.
        quickLinkLayout.setVisibility(View.GONE);
        if(bannerLayout.getLayoutParams() != null) {
            ((ViewGroup.MarginLayoutParams)bannerLayout.getLayoutParams()).topMargin = DisplayUtils.dip2px(getContext(), 16);
        }
    }

    private void initBannerData(Context context) {
        try {
            // If the cached JSON yields no banner items, updateBannerUI changes nothing, so
            // neither the banner nor the error image is toggled.
            String lastBanner = PreferencesUtils.getString(context, SP_KEY_BANNER_JSON);
            if (!TextUtils.isEmpty(lastBanner)) {
                updateBannerUI(lastBanner);
            } else {
                showBannerView(false);
            }
        } catch (Exception e) {
            showBannerView(false);
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancelled java.util.Timer cannot schedule again, which is why onPause discards it and
        // a new one is built here.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        // Page start here and page end in onPause use the same label string and must stay paired.
        Dot.onPageStart("A0101news首页-资讯");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        Dot.onPageEnd("A0101news首页-资讯");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is removed here, in onDestroy rather than onDestroyView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab label to its page index, matching the order of the textViews array.
        switch (v.getId()) {
            case R.id.home_fragment_optional_tv:
                infoViewPager.setCurrentItem(0);
                break;
            case R.id.home_fragment_stock_tv:
                infoViewPager.setCurrentItem(3);
                break;
            case R.id.home_fragment_macro_tv:
                infoViewPager.setCurrentItem(4);
                break;
            case R.id.home_fragment_theme_tv:
                infoViewPager.setCurrentItem(5);
                break;
            case R.id.home_fragment_recommend_tv:
                infoViewPager.setCurrentItem(1);
                break;
            case R.id.home_fragment_alerts_tv:
                infoViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Both login events re-fetch the banner, but only when a customer code is stored.
     */
    public void onEvent(MasterLoginSuccess masterLoginSuccess) {
        updateBannerData();
    }

    public void onEvent(CapitalLoginSuccess capitalLoginSuccess) {
        updateBannerData();
    }

    private void initView(View root) {
        smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        // The pull gesture is routed to the IRefresh implementation below.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HomeFragment.this.onRefresh();
            }
        });
        pageLoading = root.findViewById(R.id.page_loading);
        pageBannerLoading = root.findViewById(R.id.page_banner_loading);
        pageListLoading = root.findViewById(R.id.page_list_loading);
        scrollView = root.findViewById(R.id.scroll_view);
        scrollView.setSmoothScrollingEnabled(true);
        tabs = root.findViewById(R.id.tabs);
        // Runs on every layout pass and sizes the pager to fill the scroll view below the tabs: a
        // 1800px scroll view with 120px tabs gives a 1680px pager.
        tabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                infoViewPager.getLayoutParams().height = scrollView.getHeight() - tabs.getHeight();
            }
        });
        tabsIndicator = root.findViewById(R.id.tabs_indicator);
        quickLinkLayout = root.findViewById(R.id.quickLinkLayout);

        horizontalScrollWidget = root.findViewById(R.id.horizontalScrollWidget);

        bannerLayout = root.findViewById(R.id.bannerLayout);

        // Starts in the placeholder state until the quick-link LiveData emits.
        showQuickLinksHolder();

        bannerView = root.findViewById(R.id.home_fragment_banner_view);
        // 直播间
        flHomeLive = root.findViewById(R.id.fl_home_live_webview);
        webViewHomeLive = root.findViewById(R.id.web_home_live_webview);
        initLiveWebview();

        // Binds the carousel to this fragment's lifecycle.
        bannerView.addBannerLifecycleObserver(this);
        bannerView.setIndicator(new RectangleIndicator(getContext()));
        bannerErrorView = root.findViewById(R.id.img_banner_error);

        infoViewPager = root.findViewById(R.id.info_view_pager);
        infoViewPager.setNoScroll(false);
        TextView selfSelectTV = root.findViewById(R.id.home_fragment_optional_tv);
        TextView alertsTV = root.findViewById(R.id.home_fragment_alerts_tv);
        TextView stockTV = root.findViewById(R.id.home_fragment_stock_tv);
        TextView macroTV = root.findViewById(R.id.home_fragment_macro_tv);
        TextView themeTV = root.findViewById(R.id.home_fragment_theme_tv);
        TextView recommendTV = root.findViewById(R.id.home_fragment_recommend_tv);

        // Array order defines the index that the page listener, setCurrentTextView and onClick
        // rely on.
        textViews[0] = selfSelectTV;
        textViews[1] = recommendTV;
        textViews[2] = alertsTV;
        textViews[3] = stockTV;
        textViews[4] = macroTV;
        textViews[5] = themeTV;

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
        // RESUMED; the other pages stop at STARTED.
        infoViewPager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        fragments.clear();
        OptionalNewsFragment selfSelectFragment = new OptionalNewsFragment();
        HomeRecommendFragment recommendFragment = new HomeRecommendFragment();
        HomeFlashFragment alertsFragment = new HomeFlashFragment();
        HomeTagFragment stockFragment = new HomeTagFragment();
        HomeTagFragment macroFragment = new HomeTagFragment();
        HomeThemeFragment themeFragment = new HomeThemeFragment();
        Bundle stockBundle = new Bundle();
        // The two tag pages share one class and differ only by the "type_key" argument.
        stockBundle.putString("type_key", "market");
        stockFragment.setArguments(stockBundle);
        Bundle macroBundle = new Bundle();
        macroBundle.putString("type_key", "macro");
        macroFragment.setArguments(macroBundle);
        Bundle themBundle = new Bundle();
        themBundle.putString("type_key", "innovation");
        fragments.add(selfSelectFragment);
        fragments.add(recommendFragment);
        fragments.add(alertsFragment);
        fragments.add(stockFragment);
        fragments.add(macroFragment);
        fragments.add(themeFragment);
        ((HomeFragmentPagerAdapter) infoViewPager.getAdapter()).setFragmentList(fragments);
        // Opens on the recommend tab.
        infoViewPager.setCurrentItem(1);
        // A limit of 7 is larger than the six pages, so once created every page stays attached.
        infoViewPager.setOffscreenPageLimit(7);
        infoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Cached lazily on the first scroll callback, since the indicator's params are only
            // needed here.
            ConstraintLayout.LayoutParams layoutParams;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (layoutParams == null) {
                    layoutParams = (ConstraintLayout.LayoutParams) tabsIndicator.getLayoutParams();
                }
                // While dragging between pages (offset > 0), only the labels outside the two
                // spanned pages are greyed. For example, at position 2 with offset 0.4, labels 2
                // and 3 are left alone. Only at rest (offset 0) does the indicator move and the
                // size and weight styles get applied.
                if (positionOffset > 0) {
                    setCurrentTextView(position);
                } else if (positionOffset == 0) {
                    int index = position;
                    // Centers the indicator under the label: with a label left of 200, a label
                    // width of 80 and an indicator width of 24, the margin is 200 + 28 = 228.
                    int left = (int) (textViews[index].getLeft() + ((textViews[index].getWidth() - tabsIndicator.getWidth()) / 2f));
                    layoutParams.leftMargin = left;
                    tabsIndicator.setLayoutParams(layoutParams);
                    for (int i = 0; i < textViews.length; i++) {
                        if (i != index) {
                            textViews[i].setTypeface(Typeface.DEFAULT);
                            textViews[i].setTextSize(14f);
                            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_999999));
                        } else {
                            textViews[i].setTypeface(Typeface.DEFAULT_BOLD);
                            textViews[i].setTextSize(18f);
                            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_333333));
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Category name for the tracking event, keyed by page index; an index outside 0 to
                // 5 yields an empty name.
                String articletypename = position == 0 ? "自选" : position == 1 ? "推荐" : position == 2 ? "7X24" : position == 3 ? "股市" : position == 4 ? "宏观" : position == 5 ? "主题" : "";
                DataReporter.Companion.setDataReporter(dataReport -> { dataReport.setParam("eventname", "首页资讯分类点击")
                        .setParam("page", "HomeFragment")
                        .setParam("articletypeposition", position)
                        .setParam("articletypename", articletypename); });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // All six labels share this fragment's onClick.
        for (TextView textView : textViews) {
            textView.setOnClickListener(this);
        }
    }

    public void initLiveWebview(){
        // 发送请求 获取数据
        JSONObject paramObj = new JSONObject();
        // Requests the live-broadcast switch. Only the first element of "data" is read: its
        // "remark" equal to "1" shows the container and loads the URL taken from "codeAlias", and
        // any other value hides it. A missing or empty array throws into the catch, which only
        // logs and leaves the visibility as it was.
        NetUtil.addToken(paramObj);
        try {
            paramObj.put("code", "carouselMap");
            paramObj.put("codeName", "banner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint is built on the environment's API base URL.
        String url = EnvironmentConfig.getJavaApiUrl() + "activity-managent/api/live_broadcast/live_broadcast";
        QuotationApplication.doVolleyRequest(url, paramObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int RequestId, String ResultJson, JSONObject resultJObj) {
                try {
                    JSONArray arrays = resultJObj.optJSONArray("data");
                    JSONObject liveObj = arrays.getJSONObject(0);
                    String magType = liveObj.getString("codeAlias");
                    String isShow = liveObj.getString("remark");
                    //是否展示直播
                    if("1".equals(isShow)){
                        flHomeLive.setVisibility(View.VISIBLE);
                        webViewHomeLive.setHorizontalScrollBarEnabled(false);//水平不显示小方块
                        webViewHomeLive.setVerticalScrollBarEnabled(false); //垂直不显示小方块
                        webViewHomeLive.loadUrl(magType);
                    }  else {
                        flHomeLive.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onRequestFail(String ErrInfo) {
                // A failed request hides the live container.
                flHomeLive.setVisibility(View.GONE);
            }
        });
    }

    private void setCurrentTextView(int position) {
        // Mid-drag styling: every label except the two pages being crossed (position and position
        // + 1) is greyed and un-bolded. Sizes are left unchanged until the pager settles.
        for (int i = 0; i < textViews.length; i++) {
            if (i != position && i != position + 1) {
                textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_999999));
                textViews[i].setTypeface(Typeface.DEFAULT);
            }
        }
    }

    private void updateQuickLinkData(List<QuickLinkBean> quickLinkList) {
        // The initial value is always overwritten below: more than 5 links gives 2 rows and 5 or
        // fewer gives 1. For example, 8 links give 2 rows and 5 links give 1.
        int row = 2;
        if (quickLinkList.size() > 5) {
            row = 2;
        } else {
            row = 1;
        }
        horizontalScrollWidget.setRows(row);
        int column = horizontalScrollWidget.getColumns();
        List<QuickLinkBean> tmpData;
        // In page mode, DataUtil.rearrange reorders the list for the row and column grid;
        // otherwise the list is used in its given order.
        if (horizontalScrollWidget.getPageMode()) {
            tmpData = DataUtil.rearrange(quickLinkList, row, column);
        } else {
            tmpData = quickLinkList;
        }
        // A new binder pool and adapter are built on each update, and every holder receives the
        // widget's column count.
        ViewHolderBinderPool viewHolderBinderPool = new ViewHolderBinderPool();
        viewHolderBinderPool.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {


            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup parent) {
                return new HomeQuickLinkViewHolder(parent, horizontalScrollWidget.getRecyclerView(), column);
            }
        });
        QuickLinkAdapter quickLinkAdapter = new QuickLinkAdapter(viewHolderBinderPool, tmpData);
        horizontalScrollWidget.setAdapter(quickLinkAdapter);
    }

    private void getQuickLinks() {
        quickLinkViewModel.getQuickLinks(1);
    }

    /**
     * 获取banner数据
     */
    public void getBannerData() {
        // The request carries the token plus the stored customer code as "custid"; the put failing
        // only logs, and the request is still sent.
        JSONObject paramObj = new JSONObject();
        NetUtil.addToken(paramObj);
        try {
            paramObj.put("custid", PreferencesUtils.getString(getActivity(), "capital_cust_code"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String url = NetUtils.getBaseUrl() + "site/index-bannerv2";
        QuotationApplication.doVolleyRequest(url, paramObj, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int i, String s, JSONObject jsonObject) {
                // Loading views are hidden, and the refresh is reported as successful, before the
                // response code is checked, so a non-zero code still counts as success for the
                // spinner.
                EventBus.getDefault().post(new LoadStateChangedEvent(LoadStateChangedEvent.STATE_HIDE_ALL));
                EventBus.getDefault().post(new RefreshEvent(true));
                // Only code 0 renders; the "data" object is handed over as a string so the same
                // path can replay it from the cache.
                if (jsonObject.optInt("code") == 0) {
                    try {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        updateBannerUI(dataObj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRequestFail(String s) {
                // A failure hides the loading views and reports an unsuccessful refresh, which
                // lets the spinner close showing failure.
                EventBus.getDefault().post(new LoadStateChangedEvent(LoadStateChangedEvent.STATE_HIDE_ALL));
                EventBus.getDefault().post(new RefreshEvent(false));
                Log.e("onRequestFail", "resultJObj==" + s + "   ==" + url);
            }

        });
    }


    /**
     * 登录成功后更新数据
     */
    private void updateBannerData() {
        // Without a stored customer code, a login event triggers no request.
        String custCode = PreferencesUtils.getString(getActivity(), "capital_cust_code");
        if (!TextUtils.isEmpty(custCode)) {
            getBannerData();
        }
    }


    private void showBannerView(boolean showBanner) {
        if (showBanner) {
            bannerView.setVisibility(View.VISIBLE);
            bannerErrorView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.GONE);
            bannerErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新首页banner
     */
    private void updateBannerUI(String dataInfo) {
        try {
            // Builds the carousel list with the income-receipt item first (type 0), then one item
            // per "bannerList" entry (type 1). For example, an income receipt plus 3 banners gives
            // 4 items typed 0, 1, 1, 1. A parse error is logged and changes nothing.
            JSONObject dataObj = new JSONObject(dataInfo);
            JSONObject incomeReceiptObjFromServer = dataObj.optJSONObject("incomeReceipt");
            JSONArray bannerArray = dataObj.optJSONArray("bannerList");

            List<BannerBean> bannerData = new ArrayList<BannerBean>();

            if (incomeReceiptObjFromServer != null) {
                //收益promotion
                IncomeReceiptBean incomeBean = gson.fromJson(incomeReceiptObjFromServer.toString(), IncomeReceiptBean.class);
                bannerData.add(new BannerBean(0, incomeBean));
            }

            if (bannerArray != null && bannerArray.length() > 0) {
                for (int i = 0; i < bannerArray.length(); i++) {
                    JSONObject bannerObj = bannerArray.getJSONObject(i);

                    //banner图
                    ImageBannerBean bannerBean = gson.fromJson(bannerObj.toString(), ImageBannerBean.class);
                    bannerData.add(new BannerBean(1, bannerBean));

                }
            }
            // The cache is written and the views are switched only when there is at least one
            // item, so an empty payload neither overwrites the previous cache nor hides a banner
            // already shown.
            if (bannerData.size() > 0) {
                //拿到Banner数据后再存到sp
                PreferencesUtils.putString(bannerView.getContext(), SP_KEY_BANNER_JSON, dataInfo);
                bannerAdapter = new HomeBannerAdapter(getContext(), bannerData);
                bannerView.setAdapter(bannerAdapter);
                showBannerView(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        // Resets the timing state before the banner request whose response feeds
        // onEvent(RefreshEvent). The quick-link request does not take part in stopping the
        // spinner.
        startRefreshTask();
        getBannerData();
        getQuickLinks();
        try {
            // Forwards the refresh only to the visible page and only if it implements IRefresh; an
            // index outside the list is caught and logged.
            Fragment fragment = fragments.get(infoViewPager.getCurrentItem());
            if (fragment != null && fragment instanceof IRefresh) {
                IRefresh iRefresh = (IRefresh) fragment;
                iRefresh.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(JumpCrossPageEvent jumpCrossPageEvent) {
        // An index outside 0 to count-1, or a missing adapter, leaves the pager unchanged.
        int index = jumpCrossPageEvent.getSecondIndex();
        PagerAdapter pagerAdapter = infoViewPager.getAdapter();
        if (pagerAdapter != null && index < pagerAdapter.getCount() && index >= 0) {
            infoViewPager.setCurrentItem(index);
        }
    }

    public void onEvent(LoadStateChangedEvent loadStateChangedEvent) {
        // Each state hides one loading view: the whole-page loader, the banner animation or the
        // list loader.
        if (loadStateChangedEvent.state == LoadStateChangedEvent.STATE_HIDE_ALL) {
            pageLoading.setVisibility(View.GONE);
        } else if (loadStateChangedEvent.state == LoadStateChangedEvent.STATE_HIDE_BANNER) {
            pageBannerLoading.setVisibility(View.GONE);
        } else if (loadStateChangedEvent.state == LoadStateChangedEvent.STATE_HIDE_LIST) {
            pageListLoading.setVisibility(View.GONE);
        }
    }

    public void onEvent(RefreshEvent refreshEvent) {
        // Success is sticky within one refresh: any successful event sets it, and nothing but
        // startRefreshTask clears it.
        if (refreshEvent.success) {
            isRequestSuccess = true;
        }
        // Only the first event after a refresh start is timed. For example, an event at 1200 ms
        // just sets the flag, and the timer task finishes the spinner at 3000 ms. An event at 4500
        // ms finishes it here at once.
        if (!isFinishRequest) {
            isFinishRequest = true;
            long useTime = System.currentTimeMillis() - startRefreshTime;
            if (useTime >= REFRESH_DELAY) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(0, refreshEvent.success, null);
                }
            }
        }
    }
}
