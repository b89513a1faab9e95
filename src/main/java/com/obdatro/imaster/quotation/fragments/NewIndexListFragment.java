/*
 * Shows a horizontally scrollable list of indexes or stocks whose data source depends on pageType,
 * which getInstance stores in the arguments. On the first onCreateView, page types 0, 2 and 3 get
 * an HSListServiceImpl and types 1 and 4 get a TmListServiceImpl. Both push into mZSObserver,
 * which feeds the adapter and switches between the list and the no-data text. The header and the
 * list each get a touch listener bound to the same horizontal scroll view. Subscriptions start in
 * onResume, onHiddenChanged(false) and onFragmentResume and stop on hide, pause and destroy, with
 * each call chosen by pageType.
 */
package com.obdatro.imaster.quotation.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.adapters.ListViewAndHeadTouchListener;
import com.obdatro.imaster.quotation.adapters.StockAndIndexAdapter;
import com.obdatro.imaster.quotation.utils.STStockFlagUtil;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.IndexListServiceImpl;
import com.jalvirex.aqf.services.TmListServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewIndexListFragment extends BasicListFragment {

    /**
     * These values are passed to getInstance and decide which service is created and which resume
     * call is made.
     */
    public static final int TYPE_QUOTATION_ZS_INDEX = 0;        // 首页行情指数
    public static final int TYPE_QUOTATION_SH_WARN_INDEX = 1;   // 首页上证预警指数
    public static final int TYPE_QUOTATION_QUIT_STOCK_INDEX=2;  // 新行情的ST列表
    public static final int TYPE_QUOTATION_NEW_CDR=3;           // 科创板CDR
    public static final int TYPE_QUOTATION_SZ_WARN_INDEX = 4;   // 行情深证预警指数

    private Bundle mBundle;
    private IndexListServiceImpl mService = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    private int mStockNameColor = 0;
    private int mStockSubTitleColor = 0;
    private Map<Integer, IModule> mModulesMap = new HashMap<>();

    private HSListServiceImpl mHSListService = null;
    private TmListServiceImpl mTmListService = null;
    /**
     * Stays 0, the home index page, when the fragment has no arguments.
     */
    private int pageType = 0;
    private StockAndIndexAdapter adapter;
    private RelativeLayout mHead;
    private HorScrollViewInListView horScrollView;
    private ListView mListView1;
    /**
     * Set by the slide-lock callback, and item taps open details only while it is true.
     */
    private boolean isItemClickOk = true;
    private LinearLayout main;
    private RelativeLayout viewContainerRl;
    private TextView noDataTv;

    /**
     * pageType goes into the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static NewIndexListFragment getInstance(int pageType){
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        NewIndexListFragment fragment = new NewIndexListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getName() {
        return "股指";
    }

    /**
     * Shared by both services, and the id is ignored. A null or empty list hides the list
     * container and shows the no-data text; the list is still handed to the adapter in both cases.
     */
    private IDataChangeObserver mZSObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int id, Object data) {
            ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) data;
            if (list!=null&&list.size()>0){
                viewContainerRl.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.GONE);
            }else{
                viewContainerRl.setVisibility(View.GONE);
                noDataTv.setVisibility(View.VISIBLE);
            }
            adapter.setDataList(list);
        }
    };

    /**
     * Looks modules up by id in mModulesMap and is registered against mService in setListeners.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int id, Object data) {
            mModulesMap.get(id).setModuleDataList((ArrayList<ListCacheBean>) data);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // pageType is read again from the arguments on every onCreateView, before the one-time
        // setup.
        mBundle = getArguments();
        if (mBundle != null) {
            pageType = mBundle.getInt("pageType");
        }

        // Services, views and listeners are created only once, and later calls reuse mRoot.
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_new_index_list_layout, null);

            // A pageType outside 0 to 4 creates neither service, and the later service calls are
            // then skipped by their null checks.
            if (pageType==TYPE_QUOTATION_ZS_INDEX||pageType==TYPE_QUOTATION_QUIT_STOCK_INDEX||pageType==TYPE_QUOTATION_NEW_CDR){
                mHSListService = new HSListServiceImpl(getContext());
                mHSListService.setServiceName("股指");
                mHSListService.registDataObserver(mZSObserver);
            }else if (pageType==TYPE_QUOTATION_SH_WARN_INDEX || pageType==TYPE_QUOTATION_SZ_WARN_INDEX){
                mTmListService = new TmListServiceImpl();
                mTmListService.registDataObserver(mZSObserver);
            }
            mHead = (RelativeLayout) mRoot.findViewById(R.id.head);
            mHead.setFocusable(true);
            mHead.setClickable(true);
            horScrollView = (HorScrollViewInListView) mRoot.findViewById(R.id.horizontalScrollView1);
            // The header and the list each get their own listener instance, both bound to the same
            // horScrollView.
            mHead.setOnTouchListener(new ListViewAndHeadTouchListener(horScrollView));
            mListView1 = (ListView) mRoot.findViewById(R.id.listView1);
            viewContainerRl=mRoot.findViewById(R.id.views_container_rl);
            noDataTv=mRoot.findViewById(R.id.no_data_tv);
            adapter = new StockAndIndexAdapter(getActivity(), R.layout.item_horizontal_scroll_list_view, horScrollView);
            mListView1.setAdapter(adapter);
            ListViewAndHeadTouchListener listViewAndHeadTouchListener = new ListViewAndHeadTouchListener(horScrollView);
            // Only the list's listener reports the slide lock, and the lock value becomes the tap
            // guard.
            listViewAndHeadTouchListener.setSingleDirectionSlideCallback(new ListViewAndHeadTouchListener.SingleDirectionSlideCallback() {
                @Override
                public void onSingleSlideLock(boolean isLock) {
                    isItemClickOk = isLock;
                }
            });
            mListView1.setOnTouchListener(listViewAndHeadTouchListener);
            mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only ListCacheBean items open details, and the numeric type is turned into a
                    // string by concatenation.
                    if(adapter!=null && isItemClickOk){
                        Object itemObject=adapter.getItem(position);
                        if(itemObject instanceof ListCacheBean){
                            ListCacheBean stock=(ListCacheBean)itemObject;
                            SecuritiesMarketInfoActivity.open(getActivity(),stock.getName(),stock.getMarket(),stock.getCode(),stock.getType()+"");
                        }
                    }
                }
            });
        }

        // Runs on every onCreateView, but only page 0, which always has mHSListService, requests
        // cache type 10.
        if (pageType==TYPE_QUOTATION_ZS_INDEX){  // 首页行情是特殊的接口
            setData(10);
        }
        return mRoot;
    }

    /**
     * Needs mHSListService to be non-null. Unlike mZSObserver, this sets the list without
     * switching the no-data view, and a failure is ignored.
     */
    private void setData(int type) {
        mHSListService.getDataCache(type, new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) o;
                adapter.setDataList(list);
            }

            @Override
            public void failCallBack(String s, String s1) {

            }
        });

    }

    /**
     * Showing the fragment resubscribes according to pageType, with 5 for the Shanghai warning
     * page and 12 for the Shenzhen one. Hiding it stops whichever services exist.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (pageType==TYPE_QUOTATION_ZS_INDEX){  // 首页行情是特殊的接口
                if (mHSListService != null) {
                    mHSListService.onQuotationZSResume();
                }
            }else if (pageType==TYPE_QUOTATION_SH_WARN_INDEX){  // 上证预警订阅
                if (mTmListService != null) {
                    mTmListService.onResumeByType(5);
                }
            }else if (pageType==TYPE_QUOTATION_SZ_WARN_INDEX){  // 深圳预警订阅
                if (mTmListService != null) {
                    mTmListService.onResumeByType(12);
                }
            }else if (pageType==TYPE_QUOTATION_QUIT_STOCK_INDEX || pageType==TYPE_QUOTATION_NEW_CDR){
                if (mHSListService != null) {
                    // Pages 2 and 3 pass their stock list from getStockList with the resume call.
                    mHSListService.onStockQuotationResume(pageType,getStockList(pageType));
                }
            }
        }else{
            if (mHSListService != null) {
                mHSListService.onStop();
            }
            if (mTmListService != null) {
                mTmListService.onStop();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the subscription starts after onResume returns. The branches match
        // onFragmentResume.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (pageType==TYPE_QUOTATION_ZS_INDEX){  // 首页行情是特殊的接口
                    if (mHSListService != null) {
                        mHSListService.onQuotationZSResume();
                    }
                }else{
                    if (pageType==TYPE_QUOTATION_SH_WARN_INDEX){  // 上证预警订阅
                        if (mTmListService != null) {
                            mTmListService.onResumeByType(5);
                        }
                    }
                    if (pageType==TYPE_QUOTATION_SZ_WARN_INDEX){  // 深圳预警订阅
                        if (mTmListService != null) {
                            mTmListService.onResumeByType(12);
                        }
                    }
                    if (pageType==TYPE_QUOTATION_QUIT_STOCK_INDEX || pageType==TYPE_QUOTATION_NEW_CDR){
                        if (mHSListService != null) {
                            mHSListService.onStockQuotationResume(pageType,getStockList(pageType));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered before each service is stopped and destroyed.
        if (mHSListService != null) {
            mHSListService.unRegistDataObserver(mZSObserver);
            mHSListService.onQuotationZSStop();
            mHSListService.onDestory();
        }
        if (mTmListService!=null){
            mTmListService.unRegistDataObserver(mZSObserver);
            mTmListService.onStop();
            mTmListService.onDestory();
        }
        // Nulling both services makes any later lifecycle call skip them through the null checks.
        mHSListService=null;
        mTmListService=null;
    }

    // find views
    @Override
    protected void findViews(View root) {
        // Needs a layout containing this refresh view, and its inner scroll view is what initViews
        // fills.
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_new_stock_list_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        String date = DateUtils.getDateString("MM/dd HH:mm:ss");
        mRefreshView.setLastUpdatedLabel(date);
    }

    @Override
    protected void initModule() {}

    // set listeners
    @Override
    protected void setListeners() {
        // Needs mService to have been set before this is called.
        mService.registDataObserver(mObserver);
    }

    @Override
    protected void initData() {

    }

    // init view
    @Override
    protected void initViews() {
        // Needs mScrollView from findViews.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(lp);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    public void onRefresh() {
    }
    /**
     * The null check covers a call made before findViews has set the refresh view.
     */
    public void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            String date = DateUtils.getDateString("MM/dd HH:mm:ss");
            mRefreshView.setLastUpdatedLabel(date);
        }
    }
    @Override
    public void onFragmentResume() {
        // Makes the same choice as the posted runnable in onResume, but runs immediately.
        if (pageType==TYPE_QUOTATION_ZS_INDEX){  // 首页行情是特殊的接口
            if (mHSListService != null) {
                mHSListService.onQuotationZSResume();
            }
        }else{
            if (pageType==TYPE_QUOTATION_SH_WARN_INDEX){  // 上证预警订阅
                if (mTmListService != null) {
                    mTmListService.onResumeByType(5);
                }
            }
            if (pageType==TYPE_QUOTATION_SZ_WARN_INDEX){  // 深圳预警订阅
                if (mTmListService != null) {
                    mTmListService.onResumeByType(12);
                }
            }
            if (pageType==TYPE_QUOTATION_QUIT_STOCK_INDEX||pageType==TYPE_QUOTATION_NEW_CDR){
                if (mHSListService!=null)
                    mHSListService.onStockQuotationResume(pageType,getStockList(pageType));
            }
        }
        Log.i("LIVE", "IndexResume");
    }
    @Override
    public void onFragmentPause() {
        // A null mService is skipped.
        if (mService != null) {
            mService.onStop();
        }

        // Page 0 gets onQuotationZSStop and other pages get onStop. After that, any HS service
        // gets onQuotationZSStop regardless of page type, and any Tm service gets onStop.
        if (pageType==TYPE_QUOTATION_ZS_INDEX){  // 首页行情是特殊的接口
            if (mHSListService != null) {
                mHSListService.onQuotationZSStop();
            }
        }else{
            if (mHSListService!=null) mHSListService.onStop();
        }
        if (mHSListService != null) {
            mHSListService.onQuotationZSStop();
        }
        if (mTmListService != null) {
            mTmListService.onStop();
        }
    }

    /**
     * Pages 2 and 3 take their list string from the STStockFlagUtil singleton; every other type
     * gets an empty string, and the callers only pass 2 or 3.
     */
    private String getStockList(int pageType) {
        if (pageType==TYPE_QUOTATION_QUIT_STOCK_INDEX){
            return STStockFlagUtil.getInstance().getSTStockList();
        }else if (pageType==TYPE_QUOTATION_NEW_CDR){
            return STStockFlagUtil.getInstance().getCreativeAndCDRStockList();
        }else{
            return "";
        }
    }

    @Override
    public void setTheme() {

    }

}
