/*
 * Shows one pageable list of private fund trade records, whose query depends on the type string
 * set by the host activity. getData turns the type into a buyFlag and status pair and requests one
 * page from PrivateFundServerApi. It parses the JSON array into beans appended to tradeList, then
 * switches between the list and an empty view. pageIndex is shared by pull-to-refresh, load-more,
 * onResume and setType; all except load-more reset it to 0, and it advances only after a
 * successful page. requestSeq makes sure a reply is applied only if no newer request was issued.
 */
package com.obdatro.imaster.private_fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.private_fund.adapter.FmQueryAdapter;
import com.obdatro.imaster.private_fund.bean.PrivateFundTradeRecordBean;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateFundQueryFragment extends BaseSwipeBackFragment {

    /**
     * Rows per page; a reply shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;
    private XRecyclerView recyclerView;
    private FmQueryAdapter adapter;
    private View noRecordView;

    public static String TYPE_ALL = ""; //全部
    public static String TYPE_BUY = "0"; //购买
    public static String TYPE_SELL = "1"; //赎回
    public static String TYPE_OTHER = "2"; //其他
    public static String TYPE_ONGOING = "3"; //正在进行

    public static String STATUS_PROCESS = "1"; //受理中
    public static String STATUS_END = "0"; //已完成
    public static String STATUS_CANCLED = "2"; //已撤单
    public static String STATUS_ALL = ""; //全部

    /**
     * Stays TYPE_ALL until setType is called.
     */
    private String type = TYPE_ALL;
    /**
     * Owned here and handed to the adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<PrivateFundTradeRecordBean> tradeList = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Counts issued requests, so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fm_private_fund_query, container, false);
        recyclerView = (XRecyclerView) layout.findViewById(R.id.list);
        adapter = new FmQueryAdapter(getActivity(), tradeList);

        noRecordView = layout.findViewById(R.id.no_record_lay);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLimitNumberToCallLoadMore(999);
        recyclerView.getDefaultFootView().setLoadingHint(getString(R.string.loading));
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.load_finish));
        // Refresh restarts from page 0; load-more requests the page that pageIndex already points
        // at.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageIndex = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setClickCallBack(new FmQueryAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(PrivateFundTradeRecordBean tradeRecord) {
                PrivateFundTradeDetailActivity.open(getActivity(), tradeRecord);
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, which also performs the
        // first load for a type the activity stored earlier.
        pageIndex = 0;
        getData();
    }

    private void getData() {
        String buyFlag = "";
        String status = "";
        // Each known type picks one buyFlag and status pair. For example, TYPE_BUY sends an empty
        // buyFlag with status "1", and an unrecognised type sends both empty.
        if (TYPE_ALL.equals(type)) {
            buyFlag = TYPE_SELL;
        } else if (TYPE_ONGOING.equals(type)) {
            buyFlag = TYPE_OTHER;
        } else if (TYPE_BUY.equals(type)) {
            status = "1";
        } else if (TYPE_SELL.equals(type)) {
            buyFlag = "";
            status = STATUS_CANCLED;
        } else if (TYPE_OTHER.equals(type)) {
            buyFlag = "";
            status = TYPE_ONGOING;

        }
        // Taken before the call so the callbacks can compare against the latest value. For
        // example, a type switch during a pending load raises requestSeq to 2, and the reply
        // tagged 1 is dropped.
        final int seq = ++requestSeq;
        // The blocking dialog only covers first-page loads; load-more relies on the list footer.
        if (pageIndex == 0) {
            showLoadingDialog();
        }

        // The offset is pageIndex * PAGE_SIZE, so pageIndex 2 asks for records 20 to 29.
        PrivateFundServerApi.getInstance().getRecordsByStatus(buyFlag, status, pageIndex * PAGE_SIZE, PAGE_SIZE, new PrivateFundServerApi.NetRequestCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray response) {
                if (!isAlive() || seq != requestSeq) {
                    return;
                }
                List<PrivateFundTradeRecordBean> recordList = new ArrayList<>();
                if (response != null && response.length() > 0) {
                    int length = response.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonFund = response.optJSONObject(i);
                        // Array entries that are not JSON objects are skipped.
                        if (jsonFund != null) {
                            PrivateFundTradeRecordBean tradeRecord = new PrivateFundTradeRecordBean();
                            tradeRecord.updateFundInfo(jsonFund);
                            recordList.add(tradeRecord);
                        }
                    }
                }
                // A first-page reply replaces the list rather than extending it.
                if (pageIndex == 0) {
                    if (tradeList != null)
                        tradeList.clear();
                    dismissLoadingDialog();
                }

                tradeList.addAll(recordList);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // A short page means there is no more data. For example, 7 records against
                    // PAGE_SIZE 10 marks the end, and the refresh header is closed too if this was
                    // page 0.
                    if (recordList.size() < PAGE_SIZE) {
                        if (pageIndex == 0) {
                            recyclerView.refreshComplete();
                        }
                        recyclerView.setNoMore(true);
                    } else {
                        if (pageIndex == 0) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // Counts the adapter rather than this page, so an empty later page still leaves
                // the existing rows visible.
                if (adapter.getItemCount() == 0) {
                    showNoResultView();
                } else {
                    showResultView();
                }
                // Advanced only on success, so after an error the next load-more asks for the same
                // page again.
                pageIndex++;
            }

            @Override
            public void onError(String error) {
                // Errors from superseded requests are ignored, just like their successes. The view
                // is still switched according to what the adapter already holds.
                if (seq != requestSeq) {
                    return;
                }
                if (adapter.getItemCount() == 0) {
                    showNoResultView();
                } else {
                    showResultView();
                }

                if (isAlive() && pageIndex == 0) {
                    dismissLoadingDialog();
                }
                if (isAlive() && recyclerView != null) {
                    if (pageIndex == 0) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                    }
                }
                UIUtil.showToastDialog(getActivity(), error);
            }

            @Override
            public void onBefore(String msg) {

            }
        });

    }

    /**
     * Stores the type and reloads from page 0 only when asked to and the fragment is alive;
     * otherwise the type waits for onResume.
     */
    public void setType(String type, boolean needRefresh) {
        this.type = type;
        if (needRefresh && isAlive()) {
            pageIndex = 0;
            getData();
        }
    }

    /**
     * Both view switches do nothing unless isAlive() reports true.
     */
    public void showNoResultView() {
        if (isAlive()) {

            recyclerView.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
        }
    }

    public void showResultView() {
        if (isAlive()) {
            recyclerView.setVisibility(View.VISIBLE);
            noRecordView.setVisibility(View.GONE);
        }
    }
}
