/*
 * Shows the day's deal records in a pull-to-refresh list. onCreateView builds the view once and
 * caches it in root, so the title and list setup and the first fetch happen only once per fragment
 * instance. getTodayTradedData runs on that first build and again on each pull-down. Every
 * response path picks between the list and the no-record view through setNoRecordView, then ends
 * the pull animation through refreshComplete.
 */
package com.obdatro.imaster.bondtrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.bondtrade.parser.BondTodayDealParser;
import com.obdatro.imaster.bondtrade.query.adapter.BondQueryDealAdapter;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DateUtils;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BondTodayDealFragment extends BaseTradeFragment {

    private PullToRefreshListView listView;
    private BaseTitle title;
    private View noRecordV;
    private BondQueryDealAdapter mAdapter;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the view is created again, the cached root is returned as is: no second inflate,
        // setup or request.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_traded, container, false);
            root.setClickable(true);
            listView = (PullToRefreshListView) root.findViewById(R.id.lv_traded);
            noRecordV = root.findViewById(R.id.no_record_lay);
            title = (BaseTitle) root.findViewById(R.id.title);
            initView();
            // The loading dialog is shown only for the first load; pull-down refreshes rely on the
            // list's own indicator.
            showLoadingDialog();
            getTodayTradedData();
        }
        return root;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms,R.anim.right_out_100ms);
    }

    private void initView() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        title.setLeftText("查询");
        title.setTitleContent("今日成交");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BondTodayDealFragment.this.popStack();
            }
        });
    }

    private void initListView() {
        mAdapter = new BondQueryDealAdapter(getContext(), false);
        listView.setAdapter(mAdapter);
        // PULL_FROM_START allows only a pull down from the top, which calls getTodayTradedData
        // again.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayTradedData();
            }
        });
    }

    public void getTodayTradedData() {
        HashMap<String,String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301509");
        params.put("en_stock_type", "9IUZauw");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<BondTodayDealParser>() {
            @Override
            public void onOk(BondTodayDealParser resp) {
                dismissLoadingDialog();
                if (resp.getCode() == 0) {
                    List<TodayTradedBean> dataList = resp.getDataList();
                    // A null or empty result shows the no-record view, but the adapter still
                    // receives that result.
                    setNoRecordView(dataList == null || dataList.size() <= 0);
                    mAdapter.setDataList(dataList);
                } else {
                    // With a non-zero code the no-record view is shown and the adapter keeps its
                    // previous rows, so they stay hidden.
                    setNoRecordView(true);
                }
                // Called on every outcome so a pull-down in progress always stops spinning.
                refreshComplete();
            }

            @Override
            public void onFail(BondTodayDealParser resp) {
                dismissLoadingDialog();
                setNoRecordView(true);
                refreshComplete();
            }
        }, new BondTodayDealParser());
    }

    /**
     * Shows exactly one of the list and the no-record view, never both.
     */
    private void setNoRecordView(boolean isShow) {
        if (isShow) {
            noRecordV.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noRecordV.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshComplete() {
        listView.onRefreshComplete();
        // Labels the list with the current time as HH:mm:ss.
        listView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

}
