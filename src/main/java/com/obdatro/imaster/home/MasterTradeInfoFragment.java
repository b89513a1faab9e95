/*
 * Shows a quote header and a paged list of master trade records for one stock, with
 * pull-to-refresh and paging as the user scrolls. initView wires the views and reads the stock
 * name, code and market from the arguments. initData then loads the header through getStockInfo
 * and page 1 through the view model, and initObserve merges each returned page into tradeBeans
 * according to mLoadType. A pull-to-refresh animation runs for at least REFRESH_DELAY:
 * startRefreshTask schedules a check on the timer that lives from onResume to onPause, and onEvent
 * records when the result arrives. isGetData stops scrolling from starting a second page request
 * while one is outstanding.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment;
import com.obdatro.basics.uikit.adapter.SpaceItemDecoration;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.imaster.R;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.databinding.FmHomeMasterTradeInfoBinding;
import com.obdatro.imaster.home.adapter.FooterViewHolder;
import com.obdatro.imaster.home.adapter.MasterMultiTypeAdapter;
import com.obdatro.imaster.home.adapter.MasterTradeInfoMainViewHolder;
import com.obdatro.imaster.home.bean.MasterTradeBeanList;
import com.obdatro.imaster.home.vm.MasterViewModel;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.utils.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.utils.NumberUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterTradeInfoFragment extends BaseMvvmRefreshFragment<MasterViewModel, FmHomeMasterTradeInfoBinding>
    implements IRefresh, View.OnClickListener{

    /**
     * Minimum time in milliseconds that a refresh animation runs; it is also the delay of the
     * timer check in startRefreshTask.
     */
    private static final int REFRESH_DELAY = 3000;

    protected SmartRefreshLayout smartRefreshLayout;
    private ViewGroup llStock;
    private TextView tvStockName;
    private TextView tvStockCode;
    private TextView tvStockPrice;
    private RecyclerViewWrapper recyclerViewWrapper;
    private LinearLayoutManager layoutManager;

    private String strStockCode;
    private String strStockName;
    private String strStockMarket;
    private String strStockType;
    private String strStockSubType;

    /**
     * Written by onEvent and read on the timer thread, hence volatile; isFinishRequest marks that
     * a refresh result arrived, and isRequestSuccess records whether it succeeded.
     */
    private volatile boolean isFinishRequest = false;
    private volatile boolean isRequestSuccess = false;
    private long startRefreshTime;
    /**
     * Non-null only between onResume and onPause; while it is null, startRefreshTask finishes the
     * animation after a fixed delay instead.
     */
    private Timer refreshTimer;

    private List<MasterTradeBeanList> tradeBeans = new ArrayList<>();
    private MasterMultiTypeAdapter tradeAdapter;
    /**
     * Both values are taken from the latest response, not computed locally.
     */
    private int mCurrentPage;
    private int mTotalPage;
    final int PAGE_SIZE = 20;
    /**
     * 0 is set by initData, 1 by onRefresh and 2 by onLoadMore; the observer and showNetErrView
     * branch on it.
     */
    private int mLoadType;
    /**
     * True from the moment a page is requested until the observer or showNetErrView runs.
     */
    private boolean isGetData = false;

    /**
     * Records the start time and clears both flags, then schedules one check after REFRESH_DELAY.
     * If a result arrived at 1200 ms, onEvent sees 1200 < 3000 and leaves the animation running;
     * the timer finishes it at 3000 ms. If the result arrives at 4500 ms, the timer check finds
     * isFinishRequest false and does nothing, and onEvent finishes the animation itself.
     */
    private void startRefreshTask() {
        startRefreshTime = System.currentTimeMillis();
        isFinishRequest = false;
        isRequestSuccess = false;
        if (refreshTimer != null) {
            refreshTimer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    if (isFinishRequest && smartRefreshLayout != null) {
                        // The TimerTask runs on the timer's background thread, so finishRefresh is
                        // posted to the view's UI thread.
                        smartRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh(0, isRequestSuccess, null);
                                }
                            }
                        });
                    }
                }
            }, REFRESH_DELAY);
        } else {
            // No timer exists while the fragment is paused, so the animation simply ends after the
            // delay.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(REFRESH_DELAY);
            }
        }
    }

    public static MasterTradeInfoFragment newInstance() {
        // The Bundle starts empty, so initView reads null for each stock key unless a caller adds
        // them before the fragment is created.
        Bundle args = new Bundle();

        MasterTradeInfoFragment fragment = new MasterTradeInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_home_master_trade_info;
    }

    @Override
    public void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Sends the library's pull gesture to the fragment's own onRefresh override.
                MasterTradeInfoFragment.this.onRefresh();
            }
        });

        llStock = view.findViewById(R.id.ll_stock);
        llStock.setOnClickListener(this);

        tvStockName = view.findViewById(R.id.tv_stock_name);
        tvStockCode = view.findViewById(R.id.tv_stock_code);
        tvStockPrice = view.findViewById(R.id.tv_stock_price);
        recyclerViewWrapper = view.findViewById(R.id.recycler_view_wrapper);
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerViewWrapper.getRecyclerView().setLayoutManager(layoutManager);
        recyclerViewWrapper.getRecyclerView().addItemDecoration(new SpaceItemDecoration(10));
        recyclerViewWrapper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more only when scrolling down, no request is in flight, the adapter holds
                // more than 20 items and pages remain. For example, with 21 items the condition 21
                // - 4 > 16 holds, and positions 18 to 20 (past 17) trigger the next page.
                if (dy > 0) {
                    if (!isGetData) {
                        if (layoutManager.getItemCount() - 4 > 16) {
                            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            if (lastVisiblePosition > layoutManager.getItemCount() - 4) {
                                if (mCurrentPage < mTotalPage) {
                                    onLoadMore();
                                }
                            }
                        }
                    }
                }
            }
        });

        // The price shows "--" until getStockInfo replaces it; strStockType stays unset until that
        // quote arrives.
        Bundle bundle = getArguments();
        if (bundle != null) {
            strStockName = bundle.getString("stock_name");
            strStockCode = bundle.getString("stock_code");
            strStockMarket = bundle.getString("stock_market");
            tvStockName.setText(strStockName);
            tvStockCode.setText(strStockCode);
            tvStockPrice.setText("--");
        }

        // The footer's click also calls onLoadMore, so after a failed page load it retries the
        // same page number.
        ViewHolderCreateHelper footerCreateHelper = parent -> new FooterViewHolder(parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadMore();
            }
        });

        // The adapter holds the same tradeBeans list that the observer changes in place, so each
        // change is followed by notifyDataSetChanged.
        tradeAdapter = new MasterMultiTypeAdapter(
            new ViewHolderBinderPool().addViewHolderCreateHelper(MasterTradeBeanList.class, MasterTradeInfoMainViewHolder::new),
            tradeBeans, footerCreateHelper);
        recyclerViewWrapper.getRecyclerView().setAdapter(tradeAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_stock){
            // Uses the name and type that getStockInfo stored from the quote, not the argument
            // values.
            HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage(getActivity(), strStockCode, strStockName
                    , THSMarketUtils.transferHYMarketFromType(strStockType));
        }
    }

    @Override
    public void initData() {
        // Resets to page 1 with load type 0, so an empty first page shows the no-data view; the
        // retry buttons on the empty and error views call this again.
        mCurrentPage = 1;
        mTotalPage = 1;
        mLoadType = 0;
        getStockInfo(strStockCode, strStockMarket);
        getData(mCurrentPage, true);
    }

    /**
     * The result does not come back here; it arrives through the LiveData observed in initObserve,
     * which clears isGetData.
     */
    public void getData(int pageNum, boolean isShowLoading) {
        isGetData = true;
        mViewModel.getMasterTrade(strStockCode, strStockMarket, pageNum, PAGE_SIZE);
        if (isShowLoading) {
            showLoadingView();
        }
    }

    @Override
    public void initObserve() {
        // For load type 2 the rows are appended. For 0 or 1 they replace the list, and the footer
        // is reset to LOADING; the no-data view is hidden only for 0. An empty page shows the
        // no-data view only on the initial load, so a refresh or load-more keeps the existing
        // rows. A null response always shows no-data.
        mViewModel.getMasterTradeResLiveData().observe(getViewLifecycleOwner(), masterTradeResponse -> {
            isGetData = false;
            if (masterTradeResponse != null) {
                mCurrentPage = masterTradeResponse.getPageNum();
                mTotalPage = masterTradeResponse.getTotalPage();
                List<MasterTradeBeanList> list = masterTradeResponse.getList();
                if (list != null && list.size() > 0) {
                    if (mLoadType == 2) {
                        tradeBeans.addAll(list);
                    } else {
                        if (mLoadType == 0) {
                            hideNoDataView();
                        }
                        tradeBeans.clear();
                        tradeBeans.addAll(list);
                        tradeAdapter.updateFooterState(FooterViewHolder.State.LOADING);
                        tradeAdapter.setFootVisible(true);
                    }
                    // When the last page is reached, LOAD_ALL replaces the LOADING state set
                    // above; for example, page 3 of 3 ends paging, and the scroll listener's check
                    // mCurrentPage < mTotalPage then fails.
                    if (mCurrentPage == masterTradeResponse.getTotalPage()){
                        tradeAdapter.updateFooterState(FooterViewHolder.State.LOAD_ALL);
                        tradeAdapter.setFootVisible(true);
                    }
                    tradeAdapter.notifyDataSetChanged();
                } else {
                    if (mLoadType == 0) {
                        showNoDataView();
                    }
                }
            } else {
                showNoDataView();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 before both the header and list requests. The page request passes
        // false, so the list is not replaced by the loading view during a pull.
        super.onRefresh();
        mLoadType = 1;
        isGetData = true;
        mCurrentPage = 1;

        getStockInfo(strStockCode, strStockMarket);
        getData(mCurrentPage, false);

        startRefreshTask();
        // This requests a finish after REFRESH_DELAY in addition to whatever startRefreshTask
        // scheduled.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(REFRESH_DELAY);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Log.i("BaseMvvmFragment", "onLoadMore pageNum = " + (mCurrentPage + 1));
        mLoadType = 2;

        tradeAdapter.updateFooterState(FooterViewHolder.State.LOADING);
        tradeAdapter.notifyDataSetChanged();

        getData(mCurrentPage + 1, false);
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        // Hides the stock header as well, so an empty result shows only the message and its retry
        // action.
        llStock.setVisibility(View.GONE);
        recyclerViewWrapper.showNoData("暂无数据，请刷新试试", getString(R.string.uikit_refresh_text), v -> initData());
    }

    @Override
    public void hideNoDataView() {
        super.hideNoDataView();
        llStock.setVisibility(View.VISIBLE);
        recyclerViewWrapper.showData();
    }

    @Override
    public void showNetErrView(String errMsg) {
        super.showNetErrView(errMsg);
        // Clearing the flag lets scrolling request a page again after a failure. A failed refresh
        // (type 1) changes nothing here and keeps the current rows.
        isGetData = false;
        if (mLoadType == 0) {
            llStock.setVisibility(View.GONE);
            recyclerViewWrapper.showNoNetWork(getString(R.string.uikit_tip_no_network),
                    R.drawable.uikit_icon_no_network,
                getString(R.string.uikit_refresh_text), v -> {
                    initData();
                });
        } else if (mLoadType == 2) {
            // ERROR footer; clicking it calls onLoadMore with the same page number.
            tradeAdapter.updateFooterState(FooterViewHolder.State.ERROR);
            tradeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingView() {
        recyclerViewWrapper.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancelled java.util.Timer cannot schedule again, so onPause drops it and a new one is
        // created on each resume.
        if (refreshTimer == null) {
            refreshTimer = new java.util.Timer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            // Cancelling discards the pending refresh check, so no finish is posted while paused.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when this instance is registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any successful event sets isRequestSuccess, but only the first event after startRefreshTask
     * counts as the finish. It closes the animation directly only when at least REFRESH_DELAY has
     * passed; otherwise the timer task does it.
     */
    public void onEvent(RefreshEvent event) {
        //小于3秒内完成请求,刷新动画也至少持续3秒
        if (event.success) {
            isRequestSuccess = true;
        }
        if (!isFinishRequest) {
            isFinishRequest = true;
            long currentMillis = System.currentTimeMillis();
            long excess = currentMillis - startRefreshTime;
            if (excess >= REFRESH_DELAY) {
                //刷新动画完成
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(0, event.success,null);
                }
            }
        }
    }

    protected void getStockInfo(String stockCode, String stockMarket) {
        // stock_list is market and code joined by a colon, so market "SH" with code "600000" sends
        // "SH:600000".
        HashMap params = new HashMap<>();
        params.put("funcno", "26000");
        params.put("version", "1");
        params.put("field", "22:23:24:2:1:21:9:3:31:48:12:49:111:120:68:148");
        params.put("stock_list", stockMarket + ":" + stockCode);

        // The callback updates the views directly, and the parser is a fresh StockInfoParser for
        // each request.
        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), params, new INetCallback<StockInfoParser>() {
            @Override
            public void onOk(StockInfoParser content) {
                // Only the first result is used. The price colour compares now with yesterday:
                // higher uses color_eb4a38, lower uses color_12b370, and equal uses color_333333.
                // tvStockName is not updated, but the stored name, type and sub-type are what
                // onClick later passes on.
                if (content.getCode() == 0) {
                    ArrayList<OptionalStockBean> result = content.getResult();
                    if (ObjectUtils.isNotEmpty(result)) {
                        OptionalStockBean optionalStockBean = result.get(0);
                        tvStockCode.setText(optionalStockBean.getStockCode());
                        if (optionalStockBean.getNow() > optionalStockBean.getYesterday()){
                            tvStockPrice.setTextColor(tvStockPrice.getResources().getColor(R.color.color_eb4a38));
                        } else if (optionalStockBean.getNow() < optionalStockBean.getYesterday()){
                            tvStockPrice.setTextColor(tvStockPrice.getResources().getColor(R.color.color_12b370));
                        } else {
                            tvStockPrice.setTextColor(tvStockPrice.getResources().getColor(R.color.color_333333));
                        }
                        tvStockPrice.setText(NumberUtils.formatStockPrice(optionalStockBean.getNow(), optionalStockBean.getType(), true));
                        strStockName = optionalStockBean.getStockName();
                        strStockType = optionalStockBean.getType() + "";
                        strStockSubType = optionalStockBean.getCha4SubType();
                    }
                }
            }

            @Override
            public void onFail(StockInfoParser content) {

            }
        }, new StockInfoParser());
    }

    /**
     * Parses a quote response whose "results" is an array of positional rows, each turned into an
     * OptionalStockBean. An empty or "null" body leaves code at 0 and res empty, so onOk finds no
     * result. A missing "errorNo" also yields 0 through optInt.
     */
    static class StockInfoParser implements IParser{
        int code;
        String msg;
        ArrayList<OptionalStockBean> res = new ArrayList<>();
        @Override
        public void parse(String json) {
            if (!TextUtils.isEmpty(json) && !"null".equals(json)){
                try{
                    JSONObject jo = new JSONObject(json);
                    code = jo.optInt("errorNo");
                    msg = jo.optString("errorInfo");
                    if (code == 0){
                        JSONArray ja = jo.optJSONArray("results");
                        // Numeric fields are wrapped one by one, so a bad value leaves just that
                        // field unset. Name, market, code, type and suspend use getString or
                        // getInt unwrapped, so a bad value there throws JSONException. That ends
                        // the loop, keeping the rows already added.
                        for (int i = 0; i < ja.length(); i++) {
                            OptionalStockBean obj = new OptionalStockBean();
                            JSONArray item = ja.getJSONArray(i);
                            obj.setStockName(item.getString(0));
                            obj.setMarket(item.getString(1));
                            obj.setStockCode(item.getString(2));
                            try {
                                obj.setNow(item.getDouble(3));
                            } catch (Exception ignored) {}
                            try {
                                obj.setChangeRatio(item.getDouble(4));
                            } catch (Exception ignored) {}
                            obj.setType(item.getInt(5));
                            try {
                                obj.setOpen(item.getDouble(6));
                            } catch (Exception ignored) {}
                            try {
                                obj.setChangeValue(item.getDouble(7));
                            } catch (Exception ignored) {}
                            try {
                                obj.setTotalValue(item.getDouble(8));
                            } catch (Exception ignored) {}
                            obj.setIsSuspend(item.getInt(9));
                            try {
                                obj.setYesterday(item.getDouble(10));
                            } catch (Exception ignored) {}
                            // optString returns an empty string when the row has no index 15,
                            // rather than throwing.
                            obj.setCha4SubType(item.optString(15));
                            res.add(obj);
                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }

        public ArrayList<OptionalStockBean> getResult() {
            // Returns the parser's own list, which parse appends to.
            return res;
        }
    }
}
