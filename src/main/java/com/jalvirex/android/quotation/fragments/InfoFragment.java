/*
 * Shows a paged list of info items for the user's saved optional stocks, with pull-down to reload
 * and pull-up to load more. Each resume rebuilds a comma-joined list of market and code pairs from
 * the saved stocks. If that list is empty, the fragment clears the items and shows a hint;
 * otherwise it reloads from page 1. loadListData sends the current page, the service type and the
 * catalog id, and its callback either replaces or appends items depending on the refresh direction
 * captured when the request was made.
 */
package com.jalvirex.android.quotation.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.TKFragment;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.InfoListAdapter;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.services.BaseOptionalServiceImpl;

import java.util.ArrayList;

public class InfoFragment extends TKFragment {

    /**
     * The page number sent with each request: reset to 1 on pull-down, raised before each pull-up
     * request, and lowered again after an empty or failed pull-up.
     */
    private int mCurrentPage;

    private final int PAGESIZE = 20;

    private PullToRefreshListView mPullToRefreshListView;

    private ListView mListView;

    private InfoListAdapter mInfoListAdapter;

    private StockDetailInfoServiceImpl mInfoService;

    private TextView errorTv;

    private boolean isDownRefresh;

    private String codeMarket;

    private int serviceType;

    private String catalogid;
    private View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes arguments are present. A missing service type becomes 0, for which showInfoError
        // sets no text.
        serviceType = getArguments().getInt(BasicStockDetailFragment.SERVICE_TYPE, 0);
        catalogid = getArguments().getString("catalogid");
        // The root is inflated once and cached, so the setup chain runs only on the first call and
        // later calls return the same view.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_optional_info_layout, null);
            findViews();
            initObject();
            setListeners();
            initViews();
            initData();
        }
        return mRoot;
    }

    private void initObject() {
        mInfoService = new StockDetailInfoServiceImpl(getActivity());
        mInfoListAdapter = new InfoListAdapter(getContext());
        // Shows the hint from the start if the new adapter is empty, before any data arrives.
        if (mInfoListAdapter.getCount() == 0) {
            showInfoError();
        }
    }

    @Override
    protected void findViews() {
        mPullToRefreshListView = (PullToRefreshListView) mRoot.findViewById(R.id.info_lv);
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setDivider(new ColorDrawable(Color.parseColor("#cccccc")));
        mListView.setDividerHeight(1);
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        errorTv = (TextView) mRoot.findViewById(R.id.info_error_tv);
    }

    @Override
    protected void setListeners() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onDownRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onUpRefresh();
            }
        });
    }

    @Override
    protected void initViews() {
        // Enables pull-up so onUpRefresh can fire and load further pages.
        mPullToRefreshListView.setPullLoadEnabled(true);
        mListView.setAdapter(mInfoListAdapter);
    }

    @Override
    protected void initData() {

    }

    private void loadListData() {
        InfoParam param = new InfoParam();
        param.setStockCode(codeMarket);
        param.setServiceType(serviceType);
        param.setPageSize(PAGESIZE);
        param.setCurPage(mCurrentPage);
        param.setCatalogId(catalogid);
        // The direction and page are captured now because a newer refresh can change the fields
        // before this response arrives.
        final boolean downRefresh = isDownRefresh;
        final int requestPage = mCurrentPage;
        mInfoService.setDetailParam(param);
        mInfoService.getDataList(new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                // mCurrentPage was already advanced before the request. An empty pull-up steps it
                // back, and an empty pull-down clears the list.
                ArrayList<InfoBean> infoBeanList = (ArrayList<InfoBean>) result;
                if (infoBeanList.size() > 0) {
                    errorTv.setVisibility(View.GONE);
                    // Pull-down replaces the adapter's list, while pull-up appends to the existing
                    // list in place.
                    if (downRefresh)
                        mInfoListAdapter.setList(infoBeanList);
                    else {
                        for (InfoBean bean : infoBeanList) {
                            mInfoListAdapter.getList().add(bean);
                        }
                    }
                    mInfoListAdapter.setServiceType(serviceType);
                    mInfoListAdapter.notifyDataSetChanged();
                } else if (downRefresh) {
                    mInfoListAdapter.setList(infoBeanList);
                    mInfoListAdapter.notifyDataSetChanged();
                } else if (mCurrentPage == requestPage) {
                    mCurrentPage--;
                }
                if (mInfoListAdapter.getCount() == 0) {
                    showInfoError();
                }
                // Both the header and the footer are completed, because either one may be
                // spinning.
                refreshComplete();
            }

            @Override
            public void failCallBack(String error_no, String error_info) {
                // A failed pull-up steps mCurrentPage back so the same page is requested again.
                if (!downRefresh && mCurrentPage == requestPage) {
                    mCurrentPage--;
                }
                if (mInfoListAdapter.getCount() == 0) {
                    showInfoError();
                }
                refreshComplete();
            }
        });
    }

    public void showInfoError() {
        errorTv.setVisibility(View.VISIBLE);
        // Only service types 1, 5 and 3 set a message; any other value makes the view visible with
        // whatever text it already holds.
        if (serviceType == 1) {
            errorTv.setText("添加自选后将显示所选股票相关新闻");
        } else if (serviceType == 5) {
            errorTv.setText("添加自选后将显示所选股票相关公告");
        } else if (serviceType == 3) {
            errorTv.setText("添加自选后将显示所选股票相关研报");
        }
    }

    public void refreshComplete() {
        mPullToRefreshListView.onPullDownRefreshComplete();
        mPullToRefreshListView.onPullUpRefreshComplete();
        mPullToRefreshListView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }


    /**
     * Setting the direction and page before loading is what the callback reads back through its
     * captured copies.
     */
    public void onDownRefresh() {
        isDownRefresh = true;
        mCurrentPage = 1;
        loadListData();
    }

    public void onUpRefresh() {
        isDownRefresh = false;
        mCurrentPage++;
        loadListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        generateCodeMarket();
        // An empty string means no saved stock qualified, so there is nothing to request.
        if (StringUtils.isEmptyAsString(codeMarket)) {
            mInfoListAdapter.setList(new ArrayList<InfoBean>());
            mInfoListAdapter.notifyDataSetChanged();
            mListView.setVisibility(View.GONE);
            showInfoError();
        } else {
            // Shows the list again after an earlier empty state had hidden it.
            if (mListView.getVisibility() == View.GONE) {
                mListView.setVisibility(View.VISIBLE);
            }
            // Every resume with stocks reloads from page 1, dropping any pages loaded earlier.
            onDownRefresh();
        }

    }

    /**
     * Reads the saved optional stocks and writes codeMarket as MARKET|CODE entries, each followed
     * by a comma, skipping null entries and types 7 and 15. HK codes get a leading zero, so market
     * HK with code 700 becomes "HK|0700,", and two stocks give "HK|0700,SZ|000001,", keeping the
     * trailing comma.
     */
    private void generateCodeMarket() {
        ArrayList<OptionalBean> result = new BaseOptionalServiceImpl(getContext()).getDataList();
        OptionalBean bean;
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = result.size(); i < len; i++) {
            bean = result.get(i);
            if (bean != null && bean.getType() != 7 && bean.getType() != 15) {
                if (bean.getMarket().equals("HK")) {
                    sb.append(bean.getMarket()).append("|").append("0" + bean.getCode()).append(",");
                } else {
                    sb.append(bean.getMarket()).append("|").append(bean.getCode()).append(",");
                }
            }
        }
        codeMarket = sb.toString();
    }
}
