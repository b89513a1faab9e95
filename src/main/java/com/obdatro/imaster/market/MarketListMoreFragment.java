/*
 * Shows a paged list of information items for one stock and opens a detail screen when an item is
 * tapped. newInstance packs the query into the arguments bundle, and initObject reads it back.
 * findViews builds the list and its adapter, and loadListData asks the info service for one page.
 * Each time the list reaches its end, onLoadMoreRequested advances mCurrentPage and loads the next
 * page. mCurrentPage is the paging state shared between requests and the failure callback.
 */
package com.obdatro.imaster.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.RequestLoadMoreListener;
import com.github.library.view.LoadType;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.activities.InfoListDetailsActivity;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class MarketListMoreFragment extends BaseSwipeBackFragment implements RequestLoadMoreListener {

    private BaseRecyclerAdapter<InfoBean> mAdapter;
    private List<InfoBean> infoList;
    private int type;
    private LinearLayout loadingLL;
    private TextView noDataView;
    private StockDetailInfoServiceImpl mInfoService;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    /**
     * Number of items asked for per page, sent with every call to loadListData.
     */
    private static final int  PAGESIZE = 20;
    private boolean isDownRefresh;
    private String mTitle;
    private String mName;
    private String stockMarket;
    private String stockCode;
    private int serviceType;
    private String catalogId;
    private int queryFlag;

    /**
     * One-based page index of the latest request: it starts at 1 for the first load, rises by one
     * per load-more and drops back after a failed load-more.
     */
    private int mCurrentPage = 1;

    /**
     * The bundle keys written here must match those read in initObject; stockType is stored under
     * the key stockType and read back into type.
     */
    public static MarketListMoreFragment newInstance(String title, String stockName, int stockType, String stockMarket, String stockCode, int serviceType, String catalogId, int queryFlag) {
        MarketListMoreFragment fragment = new MarketListMoreFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("stockName", stockName);
        args.putString("stockMarket", stockMarket);
        args.putString("stockCode", stockCode);
        args.putInt("stockType", stockType);

        args.putInt("serviceType", serviceType);
        args.putString("catalogId", catalogId);
        args.putInt("queryFlag",queryFlag);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_list_more, container, false);
        // Order matters: initObject creates infoList and the service before findViews hands
        // infoList to the adapter, and the views must exist before startRefresh shows the loading
        // layout and loadListData sends the first request.
        initObject();
        findViews(view);
        startRefresh();
        loadListData();
        return view;
    }

    protected void findViews(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id
                .btn_load_type);
        listView = (RecyclerView) rootView.findViewById(R.id.lv);
        loadingLL = (LinearLayout) rootView.findViewById(R.id.list_more_loading);
        noDataView = (TextView) rootView.findViewById(R.id.list_more_no_data);

        mAdapter = new BaseRecyclerAdapter<InfoBean>(getActivity(), infoList,
                R.layout.fragment_info_list_item) {

            @Override
            protected void convert(BaseViewHolder holder, final InfoBean item) {
                holder.setOnClickListener(R.id.info_list_item_ll, new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        goToDetail(item);
                    }
                });
                holder.setText(R.id.info_list_title_tv, item.getTitle());
                holder.setText(R.id.info_list_media_tv, item.getMedia());
                // The info publication date is used when it is non-null and non-empty; otherwise
                // the plain publication date is shown, the same choice goToDetail makes for
                // updateTime.
                if(item.getInfopubldate() != null && !item.getInfopubldate().equals("")) {
                    holder.setText(R.id.info_list_publdate_tv,item.getInfopubldate());
                } else {
                    holder.setText(R.id.info_list_publdate_tv, item.getPubldate());
                }
            }};
        mAdapter.openLoadAnimation(false);
        // Pull-to-refresh is turned off, so this layout only serves as the list container that
        // startRefresh and stopRefresh hide and show.
        swipeRefreshLayout.setEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(mAdapter);
        mAdapter.setLoadMoreType(LoadType.CUSTOM);
        mAdapter.openLoadingMore(true);
        // Registers this fragment, so reaching the end of the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this);
    }

    private void goToDetail(InfoBean bean){
        if(bean == null){
            return;
        }
        Intent intent = new Intent(getActivity(), InfoListDetailsActivity.class);
        intent.putExtra("id", bean.getId() );
        intent.putExtra("title", bean.getTitle() );
        intent.putExtra("media", bean.getMedia());
        String updateTime = "";
        if(bean.getInfopubldate() != null && !bean.getInfopubldate().equals("")) {
            updateTime = bean.getInfopubldate();
        } else {
            updateTime = bean.getPubldate();
        }
        intent.putExtra("updateTime", updateTime);
        // map the list service type to the matching detail service type
        if(serviceType == 1){
            intent.putExtra("serviceType", 2);

        } else if (serviceType == 3) {
            intent.putExtra("serviceType", 4);

        } else if(serviceType == 5) {
            intent.putExtra("serviceType", 6);
        }
        // For any serviceType other than 1, 3 or 5, no serviceType extra is sent.
        getActivity().startActivity(intent);
    }

    public void refreshComplete(){
    }


    private void initObject(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mName = bundle.getString("stockName");
            stockMarket = bundle.getString("stockMarket");
            stockCode = bundle.getString("stockCode");
            type = bundle.getInt("stockType");
            // Missing keys fall back to serviceType 0 and queryFlag 2; with no bundle at all these
            // fields keep their Java defaults, so queryFlag would be 0.
            serviceType = bundle.getInt("serviceType", 0);
            catalogId = bundle.getString("catalogId");
            queryFlag = bundle.getInt("queryFlag", 2);
        }
        mInfoService = new StockDetailInfoServiceImpl(getActivity());
        infoList = new ArrayList<>();
    }

    private void loadListData(){
        InfoParam param = new InfoParam();
        param.setIsNeedCach(false);
        param.setMarket(stockMarket);
        param.setServiceType(serviceType);
        param.setStockCode(stockCode);
        param.setPageSize(PAGESIZE);
        param.setCurPage(mCurrentPage);
        param.setCatalogId(catalogId);
        param.setQueryFlag(queryFlag);
        // Captures the page this request is for, so the failure callback can tell whether a later
        // load-more has already moved mCurrentPage.
        final int requestPage = mCurrentPage;

        mInfoService.setDetailParam(param);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object response) {
                ArrayList<InfoBean> list = (ArrayList<InfoBean>) response;
                // If the fragment has left its activity or the adapter was never built, the
                // response is dropped without touching any view.
                if(getActivity() == null || mAdapter == null ) {
                    refreshComplete();
                    return;
                }
                if (list != null && list.size() > 0) {
                    mAdapter.notifyDataChangeAfterLoadMore(list, true);
                    stopRefresh();

                } else {
                    // An empty page after earlier pages means the end was reached, so the list
                    // stays and the no-more footer is added; an empty first page hides the list
                    // and spinner and shows the no-data text instead.
                    if(mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                        stopRefresh();
                        mAdapter.addNoMoreView();
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        loadingLL.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failCallBack(String code, String error) {
                // On failure the list is shown again, and a failed load-more steps mCurrentPage
                // back so the same page is requested again.
                if (requestPage > 1 && mCurrentPage == requestPage) {
                    // Example: page 3 fails while mCurrentPage is still 3, so it returns to 2 and
                    // the next onLoadMoreRequested asks for page 3 again; page 1 is never stepped
                    // below 1.
                    mCurrentPage--;
                }
                refreshComplete();
                stopRefresh();
            }
        });
    }




    /**
     * 开始刷新
     */
    public void startRefresh() {
        // Hides the list while a load is pending and shows the loading layout in its place.
        if (swipeRefreshLayout.getVisibility() == View.VISIBLE) {
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        loadingLL.setVisibility(View.VISIBLE);
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Reverses startRefresh: shows the list again and hides the loading layout.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.getVisibility() == View.GONE) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
        loadingLL.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before loading so the request asks for the next page; failCallBack
        // undoes this step if that page fails.
        mCurrentPage ++;
        loadListData();
    }


}
