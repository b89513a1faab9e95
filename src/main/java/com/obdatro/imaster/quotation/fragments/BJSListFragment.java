/*
 * Builds a scrolling quotation screen whose vertical root holds, from top to bottom, an index
 * gallery child fragment, a divider, a clickable title row and a market list child fragment;
 * modules enabled in config can be appended after them. onCreateView builds this tree once and
 * keeps the root, so later calls get the same view. Refresh goes through setData, which asks both
 * child fragments to reload; it runs on every resume and on each pull-down, and a pull-down also
 * closes its indicator after 500 ms. Module clicks open a quote detail screen or a more-list
 * activity, built from the data and tag map stored on the module.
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
import com.obdatro.imaster.quotation.utils.BJSDataFactory;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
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
import com.jalvirex.aqf.services.BJListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:	北交所板块
 */
public class BJSListFragment extends BasicListFragment implements PullToRefreshBase.OnRefreshListener, IModule.OnItemClickListener, IModule.OnViewClickListener {

    /**
     * Created once in initObject from the fragment's config module list; initModule later asks it
     * for each module's show flag by name.
     */
    private BJListServiceImpl mService = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    /**
     * Keyed by data type; initBJStockModule registers its module under key 1, and the observer
     * looks modules up by the incoming data type.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<>();
    /**
     * Casts the pushed data to a list of ListCacheBean and hands it to the module registered under
     * that data type.
     */
    private IDataChangeObserver mObserver = (dataType, data) -> {
        ArrayList<ListCacheBean> listData = (ArrayList<ListCacheBean>) data;
        mModulesMap.get(dataType).setModuleDataList(listData);
    };
    private IndexGalleryFragment indexGalleryFragment;
    private MarketListFragment marketListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because mRoot is kept, the view tree and child fragments are built only on the first
        // call and every later call returns the same root unchanged.
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fm_kcb, null);
            // Order matters: findViews must set mRefreshView and mScrollView before initViews adds
            // mScrollRoot into the scroll view, initViews must create mScrollRoot before
            // initFragments appends rows to it, and setListeners needs mRefreshView.
            initObject();
            findViews(mRoot);
            initViews();
            initFragments();
            setListeners();
        }
        return mRoot;
    }

    private void initObject() {
        if (mService == null) {
            // The config is looked up by this fragment's runtime class, so a subclass would read
            // its own entry.
            FragmentConfig fragmentConfig = QuotationConfigUtils.getFragmentConfig(getContext(), getClass());
            mService = new BJListServiceImpl(getContext(), fragmentConfig.getModulesList());
        }
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.scroll_view);
        mScrollView = mRefreshView.getRefreshableView();
        // The label shows the creation time until the first completed refresh replaces it.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {

        // This vertical layout is the scroll view's single child; every later row is appended to
        // it, so the order of addView calls is the on-screen order.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams _vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(_vlp);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);

        // The container needs its id set and must be added to the tree before loadRootFragment can
        // place the gallery inside it.
        FrameLayout galleryContainer = new FrameLayout(mRoot.getContext());
        galleryContainer.setId(R.id.id_fm_hsj_stock_gallery_container);
        mScrollRoot.addView(galleryContainer);
        indexGalleryFragment = new IndexGalleryFragment();
        Bundle galleryParam = new Bundle();
        // The gallery starts from the three placeholder entries built by getIndexData, whose
        // columns read "--" until a refresh fills them.
        galleryParam.putParcelableArrayList("bundle_key_data", getIndexData());
        indexGalleryFragment.setArguments(galleryParam);
        loadRootFragment(R.id.id_fm_hsj_stock_gallery_container, indexGalleryFragment);

        View dividerView = new View(getContext());
        dividerView.setBackgroundColor(ContextCompat.getColor(dividerView.getContext(), R.color.color_f5f5f7));
        // A 6dp-high band with a 6dp top margin separates the gallery from the list section.
        LinearLayout.LayoutParams divideParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 6));
        divideParam.topMargin = DisplayUtils.dip2px(getContext(), 6.0f);
        mScrollRoot.addView(dividerView, divideParam);
    }

    private void initFragments() {
        Context context = mRoot.getContext();
        LinearLayout hotTitle = new LinearLayout(context);
        hotTitle.setGravity(Gravity.CENTER_VERTICAL);
        hotTitle.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = new TextView(context);
        StockTextViewFormat.hotTitleFormatTv(title);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.weight = 1;
        hotTitle.addView(title, param);
        int padding = (int) context.getResources().getDimension(R.dimen.margin_normal_n);
        // Vertical padding is 15dp converted to pixels; horizontal padding comes from the
        // margin_normal_n dimension.
        int padding10 = CalculateUtils.dp(context, 15.0f);
        hotTitle.setPadding(padding, padding10, padding, padding10);
        ImageView hotTitleIv = new ImageView(context);
        hotTitle.addView(hotTitleIv);
        StockTextViewFormat.hotTitleFormatIv(hotTitleIv);

        mScrollRoot.addView(hotTitle);

        View dividerView = new View(getContext());
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebebeb));
        // A line exactly one pixel high under the title row.
        LinearLayout.LayoutParams divideParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mScrollRoot.addView(dividerView, divideParam);
        BJSDataFactory factory = new BJSDataFactory();
        // The type from factory slot 0 feeds the list arguments, the sort key and the title click,
        // so the embedded list and the full list opened from the title use the same type and sort.
        int type = factory.parseType(0);
        Bundle args = new Bundle();
        args.putInt("TYPE_KEY", type);
        args.putString("TITLE_KEY", "北交所");
        args.putSerializable("TYPE_CLAZZ_KEY", BJListServiceImpl.class);
        args.putSerializable("TYPE_CLAZZ_KEY_DATA", BJSDataFactory.class);
        args.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleNormalMarketListAdapter.class);
        args.putInt("SORT_BY_KEY", factory.parseSortType(type));
        // Order 0 here matches the 0 passed when the title row is clicked.
        args.putInt("SORT_ORDER_KEY", 0);
        marketListFragment = new MarketListFragment();
        marketListFragment.setArguments(args);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(R.id.id_fm_kcb_stock_list_container);
        mScrollRoot.addView(frameLayout);
        // The child fragment manager ties the list to this fragment's lifecycle; commit is
        // asynchronous, so the list attaches after this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.id_fm_kcb_stock_list_container,
                marketListFragment).commit();

        // Records the Dot event, then opens the full list with the same service, data factory,
        // title, type and sort as the embedded list.
        hotTitle.setOnClickListener(v -> {
            Dot.eventId("A020111").param("hottestserieslist", "beijiaosuo").execute();
            MultiTypeListActivity.openMultiTypeListActivity(context
                    , BJListServiceImpl.class, BJSDataFactory.class, "北交所", type, factory.parseSortType(type),
                    0);
        });
    }

    @Override
    protected void initModule() {
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), getClass());
        for (int i = 0; i < modulesList.size(); i++) {
            String moduleName = modulesList.get(i);
            // Each name whose flag is 1 calls initBJStockModule, which always registers under key
            // 1, so with two enabled names both views are added but mModulesMap keeps only the
            // last module.
            int showFlag = (Integer) mService.getFieldValue(moduleName);
            if (showFlag == 1) {
                initBJStockModule();
            }
        }
    }

    private ArrayList<ListCacheBean> getIndexData() {
        ArrayList<ListCacheBean> indexs = new ArrayList<>();
        // Builds exactly three fixed entries; the loop index picks each entry and also its
        // position in the gallery.
        for (int i = 0; i < 3; i++) {

            ListCacheBean item = new ListCacheBean();
            switch (i) {
                case 0:
                    item.setName("上证指数");
                    item.setMarket("SH");
                    item.setCode("000001");
                    item.setType(15);
                    break;
                case 1:
                    item.setName("深证成指");
                    item.setMarket("SZ");
                    item.setCode("399001");
                    item.setType(7);
                    break;
                case 2:
                    item.setName("北证50");
                    item.setMarket("SZ");
                    item.setCode("899050");
                    item.setType(42);
                    break;
            }

            // All four columns start as "--" so the gallery has something to show before data
            // arrives.
            item.setCacheCol1("--");
            item.setCacheCol2("--");
            item.setCacheCol3("--");
            item.setCacheCol4("--");
            indexs.add(item);
        }
        return indexs;
    }

    private void initBJStockModule() {
        // Kind 1001 comes from ModuleFactory; the cast below requires that module's adapter to be
        // a ThreeColList1Adapter.
        IModule moduleView = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(moduleView.getModuleView());
        ThreeColList1Adapter adp = (ThreeColList1Adapter) moduleView.getModuleAdapter();
        adp.setOnGetViewListener((data, position, viewHolder) -> {
            ListCacheBean _data = (ListCacheBean) data;
            // The sign of col2 decides both the leading plus and the color, while col3 supplies
            // the shown percentage: cacheCol2 "0.5" with cacheCol3 "0.0123" gives 1.23 before
            // formatting, shown with a "+" and a "%" in the up color.
            float col2_value = NumberUtils.parseFloat(_data.getCacheCol2());
            viewHolder.col1_1.setText(_data.getName());
            viewHolder.col1_2.setText(_data.getCode());
            // The price text is formatted according to the item's type.
            viewHolder.col2.setText(NumberUtils.format(_data.getCacheCol1(), _data.getType()));

            String COL3_VALUE = NumberUtils.format(NumberUtils.parseDouble(_data.getCacheCol3())*100, 2, true)+"%";
            COL3_VALUE = col2_value > 0 ? "+"+COL3_VALUE : COL3_VALUE;
            viewHolder.col3.setText(COL3_VALUE);
            if (col2_value > 0) {
                viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            } else if (col2_value < 0) {
                viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            } else {
                viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
            }
        });

        moduleView.setModuleName("北交所");
        moduleView.setModuleSubTitleContent("名称代码", "当前价", "涨跌幅");
        // onViewClick reads these four keys back and passes them to ListMoreActivity as extras, so
        // the key names must match on both sides.
        Map<String, Integer> tag = new HashMap<>();
        tag.put("type", 1);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        moduleView.setModuleTag(tag);
        // Key 1 is the data type the observer must receive for this module to get its list.
        mModulesMap.put(1, moduleView);
    }

    @Override
    protected void initData() {
        setData();
    }

    private void setData() {
        if (marketListFragment != null) {
            marketListFragment.onRefresh();
        }
        // The gallery is placed by loadRootFragment and may not be attached yet, so its refresh
        // waits for isAdded; the list fragment is only null-checked.
        if (indexGalleryFragment != null && indexGalleryFragment.isAdded()) {
            indexGalleryFragment.onRefresh();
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

    public void refreshComplete() {
        // The null check covers calls made before findViews has set the refresh view.
        if (mRefreshView != null) {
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
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onRefresh() {
        setData();
        if (mRefreshView != null) {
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
        // Pull-down reuses onRefresh; pull-up does nothing.
        onRefresh();
    }

    @Override
    public void setTheme() {

    }

    @Override
    public void onItemClick(IModule what, Object data) {
        onFragmentPause();
        ListCacheBean _data = (ListCacheBean) data;
        // The type is passed as a string, built by concatenation.
        SecuritiesMarketInfoActivity.open(getActivity(), _data.getName(), _data.getMarket(), _data.getCode(), "" + _data.getType());
    }

    @Override
    public void onViewClick(IModule what, View view, String moduleName) {
        // The tag must be the map set in initBJStockModule, or the cast and the four lookups below
        // fail.
        Map<String, Integer> moduleTag = (Map<String, Integer>) what.getModuleTag();
        onFragmentPause();
        Intent intent = new Intent(getActivity(), ListMoreActivity.class);
        intent.putExtra("class", BJListServiceImpl.class);
        intent.putExtra("title", moduleName);
        intent.putExtra("subtitle", what.getModuleSubTitleContent());
        intent.putExtra("type", moduleTag.get("type"));
        intent.putExtra("sortBy", moduleTag.get("sortBy"));
        intent.putExtra("order", moduleTag.get("order"));
        intent.putExtra("sortByColIndex", moduleTag.get("sortByColIndex"));
        getActivity().startActivity(intent);
    }

    @Override
    public String getName() {
        // The name this fragment reports through getName.
        return "北证";
    }
}
