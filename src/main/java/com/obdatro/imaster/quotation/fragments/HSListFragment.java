/*
 * Builds a scrolling market page inside one pull-to-refresh scroll view. From top to bottom it
 * stacks an index gallery, a market chart, a quick-link strip, up to two optional sector modules
 * and a tabbed pager of hot lists. onCreateView builds the view tree once and caches the root, in
 * an order where each step depends on the one before it. Every onResume or pull-to-refresh goes
 * through setData, which asks the HSListServiceImpl for chart and module data and refreshes the
 * gallery and the visible list page. The service can also push module data through a registered
 * observer keyed by module type.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.uikit.widget.SimpleViewPager2;
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.controllers.HSListFragmentController;
import com.obdatro.imaster.quotation.holders.QuotationQuickLinkViewHolder;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.obdatro.imaster.quotation.quicklink.adapter.QuickLinkAdapter;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.quotation.quicklink.viewmodel.QuickLinkViewModel;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.HSDataFactory;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.quotation.views.MarketChartLayoutManager;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ListUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList2Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.ObservableScrollView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSListFragment extends BasicListFragment {
    /**
     * Created in initObject with the module list configured for this fragment class. Every data
     * request and the push observer go through it.
     */
    private HSListServiceImpl mService = null;
    /**
     * Receives the refresh view and each module in setListeners, so it must exist before that
     * call.
     */
    private HSListFragmentController mController = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    /**
     * Vertical container for every section. Sections appear in the order the init methods add
     * them, because the ScrollView takes a single child.
     */
    private LinearLayout mScrollRoot = null;
    private View mRoot = null;
    /**
     * One MarketListFragment per entry of the market_list string array. Its index matches the
     * pager position.
     */
    private ArrayList<MarketListFragment> fragments;
    private SimpleViewPager2 simpleViewPager;
    /**
     * Height of the grey separator bars in dp. The same value is also used as their top margin.
     */
    private final int dvHeight = 6;

    /**
     * Set only through newInstance. When false, the refresh header is hidden and the two sector
     * modules are skipped.
     */
    private boolean showOthers = true;

    /**
     * Maps each module type to its built module. It is filled by initModule, then read by
     * setListeners, setData and mObserver.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<>();

    /**
     * Push path from the service. The data is cast to a list and handed to whichever module is
     * stored under the reported type.
     */
    private final IDataChangeObserver mObserver = (moduleType, data) -> mModulesMap.get(moduleType).setModuleDataList((ArrayList<?>) data);

    private MarketChartLayoutManager marketChartLayoutManager;
    private QuickLinkViewModel quickLinkViewModel;
    private View quickLinkLayout;
    private HorizontalScrollWidget horizontalScrollWidget;
    private View llHolder;


    /**
     * Factory that sets showOthers before the fragment is attached, so that findViews and
     * initModule see the chosen value.
     */
    public static HSListFragment newInstance(boolean showOthers) {
        HSListFragment fragment = new HSListFragment();
        fragment.showOthers = showOthers;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is built only on the first call and returned as-is afterwards. The order
        // matters: initViews must create mScrollRoot before initModule and initFragments append to
        // it, and initModule must fill mModulesMap before setListeners registers its modules.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_hs_list_layout, null);
            // The ViewModel is scoped to this fragment. It must exist before initObserver and
            // getQuickLinks use it.
            quickLinkViewModel = new ViewModelProvider(this).get(QuickLinkViewModel.class);
            initObject();
            findViews(mRoot);
            initViews();
            initModule();
            initFragments();
            setListeners();
            initObserver();
            getQuickLinks();
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initObject() {
        // Each object is created only if missing, so repeated calls keep the existing service and
        // controller.
        if (mService == null) {
            // Reads this class's configured fragment setup. Its module list decides which data
            // types the service handles.
            FragmentConfig config = QuotationConfigUtils.getFragmentConfig(
                    getContext(), getClass());
            mService = new HSListServiceImpl(getContext(), config.getModulesList());
        }
        if (mController == null) {
            mController = new HSListFragmentController(this);
        }
    }

    @Override
    protected void findViews(@NonNull View view) {
        mRefreshView = view.findViewById(R.id.fragment_futureslist_scroll);
        // Without the optional sections, the pull-to-refresh header loading layout is hidden.
        if (!showOthers)
            mRefreshView.getHeaderLoadingLayout().setVisibility(View.GONE);

        mScrollView = mRefreshView.getRefreshableView();
        ObservableScrollView scrollView = (ObservableScrollView) mScrollView;
        // The listener drives lazy paging of the current hot list as the user nears the bottom of
        // the page.
        scrollView.setmScrollViewListener(new ObservableScrollView.ScrollViewListener() {

            // Records the first bottom threshold reached. Once set, it lets later scrolls trigger
            // again even after the content has grown.
            private int lastBottomHeight = 0;

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {


                // Fires when the viewport bottom plus a 200px margin reaches the content height,
                // or reaches the remembered threshold. Example: viewport 1000, content 3000,
                // y=1800 gives 1800+1000+200=3000 and triggers, storing 3000. If the content then
                // grows to 5000, scrolling back to y=1800 still triggers through the stored value.
                if (y + mScrollView.getHeight() + 200 >= scrollView.getChildAt(0).getMeasuredHeight()
                        || (lastBottomHeight > 0 && (y + mScrollView.getHeight() + 200 >= lastBottomHeight))) {
                    if (lastBottomHeight == 0) {
                        lastBottomHeight = y + mScrollView.getHeight() + 200;
                    }

                    // Guards the case where the scroll fires before initFragments has built the
                    // pager and list. Only the page currently shown is asked to show all its data.
                    if (fragments != null && simpleViewPager != null && fragments.get(simpleViewPager.getCurrentItem()) != null) {
                        fragments.get(simpleViewPager.getCurrentItem()).showAllData();
                    }

                }
            }
        });

        // The last-updated label is set once, at view creation, to the current time in MM/dd
        // HH:mm:ss form.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }


    @Override
    protected void initViews() {
        // mScrollRoot becomes the ScrollView's only child, so every later section is added to it
        // rather than to the ScrollView.
        mScrollRoot = new LinearLayout(mRoot.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(params);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
        FrameLayout container2 = new FrameLayout(mRoot.getContext());
        // The id must be set before loadRootFragment so the gallery fragment can be placed into
        // this container.
        container2.setId(R.id.id_fm_hsj_stock_gallery_container);
        mScrollRoot.addView(container2);
        indexGalleryFragment = new IndexGalleryFragment();
        indexGalleryFragment.isShowPageIndicator(true);
        Bundle bundle = new Bundle();
        // The gallery starts with fixed index placeholders built by getIndexData. Real values
        // arrive when setData calls its onRefresh.
        bundle.putParcelableArrayList("bundle_key_data", getIndexData());
        indexGalleryFragment.setArguments(bundle);
        loadRootFragment(R.id.id_fm_hsj_stock_gallery_container, indexGalleryFragment);
        View dv = new View(getContext());
        dv.setBackgroundColor(ContextCompat.getColor(dv.getContext(), R.color.color_f5f5f7));
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(getContext(), dvHeight));
        // The top margin equals the bar height, so the separator takes twice dvHeight of vertical
        // space.
        params5.topMargin = DisplayUtils.dip2px(getContext(), dvHeight);
        mScrollRoot.addView(dv, params5);
        // The chart block and the quick-link strip go right after the separator, above the modules
        // that initModule adds later.
        initTotalDownUpModule();
        initQuickLinks();
    }

    private void initFragments() {
        // The hot-list section is added last, below any sector modules: a separator, a header row
        // with title and icon, a one-pixel line, then the pager.
        Context context = mRoot.getContext();
        View dv = new View(getContext());
        dv.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f5f7));
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(getContext(), dvHeight));
        params5.topMargin = DisplayUtils.dip2px(getContext(), dvHeight);
        mScrollRoot.addView(dv, params5);
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv = new TextView(context);
        StockTextViewFormat.hotTitleFormatTv(tv);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 with zero width lets the title fill the row and pushes the icon to the right
        // edge.
        params1.weight = 1;
        ll.addView(tv, params1);
        int padding2 = (int) context.getResources().getDimension(
                R.dimen.margin_normal_n);
        ll.setPadding(padding2, padding2, padding2, padding2);

        ImageView iv = new ImageView(context);
        ll.addView(iv);
        StockTextViewFormat.hotTitleFormatIv(iv);
        mScrollRoot.addView(ll);
        View linev = new View(getContext());
        linev.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebebeb));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mScrollRoot.addView(linev, params2);

        simpleViewPager = new SimpleViewPager2(getContext(), true);
        fragments = new ArrayList<>();
        // The number of tabs and pages equals the length of the market_list array.
        String[] strings = getResources().getStringArray(R.array.market_list);
        TextView[] tvTitles = new TextView[strings.length];
        HSDataFactory hsDataFactory = new HSDataFactory();

        for (int i = 0; i < tvTitles.length; i++) {
            Bundle bundle = new Bundle();
            // The page index maps to a list type, and the sort field is derived from that type.
            // Sort order is 1 only for type 2 and 0 otherwise. The same rule is repeated in the
            // header click handler.
            int type = hsDataFactory.parseType(i);
            int sortBy = hsDataFactory.parseSortType(type);
            bundle.putInt("TYPE_KEY", type);
            bundle.putString("TITLE_KEY", "热门榜单");
            bundle.putSerializable("TYPE_CLAZZ_KEY", HSListServiceImpl.class);
            bundle.putSerializable("TYPE_CLAZZ_KEY_DATA", HSDataFactory.class);
            bundle.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", com.obdatro.imaster.quotation.adapters.SampleNormalMarketListAdapter.class);
            bundle.putInt("SORT_BY_KEY", sortBy);
            bundle.putInt("SORT_ORDER_KEY", type == 2 ? 1 : 0);
            // Each page loads 50 rows at a time and only starts loading when asked, through
            // loadData, onRefresh or showAllData.
            bundle.putInt("INTENT_MULTI_PAGE_SIZE", 50);
            bundle.putBoolean("INTENT_MULTI_LAZY_LOAD", true);
            MarketListFragment fragment = new MarketListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);

            tvTitles[i] = new TextView(getContext());
            tvTitles[i].setText(strings[i]);
            tvTitles[i].setTextSize(16);
            // Only the first tab starts in the regular typeface; the others start bold.
            tvTitles[i].setTypeface(i == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            // The minimum width is measured with the first title's paint, which is in the regular
            // typeface, so each tab is at least as wide as its own text in that style.
            tvTitles[i].setMinWidth((int) tvTitles[0].getPaint().measureText(strings[i]));
            tvTitles[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // The index is copied to a final local so the click listener can switch the pager to
            // this tab.
            final int pos = i;
            tvTitles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleViewPager.setCurrentViewPager(pos);
                }
            });

        }
        simpleViewPager.setTitleView(
                tvTitles,
                DisplayUtils.dip2px(context, 12),
                DisplayUtils.dip2px(context, 12)
        );
        simpleViewPager.setIndicatorViewBackgroundRes(R.color.color_eb4a38);
        simpleViewPager.setIndicatorViewWidthAndHeight(DisplayUtils.dip2px(context, 12), DisplayUtils.dip2px(context, 3));
        // The offscreen limit equals the page count, so no page is torn down while the user
        // switches tabs.
        simpleViewPager.setOffscreenPageLimit(tvTitles.length);
        simpleViewPager.setTextColor(R.color.color_999999, R.color.color_333333);
        simpleViewPager.setTextTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        simpleViewPager.setTitleTextSize(16);
        simpleViewPager.setTitleLayoutMinHeight(CalculateUtils.dp(context, 40));
        mScrollRoot.addView(simpleViewPager);

        // Passing this fragment gives the pager a host for its child fragments. The list must be
        // complete before this call.
        simpleViewPager.setFragmentsList(fragments, HSListFragment.this);

        simpleViewPager.setOnPageChangeListener(new SimpleViewPager2.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset) {
            }

            @Override
            public void onPageScrollStop(int position) {
                // A page loads its data when a swipe settles on it, which works with the lazy-load
                // flag set in its arguments.
                fragments.get(position).loadData();
            }
        });

        // Tapping the header logs an event, then opens the full-screen list for the current tab
        // with the same type, sort field and order rule used when the pages were built.
        ll.setOnClickListener(v -> {
            Dot.eventId("A020111").param("hottestserieslist", "hushenjing").execute();
            int position = simpleViewPager.getCurrentItem();
            int type = hsDataFactory.parseType(position);
            int sortBy = hsDataFactory.parseSortType(type);
            MultiTypeListActivity.openMultiTypeListActivity(
                    context,
                    HSListServiceImpl.class,
                    HSDataFactory.class,
                    "热门榜单",
                    type,
                    sortBy,
                    type == 2 ? 1 : 0
            );
        });

    }


    private void initTotalDownUpModule() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hs_market_chart_layout, null);
        // Kept so that chart data arriving later from getChartData can be bound to this inflated
        // view.
        marketChartLayoutManager = new MarketChartLayoutManager(view);
        mScrollRoot.addView(view);
    }

    private void initQuickLinks() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hs_quick_link_layout, null);
        quickLinkLayout = view.findViewById(R.id.quickLinkLayout);
        llHolder = view.findViewById(R.id.llHolder);
        horizontalScrollWidget = view.findViewById(R.id.horizontalScrollWidget);
        mScrollRoot.addView(view);
        // The strip starts with its placeholder visible and the scroll widget hidden until
        // initObserver receives quick links.
        showQuickLinksHolder();
    }


    public void getQuickLinks() {
        // Requests quick links from the ViewModel. Results come back through the LiveData observed
        // in initObserver, not through a return value.
        quickLinkViewModel.getQuickLinks(6);
    }

    private void initObserver() {
        // 快捷链接
        quickLinkViewModel.getQuickLinkLiveData()
                .observe(getViewLifecycleOwner(), quickLinkBeans -> {
                    // A non-empty result replaces the placeholder with the links. Any other
                    // result, or a network or API error, hides the whole strip.
                    if (ListUtils.isNotEmpty(quickLinkBeans)) {
                        showQuickLinks(quickLinkBeans);
                    } else {
                        hideQuickLinks();
                    }
                });
        quickLinkViewModel.getNetErrorLiveData().observe(
                getViewLifecycleOwner(), netState -> hideQuickLinks());
        quickLinkViewModel.getApiErrorLiveData().observe(
                getViewLifecycleOwner(), apiError -> hideQuickLinks());
    }

    private void showQuickLinksHolder() {
        quickLinkLayout.setVisibility(View.VISIBLE);
        horizontalScrollWidget.setVisibility(View.GONE);
        llHolder.setVisibility(View.VISIBLE);
    }

    private void showQuickLinks(List<QuickLinkBean> quickLinkBeans) {
        quickLinkLayout.setVisibility(View.VISIBLE);
        horizontalScrollWidget.setVisibility(View.VISIBLE);
        llHolder.setVisibility(View.GONE);
        updateQuickLinkData(quickLinkBeans);
    }

    private void hideQuickLinks() {
        quickLinkLayout.setVisibility(View.GONE);
    }

    private void updateQuickLinkData(List<QuickLinkBean> quickLinkBeans) {
        // The row count is set before the column count is read, so the column value captured for
        // each view holder reflects a single row.
        horizontalScrollWidget.setRows(1);
        final int columns = horizontalScrollWidget.getColumns();
        // A new binder pool and adapter are built on every update. Each holder receives the
        // widget's RecyclerView and the captured column count.
        ViewHolderBinderPool viewHolderBinderPool = new ViewHolderBinderPool();
        viewHolderBinderPool.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {
            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup parent) {
                return new QuotationQuickLinkViewHolder(parent, horizontalScrollWidget.getRecyclerView(), columns);
            }
        });
        QuickLinkAdapter quickLinkAdapter = new QuickLinkAdapter(viewHolderBinderPool, quickLinkBeans);
        horizontalScrollWidget.setAdapter(quickLinkAdapter);
    }

    private void setTotalDownUpData(MultiTypeListBean data) {
        // Guards a chart result that could be delivered while the chart manager is not yet set.
        if (marketChartLayoutManager != null)
            marketChartLayoutManager.setData(data);
    }

    @Override
    protected void initModule() {
        // Each configured name is turned into an int type by the service. Only types 41 and 42
        // build modules, and only when showOthers is true. Any other type adds nothing, so
        // mModulesMap holds at most these two entries.
        List<String> list = QuotationConfigUtils.getModuleList(getContext(), getClass());
        for (int i = 0; i < list.size(); i++) {
            String methodName = list.get(i);
            int type = (Integer) mService.getFieldValue(methodName);
            switch (type) {
                case 41: {
                    if (!showOthers)
                        continue;
                    initLeaderUpPlateModule();
                    break;
                }
                case 42: {
                    if (!showOthers)
                        continue;
                    initLeaderUpConceptModule();
                    break;
                }
            }
        }


    }

    /**
     * Created in initViews. setData refreshes it only once it is added, so an early call does
     * nothing to it.
     */
    IndexGalleryFragment indexGalleryFragment;

    private ArrayList<ListCacheBean> getIndexData() {
        ArrayList<ListCacheBean> list = new ArrayList<>();
        // Six fixed index entries in display order. The last argument is passed through as the
        // bean's type.
        list.add(getIndexBean("上证指数", "SH", "000001", 15));
        list.add(getIndexBean("深证成指", "SZ", "399001", 7));
        list.add(getIndexBean("北证50", "SZ", "899050", 42));
        list.add(getIndexBean("创业板指", "SZ", "399006", 7));
        list.add(getIndexBean("科创50", "SH", "000688", 15));
        list.add(getIndexBean("沪深300", "SH", "000300", 15));
        return list;
    }

    private ListCacheBean getIndexBean(String name, String market, String code, int type) {
        ListCacheBean bean = new ListCacheBean();
        bean.setName(name);
        bean.setMarket(market);
        bean.setCode(code);
        bean.setType(type);
        // All four cache columns start as "--", so the gallery shows placeholders until live
        // values replace them.
        bean.setCacheCol1("--");
        bean.setCacheCol2("--");
        bean.setCacheCol3("--");
        bean.setCacheCol4("--");
        return bean;
    }

    private void initLeaderUpPlateModule() {
        View view = new View(getContext());
        // A 6dp separator bar, added directly above this module's view.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 6)));
        view.setBackgroundColor(Color.parseColor("#f1f2f3"));
        mScrollRoot.addView(view);

        // The factory builds the module view. Its adapter is cast to GridList2Adapter so row
        // binding can be customised here.
        IModule module = ModuleFactory.createModule(getContext(), 5004);
        mScrollRoot.addView(module.getModuleView());
        ((GridList2Adapter) module.getModuleAdapter()).setOnGetViewListener((data, position, holder) -> {
            ListCacheBean bean = (ListCacheBean) data;
            holder.col1.setText(bean.getName());
            // cacheCol1 is scaled by 100 before formatting, so 0.0123 becomes 1.23. A positive
            // result gets a leading "+", and both branches end with "%".
            String s = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol1()) * 100, 2, true);
            if (NumberUtils.parseDouble(s) > 0)
                s = "+" + s + "%";
            else {
                s = s + "%";
            }
            holder.col2.setText(s);
            holder.col3.setText(bean.getCacheCol2());
            s = NumberUtils.format(bean.getCacheCol3(), 2, true);
            holder.col4_1.setText(s);
            // cacheCol4 is scaled the same way. Its colour follows the sign of the formatted
            // value: up if positive, down if negative, normal if zero.
            s = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol4()) * 100, 2, true);
            double m = NumberUtils.parseDouble(s);
            if (m > 0) {
                s = "+" + s + "%";
                holder.col4_2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_up));
            } else if (m < 0) {
                holder.col4_2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_down));
                s = s + "%";

            } else {
                holder.col4_2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_normal));
            }
            holder.col4_2.setText(s);

            // The colour of col2 follows the sign of the raw cacheCol1 value, not the formatted
            // string.
            float a = NumberUtils.parseFloat(bean.getCacheCol1());
            if (a > 0) {
                holder.col2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_up));

            } else if (a < 0) {
                holder.col2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_down));

            } else {
                holder.col2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_normal));

            }

        });
        module.setModuleName("行业板块");
        module.setModuleSubTitleContent("行业名称", "涨跌幅", "领涨股");
        // The tag carries the type and sort settings for this module. Storing the module under the
        // same type lets setData, mObserver and setListeners find it.
        int type = 41;
        Map<String, Object> tag = new HashMap<>();
        tag.put("type", type);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("col3Visible", false);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(type, module);
    }

    /**
     * Builds the same layout and row binding as the plate module, differing only in module name
     * and type (42).
     */
    private void initLeaderUpConceptModule() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 6)));
        view.setBackgroundColor(Color.parseColor("#f1f2f3"));
        mScrollRoot.addView(view);

        IModule module = ModuleFactory.createModule(getContext(), 5004);
        mScrollRoot.addView(module.getModuleView());
        ((GridList2Adapter) module.getModuleAdapter()).setOnGetViewListener((data, position, holder) -> {
            ListCacheBean bean = (ListCacheBean) data;
            holder.col1.setText(bean.getName());
            // Same scaling and sign handling as the plate module: cacheCol1 times 100, with "+"
            // added for positive values and "%" appended.
            String s = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol1()) * 100, 2, true);
            if (NumberUtils.parseDouble(s) > 0)
                s = "+" + s + "%";
            else {
                s = s + "%";
            }
            holder.col2.setText(s);
            holder.col3.setText(bean.getCacheCol2());
            s = NumberUtils.format(bean.getCacheCol3(), 2, true);
            holder.col4_1.setText(s);
            // cacheCol4 is scaled by 100, and its colour is chosen from the sign of the formatted
            // result.
            s = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol4()) * 100, 2, true);
            double m = NumberUtils.parseDouble(s);
            if (m > 0) {
                s = "+" + s + "%";
                holder.col4_2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_up));
            } else if (m < 0) {
                holder.col4_2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_down));
                s = s + "%";

            } else {
                holder.col4_2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_normal));
            }
            holder.col4_2.setText(s);

            float a = NumberUtils.parseFloat(bean.getCacheCol1());
            if (a > 0) {
                holder.col2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_up));

            } else if (a < 0) {
                holder.col2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_down));

            } else {
                holder.col2.setTextColor(ContextCompat.getColor(holder.col1.getContext(), R.color.stock_normal));

            }

        });
        module.setModuleName("概念板块");
        module.setModuleSubTitleContent("行业名称", "涨跌幅", "领涨股");
        // Registered under 42 so that pushes and refreshes for that type reach this module.
        int type = 42;
        Map<String, Object> tag = new HashMap<>();
        tag.put("type", type);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("col3Visible", false);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(type, module);
    }

    @Override
    protected void initData() {
        setData();
    }

    /**
     * Called from onResume and onRefresh, so every resume and pull-to-refresh re-requests all
     * sections.
     */
    private void setData() {
        if (mService == null)
            return;
        if (mModulesMap == null)
            return;
        // The gallery refreshes only after it is attached; before that the call is skipped.
        if (indexGalleryFragment != null && indexGalleryFragment.isAdded())
            indexGalleryFragment.onRefresh();
        getChartData();
        for (Integer type : mModulesMap.keySet()) {
            IModule module = mModulesMap.get(type);
            // One request per built module. A failed request is ignored and a null result is
            // skipped, so the module keeps its previous data.
            mService.getDataList(type, new ICallBack() {
                @Override
                public void successCallBack(Object data) {
                    if (module != null && data != null)
                        module.setModuleDataList((ArrayList<?>) data);
                }

                @Override
                public void failCallBack(String errorMessage, String errorCode) {

                }
            });
        }
        // Only the visible hot-list page is refreshed. Any exception from looking it up is printed
        // and does not leave the method.
        try {
            MarketListFragment fragment = fragments.get(simpleViewPager.getCurrentItem());
            if (fragment != null && fragment.isAdded())
                fragment.onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListeners() {
        // Registration needs the refresh view from findViews and the modules from initModule.
        mController.register(999, mRefreshView);
        for (IModule module : mModulesMap.values()) {
            mController.register(1001, module);
            mController.register(1002, module);
        }

        // After registration, the service can push module data through mObserver outside of
        // setData.
        mService.registDataObserver(mObserver);
    }

    @Override
    public void onRefresh() {
        setData();
    }


    @Override
    public String getName() {
        return "沪深京";
    }

    @Override
    public void setTheme() {

    }


    private void getChartData() {
        // Requests data type 12. A success is cast to MultiTypeListBean and bound to the chart; a
        // failure leaves the chart as it was.
        if (mService != null)
            mService.getDataList(12, new ICallBack() {
                @Override
                public void successCallBack(Object data) {
                    setTotalDownUpData((MultiTypeListBean) data);
                }

                @Override
                public void failCallBack(String errorMessage, String errorCode) {

                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }


}
