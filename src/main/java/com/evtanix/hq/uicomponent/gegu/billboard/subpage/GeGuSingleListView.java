/*
 * Connects an HXTableView to a GeGuSingleListAdapter and passes user actions (sort clicks, scroll
 * paging, refresh) to a GeGuSingleListPresenter. The presenter calls back through showData,
 * showHangQingData and onReceiveHeaders. The adapter is built lazily by initAdapter from whatever
 * mGeGuSingleList holds at that moment. Headers received before the first display are therefore
 * used, while later ones only replace the field.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import com.annimon.stream.Stream;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.zenvivo.android.b2c.libandroid.HXTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeGuSingleListView implements GeGuSingleListAdapter.SortClickListener,
        AbsGeGuSingleListPresenter.ISingleListView {

    private HXTableView mHXTableView;
    private GeGuSingleListAdapter mAdapter;
    private GeGuSingleListPresenter mPresenter;
    private DetailBillboardListEntity mGeGuSingleList;

    /**
     * Builds a code-to-stock map from the presenter's full list, then returns stocks in the order
     * of sortCodes. For example, codes ["B","A"] over [A,B] give [B,A]. A code missing from the
     * map adds a null entry, and duplicate codes in the full list keep the last stock.
     */
    private List<GeGuStock> reSortListByCodes(String[] sortCodes) {
        List<GeGuStock> targetList = new ArrayList<>();
        final Map<String, GeGuStock> codeMap = new HashMap<>();

        Stream.of(mPresenter.mAllStockList).forEach(stock -> {
            if (stock != null) {
                codeMap.put(stock.getCode(), stock);
            }
        });

        Stream.of(sortCodes).forEach(code -> {
            targetList.add(codeMap.get(code));
        });
        return targetList;
    }

    /**
     * Creates the adapter first, so this works before any data has arrived.
     */
    public List<GeGuStock> getStockDataList() {
        initAdapter();
        return mAdapter.getStockDataList();
    }

    public GeGuSingleListView(HXTableView hxTableView, DetailBillboardListEntity geguSingleList) {
        mHXTableView = hxTableView;
        mHXTableView.setItemOnClickListener(position -> {
            mAdapter.onItemClick(position);
        });
        mGeGuSingleList = geguSingleList;
        mPresenter = new GeGuSingleListPresenter(this);
    }

    @Override
    public void onSortCLick(DetailBillboardListEntity.GeGuHeader header, int sortId) {
        mAdapter.setSortData(header);
        // Scrolls to the top before the presenter re-sorts, so the user sees the start of the
        // newly ordered list.
        mHXTableView.getRecyclerView().smoothScrollToPosition(0);
        mPresenter.changeSortData(header, sortId, true);
    }

    public void refreshData() {
        mPresenter.refreshTableData(mGeGuSingleList);
    }

    public void sendRequestAfterScroll(int startRow, int rowCount) {
        mPresenter.sendRequestAfterScroll(startRow, rowCount);
    }

    @Override
    public void showData(List<GeGuStock> list) {
        initAdapter();
        mAdapter.setStockDataList(list);
        // Only WenCai headers refresh the table here; other sorts wait for showHangQingData, which
        // always notifies.
        if (mPresenter.mSortGeGuHeader != null && mPresenter.mSortGeGuHeader.isWenCai()) {
            mHXTableView.notifyDataChanged();
        }
    }

    @Override
    public void showHangQingData(StuffTableStruct tableStruct, boolean sortByUser) {
        initAdapter();
        // Reorders rows to match the quote result only when the user sorted or there are no rows
        // yet; otherwise it keeps the current order and only swaps in the new table data.
        if (sortByUser || mAdapter.getStockDataList().isEmpty()) {
            // Column 4 holds the stock codes in the order of the quote result;
            // StockListHangQingModel adds "4|" to the column order so this column is requested.
            String[] codes = tableStruct.getData(4);
            mAdapter.setStockDataList(reSortListByCodes(codes));
        }
        mAdapter.setTableStruct(tableStruct);
        mHXTableView.notifyDataChanged();
    }

    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new GeGuSingleListAdapter(mHXTableView.getContext(), mGeGuSingleList, mGeGuSingleList.getFilterHeaders(), this);
            mAdapter.setSortData(mPresenter.mSortGeGuHeader);
            mHXTableView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onReceiveHeaders(DetailBillboardListEntity geguSingleList) {
        mGeGuSingleList = geguSingleList;
    }
}
