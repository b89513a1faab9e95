/*
 * Shows a paged list of news items for one stock, market and catalog, filled from
 * StockDetailInfoServiceImpl. A pull-down, the title's right button and the first load all reset
 * to page 1 and replace the adapter's list. A pull-up moves to the next page and appends to it.
 * Tapping a row opens InfoListDetailsActivity with the matching detail service type. Swiping back
 * or pressing the title's left button posts PopMarketBrotherEvent on EventBus. Setup in
 * onCreateView must run in order: arguments and objects first, then views, then adapter and title,
 * then the first load.
 */
package com.obdatro.imaster.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.InfoListDetailsActivity;
import com.jalvirex.android.quotation.info.adapters.InfoListAdapter;
import com.jalvirex.android.quotation.info.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.info.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.info.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 资讯列表页
 */
public class ListMoreFragment extends BaseSwipeBackFragment implements
        PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener,SwipeBackLinearLayout.OnSwipeListener {
    private InfoListAdapter mInfoListAdapter;

    private StockDetailInfoServiceImpl mInfoService;

    /**
     * Sent as the page size with every request; the page number itself is kept in mCurrentPage.
     */
    private static final int PAGESIZE = 20;

    /**
     * A 1-based page index. Each pull-down resets it to 1, each pull-up raises it by one, and a
     * failed pull-up lowers it again.
     */
    private int mCurrentPage = 1;

    private ListView mListView;

    private PullToRefreshListView mPullToRefreshListView;

    private String mTitle,stockMarket,stockCode,catalogId;

    private LinearLayout loadingLL;

    /**
     * Records whether the request in flight came from a pull-down (replace the list) or a pull-up
     * (append to it). loadListData copies it when the request starts.
     */
    private boolean isDownRefresh;

    private int serviceType,queryFlag;

    private TextView nodataTv;

    private SwipeBackLinearLayout mSwipeBackLinearLayout;

    private BaseTitleWithProgress baseTitleWithProgress;

    private boolean hideTitle;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes this fragment's service out of the shared service list. The adapter and service
        // are then cleared, so a callback that lands after destruction finds a null adapter and
        // does nothing.
        QuotationConfigUtils.sServiceArrayList.remove(mInfoService);
        mInfoListAdapter = null;
        mInfoService = null;
    }

    public static SupportFragment newInstance(String title, String stockMarket, String stockCode, int serviceType, String catalogId, int queryFlag,boolean hideTitle) {
        ListMoreFragment fragment = new ListMoreFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("stockMarket", stockMarket);
        args.putString("stockCode", stockCode);
        args.putInt("serviceType", serviceType);
        args.putString("catalogId", catalogId);
        args.putInt("queryFlag", queryFlag);
        args.putBoolean("hideTitle",hideTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public static SupportFragment newInstance(String title, String stockMarket, String stockCode, int serviceType, String catalogId, int queryFlag) {
        // Keeps the title bar visible by passing hideTitle as false.
        return newInstance(title, stockMarket, stockCode, serviceType, catalogId, queryFlag, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_info_list_more, container, false);
        initObject();
        findViews(view);
        initViews();
        initData();
        return view;
    }

    /**
     * 初始化对象
     */
    private void initObject() {
        // Without arguments, every field keeps its Java default. queryFlag then stays 0 rather
        // than the 2 used when only the key is missing.
        if(null != getArguments()) {
            mTitle = getArguments().getString("title");
            stockMarket = getArguments().getString("stockMarket");
            stockCode = getArguments().getString("stockCode");
            serviceType = getArguments().getInt("serviceType",0);
            catalogId = getArguments().getString("catalogId");
            queryFlag = getArguments().getInt("queryFlag",2);
            hideTitle = getArguments().getBoolean("hideTitle",false);
        }
        mInfoService = new StockDetailInfoServiceImpl(getActivity());
        mInfoListAdapter = new InfoListAdapter(getActivity());
    }

    /**
     * 初始化View
     *
     */
    protected void findViews(View view) {
        if(null != view) {
            baseTitleWithProgress = view.findViewById(R.id.baseTitleWithProgress);
            mPullToRefreshListView = view.findViewById(R.id.activity_info_list_more_lv);
            // The inner ListView holds the adapter and the item clicks, while the wrapper handles
            // the pull gestures.
            mListView = mPullToRefreshListView.getRefreshableView();
            Drawable mDrawable = new ColorDrawable(Color.parseColor("#ffffff"));;
            mListView.setDivider(mDrawable);
            mListView.setDividerHeight(1);
            mSwipeBackLinearLayout = view.findViewById(R.id.activity_info_list_more_ll);
            loadingLL = view.findViewById(R.id.activity_info_list_more_loading);
            nodataTv = view.findViewById(R.id.activity_info_list_more_no_data);
            mListView.setOnItemClickListener(this);
            mPullToRefreshListView.setOnRefreshListener(this);
            mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

            mSwipeBackLinearLayout.setOnSwipeListener(this);

            // This must run after initObject, since hideTitle is read from the arguments there.
            if(hideTitle) {
                baseTitleWithProgress.setVisibility(View.GONE);
            }

            baseTitleWithProgress.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PopMarketBrotherEvent());
                }
            });

            baseTitleWithProgress.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownRefresh();
                }
            });
        }
    }

    /**
     * 初始化列表和标题
     *
     */
    protected void initViews() {
        mPullToRefreshListView.setPullLoadEnabled(true);
        mListView.setAdapter(mInfoListAdapter);
        if (StringUtils.isNotEmptyAsString(mTitle)) {
            baseTitleWithProgress.setTitleContent(mTitle);
        }
    }

    /**
     * 获取资讯列表数据
     */
    private void loadListData() {
        // Starting the indicator here reads mCurrentPage, so callers must set the page before
        // calling.
        startRefresh();
        InfoParam param = new InfoParam();
        param.setIsNeedCach(false);
        param.setMarket(stockMarket);
        param.setServiceType(serviceType);
        param.setStockCode(stockCode);
        param.setPageSize(PAGESIZE);
        param.setCurPage(mCurrentPage);
        param.setCatalogId(catalogId);
        param.setQueryFlag(queryFlag);
        // The mode and page are copied into finals so the callback acts on the request that
        // produced it, even if another refresh has changed the fields by the time the result
        // arrives.
        final boolean downRefresh = isDownRefresh;
        final int requestPage = mCurrentPage;
        mInfoService.setDetailParam(param);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                // On a pull-down an empty result empties the list and shows the no-data text. On a
                // pull-up, rows are appended to the adapter's existing list.
                ArrayList<InfoBean> arrayList = (ArrayList<InfoBean>) result;
                if (mInfoListAdapter != null) {
                    if (downRefresh) {
                        mInfoListAdapter.setList(arrayList);
                    } else {
                        for (InfoBean bean : arrayList) {
                            mInfoListAdapter.getList().add(bean);
                        }
                    }
                    if(mInfoListAdapter != null && mInfoListAdapter.getList() != null && mInfoListAdapter.getList().size() >0) {
                        nodataTv.setVisibility(View.GONE);
                    }else{
                        nodataTv.setVisibility(View.VISIBLE);
                    }
                    mInfoListAdapter.notifyDataSetChanged();
                    refreshComplete();
                    stopRefresh();
                }
            }
            @Override
            public void failCallBack(String error_no, String error_info) {
                // On failure the list is untouched, and a failed pull-up steps mCurrentPage back
                // so the same page is requested again.
                if (!downRefresh && mCurrentPage == requestPage) {
                    mCurrentPage--;
                }
                refreshComplete();
                stopRefresh();
            }
        });
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Both directions are completed because nothing records which pull gesture started the
        // load.
        mPullToRefreshListView.onPullDownRefreshComplete();
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils
                .getDateString("MM/dd HH:mm:ss"));
    }

    /**
     * 下拉刷新
     */
    public void onDownRefresh() {
        isDownRefresh = true;
        mCurrentPage = 1;
        loadListData();
    }

    /**
     * 上啦加载
     */
    public void onUpRefresh() {
        isDownRefresh = false;
        mCurrentPage ++;
        loadListData();
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        baseTitleWithProgress.showHideProgress(true);
        // The full-screen loading view covers only first-page loads. A pull-up shows only the
        // title progress indicator, so the rows already on screen stay visible.
        if (mCurrentPage == 1) {
            loadingLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        baseTitleWithProgress.showHideProgress(false);
        if (loadingLL != null && loadingLL.getVisibility() == View.VISIBLE) {
            loadingLL.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    protected void initData() {
        // The first load goes through the pull-down path, so it resets to page 1 and replaces the
        // list.
        onDownRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), InfoListDetailsActivity.class);
        // The adapter is taken from the clicked parent, and the row position indexes straight into
        // its list.
        InfoListAdapter adapter = (InfoListAdapter) parent.getAdapter();
        InfoBean bean = adapter.getList().get(position);
        intent.putExtra("id", bean.getId());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("media", bean.getMedia());
        // The info publish date is preferred when it is neither null nor empty; otherwise publdate
        // is used.
        intent.putExtra("updateTime", bean.getInfopubldate() != null && !bean.getInfopubldate().equals("") ? bean.getInfopubldate() : bean.getPubldate());
        // 列表类型换成对应的详情类型
        if (serviceType == 1) {
            // List types 1, 3 and 5 map to detail types 2, 4 and 6. Any other serviceType sends no
            // serviceType extra.
            intent.putExtra("serviceType", 2);
        } else if (serviceType == 3) {
            intent.putExtra("serviceType", 4);
        } else if(serviceType == 5){
            intent.putExtra("serviceType",6);
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        onDownRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        onUpRefresh();
    }

    @Override
    public void onSwip() {
        // A swipe-back does the same as the title's left button: it posts the event that pops this
        // page.
        EventBus.getDefault().post(new PopMarketBrotherEvent());
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }


}
