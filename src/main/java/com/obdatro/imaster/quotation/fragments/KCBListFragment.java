/*
 * Builds a pull-to-refresh quotation screen whose scroll view holds one vertical column. In setup
 * order, the fragment adds an index chart child fragment fed three fixed index entries, a spacer,
 * a tappable title row, a divider and a market list child fragment. The view tree is built once in
 * onCreateView and reused. On resume and on pull-down, setData asks both child fragments to
 * refresh, and the pull indicator is closed 500 ms later. Modules added by initModule are kept in
 * mModulesMap under an integer key, which mObserver uses to route incoming data. Item clicks open
 * a security detail screen, and view clicks open a "more" list built from the module's tag map.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.core.content.ContextCompat;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.adapters.SampleNormalMarketListAdapter;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.KCBDataFactory;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.activities.ListMoreActivity;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.KCBListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KCBListFragment extends BasicListFragment implements PullToRefreshBase.OnRefreshListener , IModule.OnItemClickListener, IModule.OnViewClickListener {

    /**
     * Created in initViews and refreshed through setData; stays null until the view is first
     * built.
     */
    IndexSmallChartFragment indexSmallChartFragment;
    private MarketListFragment marketListFragment;

    private KCBListServiceImpl mService = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;

    /**
     * Maps a module key to its module; initKCBStockModule registers its module under key 1.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<Integer, IModule>();
    /**
     * The first callback argument is used as the map key, so a module must already be registered
     * under that key (for example 1) before data arrives for it.
     */
    private IDataChangeObserver mObserver = (total, data) -> mModulesMap.get(total).setModuleDataList((ArrayList<ListCacheBean>) data);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cached, so a later onCreateView returns the same tree without rebuilding it.
        // The calls below depend on their order: initViews needs mScrollView from findViews,
        // initFragments needs mScrollRoot and mRoot, and setListeners needs mRefreshView.
        if (mRoot == null) {
            mInflater = inflater;
            // Inflated with no parent, so the returned view is not yet attached to the container.
            mRoot = inflater.inflate(R.layout.fm_kcb, null);
            initObject();

            findViews(mRoot);
            initViews();
            initFragments();
            setListeners();
        }
        return mRoot;
    }

    private void initObject() {
        // The service is built once, from the module list in the config looked up for this
        // fragment's class.
        if (mService == null) {
            FragmentConfig config = QuotationConfigUtils.getFragmentConfig(getContext(), this.getClass());
            mService = new KCBListServiceImpl(getContext(), config.getModulesList());
        }
    }


    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.scroll_view);
        mScrollView = mRefreshView.getRefreshableView();
        // Shows the current time as the initial "last updated" label.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // This column is the scroll view's single direct child, and every later section is
        // appended to it. Screen order therefore follows the order of addView calls.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams scrollRootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(scrollRootParams);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
        FrameLayout stockGalleryLayout = new FrameLayout(getContext());
        // The id lets loadRootFragment place the index chart fragment into this container.
        stockGalleryLayout.setId(R.id.id_fm_kcb_stock_gallery_container);


        mScrollRoot.addView(stockGalleryLayout);
        indexSmallChartFragment = new IndexSmallChartFragment();
        Bundle indexSmallChartData = new Bundle();
        // Hands the chart fragment the three fixed index entries built by getIndexData.
        indexSmallChartData.putParcelableArrayList("bundle_key_data", getIndexData());
        indexSmallChartFragment.setArguments(indexSmallChartData);
        loadRootFragment(R.id.id_fm_kcb_stock_gallery_container, indexSmallChartFragment);

        View kcbItemMargin = new View(getContext());
        kcbItemMargin.setBackgroundColor(Color.parseColor("#F5F5F7"));

        // The spacer is 6 dp tall with a 6 dp top margin, both converted to pixels.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 6));
        marginParams.topMargin = DisplayUtils.dip2px(getContext(), 6);
        mScrollRoot.addView(kcbItemMargin, marginParams);
    }

    private void initFragments() {
        //科创板股票列表初始化
        Context context = mRoot.getContext();
        LinearLayout hottest_item = new LinearLayout(context);
        hottest_item.setGravity(Gravity.CENTER_VERTICAL);
        // HORIZONTAL puts the title and the arrow image side by side, and the title takes the
        // remaining width through weight 1.
        hottest_item.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_hot = new TextView(context);
        StockTextViewFormat.hotTitleFormatTv(tv_hot);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        hottest_item.addView(tv_hot, layoutParams);
        // Horizontal padding comes from a dimension resource; top and bottom padding are 15 dp
        // each.
        hottest_item.setPadding((int) context.getResources().getDimension(R.dimen.margin_normal_n), CalculateUtils.dp(context, 15), (int) context.getResources().getDimension(R.dimen.margin_normal_n), CalculateUtils.dp(context, 15));
        ImageView iv_hot = new ImageView(context);
        hottest_item.addView(iv_hot);
        StockTextViewFormat.hotTitleFormatIv(iv_hot);

        mScrollRoot.addView(hottest_item);

        View item_divider = new View(getContext());
        item_divider.setBackgroundColor(ContextCompat.getColor(context,R.color.color_ebebeb));
        LinearLayout.LayoutParams divider_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
        mScrollRoot.addView(item_divider,divider_params);



        KCBDataFactory dataFactory = new KCBDataFactory();
        // The same type code feeds the embedded list's arguments and the title row's click. Both
        // therefore show the same list with the same sort field and order 0.
        int symbol = dataFactory.parseType(0);
        Bundle kcbArguments = new Bundle();
        kcbArguments.putInt("TYPE_KEY", symbol);
        kcbArguments.putString("TITLE_KEY", "科创板");
        kcbArguments.putSerializable("TYPE_CLAZZ_KEY", KCBListServiceImpl.class);
        kcbArguments.putSerializable("TYPE_CLAZZ_KEY_DATA", KCBDataFactory.class);
        kcbArguments.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleNormalMarketListAdapter.class);
        kcbArguments.putInt("SORT_BY_KEY", dataFactory.parseSortType(symbol));
        kcbArguments.putInt("SORT_ORDER_KEY", 0);
        marketListFragment = new MarketListFragment();
        marketListFragment.setArguments(kcbArguments);
        FrameLayout listLayout = new FrameLayout(getContext());
        listLayout.setId(R.id.id_fm_kcb_stock_list_container);
        mScrollRoot.addView(listLayout);

        // The list fragment is placed into the container that was just added to the column.
        // setData only checks that the fragment field is non-null.
        getChildFragmentManager().beginTransaction().replace(R.id.id_fm_kcb_stock_list_container, marketListFragment).commit();

        // A tap logs an analytics event and then opens the full list, with the title, type and
        // sort that the embedded list uses.
        hottest_item.setOnClickListener(v->{
            Dot.eventId("A020111").param("hottestserieslist", "kechuangban").execute();
            MultiTypeListActivity.openMultiTypeListActivity(context, KCBListServiceImpl.class, KCBDataFactory.class, "科创板", symbol, dataFactory.parseSortType(symbol), 0);

        });
    }


    /**
     * Reads module names from the config and asks the service for the value of each name. A value
     * of 1 adds the stock module. The value is unboxed for the comparison, so it must be a
     * non-null Integer. If two names give 1, two module views are added, but the map keeps only
     * the later module.
     */
    @Override
    protected void initModule() {
        List<String> moduleList = QuotationConfigUtils.getModuleList(getContext(), getClass());
        for ( int i = 0 ; i < moduleList.size() ; i++ ) {
            String moduleName = moduleList.get(i);
            Integer module = (Integer) mService.getFieldValue(moduleName);
            if ( module == 1 ) {
                initKCBStockModule();
            }
        }
    }

    private void initKCBStockModule() {
        // Creates the module from the factory with id 1001 and appends its view below the list
        // container.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object data, int position, ThreeColList1Adapter.ViewHolder vh) {
                ListCacheBean info = (ListCacheBean) data;
                // The sign of column 2 decides both the "+" prefix and the text color below.
                float col2 = NumberUtils.parseFloat(info.getCacheCol2());

                vh.col1_1.setText(info.getName());
                vh.col1_2.setText(info.getCode());

                vh.col2.setText(NumberUtils.format(info.getCacheCol1(), info.getType()));

                // Column 3 is scaled by 100 and gets a % suffix. For example, 0.0123 becomes 1.23
                // before formatting to two decimals, and with a positive column 2 the text reads
                // "+1.23%".
                String col3 = NumberUtils.format(NumberUtils.parseDouble(info.getCacheCol3()) * 100, 2, true) + "%";
                if (col2 > 0) {
                    col3 = "+" + col3;
                }
                vh.col3.setText(col3);

                // Positive, negative and zero values of column 2 use the up, down and flat colors
                // from config. Both price and change columns are colored alike.
                if (col2 > 0) {
                    vh.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    vh.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (col2 < 0) {
                    vh.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    vh.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    vh.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    vh.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName("科创板");
        module.setModuleSubTitleContent("名称代码", "当前价", "涨跌幅");
        // onViewClick reads these entries back by key name and passes them to the "more" screen as
        // extras, so the key names must match on both sides.
        Map<String, Integer> tag = new HashMap<String, Integer>();
        tag.put("type", 1);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        // Key 1 is the key mObserver uses when delivering data to this module.
        mModulesMap.put(1, module);
    }


    @Override
    protected void initData() {
        setData();
    }

    /**
     * Both null checks cover calls made before onCreateView has created the child fragments.
     */
    private void setData() {
        if (indexSmallChartFragment != null) {
            indexSmallChartFragment.onRefresh();
        }

        if (marketListFragment != null) {
            marketListFragment.onRefresh();
        }
    }

    @Override
    protected void setListeners() {
        for (IModule module : mModulesMap.values()) {
            module.setOnItemClickListener(this);
            module.setOnViewClickListener(this);
        }

        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void setTheme() {

    }

    /**
     * Closes the pull-down indicator and stamps the label with the new time; the guard covers
     * calls before the view exists.
     */
    public void refreshComplete() {
        if ( mRefreshView != null ) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onRefresh() {
        setData();
        if ( mRefreshView != null ) {
            // The indicator closes after a fixed 500 ms, whether or not the child fragments have
            // finished loading.
            mRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        onRefresh();
    }

    @Override
    public void onItemClick(IModule module, Object data) {
        onFragmentPause();
        ListCacheBean info = (ListCacheBean) data;
        SecuritiesMarketInfoActivity.open(getActivity(), info.getName(), info.getMarket(), info.getCode(), info.getType() + "");
    }

    @Override
    public void onViewClick(IModule module, View target, String title) {
        Map<String, Integer> tag = (Map<String, Integer>) module.getModuleTag();
        onFragmentPause();
        Intent listmore = new Intent(getActivity(), ListMoreActivity.class);
        listmore.putExtra("class", KCBListServiceImpl.class);
        listmore.putExtra("title", title);
        listmore.putExtra("subtitle", module.getModuleSubTitleContent());
        listmore.putExtra("type", tag.get("type"));
        listmore.putExtra("sortBy", tag.get("sortBy"));
        listmore.putExtra("order", tag.get("order"));
        listmore.putExtra("sortByColIndex", tag.get("sortByColIndex"));
        getActivity().startActivity(listmore);
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public String getName() {
        return "科创板";
    }

    /**
     * Builds three fixed index entries in display order, each with a name, a market, a code and a
     * type value as given. The chart fragment receives them through its arguments.
     */
    private ArrayList<ListCacheBean> getIndexData() {
        ArrayList<ListCacheBean> beans = new ArrayList<>();
        ListCacheBean shs = new ListCacheBean();
        shs.setName("上证指数");
        shs.setMarket("SH");
        shs.setCode("000001");
        shs.setType(15);
        beans.add(shs);
        ListCacheBean sza = new ListCacheBean();
        sza.setName("深证成指");
        sza.setMarket("SZ");
        sza.setCode("399001");
        sza.setType(7);
        beans.add(sza);
        ListCacheBean shs50 = new ListCacheBean();
        shs50.setName("科创50");
        shs50.setMarket("SH");
        shs50.setCode("000688");
        shs50.setType(15);
        beans.add(shs50);
        return beans;
    }

}
