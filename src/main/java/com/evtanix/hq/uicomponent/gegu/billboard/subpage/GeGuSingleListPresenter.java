/*
 * Loads and sorts one list's stocks for its view, and remembers the row window of the last request
 * so hangqing data is bound or sorted for those same rows. Loading all stocks leads to a wencai
 * request for them. When that data arrives, a hangqing sort header sorts hangqing data over all
 * stocks, and otherwise stocks are requested by sort key from row 0. Sort changes restart at row 0
 * with 30 rows, and scroll requests move the window to the visible rows.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import com.annimon.stream.Stream;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;

import java.util.List;

public class GeGuSingleListPresenter extends AbsGeGuSingleListPresenter {

    /**
     * Number of rows requested when a sort restarts at row 0.
     */
    private static int DEFAULT_REQUEST_COUNT = 30;
    /**
     * Start and size of the last row window, set by requestBySortHead and sendRequestAfterScroll
     * and read when results arrive.
     */
    private int mLastRequestStartRow = 0;
    private int mLastRequestRowCount = DEFAULT_REQUEST_COUNT;

    public GeGuSingleListPresenter(ISingleListView singleListView) {
        super(singleListView);
    }

    @Override
    public void onReceiveStockList(DetailBillboardListEntity dataDTO, boolean isAdd,
                                   boolean isForRequestWenCai) {
        List<GeGuStock> recommendDetailStockList;
        recommendDetailStockList = dataDTO.getStocksList();
        // Only a GeGuSingleListView is handled; for any other view the result is dropped.
        if (mSingleListView instanceof GeGuSingleListView) {
            GeGuSingleListView geGuSingleListView = (GeGuSingleListView) mSingleListView;
            List<GeGuStock> geGuStockList = geGuSingleListView.getStockDataList();
            // On add, new stocks are appended to the view's own list, and the copy shown has
            // duplicates removed by equals; the view's list keeps everything appended.
            if (isAdd) {
                geGuStockList.addAll(recommendDetailStockList);
                recommendDetailStockList =
                        Stream.of(geGuStockList).distinct()
                                .toList();
            }
            geGuSingleListView.onReceiveHeaders(dataDTO);
            geGuSingleListView.showData(recommendDetailStockList);
            // The last flag is true only when the window starts at row 0.
            bindHangQingData(recommendDetailStockList, mLastRequestStartRow, mLastRequestRowCount,
                    mLastRequestStartRow == 0 ? true : false);
        }
    }

    @Override
    public void onReceiveAllStockList(DetailBillboardListEntity dataDTO) {
        //保存所有的个股列表
        mAllStockList = dataDTO.getStocksList();
        // The stocks are kept, then wencai data is requested for all of them; it arrives in
        // onReceiveWenCaiData.
        requestWenCaiDataByStockCodes(mAllStockList);
    }

    @Override
    public void onReceiveWenCaiData(DetailBillboardListEntity dataDTO) {
        mAllStockList = dataDTO.getStocksList();
        List<String> wcKeyList = mSingleRecommend.getWcKeyList();
        // indexOf gives -1 when the key is not in the list, and -1 is also used when there is no
        // sort header.
        int index = mSortGeGuHeader == null ? -1 : wcKeyList.indexOf(mSortGeGuHeader.getWcKey());
        // A hangqing header is sorted with hangqing data over all stocks. Any other header, or
        // none, requests stocks sorted by its key index from row 0.
        if(mSortGeGuHeader != null && mSortGeGuHeader.isHangQing()) {
            mSingleListView.onReceiveHeaders(dataDTO);
            mSingleListView.showData(mAllStockList);
            requestHangQingSortData(mAllStockList, mLastRequestStartRow, mLastRequestRowCount, true);
        }  else {
            requestStocksBySort(0, index, mSortOrder);
        }
    }

    @Override
    public void requestBySortHead(List<GeGuStock> allStockList, int startRow, int rowCount,
            boolean isIncludeHangQing) {
        // The window is saved before the base request so the replies are bound to these rows.
        mLastRequestRowCount = rowCount;
        mLastRequestStartRow = startRow;
        super.requestBySortHead(allStockList, startRow, rowCount, isIncludeHangQing);
    }

    /**
     * A new sort always restarts at row 0 with DEFAULT_REQUEST_COUNT rows.
     */
    public void changeSortData(DetailBillboardListEntity.GeGuHeader geGuHeader, int sortOrder, boolean isIncludeHangQing) {
        mSortGeGuHeader = geGuHeader;
        mSortOrder = sortOrder;
        requestBySortHead(mAllStockList, 0, DEFAULT_REQUEST_COUNT, isIncludeHangQing);
    }

    public void sendRequestAfterScroll(int first, int last) {
        mLastRequestStartRow = first;
        // Example: first 10 and last 39 give start row 10 and a count of 30.
        mLastRequestRowCount = last - first + 1;
        requestStocksByStartIndex(first);
    }
}
