/*
 * Shows today's executed trades in a pull-to-refresh list. The root view is inflated once and
 * cached, so a recreated view reuses the existing list without refetching. The first creation
 * shows a loading dialog and calls getTodayTradedData, and so does each pull. The request callback
 * chooses between the list and the empty view through setNoRecordView and then ends the refresh.
 */
package com.obdatro.imaster.trade.query;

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

public class TodayTradedFragment extends BaseTradeFragment {

    private PullToRefreshListView listView;
    private View noRecordV;
    /**
     * Cached root view. Non-null means the views, the adapter and the initial request are already
     * set up.
     */
    private View root;
    private TodayTradedAdapter mAdapter;
    private BaseTitle title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call. Later calls return the same view with its current
        // data.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_today_traded, container, false);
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
                popStack();
            }
        });
    }

    private void initListView() {
        mAdapter = new TodayTradedAdapter(getContext(), false);
        listView.setAdapter(mAdapter);
        // A pull from the start reissues the same 301509 request used for the initial load.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayTradedData();
            }
        });
    }

    /**
     * 获取今日成交列表
     */
    public void getTodayTradedData() {
        // Adds funcNo 301509 and an empty money_type to the common trade params. With code 0 the
        // list goes to the adapter even when it is null or empty, after the empty view is chosen
        // for that case. Any other code, or a failure, shows the empty view without any message.
        HashMap<String, String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo", "301509");
        map.put("money_type", "");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<TodayTradedParser>() {

            @Override
            public void onOk(TodayTradedParser parser) {
                dismissLoadingDialog();

                if (parser.getCode() == 0) {
                    List<TodayTradedBean> dataList = parser.getDataList();
                    //长度大于0 就有数据
                    setNoRecordView(dataList != null && dataList.size() > 0 ? false : true);
                    //设置数据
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
     * true shows the empty placeholder and hides the list, and false does the reverse, so exactly
     * one of the two is visible.
     */
    private void setNoRecordView(boolean showNoRecord) {
        if (showNoRecord) {
            noRecordV.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noRecordV.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 显示刷新完成
     */
    public void refreshComplete() {
        // Ends the pull-to-refresh and stamps the label with the current HH:mm:ss.
        listView.onRefreshComplete();
        listView.setLastUpdatedLabel(DateUtils.getDateString(
                "HH:mm:ss"));
    }

}
