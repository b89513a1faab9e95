/*
 * Builds a scrolling quotation screen with an optional quota block for the Shanghai and Shenzhen
 * channels at the top and a two-page ranking list below it, switched by tabs or by swiping.
 * onCreateView runs the setup once and caches the root, so later calls reuse the same views. Quota
 * figures come from GGTListServiceImpl in two ways: setData requests module 1 on every resume and
 * pull-to-refresh, and a registered observer pushes module 1 updates. Both paths end in
 * refreshTopUI. Each list page is a MarketListFragment configured through a Bundle, and the tab
 * views and pager stay in step through updateTabState and onPageSelected.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter2;
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.adapters.SampleNormalMarketListAdapter;
import com.obdatro.imaster.quotation.controllers.GGTListFragmentController;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.HKDataFactory;
import com.obdatro.imaster.quotation.utils.StockTextViewFormat;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.HKAmount;
import com.jalvirex.aqf.services.GGTListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.Arith;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 港股通页面：包含港股通沪股通和深股通通
 */

public class GGTListFragment extends BasicListFragment implements View.OnClickListener {
    private GGTListServiceImpl mService = null;
    private GGTListFragmentController mController = null;

    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;

    private LayoutInflater mInflater = null;
    private View mRoot = null;

    /**
     * Only notifications for module 1 reach refreshTopUI, the same module that setData requests;
     * notifications for any other module are ignored.
     */
    private IDataChangeObserver mObserver = (modle, data) -> {
        if (modle == 1) {
            refreshTopUI(data);
        }
    };

    @Override
    public View onCreateView (final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built once and reused when the view is recreated, so the init steps below
        // run a single time per fragment instance. Order matters: initObject creates the service
        // that initModule and setListeners use, and findViews and initViews create the scroll
        // container that the modules are added to. initModule runs before initFragments so the
        // quota block sits above the ranking list.
        if (mRoot == null) {
            mInflater = inflater;
            // Inflated without a parent, so the view is not attached here; the framework adds the
            // returned view to the container.
            mRoot = inflater.inflate(R.layout.fragment_ggt_list_layout, null);
            initObject();
            findViews(mRoot);
            initViews();
            initModule();
            initFragments();
            setListeners();
        }
        return mRoot;
    }

    private void initObject () {
        if (null == mService) {
            // The config list for this fragment class decides which modules the service handles.
            FragmentConfig config = QuotationConfigUtils.getFragmentConfig(getContext(), this.getClass());
            mService = new GGTListServiceImpl(getContext(), config.getModulesList());
        }
        if (null == mController) {
            mController = new GGTListFragmentController(this);
        }
    }

    @Override
    protected void findViews (View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_ggt_list_scroll);
        // The pull-to-refresh wrapper holds an inner ScrollView, and all content goes into that
        // inner view.
        mScrollView = mRefreshView.getRefreshableView();
        // Starts the last-updated label at the current time, shown as month/day and clock time.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews () {
        // A ScrollView takes a single direct child, so every module is stacked inside this
        // vertical LinearLayout rather than added to the scroll view itself.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(params);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    /**
     * 顶部沪股通、深股通额度模块
     */
    private void initTopModule() {
        // Each call inflates a new quota block and rebinds the six quota fields to it, so if it
        // runs more than once the fields point at the last block added.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.fragment_ggt_top_layout,null);

        llSh = v.findViewById(R.id.layout_sh);
        llSz = v.findViewById(R.id.layout_sz);

        tvShIn = (TextView) v.findViewById(R.id.tv_sh_in);
        tvSzIn = (TextView) v.findViewById(R.id.tv_sz_in);
        tvShRemain = (TextView) v.findViewById(R.id.tv_sh_remain);
        tvSzRemain = (TextView) v.findViewById(R.id.tv_sz_remain);

        mScrollRoot.addView(v);
        // A 6dp grey band that separates the quota block from the ranking section.
        View row = new View(getContext());
        row.setBackgroundColor(Color.parseColor("#F5F5F7"));
        ViewGroup.LayoutParams rowLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(getContext(), 6));
        mScrollRoot.addView(row, rowLp);
    }

    /**
     * 港股通沪、深市排行榜模块
     */
    private void initFragments(){

        // Appends three things to mScrollRoot in order: a clickable title row, a 1px divider, and
        // the tab bar with the pager.
        final Context context = mRoot.getContext();
        LinearLayout llHeader = new LinearLayout(context);
        llHeader.setGravity(Gravity.CENTER_VERTICAL);
        llHeader.setOrientation(LinearLayout.HORIZONTAL);
        // 热门系列标题
        TextView tvHeader = new TextView(context);
        StockTextViewFormat.hotTitleFormatTv(tvHeader);
        // A zero width with weight 1 makes the title take the spare width and pushes the icon to
        // the end of the row.
        LinearLayout.LayoutParams tvHeaderParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvHeaderParams.weight = 1;
        llHeader.addView(tvHeader, tvHeaderParams);
        llHeader.setPadding((int) context.getResources().getDimension(R.dimen.margin_normal_n),CalculateUtils.dp(context, 15), (int) context.getResources().getDimension(R.dimen.margin_normal_n), CalculateUtils.dp(context, 15));
        ImageView ivHeader = new ImageView(context);
        llHeader.addView(ivHeader);
        StockTextViewFormat.hotTitleFormatIv(ivHeader);
        mScrollRoot.addView(llHeader);

        View view = new View(getContext());
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ebebeb));
        LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mScrollRoot.addView(view, vLayoutParams);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.view_fm_ggt_h_s_tab, null);
        llTabH = (RelativeLayout) itemView.findViewById(R.id.ll_tab_h);
        tvTabH = (TextView) itemView.findViewById(R.id.tv_tab_h);

        llTabS = (RelativeLayout) itemView.findViewById(R.id.ll_tab_s);
        tvTabS= (TextView) itemView.findViewById(R.id.tv_tab_s);

        viewPager = (ViewPager2) itemView.findViewById(R.id.view_pager);

        tvTabH.setOnClickListener(this);
        tvTabS.setOnClickListener(this);

        mScrollRoot.addView(itemView);

        // Marks the first tab as selected, matching the pager's initial page 0.
        updateTabState(0);

        fragments = new ArrayList<>();
        String[] title = getResources().getStringArray(R.array.hk_market_list);

        HKDataFactory factoryHK = new HKDataFactory();
        // Creates one page per entry of the title array. The index is mapped to a market type, and
        // the sort field is derived from that type; every page uses sort order 0.
        for (int i = 0; i < title.length; i++) {
            Bundle bundle = new Bundle();
            int mainType = factoryHK.parseType(i);
            bundle.putInt("TYPE_KEY", mainType);
            bundle.putString("TITLE_KEY", title[i]);
            bundle.putSerializable("TYPE_CLAZZ_KEY", GGTListServiceImpl.class);
            bundle.putSerializable("TYPE_CLAZZ_KEY_DATA", HKDataFactory.class);
            bundle.putSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER", SampleNormalMarketListAdapter.class);
            bundle.putInt("SORT_BY_KEY", factoryHK.parseSortType(mainType));
            bundle.putInt("SORT_ORDER_KEY", 0);
            MarketListFragment fragment = new MarketListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        SimpleFragmentAdapter2 simpleFragmentAdapter = new SimpleFragmentAdapter2(this);
        simpleFragmentAdapter.setFragments(fragments);
        viewPager.setAdapter(simpleFragmentAdapter);
        // A limit equal to the page count keeps every page alive off screen, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(title.length);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                // The newly shown page loads its data, an analytics event is sent, and the tab bar
                // follows the swipe.
                fragments.get(position).loadData();
                Dot.eventId(getUmengStr(position)).execute();
                updateTabState(position);
            }

            private String getUmengStr(int position) {
                // Position 1 gets one event id, and every other position gets the other.
                if (position == 1) {
                    return "A020107";
                }
                return "A020106";
            }
        });

        llHeader.setOnClickListener((View v) -> {
            // Opens the full list for whichever page is showing. It passes the same title, type
            // and sort field that the page was built with, plus sort order 0.
            int pos = viewPager.getCurrentItem();
            Dot.eventId("A020111").param("hottestserieslist", pos == 1 ? "ganggutongshen" : "ganggutonghu").execute();
            Class<GGTListServiceImpl> clazz = GGTListServiceImpl.class;
            Class<HKDataFactory> clazzCache = HKDataFactory.class;
            int mainType = factoryHK.parseType(pos);
            MultiTypeListActivity.openMultiTypeListActivity(context, clazz, clazzCache, title[pos], mainType, factoryHK.parseSortType(mainType), 0);
        });
    }

    /**
     * Filled by initFragments in page order; onPageSelected and onRefresh index it by pager
     * position.
     */
    ArrayList<MarketListFragment> fragments;

    /**
     * 顶部模块
     */
    @Override
    protected void initModule () {
        // 获取fragment的配置项
        List<String> configList = QuotationConfigUtils.getModuleList(getContext(), this.getClass());

        for (int i = 0; i < configList.size(); i++) {
            String field = configList.get(i);
            int value = (int) mService.getFieldValue(field);
            if (value == 1) {
                initTopModule();
            }
        }
    }

    /**
     * 请求数据
     */
    @Override
    protected void initData() {
        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests fresh quota data every time the fragment resumes, not only when it is first
        // created.
        initData();
    }

    private void setData() {
        // Guards against calls made before initObject has created the service.
        if (null == mService) return;
        mService.getDataList(1, new ICallBack() {

            @Override
            public void successCallBack(Object data) {
                try {
                    refreshTopUI(data);
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failCallBack(String code, String message) {

            }
        });
    }

    @Override
    protected void setListeners () {
        // Hands the refresh view to the controller under id 999. The observer registration lets
        // the service push quota updates to mObserver.
        mController.register(999, mRefreshView);
        mService.registDataObserver(mObserver);
    }

    public void refreshComplete () {
        if (mRefreshView != null) {
            // Ends the pull indicator and stamps the label with the time it completed.
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onRefresh () {
        // Reloads the quota block and the visible page together.
        setData();

        try {
            // Wrapped so that a missing page or an unset list does not abort the refresh.
            MarketListFragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment != null)  {
                fragment.onRefresh();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (mRefreshView != null) {
            // The indicator is closed after a fixed 500 ms, whether or not the requests have
            // returned.
            mRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
        }
    }

    /**
     * 刷新顶部UI
     */
    private void refreshTopUI(Object data) {
        // This is an unchecked cast, so data must be an ArrayList of HKAmount or a
        // ClassCastException is thrown. Null or empty input returns early and keeps the last
        // values shown, and only the first element is read.
        ArrayList<HKAmount> hkAmountList = (ArrayList<HKAmount>) data;
        if (hkAmountList == null || hkAmountList.size() <= 0) {
            return;
        }
        HKAmount hkAmount = hkAmountList.get(0);
        BigDecimal shFullAmount = new BigDecimal(hkAmount.HGTInitAmount); // 沪港通额度
        BigDecimal shCurrentAmount = new BigDecimal(hkAmount.HGTRemainAmount);
        BigDecimal szFullAmount = new BigDecimal(hkAmount.SGTInitAmount); // 深港通额度
        BigDecimal szCurrentAmount = new BigDecimal(hkAmount.SGTRemainAmount);

        // Net inflow is the initial quota minus the remaining quota. For example, initial 520 and
        // remaining 500 give 20, so the block turns pink with the up color. Remaining 530 gives
        // -10, which turns it green with the down color.
        BigDecimal shRet = shFullAmount.subtract(shCurrentAmount); // 净流入
        // compareTo ignores scale, so a result such as 0.00 counts as zero and takes the grey
        // branch.
        if (shRet.compareTo(new BigDecimal("0")) > 0) {
            llSh.setBackgroundResource(R.drawable.bg_gradient_pink_conner_4dp);
            tvShIn.setText(Arith.formatNumZH(shRet.doubleValue(), 2));
            tvShIn.setTextColor(getResources().getColor(R.color.stock_up));
        } else if (shRet.compareTo(new BigDecimal("0")) < 0) {
            llSh.setBackgroundResource(R.drawable.bg_gradient_green_conner_4dp);
            tvShIn.setText(Arith.formatNumZH(shRet.doubleValue(), 2));
            tvShIn.setTextColor(getResources().getColor(R.color.stock_down));
        } else {
            llSh.setBackgroundResource(R.drawable.bg_gradient_grey_conner_4dp);
            tvShIn.setText(Arith.formatNumZH(shRet.doubleValue(), 2));
            tvShIn.setTextColor(getResources().getColor(R.color.stock_normal));
        }

        // Applies the same three-way rule as the first channel to the second channel's amounts.
        BigDecimal szRet = szFullAmount.subtract(szCurrentAmount);
        if (szRet.compareTo(new BigDecimal("0")) > 0) {
            llSz.setBackgroundResource(R.drawable.bg_gradient_pink_conner_4dp);
            tvSzIn.setText(Arith.formatNumZH(szRet.doubleValue(), 2));
            tvSzIn.setTextColor(getResources().getColor(R.color.stock_up));
        } else if (szRet.compareTo(new BigDecimal("0")) < 0) {
            llSz.setBackgroundResource(R.drawable.bg_gradient_green_conner_4dp);
            tvSzIn.setText(Arith.formatNumZH(szRet.doubleValue(), 2));
            tvSzIn.setTextColor(getResources().getColor(R.color.stock_down));
        } else {
            llSz.setBackgroundResource(R.drawable.bg_gradient_grey_conner_4dp);
            tvSzIn.setText(Arith.formatNumZH(szRet.doubleValue(), 2));
            tvSzIn.setTextColor(getResources().getColor(R.color.stock_normal));
        }

        // The remaining amounts are shown without any up or down coloring.
        tvShRemain.setText(Arith.formatNumZH(shCurrentAmount.doubleValue(), 2));
        tvSzRemain.setText(Arith.formatNumZH(szCurrentAmount.doubleValue(), 2));
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void setTheme() {

    }

    @Override
    public String getName() {
        // The display name returned for this fragment.
        return "港股通";
    }

    private View llSh;
    private View llSz;
    private TextView tvShIn;
    private TextView tvShRemain;
    private TextView tvSzIn;
    private TextView tvSzRemain;

    private ViewPager2 viewPager;

    private RelativeLayout llTabH;
    private TextView tvTabH;

    private RelativeLayout llTabS;
    private TextView tvTabS;

    @Override
    public void onClick(View view) {
        // Tabs are matched by the ids of their text views. When the page changes, setCurrentItem
        // also fires onPageSelected, which loads that page's data and repeats the tab update.
        if (view.getId() == R.id.tv_tab_h) {
            updateTabState(0);
            viewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.tv_tab_s) {
            updateTabState(1);
            viewPager.setCurrentItem(1);
        }
    }

    private void updateTabState(int position) {
        // Any position other than 0 selects the second tab. Only the selected tab's container is
        // visible, and its text is bold while the other tab's text is normal.
        if (position == 0) {
            llTabH.setSelected(true);
            llTabS.setSelected(false);
            llTabH.setVisibility(View.VISIBLE);
            llTabS.setVisibility(View.GONE);
            tvTabH.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTabS.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            llTabH.setSelected(false);
            llTabS.setSelected(true);
            llTabH.setVisibility(View.GONE);
            llTabS.setVisibility(View.VISIBLE);
            tvTabH.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTabS.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

}
