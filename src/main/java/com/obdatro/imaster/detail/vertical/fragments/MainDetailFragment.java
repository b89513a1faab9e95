/*
 * Shows the quote detail page for one security. It parses market parameters from the arguments and
 * builds a pull-to-refresh scroll page with a title bar, five chart tabs in a ViewPager, a
 * related-plate strip for stocks, and child fragments for the quote panel, the toolbar and a
 * bottom value section chosen by security type. The title's loaded data drives the rest: its
 * callback updates the market bean, the chart pages and the toolbar, and loads the bottom section
 * once. Lifecycle methods start and stop a timer task and price push subscriptions. EventBus
 * events bring price updates, brother-page navigation and reconnect handling, and both
 * pull-to-refresh and socket reconnects go through onRefresh.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.thinkive.framework.util.ScreenUtil;
import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.imaster.detail.vertical.activities.QuotationDetailActivity;
import com.obdatro.imaster.detail.vertical.adapter.KLineFragmentPagerAdapter;
import com.obdatro.imaster.detail.vertical.fragments.chartfragments.DayKChartFragment;
import com.obdatro.imaster.detail.vertical.fragments.chartfragments.FenShiChartFragment;
import com.obdatro.imaster.detail.vertical.fragments.chartfragments.MoreFragment;
import com.obdatro.imaster.detail.vertical.fragments.web.HKValueFragment;
import com.obdatro.imaster.detail.vertical.fragments.web.KCBValueFragment;
import com.obdatro.imaster.detail.vertical.fragments.web.NormalValueFragment;
import com.obdatro.imaster.detail.vertical.fragments.web.ThreeMarketValueFragment;
import com.obdatro.imaster.detail.vertical.view.IScrollCeiling;
import com.obdatro.imaster.detail.vertical.view.SelectMinuteKlinePopupWin;
import com.obdatro.imaster.detail.widget.QuotationDetailScrollView;
import com.obdatro.imaster.detail.widget.StockDetailTitle;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.OnHQSocketReconnectEvent;
import com.obdatro.imaster.market.MarketCategory;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.market.PopMarketBrotherEvent;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.BasicStockDetailFragment;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailTabFragment;
import com.jalvirex.android.quotation_push.PricePushService;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;
import com.jalvirex.aqf.bean.BkPlateBean;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.TimerService;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class MainDetailFragment extends BaseSwipeBackFragment implements QuotationAlarmManager.IStartTimer, IRefresh, View.OnClickListener {

    /**
     * Gates the single log call in loadBottomModuleByType.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "MainDetailFragment";
    private StockDetailTitle stockDetailTitle;
    /**
     * Tab labels in pager order: time-share, day, week, month, more. Index i must match page i of
     * lineViewPager, because onPageScrolled styles textViews[position] by the pager position.
     */
    private TextView[] textViews = new TextView[5];
    private CustomViewPager lineViewPager;
    private ImageView iconTabArrow;
    private View tabsIndicator;
    /**
     * The five chart pages given to the pager adapter. onRefresh and the title callback also loop
     * over this list to refresh the pages and pass flags to them.
     */
    private List<BasicStockDetailFragment> fragments = new ArrayList<>();
    private MoreFragment moreFragment;
    private QuotationDetailScrollView scrollView;
    private RecyclerView plateRecyclerView;
    private PlateAdapter mPlateAdapter;
    /**
     * Sizes the inner scroll view of the value fragment, then removes itself after the first
     * successful sizing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private Fragment valueFragment;
    /**
     * Remembers the class of the added value fragment, so a later call that chooses no new
     * fragment can look up the existing instance instead.
     */
    private Class valueFragmentClass;
    private SupportFragment marketFragment;
    private SupportFragment toolbarFragment;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The fragment's own arguments bundle, with stockMarket upper-cased in onCreateView.
     * mMarketBean and mMarketCategory are parsed from it.
     */
    Bundle mBundle;
    MarketParamBean mMarketBean;
    MarketCategory mMarketCategory;
    /**
     * Minute interval last picked in the popup. It stays 0 until a positive choice is made, and
     * while it is 0 the "more" tab does not switch to page 4.
     */
    private int currentType;
    /**
     * Set to the simple class name in onCreate and used as the id for both the TimerService task
     * and the alarm-manager timer, so every instance of this class uses the same id.
     */
    private String key;
    /**
     * Created in onBindView. onDestroy removes it from QuotationConfigUtils.sServiceArrayList and
     * then sets it to null.
     */
    public DBFTimeServiceImpl mDBFTimeServiceImpl;
    private HSListServiceImpl mBkServiceImpl; // 关联板块
    private View tvNoTopicView;
    SelectMinuteKlinePopupWin selectKlineMinutePopWin;
    /**
     * Only initPush sets these two fields, and only for the NDO market category. onDestroy reads
     * them to decide whether to unbind.
     */
    private boolean isBindService = false;
    private ServiceConnection serviceConnection = null;
    /**
     * Copies the market parameters into a fresh bundle through MarketHelper.transferMarketParam
     * instead of reusing args. key_group_id is passed on only when present. Null args give an
     * empty argument bundle.
     */
    public static MainDetailFragment newInstance(Bundle args) {
        Bundle bundle = new Bundle();
        if (args != null) {
            MarketHelper.transferMarketParam(bundle, args);
        }

        MainDetailFragment fragment = new MainDetailFragment();
        if (args != null && args.containsKey("key_group_id")) { // 如果有自选股id，需传入
            bundle.putString("key_group_id", args.getString("key_group_id"));
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getClass().getSimpleName();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fm_v_stock_detail, container, false);
        mBundle = getArguments();
        if (mBundle != null) {
            // Upper-cases stockMarket in the arguments bundle in place, before the bundle is
            // parsed and handed to child fragments. A missing key becomes an empty string.
            String stockMarketStr = mBundle.getString("stockMarket", "");
            stockMarketStr = stockMarketStr.toUpperCase();
            mBundle.putString("stockMarket", stockMarketStr);
        }

        mMarketBean = MarketHelper.parseMarketParam(mBundle);
        mMarketCategory = MarketCategory.parseType(mMarketBean.getType());
        // This is a static field, so it holds the bean of the instance that created its view most
        // recently.
        L2DetailTabFragment.bean = mMarketBean;

        // Registered here and unregistered in onDestroyView, so events are only received while the
        // view exists.
        EventBus.getDefault().register(this);
        // Must be created before initViews, which adds it as the fifth pager page.
        moreFragment = MoreFragment.newInstance(mBundle);
        initViews(view);
        return view;
    }
    /**
     * Read once in initViews, so setSupportLoop has to be called before the view is created for
     * the loop button to appear.
     */
    private boolean supportLoop;
    private void initViews(final View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // A pull refreshes everything through onRefresh and stops the quote panel from showing
        // popups. finishRefresh(3000) closes the header after a 3000 ms delay, and the
        // multi-purpose listener below turns popups back on when the header finishes.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MainDetailFragment.this.onRefresh();
                if (marketFragment != null) {
                    if (marketFragment instanceof MarketFragment) {
                        ((MarketFragment) marketFragment).setCanShowPopWindow(false);
                    }
                }
                smartRefreshLayout.finishRefresh(3000);
            }
        });
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                if (marketFragment != null) {
                    if (marketFragment instanceof MarketFragment) {
                        ((MarketFragment) marketFragment).setCanShowPopWindow(true);
                    }
                }
            }
        });
        stockDetailTitle = view.findViewById(R.id.stock_detail_title);
        if(isSupportLoop()) {
            stockDetailTitle.setLoopBtnVisible();
        }
        // Detects a double tap on the title: two clicks less than 500 ms apart scroll to the top.
        // For example, clicks at 1000 and 1400 ms (gap 400) scroll, and a further click at 2000 ms
        // (gap 600) does not. lastClickTime is updated on every click, so three quick clicks
        // scroll twice.
        stockDetailTitle.getBtnDoubleClick().setOnClickListener(new View.OnClickListener() {
            private final long DOUBLE_TIME = 500;
            private long lastClickTime = 0;
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                if (time - lastClickTime < DOUBLE_TIME) {
                    scrollView.smoothScrollTo(0,0);
                }
                lastClickTime = time;
            }
        });

        // 相关话题
        if(isStock()) {
            // The related-plate section is set up only for stocks. Otherwise tvNoTopicView and
            // mPlateAdapter stay null, and getRelatedPlate's callbacks check for that.
            view.findViewById(R.id.layout_topic).setVisibility(View.VISIBLE);
            tvNoTopicView = view.findViewById(R.id.tv_no_topic);
            initRecyclerView(view);
        }
        scrollView = (QuotationDetailScrollView) view.findViewById(R.id.scroll_view);

        textViews[0] = view.findViewById(R.id.tab_time);
        textViews[1] = view.findViewById(R.id.tab_day_k);
        textViews[2] = view.findViewById(R.id.tab_week_k);
        textViews[3] = view.findViewById(R.id.tab_month_k);
        textViews[4] = view.findViewById(R.id.tab_more);

        for (TextView textView : textViews) {
            textView.setOnClickListener(this);
        }
        iconTabArrow = view.findViewById(R.id.icon_tab_arrow);
        iconTabArrow.setOnClickListener(this);
        tabsIndicator = view.findViewById(R.id.tabs_indicator);
        lineViewPager = (CustomViewPager) view.findViewById(R.id.line_view_pager);
        // Page 0 comes from getFenshiChartFragment, which is public and can be overridden. Pages 1
        // to 3 are DayKChartFragment instances, and page 4 is moreFragment. The list is cleared
        // first so that a recreated view does not add the pages twice.
        KLineFragmentPagerAdapter adapter = new KLineFragmentPagerAdapter(getChildFragmentManager(), 1);
        lineViewPager.setAdapter(adapter);
        fragments.clear();
        fragments.add(getFenshiChartFragment(mBundle));
        fragments.add(DayKChartFragment.newInstance(mBundle,2));
        fragments.add(DayKChartFragment.newInstance(mBundle,3));
        fragments.add(DayKChartFragment.newInstance(mBundle,4));
        fragments.add(moreFragment);
        adapter.setFragmentList(fragments);
        lineViewPager.setCurrentItem(0);
        // The starting height of 354 dp matches the time-share tab in onClick. The K-line tabs use
        // 392.5 dp.
        lineViewPager.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 354);
        // set Listener
        lineViewPager.setOffscreenPageLimit(5);
        lineViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private ConstraintLayout.LayoutParams params;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (params == null) {
                    params = (ConstraintLayout.LayoutParams) tabsIndicator.getLayoutParams();
                }
                if (positionOffset > 0) {
                    setCurrentTextView(position);
                } else if (positionOffset == 0){
                    int margin = (int) (textViews[position].getLeft() + (textViews[position].getWidth() - tabsIndicator.getWidth()) / 2f);
                    params.leftMargin = margin;
                    tabsIndicator.setLayoutParams(params);
                    for (int i = 0; i < textViews.length; i++) {
                        if (i != position) {
                            textViews[i].setTypeface(Typeface.DEFAULT);
                            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_999999));
                        } else {
                            textViews[i].setTypeface(Typeface.DEFAULT_BOLD);
                            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.color_eb4a38));
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (TextView textView : textViews) {
            textView.setOnClickListener(this);
        }

        // Once a value fragment that implements IScrollCeiling has a header and a scroll view,
        // this sets the scroll view's height to the outer scroll view's height minus the header
        // height, for example 1800 − 300 = 1500 px, so the inner list fills the rest of the page.
        // Until both views exist it returns early and stays registered, so it runs again on every
        // global layout of the container.
        layoutListener = () -> {
            if (valueFragment != null && valueFragment instanceof IScrollCeiling) {
                IScrollCeiling scrollCeiling = (IScrollCeiling) valueFragment;
                View header = scrollCeiling.getHeaderView();
                View scroll = scrollCeiling.getScrollView();
                if (header == null || scroll == null) {
                    return;
                }
                int height = header.getHeight();
                int scrollHeight = scrollView.getHeight();
                int contentHeight = scrollHeight - height;
                scroll.getLayoutParams().height = contentHeight;
                view.findViewById(R.id.fm_value_info_container).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        view.findViewById(R.id.fm_value_info_container).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 是否为正股
     */
    private boolean isStock() {
        // With no parsed bean the page is not treated as a stock. Otherwise the answer depends
        // only on whether the type code is in the list below.
        if (mMarketBean == null) {
            return false;
        }
        switch (mMarketBean.getType()) {
            case 0:
            case 1:
            case 2:
            case 9:
            case 10:
            case 17:
            case 18:
            case 66:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                return true;
            default:
                return false;
        }
    }

    /**
     * A horizontal list of related plates. The adapter gets the host activity cast to
     * QuotationDetailActivity, so this page has to be hosted by that activity.
     */
    private void initRecyclerView(final View view) {
        plateRecyclerView = view.findViewById(R.id.recycler_view);
        plateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPlateAdapter = new PlateAdapter((QuotationDetailActivity) getActivity());
        plateRecyclerView.setAdapter(mPlateAdapter);
    }

    public BasicStockDetailFragment getFenshiChartFragment(Bundle bundle) {
        return FenShiChartFragment.newInstance(bundle);
    }

    /** 除当前滑动涉及的两个外，其余TextView恢复普通样式 **/
    private void setCurrentTextView(int position) {
        for (int i = 0; i < textViews.length; i++) {
            // position+1 is only compared, never used as an index, so position 4 still works.
            // Dragging from page 1 to page 2 leaves tabs 1 and 2 as they are and greys 0, 3 and 4.
            if (i == position || i == position + 1) {
                // 如果是这两个，先不设置，等下面的设置就好了
                continue;
            }
            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), R.color.text_color_999999));
            textViews[i].setTypeface(Typeface.DEFAULT);
        }

    }

    /**
     * Makes sure loadBottomModuleByType runs at most once per instance, whether it is triggered by
     * the title callback or by the type-71 path in onBindView.
     */
    private boolean isLoadBottomModule = false;
    /**
     * Does nothing on a restored state. Otherwise it picks the value fragment from the type code
     * and cha4SubType, and a "BJS" subtype chooses NormalValueFragment in the second group and in
     * the default case. A type with no match and no "BJS" subtype leaves valueFragment null, and
     * nothing is added.
     */
    private void loadBottomModuleByType(final Bundle savedInstanceState, int type, String cha4SubType) {
        if (DEBUG)Log.e("bottom_module","loadBottomModuleByType");
        if (savedInstanceState == null) {
            switch (type) {
                case -2:
                    // 港股
                    valueFragment = HKValueFragment.newInstance(mBundle);
                    break;
                case 0:
                case 2:
                case 8:
                case 9:
                case 16:
                case 18:
                case 64:
                case 65:
                case 66:
                    // Within this group, isKcbStock on the market bean decides between the KCB
                    // fragment and the normal one.
                    if (mMarketBean.isKcbStock()) {
                        // 科创板
                        valueFragment = KCBValueFragment.newInstance(mBundle);
                    } else {
                        valueFragment = NormalValueFragment.newInstance(mBundle);
                    }
                    break;

                case 17:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                    if ("BJS".equalsIgnoreCase(cha4SubType)) {
                        valueFragment = NormalValueFragment.newInstance(mBundle);
                    } else {
                        valueFragment = ThreeMarketValueFragment.newInstance(mBundle);
                    }
                    break;
                case 98:
                case 99:
                    valueFragment = HKValueFragment.newInstance(mBundle);
                    break;
                case 7:
                case 15:
                case 42:
                case 71:
                    // 行业分类|指数
                    valueFragment = ConstituentStocksFragment.newInstance(mBundle);
                    break;
                default:
                    if ("BJS".equalsIgnoreCase(cha4SubType)) {
                        valueFragment = NormalValueFragment.newInstance(mBundle);
                    }
                    break;
            }

            // A new fragment is added to fm_value_info_container through the child fragment
            // manager, and its class is recorded for the lookup in the else branch.
            if (valueFragment != null) {
                valueFragmentClass = valueFragment.getClass();
                getChildFragmentManager().beginTransaction().add(R.id.fm_value_info_container, valueFragment).commit();
            } else if (null != valueFragmentClass){
                valueFragment = findFragment(valueFragmentClass);
            }
        }
    }

    /**
     * Creates the data services, requests related plates, wires the back button and sets up the
     * title. The callback is set before loadInfo so that it is in place when the info arrives.
     * Type 71 loads the bottom module right away with the bean's own subtype; the flag stops the
     * callback from loading it a second time.
     */
    @Override
    protected void onBindView(final Bundle savedInstanceState) {
        mDBFTimeServiceImpl = new DBFTimeServiceImpl(getActivity());
        mBkServiceImpl = new HSListServiceImpl(getActivity());

        getRelatedPlate();

        // Inside QuotationDetailActivity, back goes through its support back handling. In any
        // other host the activity is finished.
        stockDetailTitle.getBackBtn().setOnClickListener(view -> {
            if (_mActivity instanceof QuotationDetailActivity) {
                ((QuotationDetailActivity)_mActivity).onBackPressedSupport();
            } else {
                _mActivity.finish();
            }
        });
        // 设置股票
        stockDetailTitle.setTitleValue(mMarketBean);
        stockDetailTitle.setScrollView(scrollView);
        stockDetailTitle.setCallback(new StockDetailTitle.BeanCallback() {
            @Override
            public void flag(DBFTimeBean bean) {
                // 更新科创板标识
                if (bean.isKcbStock() || bean.isCybStock()) {
                    KCBUpdateEvent event = new KCBUpdateEvent();
                    event.obj = bean;
                    EventBus.getDefault().post(event);
                }
                mMarketBean.setCha4SubType(bean.getCha4SubType());
                if (!isLoadBottomModule) {
                    isLoadBottomModule = true;
                    loadBottomModuleByType(savedInstanceState, mMarketBean.getType(), bean.getCha4SubType());
                }
                if (mBundle != null) {
                    mBundle.putBoolean("stockExpand", bean.isKcbStock() || bean.isCybStock());
                    mBundle.putString("issuspend", bean.getIssuspend());
                }
                for (BasicStockDetailFragment chartFm_1 : fragments) {
                    chartFm_1.setKcb(bean.isKcbStock() || bean.isCybStock());
                    chartFm_1.setSubType(bean.getCha4SubType());
                    chartFm_1.setIssuspend(bean.getIssuspend());
                }
                if (toolbarFragment != null) {
                    ((ToolBarFragment) toolbarFragment).setKcb(bean.getKcbFlag());
                    ((ToolBarFragment) toolbarFragment).setBJStock(bean.isBJStock());
                    ((ToolBarFragment) toolbarFragment).setSubType(bean.getCha4SubType());
                    ((ToolBarFragment) toolbarFragment).setVentureFlag(bean.ventureFlag);
                }
            }
        });
        stockDetailTitle.loadInfo(mMarketBean, mDBFTimeServiceImpl);
        // 底部由于submodule的不同会有些不一样
        loadBaseModule(savedInstanceState);
        if (mMarketBean.getType() == 71) {
            isLoadBottomModule = true;
            loadBottomModuleByType(savedInstanceState, mMarketBean.getType(), mMarketBean.getCha4SubType());
        }
    }

    private void getRelatedPlate() {
        if (mMarketBean != null) {
            // The request is asynchronous. An empty result shows the no-topic text. The first
            // non-empty result is sorted and becomes the list, and later results only update the
            // percentages of plates already shown.
            mBkServiceImpl.getPlateListByStock(mMarketBean.getCode(), mMarketBean.getMarket(), new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    // 相关板块区域只在正股时初始化
                    if (mPlateAdapter == null || tvNoTopicView == null) {
                        return;
                    }
                    ArrayList<BkPlateBean> list = (ArrayList<BkPlateBean>)result;
                    if(ObjectUtils.isEmpty(list)) {
                        tvNoTopicView.setVisibility(View.VISIBLE);
                        plateRecyclerView.setVisibility(View.GONE);
                    } else {
                        if(mPlateAdapter.isEmpty()) {
                            sortByUpDown(list);
                            mPlateAdapter.setList(list);
                        } else {
                            fillValue(list, mPlateAdapter.getList());
                        }
                        mPlateAdapter.notifyDataSetChanged();
                    }
                }

                // For each new plate it finds the first old plate that isEquals matches, copies
                // the new percentage into it and removes the new plate from tempDatas. New plates
                // with no match are dropped and old plates missing from the result stay, so the
                // set of plates stays fixed after the first load.
                private void fillValue(List<BkPlateBean> tempDatas, List<BkPlateBean> oldDatas) {
                    Iterator<BkPlateBean> iterator = tempDatas.iterator();
                    while (iterator.hasNext()) {
                        BkPlateBean bkPlateBean = iterator.next();
                        for (BkPlateBean oldBkPlateBean : oldDatas) {
                            if (bkPlateBean.isEquals(oldBkPlateBean)) {
                                oldBkPlateBean.setUpDownPercent(bkPlateBean.getUpDownPercent());
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }

                // Sorts by percentage in descending order. The difference is scaled by 10000 and
                // cast to int. For example, o1 = 2.35 and o2 = 1.10 give −12500, which puts o1
                // first. Differences under 0.0001 become 0, and the stable sort keeps those plates
                // in their existing order.
                private void sortByUpDown(ArrayList<BkPlateBean> data) {
                    Collections.sort(data, (o1, o2) -> (int)((o2.getUpDownPercent() - o1.getUpDownPercent()) * 10000));
                }

                @Override
                public void failCallBack(String errorCode, String errorMessage) {
                    // The null checks cover the non-stock case, where the plate views were never
                    // set up.
                    if (tvNoTopicView == null || plateRecyclerView == null) {
                        return;
                    }
                    tvNoTopicView.setVisibility(View.VISIBLE);
                    plateRecyclerView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * On a fresh start it creates MarketFragment and ToolBarFragment and loads them into their
     * containers. On a restore it looks up the instances the fragment manager kept.
     */
    private void loadBaseModule(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            marketFragment = MarketFragment.newInstance(mBundle);
            loadRootFragment(R.id.fl_pankou_container, marketFragment);
            toolbarFragment = ToolBarFragment.newInstance(mBundle);
            loadRootFragment(R.id.fl_toolbar_container, toolbarFragment);
        } else {
            marketFragment = findFragment(MarketFragment.class);
            toolbarFragment = findFragment(ToolBarFragment.class);
        }
    }

    /**
     * Handles live price updates, but only for the shown code and market. It updates the title
     * figures and saves the latest values into the toolbar fragment's arguments through
     * MarketHelper.
     */
    public void onEvent(UpdateMarketDataEvent event) {
        if (event != null && mMarketBean != null) {
            if (mMarketBean.getCode().equals(event.getCode()) && mMarketBean.getMarket().equals(event.getMarket())) {
                stockDetailTitle.updateStockData(event.getNowStr(), event.getUpStr(), event.getPercentStr(), event.getYesterdayPrice());
                MarketHelper.saveLatestMarketInfo(toolbarFragment.getArguments(), event);
            }
        }
    }

    // 启动兄弟
    public void onEvent(StartMarketBrotherEvent event) {
        // This page's own code and market are required. Without them no brother page is started.
        if (mMarketBean == null) {
            return;
        }
        String code = mMarketBean.getCode();
        String market = mMarketBean.getMarket();
        if(StringUtils.isEmpty(code) || StringUtils.isEmpty(market)) {
            return;
        }
        // The target's code and market come from stockCode and stockMarket, with code and market
        // as fallbacks. The target is started unless it is this same class showing the same code
        // and market. The isConsumed flag lets only the first subscriber that handles the event
        // start it.
        Bundle bundle = event.targetFragment.getArguments();
        if (bundle != null) {
            String targetCode = bundle.getString("stockCode");
            String targetMarket = bundle.getString("stockMarket");
            targetCode = StringUtils.isEmpty(targetCode)
                    ? bundle.getString("code") : targetCode;
            targetMarket = StringUtils.isEmpty(targetMarket)
                    ? bundle.getString("market") : targetMarket;
            if (!event.targetFragment.getClass().equals(getClass())
                    || !code.equals(targetCode)
                    || !market.equals(targetMarket)) {
                if (!event.isConsumed) {
                    event.isConsumed = true; // 防止多个地方触发兄弟事件
                    start(event.targetFragment);
                }
            }
        }
    }

    /**
     * Pops this page on every such event, without checking which page posted it.
     */
    public void onEvent(PopMarketBrotherEvent event) {
        pop();
    }

    /**
     * Each chart tab fires its analytics event, switches to its page without animation and resizes
     * the pager: 354 dp for time-share and 392.5 dp for the others.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.quntation_detial_wrap_back) {
            _mActivity.onBackPressedSupport();

        } else if (i == R.id.tab_time) {
            Dot.eventId("A020303").execute();
            lineViewPager.setCurrentItem(0, false);
            lineViewPager.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 354);
        } else if (i == R.id.tab_day_k) {
            Dot.eventId("A020304").execute();
            lineViewPager.setCurrentItem(1, false);
            lineViewPager.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 392.5f);
        } else if (i == R.id.tab_week_k) {
            Dot.eventId("A020305").execute();
            lineViewPager.setCurrentItem(2, false);
            lineViewPager.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 392.5f);
        } else if (i == R.id.tab_month_k) {
            Dot.eventId("A020306").execute();
            lineViewPager.setCurrentItem(3, false);
            lineViewPager.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 392.5f);
        } else if (i == R.id.tab_more) {
            // The "more" tab and the arrow behave the same way. They switch to page 4 only after a
            // minute type has been chosen, rotate the arrow to 180 degrees and show the popup. The
            // popup's dismiss listener turns the arrow back.
            if (currentType != 0) {
                lineViewPager.setCurrentItem(4,false);
            }
            iconTabArrow.animate().rotation(180);
            lineViewPager.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 392.5f);
            getSelectKlineMinutePopWin()
                    .showAtLocation(textViews[4], Gravity.NO_GRAVITY,
                            0, 0);
        } else if (i == R.id.icon_tab_arrow) {
            if (currentType != 0) {
                lineViewPager.setCurrentItem(4,false);
            }
            iconTabArrow.animate().rotation(180);
            lineViewPager.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 392.5f);
            getSelectKlineMinutePopWin()
                    .showAtLocation(textViews[4], Gravity.NO_GRAVITY,
                            0, 0);
        }
    }

    /**
     * Built lazily the first time it is needed. The popup's position is taken from the "more"
     * tab's screen location once, at creation, plus 10 dp and 30 dp. The selection callback
     * ignores non-positive types and the type already chosen. Any other type updates currentType
     * and the tab text, shows page 4 and tells moreFragment to reload.
     */
    private SelectMinuteKlinePopupWin getSelectKlineMinutePopWin() {
        if (selectKlineMinutePopWin == null) {
            selectKlineMinutePopWin = new SelectMinuteKlinePopupWin(
                    _mActivity, minuteType -> {
                        if (minuteType > 0
                                && minuteType != currentType && moreFragment != null) {
                            currentType = minuteType;
                            textViews[4].setText(SelectMinuteKlinePopupWin
                                    .getMinuteKlineText(currentType));
                            lineViewPager.setCurrentItem(4, false);
                            moreFragment.update(currentType);
                        }
                    });
            int[] location = new int[2];
            textViews[4].getLocationOnScreen(location);
            selectKlineMinutePopWin
                    .setContentView(R.layout.stock_dialog_kline_more, location[0] + (int) ScreenUtil.dpToPx(getContext(), 10),
                            location[1] + (int) ScreenUtil.dpToPx(getContext(), 30));
            selectKlineMinutePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    iconTabArrow.animate().rotation(0);
                }
            });
        }
        return selectKlineMinutePopWin;
    }

    /**
     * Called back by QuotationAlarmManager after onResume registered a timer because TimerService
     * refused the task, so adding the task is tried again.
     */
    @Override
    public void onStartTimer() {
        addTask();
    }
    private boolean addTask() {
        return TimerService.getInstance().addTask(getContext(), key, this);
    }
    /**
     * Starts push only when the IS_PUSH config value is the string "true". If TimerService does
     * not accept the task, the alarm manager is registered under the same key and later calls
     * onStartTimer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            initPush();
        }
        if (!addTask()) {
            QuotationAlarmManager.getInstance().registerTimer(key, this);
        }
    }
    /**
     * Push subscriptions are cleared on pause except when the market is "HK". The timer task and
     * the alarm registration under key are always removed, which undoes what onResume set up.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!mMarketBean.getMarket().equals("HK")) {
            if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
                QuotationPushHelper.unRegisterAllPushStocks();
            }
        }
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
    }
    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        disableScreenOrientationChangeFunction();
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // isBindService is true once bindService has accepted the latest binding. Exceptions from
        // unbinding are logged and ignored.
        if (getActivity() != null && null != serviceConnection && isBindService) {
            try {
                getActivity().unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Takes the service created in onBindView out of the shared list and drops the reference,
        // after the binding has been released above.
        QuotationConfigUtils.sServiceArrayList.remove(mDBFTimeServiceImpl);
        mDBFTimeServiceImpl = null;
    }
    /**
     * Reached from a pull refresh and from socket reconnects. It refreshes the quote panel, every
     * chart page, the title info (skipped for type 71) and the related plates.
     */
    @Override
    public void onRefresh() {
        if (marketFragment != null) {
            ((MarketFragment) marketFragment).onRefresh();
        }
        for (BasicStockDetailFragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRefresh();
            }
        }
        if (mMarketBean.getType() != 71) {
            stockDetailTitle.loadInfo(mMarketBean, mDBFTimeServiceImpl);
        }
        getRelatedPlate();
    }


    /**
     * For the NDO category it points PricePushService at the host and port of the push URL, sends
     * the subscription and binds the service. A URL with no explicit port makes getPort return -1.
     * Other categories register market+code with QuotationPushHelper, and types 7 and 15 first add
     * one fixed extra symbol.
     */
    private void initPush() {
        ArrayList<String> stockList = new ArrayList<>();

        if (MarketCategory.NDO == mMarketCategory) {
            final String pushUrl = NetUtils.getQhhqPushSocketUrl();
            URL url = null;
            try {
                url = new URL(pushUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                PricePushService.ip = url.getHost();
                PricePushService.port = url.getPort();
            }
            stockList.add(mMarketBean.getCode());
            SubscribePrice.sendSubQQQHRequest(stockList);
            Intent serviceIntent = new Intent(getActivity(), PricePushService.class);
            // The new connection is bound before the previous one is unbound, so the service keeps
            // at least one binding while the connections are swapped. isBindService holds the
            // result of this bindService call.
            ServiceConnection previousConnection = serviceConnection;
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    isBindService = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    // The binding stays until it is unbound.
                }
            };
            isBindService = getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (previousConnection != null) {
                try {
                    getActivity().unbindService(previousConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            final String market = mMarketBean.getMarket();
            final String code = mMarketBean.getCode();
            if (mMarketBean.getType() == 7) {
                stockList.add("TS000001");
            } else if (mMarketBean.getType() == 15) {
                stockList.add("TS000002");
            }
            // Joins market and code with no separator, so "SH" and "600000" become "SH600000".
            stockList.add(market + code);
            QuotationPushHelper.registerPushStocks(getContext(), stockList);
        }
    }

    /**
     * Delivered on the main thread. It drops every push subscription and subscribes again for this
     * page.
     */
    public void onEventMainThread(OnHQPushReconnectEvent event) {
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
            initPush();
        }
    }

    /**
     * Reloads all data first, because updates may have been missed while the socket was down, and
     * then subscribes to push again.
     */
    public void onEventMainThread(OnHQSocketReconnectEvent event) {
        onRefresh();
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
            initPush();
        }
    }

    private boolean isSupportLoop() {
        return supportLoop;
    }

    /**
     * Only turns the loop button on. It has to be called before onCreateView runs.
     */
    public void setSupportLoop() {
        supportLoop = true;
    }
    private static class PlateViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvZdf;

        public PlateViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvZdf = itemView.findViewById(R.id.tv_zdf);
        }
    }

    /**
     * Keeps only a weak reference to the activity, so the list does not keep it alive. On a click,
     * mActivity.get() returns null once the activity has been collected.
     */
    private static class PlateAdapter extends RecyclerView.Adapter<PlateViewHolder> {

        private List<BkPlateBean> mList = new ArrayList<>();
        private final WeakReference<QuotationDetailActivity> mActivity;

        public PlateAdapter (QuotationDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Copies the given list. getList, however, returns this internal list, which fillValue
         * then changes in place.
         */
        public void setList(List<BkPlateBean> list) {
            mList = new ArrayList<>(list);
        }

        @Override
        public PlateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_quotation_item, parent, false);
            return new PlateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlateViewHolder holder, int position) {
            BkPlateBean bean = mList.get(position);
            holder.tvName.setText(bean.getName());

            // The percentage is passed both as text and as a number, so StockTextViewFormat can
            // format the text and style it by the value.
            StockTextViewFormat.stockFormatTv(holder.tvZdf, String.valueOf(bean.getUpDownPercent()), true, bean.getUpDownPercent());
            holder.itemView.setOnClickListener(view -> {
                String code = bean.getCode();
                // Removes a leading "BK" before opening the plate, so "BK123" splits into "" and
                // "123", which gives "123". The plate opens with market "BK" and type "71", the
                // type that onBindView and onRefresh handle specially.
                if (code.startsWith("BK")) {
                    code = code.split("BK")[1];
                }
                QuotationDetailActivity.open(mActivity.get(), bean.getName(), "BK", code, "71");
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Used by getRelatedPlate to decide between replacing the list and updating its
         * percentages.
         */
        public boolean isEmpty() {
            return ObjectUtils.isEmpty(mList);
        }

        public List<BkPlateBean> getList() {
            return mList;
        }
    }
}
