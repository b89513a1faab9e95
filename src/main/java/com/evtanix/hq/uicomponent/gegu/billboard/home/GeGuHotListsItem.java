/*
 * Shows the top hot-list stocks in a table and fills in live quotes afterwards. init must run
 * first: it stores the table, wires row clicks to the adapter and creates the presenter that calls
 * back showHotList. showHotList creates the adapter on first use, keeps at most five entries,
 * gives them to the adapter and starts a quote request. The quote result arrives in
 * onReceiveRealTimeStruct, which refreshes the table a second time.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardHotListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.subpage.GeGuHotListAdapter;
import com.evtanix.hq.uicomponent.gegu.billboard.util.GeGuHangQingNetWorkClient;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.zenvivo.android.b2c.libandroid.HXTableView;

import java.util.ArrayList;
import java.util.List;

public class GeGuHotListsItem extends HXUILinearLayout implements GeGuHotListPresenter.IHotListView {
    private GeGuHotListAdapter mAdapter;
    private HXTableView mHXTableView;
    private GeGuHotListPresenter mPresenter;

    /**
     * Each call creates a new client, and its listener is bound to this view's
     * onReceiveRealTimeStruct.
     */
    private void requestHangQingData(List<EQBasicStockInfo> stocks) {
        GeGuHangQingNetWorkClient netWorkClient = new GeGuHangQingNetWorkClient();
        netWorkClient.setHangqingRealTimeListener(this::onReceiveRealTimeStruct);
        netWorkClient.requestHangQingData(stocks);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public GeGuHotListsItem(Context context) {
        super(context);
    }

    public GeGuHotListsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void init(HXTableView hxTableView) {
        mHXTableView = hxTableView;
        // mAdapter is read only when a row is clicked, so the listener reaches the adapter that
        // showHotList creates later.
        mHXTableView.setItemOnClickListener(position -> mAdapter.onItemClick(position));
        mPresenter = new GeGuHotListPresenter(this);
    }

    @Override
    public void showHotList(List<GeGuBillboardHotListEntity> billboardHotListEntities) {
        List<EQBasicStockInfo> stocks = new ArrayList<>();
        if (null == mAdapter) {
            mAdapter = new GeGuHotListAdapter(getContext());
            mHXTableView.setAdapter(mAdapter);
        }
        // subList returns a view of the first five entries, so eight entries become five rows.
        if (billboardHotListEntities.size() > 5) {//显示前5条热榜数据
            billboardHotListEntities = billboardHotListEntities.subList(0, 5);
        }
        for (int i = 0; i < billboardHotListEntities.size(); i++) {
            // The stock request is built from the same truncated list, so at most five quotes are
            // requested.
            stocks.add(new EQBasicStockInfo(billboardHotListEntities.get(i).getName(), billboardHotListEntities.get(i).getCode(), billboardHotListEntities.get(i).getMarket()));
        }
        mAdapter.setHotDataList(billboardHotListEntities);
        requestHangQingData(stocks);
        // Rows are redrawn now with the list data, and quote fields fill in on the second refresh
        // from onReceiveRealTimeStruct.
        mHXTableView.notifyDataChanged();
    }

    /**
     * 通知刷新热榜数据
     */
    public void refreshHotListData() {
        mPresenter.refreshHotListData();
    }

    /**
     * The adapter exists here because the quote request is sent only from showHotList, after the
     * adapter has been created.
     */
    public void onReceiveRealTimeStruct(StuffTableStruct stuffTableStruct) {
        mAdapter.setTableStruct(stuffTableStruct);
        mHXTableView.notifyDataChanged();
    }
}
