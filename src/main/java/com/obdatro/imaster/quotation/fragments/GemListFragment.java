/*
 * Builds a scrolling screen inside a pull-to-refresh ScrollView. It stacks an index chart child
 * fragment fed with three fixed index entries, a divider, a clickable title row and an embedded
 * MarketListFragment into one vertical LinearLayout, in the order the init methods run. A
 * pull-down or onResume goes through setData, which asks each attached child fragment to refresh,
 * and the pull indicator is cleared 500 ms later. initModule can also add a configured list
 * module, stored in mModulesMap by type. The data observer and the click callbacks reach modules
 * through that map: a row click opens a security detail screen, a view click opens
 * ListMoreActivity.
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
import com.obdatro.imaster.quotation.utils.GemDataFactory;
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
import com.jalvirex.aqf.services.GemListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.KCBListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创业板
 */
public class GemListFragment extends BasicListFragment implements PullToRefreshBase.OnRefreshListener, IModule.OnItemClickListener, IModule.OnViewClickListener {


    /**
     * Created once by initObject from the fragment's configured module list; initModule asks it to
     * map each configured module name to a numeric module type.
     */
    private GemListServiceImpl mService = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    IndexSmallChartFragment indexSmallChartFragment;

    /**
     * Sole direct child of mScrollView, since a ScrollView takes only one child; every section is
     * appended to it vertically in the order the init methods run.
     */
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    /**
     * Keyed by module type; initKCBStockModule fills key 1, and both mObserver and setListeners
     * read from this map.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<>();

    private MarketListFragment marketListFragment;

    private IDataChangeObserver mObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int i, Object o) {
            // The key i must already be in mModulesMap, or get returns null and this call throws
            // NullPointerException; o must be an ArrayList of ListCacheBean for the cast to hold.
            mModulesMap.get(i).setModuleDataList((ArrayList<ListCacheBean>) o);
        }
    };

    @Override
    public void setTheme() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The root is cached, so a recreated view gets the same tree back and the children,
        // fragments and listeners are built only once.
        if (mRoot == null) {
            this.mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fm_kcb, null);

            // Order matters: initViews adds to the mScrollView found by findViews, and
            // initFragments appends below the chart container and divider that initViews has
            // already added.
            initObject();
            findViews(mRoot);
            initViews();
            initFragments();

            setListeners();
        }
        return mRoot;
    }

    private void initObject() {

        // The guard keeps the first service across repeated calls; its config supplies the module
        // list.
        if (mService == null) {
            FragmentConfig fragmentObj = QuotationConfigUtils.getFragmentConfig(getContext(), getClass());
            mService = new GemListServiceImpl(getContext(), fragmentObj.getModulesList());

        }
    }


    @Override
    protected void findViews(View respanse) {

        mRefreshView = (PullToRefreshScrollView) respanse.findViewById(R.id.scroll_view);
        // The inner ScrollView is what receives mScrollRoot in initViews.
        mScrollView = mRefreshView.getRefreshableView();
        // Stamps the current time with the pattern "MM/dd HH:mm:ss"; refreshComplete stamps it
        // again after each refresh.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {

        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(lp);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);

        FrameLayout smallChartContainer = new FrameLayout(getContext());
        // The container needs this id so loadRootFragment can place the chart fragment into it.
        smallChartContainer.setId(R.id.id_fm_gem_stock_gallery_container);
        mScrollRoot.addView(smallChartContainer);

        indexSmallChartFragment = new IndexSmallChartFragment();
        Bundle dataBundle = new Bundle();
        // The chart fragment reads its entries under "bundle_key_data"; here those are the three
        // fixed entries from getIndexData.
        dataBundle.putParcelableArrayList("bundle_key_data", getIndexData());
        indexSmallChartFragment.setArguments(dataBundle);
        loadRootFragment(R.id.id_fm_gem_stock_gallery_container, indexSmallChartFragment);


        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#F5F5F7"));
        // Both the 6dp height and the 6dp top margin are converted to pixels by dip2px.
        LinearLayout.LayoutParams divideLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 6));
        divideLine.topMargin = DisplayUtils.dip2px(getContext(), 6);
        mScrollRoot.addView(view, divideLine);

    }


    private void initFragments() {

        Context context = mRoot.getContext();


        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv = new TextView(context);
        StockTextViewFormat.hotTitleFormatTv(tv);
        // Width 0 with weight 1 lets the title text take all the leftover width, pushing the
        // ImageView added next to the right end.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        titleLayout.addView(tv, layoutParams);
        // The horizontal padding comes from a dimension resource, and the vertical padding is 15dp
        // converted by CalculateUtils.dp.
        titleLayout.setPadding((int) (context.getResources().getDimension(R.dimen.margin_normal_n)), CalculateUtils.dp(context, 15.0f), (int) (context.getResources().getDimension(R.dimen.margin_normal_n)), CalculateUtils.dp(context, 15.0f));
        ImageView iv = new ImageView(context);
        titleLayout.addView(iv);
        StockTextViewFormat.hotTitleFormatIv(iv);
        mScrollRoot.addView(titleLayout);
        View dividingLine = new View(getContext());
        dividingLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebebeb));
        // The height is 1 raw pixel, not dp.
        LinearLayout.LayoutParams realTimeQuotationDividingLineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        mScrollRoot.addView(dividingLine, realTimeQuotationDividingLineLayoutParams);

        GemDataFactory factory = new GemDataFactory();
        // The same factory gives both the sort type and its sort field. Both values go into the
        // embedded list arguments and into the title click below, so the full list opens with
        // matching sorting.
        int sortType = factory.parseType(0);
        Bundle args = new Bundle();
        args.putInt("TYPE_KEY", sortType);
        args.putString("TITLE_KEY", "创业板");
        // The service, data factory and adapter are passed as Class objects, which are
        // Serializable; the sort order is fixed at 0.
        args.putSerializable("TYPE_CLAZZ_KEY", GemListServiceImpl.class);
        args.putSerializable("TYPE_CLAZZ_KEY_DATA", GemDataFactory.class);
        args.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleNormalMarketListAdapter.class);
        args.putInt("SORT_BY_KEY", factory.parseSortType(sortType));
        args.putInt("SORT_ORDER_KEY", 0);

        marketListFragment = new MarketListFragment();
        marketListFragment.setArguments(args);

        FrameLayout listContainer = new FrameLayout(getContext());
        listContainer.setId(R.id.id_fm_gem_stock_list_container);
        mScrollRoot.addView(listContainer);
        // commit only schedules the transaction, so marketListFragment.isAdded can still be false
        // right after this line; setData checks for that.
        getChildFragmentManager().beginTransaction().replace(R.id.id_fm_gem_stock_list_container, marketListFragment).commit();


        // A tap logs an event, then opens MultiTypeListActivity with the same title, service
        // class, factory class and sort values as the embedded list, in order 0.
        titleLayout.setOnClickListener(view -> {
            Dot.eventId("A020111").param("hottestserieslist", "chuangyeban").execute();
            MultiTypeListActivity.openMultiTypeListActivity(context, GemListServiceImpl.class, GemDataFactory.class,
                    "创业板", sortType, factory.parseSortType(sortType), 0);
        });
    }

    @Override
    protected void initModule() {


        // For each configured module name, the service returns a type value; only type 1 builds a
        // module, and any other value is skipped.
        List<String> mModuleTypes = QuotationConfigUtils.getModuleList(getContext(), getClass());
        for (int i = 0; i < mModuleTypes.size(); i++) {
            String moduleName = mModuleTypes.get(i);
            int moduleType = (int) mService.getFieldValue(moduleName);

            if (moduleType == 1) {
                initKCBStockModule();
            }
        }
    }

    private void initKCBStockModule() {

        // The module is created with type 1001, and its adapter is cast to ThreeColList1Adapter,
        // so the factory must return that adapter class for this type.
        int type = 1001;
        IModule module = ModuleFactory.createModule(getContext(), type);

        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object o, int position, ThreeColList1Adapter.ViewHolder viewHolder) {

                // Each row shows name over code, a price from cacheCol1 formatted by the row type,
                // and a percent from cacheCol3. The sign and colour come from cacheCol2, not from
                // cacheCol3.
                ListCacheBean listCacheBean = (ListCacheBean) o;
                float newPrice = NumberUtils.parseFloat(listCacheBean.getCacheCol2());
                viewHolder.col1_1.setText(listCacheBean.getName());
                viewHolder.col1_2.setText(listCacheBean.getCode());
                viewHolder.col2.setText(NumberUtils.format(listCacheBean.getCacheCol1(), listCacheBean.getType()));

                // cacheCol3 is scaled by 100 before formatting with 2 as the digit argument; for
                // example "0.0123" becomes 1.23 before "%" is appended.
                String per = NumberUtils.format((NumberUtils.parseDouble(listCacheBean.getCacheCol3()) * 100), 2, true);

                per += "%";

                // A plus sign is added only when cacheCol2 is above zero; zero and negative values
                // get no added prefix.
                if (newPrice > 0) {
                    per = "+" + per;
                }
                viewHolder.col3.setText(per);
                // The up colour is used above zero, the down colour below zero, and the low colour
                // at exactly zero; parse failures follow whatever parseFloat returns.
                if (newPrice > 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (newPrice < 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName("科创板");
        module.setModuleSubTitleContent("名称代码", "当前价", "涨跌幅");
        // onViewClick copies these four values into the Intent extras for ListMoreActivity, so the
        // keys here must match the ones read there.
        Map<String, Integer> tag = new HashMap<>();
        tag.put("type", 1);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);

        // Stored under key 1, the same type that triggered this method in initModule, so observer
        // calls with i equal to 1 reach this module.
        mModulesMap.put(1, module);

    }

    @Override
    protected void initData() {
        setData();
    }

    private void setData() {
        // A child is refreshed only once its fragment transaction has attached it; earlier calls
        // skip it silently.
        if (indexSmallChartFragment != null && indexSmallChartFragment.isAdded()) {
            indexSmallChartFragment.onRefresh();
        }
        if (marketListFragment != null && marketListFragment.isAdded()) {
            marketListFragment.onRefresh();
        }
    }

    @Override
    protected void setListeners() {

        // Only the modules already in the map when this runs are wired to this fragment's click
        // handlers.
        for (IModule module : mModulesMap.values()) {
            module.setOnItemClickListener(this);
            module.setOnViewClickListener(this);
        }
        mRefreshView.setOnRefreshListener(this);

    }

    /**
     * Ends the pull-down animation and updates the last-updated label; the null check covers calls
     * made before findViews.
     */
    public void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onRefresh() {
        setData();
        if (mRefreshView != null) {
            // The indicator is dismissed after a fixed 500 ms delay, not when the children report
            // back.
            mRefreshView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public String getName() {
        return "创业板";
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests fresh data for both child fragments through initData and setData.
        initData();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down refreshes through onRefresh; pull-up does nothing.
        onRefresh();
    }

    @Override
    public void onItemClick(IModule module, Object d) {

        onFragmentPause();
        ListCacheBean listCacheBean = (ListCacheBean) d;

        // Opens the detail screen for the tapped row, passing its numeric type as a String.
        SecuritiesMarketInfoActivity.open(getActivity()
                , listCacheBean.getName()
                , listCacheBean.getMarket()
                , listCacheBean.getCode()
                , String.valueOf(listCacheBean.getType()));
    }

    @Override
    public void onViewClick(IModule module, View v, String title) {
        // The tag is the map set in initKCBStockModule; tag values that are missing arrive as null
        // extras.
        Map<String, Integer> tag = (Map<String, Integer>) module.getModuleTag();
        onFragmentPause();
        Intent intent = new Intent(getActivity(), ListMoreActivity.class);
        // The "more" screen is given KCBListServiceImpl as its service class, together with the
        // title passed in by the module.
        intent.putExtra("class", KCBListServiceImpl.class);

        intent.putExtra("title", title);
        intent.putExtra("subtitle", module.getModuleSubTitleContent());
        intent.putExtra("type", tag.get("type"));
        intent.putExtra("sortBy", tag.get("sortBy"));
        intent.putExtra("order", tag.get("order"));
        intent.putExtra("sortByColIndex", tag.get("sortByColIndex"));
        getActivity().startActivity(intent);
    }

    /**
     * Builds the fixed entries in display order: each gets a name, market, code and a numeric
     * type, with no price data filled in.
     */
    private ArrayList<ListCacheBean> getIndexData() {
        ArrayList<ListCacheBean> listCacheBeans = new ArrayList<>();
        ListCacheBean shListCacheBean = new ListCacheBean();
        shListCacheBean.setName("上证指数");
        shListCacheBean.setMarket("SH");
        shListCacheBean.setCode("000001");
        shListCacheBean.setType(15);
        listCacheBeans.add(shListCacheBean);
        ListCacheBean szListCacheBean = new ListCacheBean();
        szListCacheBean.setName("深证成指");
        szListCacheBean.setMarket("SZ");
        szListCacheBean.setCode("399001");
        szListCacheBean.setType(7);
        listCacheBeans.add(szListCacheBean);
        ListCacheBean cybListCacheBean = new ListCacheBean();
        cybListCacheBean.setName("创业板指");
        cybListCacheBean.setMarket("SZ");
        cybListCacheBean.setCode("399006");
        cybListCacheBean.setType(7);
        listCacheBeans.add(cybListCacheBean);

        return listCacheBeans;
    }

}
