/*
 * Hosts a first-page preview table for one billboard list and serves as the presenter's view. init
 * must run first: it stores the table view and list entity, routes row taps to the adapter, and
 * creates the presenter. refreshStockListData asks the presenter to load the list, and the
 * presenter answers through showData. On its first call showData builds the adapter with up to two
 * value columns and a default sort header; every call then feeds it at most five stocks.
 * showHangQingData later passes quote tables to the same adapter, and onBackGround stops the
 * presenter's requests.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import android.content.Context;
import android.util.AttributeSet;

import com.annimon.stream.Stream;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;
import com.evtanix.hq.uicomponent.gegu.billboard.subpage.AbsGeGuSingleListPresenter;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.zenvivo.android.b2c.libandroid.HXTableView;

import java.util.List;

public class GeGuSingleListFirstPageItem extends HXUILinearLayout implements AbsGeGuSingleListPresenter.ISingleListView {

    /**
     * Upper limit on the value columns shown beside the name column.
     */
    public static final int MAX_HEADERS_COUNT = 2;

    private GeGuSingleListFirstPageAdapter mAdapter;
    private HXTableView mHXTableView;
    private GeGuSingleListFirstPagePresenter mPresenter;
    private DetailBillboardListEntity mGeGuSingleList;

    public GeGuSingleListFirstPageItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The row listener reads mAdapter at tap time, so it reaches the adapter that showData creates
     * later.
     */
    public void init(HXTableView hxTableView, DetailBillboardListEntity geGuSingleList) {
        this.mHXTableView = hxTableView;

        mHXTableView.setItemOnClickListener(rowIndex -> {
            mAdapter.onItemClick(rowIndex);
        });

        this.mGeGuSingleList = geGuSingleList;

        mPresenter = new GeGuSingleListFirstPagePresenter(this);
    }

    /**
     * Does nothing when init has not run.
     */
    public void onBackGround() {
        if (null != mPresenter) {
            mPresenter.stopRequest();
        }
    }

    /**
     * Headers and the default sort header are fixed when the adapter is first built; later calls
     * only replace the stock rows. The default sort header is the first filtered header, or null
     * when none is left. A list of 8 stocks is cut to its first 5 as a subList view of the given
     * list.
     */
    @Override
    public void showData(List<GeGuStock> stockList) {
        if (null == mAdapter) {
            List<DetailBillboardListEntity.GeGuHeader> firstPageSortHeaders = getFirstPageSortHeaders();
            DetailBillboardListEntity.GeGuHeader defaultSortHeader = firstPageSortHeaders.isEmpty() ? null : firstPageSortHeaders.get(0);

            List<DetailBillboardListEntity.GeGuHeader> headers = firstPageSortHeaders.size() > MAX_HEADERS_COUNT ?
                    firstPageSortHeaders.subList(0, MAX_HEADERS_COUNT) : firstPageSortHeaders;

            mAdapter = new GeGuSingleListFirstPageAdapter(getContext(), mGeGuSingleList, headers);
            mAdapter.setSortData(defaultSortHeader);
            mHXTableView.setAdapter(mAdapter);
        }

        List<GeGuStock> sublist = stockList.size() > GeGuSingleListFirstPagePresenter.MAX_STOCK_LIST_SIZE
                ? stockList.subList(0, GeGuSingleListFirstPagePresenter.MAX_STOCK_LIST_SIZE)
                : stockList;

        mAdapter.setStockDataList(sublist);
        mHXTableView.notifyDataChanged();
    }

    public DetailBillboardListEntity getGeGuSingleList() {
        return mGeGuSingleList;
    }

    /**
     * Only stores the entity. An adapter that already exists keeps the headers it was built with.
     */
    @Override
    public void onReceiveHeaders(DetailBillboardListEntity geGuSingleList) {
        this.mGeGuSingleList = geGuSingleList;
    }

    /**
     * Hands the adapter the new quote table and redraws the table.
     */
    @Override
    public void showHangQingData(StuffTableStruct stuffTableStruct, boolean isSortByUser) {
        mAdapter.setTableStruct(stuffTableStruct);
        mHXTableView.notifyDataChanged();
    }

    /**
     * Requires init. Passes the current entity, which onReceiveHeaders may have replaced.
     */
    public void refreshStockListData() {
        mPresenter.refreshTableData(mGeGuSingleList);
    }

    /**
     * Removes the stock code and stock name columns and keeps the rest in source order, returning
     * at most the first two. For example, columns [code, name, A, B, C] give [A, B].
     */
    private List<DetailBillboardListEntity.GeGuHeader> getFirstPageSortHeaders() {
        // 去掉股票代码和名称列，取前两列
        List<DetailBillboardListEntity.GeGuHeader> headers = Stream.of(mGeGuSingleList.getColumnsList())
                .filter(GeGuHeader -> !GeGuHeader.isStockCodeHqKey() && !GeGuHeader.isStockNameHqKey())
                .toList();
        return headers.subList(0, Math.min(headers.size(), MAX_HEADERS_COUNT));
    }
}
