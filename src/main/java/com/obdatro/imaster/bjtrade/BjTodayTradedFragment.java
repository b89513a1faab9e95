/*
 * Shows today's executed trades in a pull-to-refresh list inside a fragment, loaded from the trade
 * server on first view creation and on each pull. The inflated root is cached, so a later
 * onCreateView reuses the same views and adapter without fetching again. Every outcome of a
 * request toggles between the list and an empty view and stops the refresh spinner.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.trade.query.adapter.TodayTradedAdapter;
import com.obdatro.imaster.trade.query.beans.TodayTradedBean;
import com.obdatro.imaster.trade.query.parser.TodayTradedParser;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.DateUtils;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 今日成交列表
 */

public class BjTodayTradedFragment extends BaseTradeFragment {

    /**
     * Cached across onCreateView calls, so setup and the initial request run only once per
     * fragment instance.
     */
    private View root;
    private PullToRefreshListView listView;
    private View noRecordV;
    private TodayTradedAdapter mAdapter;
    private BaseTitle title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_traded, container, false);
            // Marks the root clickable so it consumes taps on its empty areas, and they do not
            // reach views lying beneath the fragment.
            root.setClickable(true);
            listView = (PullToRefreshListView) root.findViewById(R.id.lv_traded);
            noRecordV = root.findViewById(R.id.no_record_lay);
            title = (BaseTitle) root.findViewById(R.id.title);

            initView();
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
                // The back control pops this fragment off the stack instead of finishing the
                // activity.
                popStack();
            }
        });
    }

    private void initListView() {
        mAdapter = new TodayTradedAdapter(getContext(), false);
        listView.setAdapter(mAdapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayTradedData();
            }
        });
    }

    /**
     * 请求今日成交请求
     */
    public void getTodayTradedData() {
        // Code 0 hands the list, even a null or empty one, to the adapter and shows the empty view
        // when there are no rows. A nonzero code or a failed request shows the empty view with no
        // message and leaves the adapter's previous rows in place.
        HashMap<String, String> param = NetUtils.getTradeNormalParams(getActivity());
        param.put("funcNo", "301509");
        param.put("money_type", "");
        param.put("exchange_type", "6");
        param.put("layers", "3");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), param, new INetCallback<TodayTradedParser>() {
            @Override
            public void onOk(TodayTradedParser parser) {
                dismissLoadingDialog();
                if (parser.getCode() == 0) {
                    List<TodayTradedBean> dataList = parser.getDataList();
                    setNoRecordView(!(dataList != null && dataList.size() > 0));
                    mAdapter.setDataList(dataList);
                } else {
                    setNoRecordView(true);
                }
                refreshComplete();
            }

            @Override
            public void onFail(TodayTradedParser parser) {
                dismissLoadingDialog();
                setNoRecordView(true);
                refreshComplete();
            }
        }, new TodayTradedParser());
    }

    /**
     * 是否显示无记录视图
     */
    private void setNoRecordView(boolean isNoRecord) {
        // Exactly one of the empty view and the list is visible after each call.
        if (isNoRecord) {
            noRecordV.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noRecordV.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the pull spinner and stamps the list with the time of this load as HH:mm:ss.
     */
    public void refreshComplete() {
        listView.onRefreshComplete();
        listView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }
}
