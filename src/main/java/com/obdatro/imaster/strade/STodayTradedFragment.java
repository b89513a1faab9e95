/*
 * Shows today's executed trades in a pull-to-refresh list. onCreateView inflates the layout once,
 * keeps it in root, sets up the title and list, then shows a loading dialog and sends the first
 * request. Pulling down from the top calls getTodayTradedData again. Both the success and failure
 * callbacks dismiss the dialog, switch between the list and the empty placeholder, and end the
 * refresh animation through refreshComplete.
 */
package com.obdatro.imaster.strade;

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
 * @describe 今日成交
 */
public class STodayTradedFragment extends BaseTradeFragment{

    private PullToRefreshListView listView;
    private TodayTradedAdapter mAdapter;
    private View noRecordV;

    private BaseTitle title;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The inflated root is cached, so a recreated view reuses the same hierarchy and the first
        // load runs only once per fragment instance.
        if(root==null){
            root=inflater.inflate(R.layout.fragment_today_traded,container,false);
            // A clickable root consumes taps, so they do not fall through to views underneath this
            // page.
            root.setClickable(true);

            listView = (PullToRefreshListView) root.findViewById(R.id.lv_traded);
            noRecordV=root.findViewById(R.id.no_record_lay);
            title=(BaseTitle) root.findViewById(R.id.title);
            initView();
            showLoadingDialog();
            getTodayTradedData();
        }
        return root;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.right_in_100ms,R.anim.right_out_100ms);
    }

    private void initView(){
        initTitle();
        initListView();
    }

    private void initTitle(){
        title.setLeftText("查询");
        title.setTitleContent("今日成交");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStack();
            }
        });
    }

    private void initListView(){
        mAdapter = new TodayTradedAdapter(getContext(),false);
        listView.setAdapter(mAdapter);

        // Only pulling from the top is enabled, so a gesture reloads the whole list and never
        // appends.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTodayTradedData();
            }
        });
    }

    /**
     * 获取今日成交数据
     */
    public void getTodayTradedData(){
        // The common trade parameters come first, and then the query-specific keys are added or
        // overwritten.
        HashMap<String,String> map = NetUtils.getTradeNormalParams(getActivity());
        map.put("funcNo","301509"); // 今日成交查询
        map.put("money_type","");
        map.put("exchange_type","6");
        map.put("layers","1,2,3");

        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), map, new INetCallback<TodayTradedParser>() {
            @Override
            public void onOk(TodayTradedParser parser) {
                dismissLoadingDialog();
                // A code of 0 counts as success. An empty or null list still shows the
                // placeholder: for example, size 0 gives setNoRecordView(true), while the adapter
                // still receives the list.
                if(parser.getCode()==0){
                    List<TodayTradedBean> list=parser.getDataList();
                    setNoRecordView(!(list!=null&&list.size()>0));
                    mAdapter.setDataList(list);
                }else{
                    // A non-zero code only shows the placeholder and leaves whatever data the
                    // adapter already holds.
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

    //设置无数据布局
    private void setNoRecordView(boolean isNo){
        // The placeholder and the list are always shown exclusively, never both.
        if(isNo){
            noRecordV.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            noRecordV.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
    //刷新下拉刷新控件
    public void refreshComplete(){
        // This runs on success and on failure, so the pull indicator never keeps spinning; the
        // label is stamped with the current time, e.g. 14:03:27.
        listView.onRefreshComplete();
        listView.setLastUpdatedLabel(DateUtils.getDateString("HH:mm:ss"));
    }

}
