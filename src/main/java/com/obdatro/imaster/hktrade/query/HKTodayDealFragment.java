/*
 * Shows today's filled trades from the trade server in a pull-to-refresh list and swaps in a
 * no-record layout when none come back. onCreateView inflates once and caches the view in root.
 * Only that first pass builds the title and list and fires the first request, so a later
 * onCreateView on the same instance returns the cached view without reloading. Both the first load
 * and each pull end in the same callbacks, which close the loading dialog, choose list or
 * placeholder, and stop the refresh indicator.
 */
package com.obdatro.imaster.hktrade.query;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.hktrade.parser.HKTodayDealParser;
import com.obdatro.imaster.hktrade.query.adapter.QueryDealAdapter;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DateUtils;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 描述:港股通今日成交Fragment
 */

public class HKTodayDealFragment extends BaseTradeFragment {
    private View root;
    private BaseTitle title;
    private PullToRefreshListView listView;
    private View noRecordV;
    private QueryDealAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_traded, container, false);
            root.setClickable(true);
            listView = (PullToRefreshListView) root.findViewById(R.id.lv_traded);
            noRecordV = root.findViewById(R.id.no_record_lay);
            title = (BaseTitle) root.findViewById(R.id.title);
            initView();
            // Only the first load opens the modal loading dialog, while pull reloads rely on the
            // list's own indicator.
            showLoadingDialog();
            getTodayTradedData();
        }
        return root;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms, R.anim.right_out_100ms);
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
                popStack();
            }
        });
    }

    private void initListView() {
        mAdapter = new QueryDealAdapter(getContext(), false);
        listView.setAdapter(mAdapter);
        // Only a pull down from the top of the list triggers a reload.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayTradedData();
            }
        });
    }

    public void getTodayTradedData() {
        HashMap<String, String> params = NetUtils.getTradeNormalParams(getActivity());
        params.put("funcNo", "301509");
        params.put("exchange_type", "!");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<HKTodayDealParser>() {

            @Override
            public void onOk(HKTodayDealParser hkTodayDealParser) {
                dismissLoadingDialog();
                int code = hkTodayDealParser.getCode();
                // On a nonzero code the adapter keeps its previous rows, which are just hidden
                // behind the placeholder.
                if (code == 0) {
                    List<TodayTradedBean> dataList = hkTodayDealParser.getDataList();
                    // The placeholder shows when the list is null or empty, yet that list is still
                    // passed to the adapter.
                    setNoRecordView(dataList != null && dataList.size() > 0 ? false : true);
                    mAdapter.setDataList(dataList);
                } else {
                    setNoRecordView(true);
                }
                // Runs after both outcomes, as in onFail, so the pull indicator stops whether or
                // not data arrived.
                refreshComplete();
            }

            @Override
            public void onFail(HKTodayDealParser hkTodayDealParser) {
                dismissLoadingDialog();
                setNoRecordView(true);
                refreshComplete();
            }

        }, new HKTodayDealParser());
    }

    /**
     * Keeps exactly one of the placeholder and the list visible at a time.
     */
    private void setNoRecordView(boolean visible) {
        if (visible) {
            noRecordV.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noRecordV.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshComplete() {
        listView.onRefreshComplete();
        // The label is stamped with the current time as HH:mm:ss after every response, successful
        // or failed.
        listView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }
}
