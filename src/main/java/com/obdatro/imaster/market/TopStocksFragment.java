/*
 * Shows the top gainers, top losers and turnover ranking of an index's or sector's constituent
 * stocks in a three-tab list. onCreateView reads the security from the arguments, builds the
 * service and adapter, sets up the tabs, then decides in setInfoByStockType whether the module
 * appears at all. Eligible securities load tab 0 at once. Each tab selection sends a request with
 * service type 10, 11 or 12 through StockDetailInfoServiceImpl, whose callback either fills the
 * adapter or shows the error view. Tapping a row posts an event carrying that stock.
 */
package com.obdatro.imaster.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.adapters.IndexListAdapter;
import com.jalvirex.android.quotation.info.views.ListInScrollView;
import com.jalvirex.aqf.info.beans.ListCacheBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 成分股领涨 领跌 换手率
 */
public class TopStocksFragment extends BaseLazyFragment implements ListInScrollView.OnItemClickListener {
    /**
     * 详情资讯服务
     */
    private StockDetailInfoServiceImpl mInfoService;

    /**
     * 成分股标签
     */
    private CommonTabLayout tabLayout;
    /**
     * 指数列表标识
     */
    private View mIndexListRadioLine;
    /**
     * 指数表列
     */
    private ListInScrollView mIndexListView;
    /**
     * Switched between the price-change and turnover columns through setIsHSLB before each new
     * list is shown.
     */
    private IndexListAdapter mIndexInfoListAdapter;
    /**
     * 指数表列加载中
     */
    private LinearLayout mIndexListLoading;
    /**
     * 指数表列加载失败
     */
    private LinearLayout mIndexListLoadingError;
    /**
     * 指数表列Progressbar
     */
    private ProgressBar mIndexListProgressBar;

    /**
     * 指数表列param
     */
    private InfoParam mIndexListInfoParam;

    private View root;
    private static final int PAGESIZE = 5;
    private int curPage = 1;

    /**
     * These empty defaults hold when arguments lack a key, since getString with a default returns
     * it for an absent or null value, so the equals calls in setInfoByStockType always get a
     * string.
     */
    private String mName = "";
    private String mStockCode = "";
    private String mMarket = "";
    private String mType = "";
    private Bundle mBundle;

    /**
     * Entries use the MARKET:CODE form that isNeedShowZDH builds from mMarket and mStockCode; the
     * match ignores case.
     */
    private String[] indexs = {
            "SZ:399300",//沪深300
            "SZ:399905",//中证500
            "SH:000002", "SH:000003", "SH:000010", "SH:000016", "SH:000009"
            , "SH:000001", "SH:000011", "SH:000012", "SH:000013",
            "SZ:399001", "SZ:399006", "SZ:399005", "SZ:399106",
            "SH:000300",//(沪深300)
            "SH:000905",//(中证500)
            "SH:000903",//(中证100)
            "SH:000688"};//科创50

    /**
     * 实例化当前跳转类
     *
     * @param builder
     * @return
     */
    public static SupportFragment newInstance(Bundle builder) {
        // Only the keys copied by MarketHelper.transferMarketParam reach the new fragment; a null
        // builder leaves the field defaults above in place.
        Bundle args = new Bundle();

        if (builder != null) {
            MarketHelper.transferMarketParam(args, builder);
        }
        TopStocksFragment topStocksFragment = new TopStocksFragment();
        topStocksFragment.setArguments(args);
        return topStocksFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mBundle = args;
            // These keys are the same ones onItemClick writes, so a tapped constituent opens with
            // the same argument layout.
            mName = mBundle.getString("stockName", mName);
            mMarket = mBundle.getString("stockMarket", mMarket);
            mStockCode = mBundle.getString("stockCode", mStockCode);
            //板块、指数、股票等
            mType = mBundle.getString("stockType", mType);
        }

        // 设置当前view
        root = inflater.inflate(R.layout.fragment_top_stock, container, false);
        // Order matters: initObject creates the service and adapter that initViews attaches, and
        // setInfoByStockType needs both the views and the service. All work happens here, which is
        // why initLazyView is empty.
        initObject();
        initViews();
        setInfoByStockType(root);

        return root;
    }


    /**
     * 初始化数据
     */
    private void initObject() {
        mInfoService = new StockDetailInfoServiceImpl(_mActivity);
        //===注册资讯列表相关内容===
        mIndexInfoListAdapter = new IndexListAdapter(_mActivity);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        //===注册资讯列表相关内容===
        tabLayout = root.findViewById(R.id.tab_layout);
        mIndexListRadioLine = root.findViewById(R.id.fragment_info_list_radio_index_line);
        mIndexListView = (ListInScrollView) root.findViewById(R.id.fragment_info_index_lv);
        mIndexListLoading = (LinearLayout) root.findViewById(R.id.fragment_info_list_index_loading);
        mIndexListLoadingError = (LinearLayout) root.findViewById(R.id.fragment_info_index_list_loading_error);
        mIndexListProgressBar = (ProgressBar) root.findViewById(R.id.fragment_info_list_index_progressbar);

        //列表
        mIndexListView.setAdapter(mIndexInfoListAdapter);
        mIndexListView.setOnItemClickListener(this);

        //---处理TabLayout---
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Tab order fixes the mapping in getDataByTabPosition: position 0 is gainers (10), 1 is
        // losers (11) and 2 is turnover (12).
        tabEntities.add(new TabEntity("成分股领涨", R.drawable.icon_arrow, R.drawable.icon_arrow));
        tabEntities.add(new TabEntity("成分股领跌", R.drawable.icon_arrow, R.drawable.icon_arrow));
        tabEntities.add(new TabEntity("成分股换手率", R.drawable.icon_arrow, R.drawable.icon_arrow));
        tabLayout.setTabData(tabEntities);
        tabLayout.setFocusable(false);
        tabLayout.setFocusableInTouchMode(false);
        // Icons are hidden, so the arrow drawables held by each TabEntity are not displayed.
        tabLayout.setIconVisible(false);
        tabLayout.setTextsize(14);
        tabLayout.setIndicatorColor(getActivity().getResources().getColor(R.color.color_blue_main));
        tabLayout.setIndicatorWidth(DisplayUtils.dip2px(getActivity(), 22));
        tabLayout.setTextSelectColor(getActivity().getResources().getColor(R.color.color_blue_main));
        tabLayout.setTextUnselectColor(getActivity().getResources().getColor(R.color.color_black));
        tabLayout.setUnderlineColor(getActivity().getResources().getColor(R.color.line_color_item_side_divider));
        // Each new selection sends a fresh request; reselecting the current tab does nothing, so
        // it does not reload.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getDataByTabPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    private void getDataByTabPosition(int position) {
        //---成分股领涨、领跌、换手率---
        InfoParam param = new InfoParam();
        // Market and code are joined with a colon; for example, market SH and code 000300 give
        // SH:000300.
        param.setStockCode(mMarket + ":" + mStockCode);

        InfoParam infoParamLevel = new InfoParam();
        infoParamLevel.setIsNeedCach(true);
        infoParamLevel.setMarket(mMarket);
        infoParamLevel.setStockCode(mStockCode);
        infoParamLevel.setCurPage(curPage);
        infoParamLevel.setPageSize(PAGESIZE);
        infoParamLevel.setQueryFlag(2);
        InfoParam infoParamIndex = new InfoParam();
        infoParamIndex.setMarket(mMarket);
        infoParamIndex.setStockCode(mStockCode);

        // Positions outside 0 to 2 send no request and leave the views as they are.
        switch (position) {
            case 0:
                //领涨
                param.setServiceType(10);
                getInfoIndexListData(param);
                break;
            case 1:
                //领跌
                param.setServiceType(11);
                getInfoIndexListData(param);
                break;
            case 2:
                //换手率
                param.setServiceType(12);
                getInfoIndexListData(param);
                break;
            default:
                break;
        }
    }

    /**
     * 根据股票类型显示不同内容
     *
     * @param objects
     */
    private void setInfoByStockType(View objects) {
        // Only types 7, 15 and 42 can show the module. For 7 and 15 the code must also be in
        // indexs, while 42 passes without that check. Any other type hides the tabs and the
        // loading and error views.
        if (mType.equals("7")
                || mType.equals("15")
                || mType.equals("42")) {
            if (isNeedShowZDH(mMarket, mStockCode, mType)) {
                getDataByTabPosition(0);
            } else {
                tabLayout.setVisibility(View.GONE);
                mIndexListLoading.setVisibility(View.GONE);
                mIndexListLoadingError.setVisibility(View.GONE);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
            mIndexListLoading.setVisibility(View.GONE);
            mIndexListLoadingError.setVisibility(View.GONE);
            //是否需要显示港股的国际版块
            if (mMarket.equals("HK")) {
                String isNeedggShow = QuotationConfigUtils.getConfigValue("IS_NEED_GG_SHOW_INFO");
                if (isNeedggShow.equals("false")) {

                } else if (isNeedggShow.equals("true")) {

                } else {
                }
            }
            //是否需要展示资金流向
            String isNeedZijin = QuotationConfigUtils.getConfigValue("ZIJIN_SHOW");
            if (isNeedZijin.equals("true")) {

            } else {
            }

        }
    }

    //是否需要展示成分股领涨、领跌、换手率模块
    private boolean isNeedShowZDH(String market, String stockCode, String mType) {
        // Type 42 returns before the list is searched. Example: type 7, market sh and code 000016
        // give sh:000016, which matches SH:000016 ignoring case, so the result is true; SZ:000002
        // matches no entry and gives false.
        if ("42".equalsIgnoreCase(mType)) {
            return true;
        }
        for (int i = 0; i < indexs.length; i++) {
            if (indexs[i].equalsIgnoreCase(market + ":" + stockCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据请求获取数据
     *
     * @param param
     */
    public void getInfoIndexListData(final InfoParam param) {
        //loading状态
        showListIndexLoading();
        // The loading view is already shown before the type check, so a service type other than
        // 10, 11 or 12 leaves it visible and sends no request.
        mIndexListInfoParam = param;
        // Captured in a final local so the callback sets up the adapter for the tab that sent this
        // request.
        final int infoServiceType = param.getServiceType();

        switch (infoServiceType) {
            //领涨
            case 10:
                //领跌
            case 11:
                //换手率
            case 12:
                // The param goes onto the shared service before the call; success leads to
                // showInfoIndexListData and failure to the error view.
                mInfoService.setDetailParam(param);
                mInfoService.getDataList(new ICallBack() {

                    @Override
                    public void successCallBack(Object obj) {
                        showInfoIndexListData(obj, infoServiceType);
                    }

                    @Override
                    public void failCallBack(String errorCode, String tips) {
                        showListIndexLoadingError();
                    }
                });
                break;
            default:
                break;
        }

    }


    /**
     * 根据返回结果，加载数据
     *
     * @param object
     * @param infoServiceType
     */
    public void showInfoIndexListData(Object object, int infoServiceType) {
        // Only turnover (12) switches the adapter to the turnover column; 10 and 11 both use the
        // normal mode.
        switch (infoServiceType) {
            case 10:
                mIndexInfoListAdapter.setIsHSLB(false);
                break;
            case 11:
                mIndexInfoListAdapter.setIsHSLB(false);
                break;
            case 12:
                //换手率的字段
                mIndexInfoListAdapter.setIsHSLB(true);
                break;
            default:
                break;
        }

        // The success object is cast to an ArrayList of ListCacheBean.
        ArrayList<ListCacheBean> mIndexInfoList = (ArrayList<ListCacheBean>) object;
        // An empty result hides the whole module, tabs included, so no other tab can be chosen
        // afterwards, and no error view is shown.
        if (mIndexInfoList.size() == 0) {
            tabLayout.setVisibility(View.GONE);
            mIndexListView.setVisibility(View.GONE);
            //指数列表的数据
            mIndexListLoading.setVisibility(View.GONE);
            mIndexListLoadingError.setVisibility(View.GONE);

        } else {
            //成分股的名称
            mIndexInfoListAdapter.setDataList(mIndexInfoList);
            // The adapter gets the new rows and redraws before the loading view is swapped out.
            mIndexInfoListAdapter.notifyDataSetChanged();
            //加载完指数列表
            showListIndexLoadingFinish();
        }


    }

    /**
     * 加载指数列表
     */
    private void showListIndexLoading() {
        //指数列表的数据
        mIndexListView.setVisibility(View.INVISIBLE);
        // The list was made INVISIBLE rather than GONE, so it keeps its space while loading.
        mIndexListLoadingError.setVisibility(View.GONE);
        mIndexListLoading.setVisibility(View.VISIBLE);

    }

    /**
     * 加载指数列表结束,并显示数据
     */
    private void showListIndexLoadingFinish() {
        // Each state method sets all three views, so only one of list, loading or error shows at a
        // time.
        mIndexListView.setVisibility(View.VISIBLE);
        mIndexListLoading.setVisibility(View.GONE);
        mIndexListLoadingError.setVisibility(View.GONE);
    }

    /**
     * 加载指数列表不成功
     */
    public void showListIndexLoadingError() {
        mIndexListLoading.setVisibility(View.GONE);
        mIndexListView.setVisibility(View.GONE);
        mIndexListLoadingError.setVisibility(View.VISIBLE);
    }


    /**
     * 点击成分股，跳转到该股详情
     */
    @Override
    public void onItemClick(View view, int itemPosition, Object object) {
        // The row object is a ListCacheBean that showInfoIndexListData put into the adapter.
        ListCacheBean mListCacheBean = (ListCacheBean) object;
        Bundle builder = new Bundle();
        builder.putString("stockName", mListCacheBean.getName());
        builder.putString("stockMarket", mListCacheBean.getMarket());
        // The type is turned into a string by concatenation because onCreateView reads stockType
        // with getString.
        builder.putString("stockType", "" + mListCacheBean.getType());
        builder.putString("stockCode", mListCacheBean.getCode());
        // Opening the detail page is left to whatever handles this event; this fragment only posts
        // it.
        EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(builder));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on the service field is null.
        mInfoService = null;

    }



    @Override
    protected void initLazyView(Bundle savedInstanceState) {

    }

    /**
     * Holds one tab's title and its selected and unselected icon resource ids for CommonTabLayout.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
}
