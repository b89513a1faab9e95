/*
 * Presents one billboard list. It turns a header entity into a sort setting, fetches the rows
 * through GeGuSingleListStocksModel, fetches quotes for them through StockListHangQingModel, and
 * hands results to an ISingleListView. refreshTableData stores the entity and then runs
 * onReceiveHeaders, and the request methods that read mSingleRecommend depend on that order. The
 * sort header picks the route: a WenCai header sorts in the row request, a HangQing header sorts
 * in the quote request over all of mAllStockList, and with no header the quotes are fetched
 * unsorted. Each quote request removes the previous quote model, and onReceiveHeaders unbinds the
 * previous row model, before replacing it.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import com.annimon.stream.Stream;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuSingleListFirstPagePresenter;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.List;

/**
 * Passes itself as the listener to both the row model and the quote model, so their results come
 * back through this instance.
 */
public abstract class AbsGeGuSingleListPresenter implements
        GeGuSingleListStocksModel.IGeGuStocksListener {


    private static final String TAG = "AbsGeGuSingleListPresen";
    protected DetailBillboardListEntity mSingleRecommend;
    protected DetailBillboardListEntity.GeGuHeader mSortGeGuHeader;
    /**
     * Starts at 0 and is set only by initSortOrder. Its meaning depends on the header type,
     * because WenCai descending is 1 while HangQing descending is 0.
     */
    protected int mSortOrder;
    protected ISingleListView mSingleListView;

    private GeGuSingleListStocksModel mStocksModel;
    protected StockListHangQingModel mStockListHangQingModel;

    /**
     * Read but never assigned here. The quote-sort request builds its stock list and column order
     * from it, not from the list passed in.
     */
    protected List<GeGuStock> mAllStockList;


    public AbsGeGuSingleListPresenter(ISingleListView singleListView) {
        mSingleListView = singleListView;
    }

    private void initSortOrder(final DetailBillboardListEntity singleRecommend) {
        // An entity with no columns leaves the previous header and order as they were.
        if (singleRecommend.getColumnsList().isEmpty()) {
            return;
        }
        mSortGeGuHeader = singleRecommend.getGeGuHeaderBySortFieldName();
        //初始化排序规则
        if (null != mSortGeGuHeader) {
            // Each header type starts descending, using its own code. A header that is neither
            // WenCai nor HangQing keeps the previous mSortOrder.
            if (mSortGeGuHeader.isWenCai()) {
                mSortOrder = GeGuConstants.SORT_ORDER_WENCAI_DESC;
            } else if (mSortGeGuHeader.isHangQing()) {
                mSortOrder = GeGuConstants.SORT_ORDER_HANGQING_DESC;
            }
        }
    }


    /**
     * 请求当前可见区域的行情数据
     *
     * @param stockList 当前股票列表
     */
    public void bindHangQingData(List<GeGuStock> stockList, int firstVisibleRow, int visibleCounts, boolean isSortByUser) {
        // Without a sort header the rows are requested unsorted. Quote sorting sends the full
        // mAllStockList because sorting needs every stock, not only the visible rows.
        if (mSortGeGuHeader != null && mSortGeGuHeader.isHangQing()) {
            //行情排序
            requestHangQingSortData(mAllStockList, firstVisibleRow, visibleCounts, isSortByUser);
        } else {
            //文财排序/默认排序
            requestHangQingUnSortData(stockList, firstVisibleRow, visibleCounts);
        }
    }

    public void onReceiveHeaders(DetailBillboardListEntity singleRecommend) {
        initSortOrder(singleRecommend);
        // The previous row model is unbound before a new one replaces it, so each header change
        // starts on a fresh model.
        if (mStocksModel != null) {
            mStocksModel.unBind();
        }
        mStocksModel = new GeGuSingleListStocksModel(this);

        // indexOf gives -1 when the sort header's WenCai key is not in the key list.
        // With no sort header the index is also -1.
        int sortIndex = mSortGeGuHeader == null ? -1
                : singleRecommend.getWcKeyList().indexOf(mSortGeGuHeader.getWcKey());
        // The first-page subclass requests rows by id alone. Every other subclass requests all
        // stocks with the computed sort index and order.
        if (this instanceof GeGuSingleListFirstPagePresenter) {
            mStocksModel.requestStocks(singleRecommend.getId());
        } else {
            mStocksModel.requestAllStocks(singleRecommend.getId(), sortIndex, mSortOrder);
        }

    }


    public void showHangQingData(StuffTableStruct stuffTableStruct, boolean isSortByUser) {
        mSingleListView.showHangQingData(stuffTableStruct, isSortByUser);
    }


    public void refreshTableData(DetailBillboardListEntity entity) {
        // Stored before onReceiveHeaders so that later page, sort and WenCai requests can read its
        // id and WenCai keys.
        mSingleRecommend = entity;
        onReceiveHeaders(entity);
    }

    public void requestBySortHead(List<GeGuStock> stockList, int firstVisibleRow, int visibleCounts,
                                  boolean isSortByUser) {
        // With no sort header nothing is requested.
        if (null != mSortGeGuHeader) {
            if (mSortGeGuHeader.isWenCai()) {
                // The WenCai key's position in getWcKeyList is the sort index sent with the
                // request, and rows restart from 0 in the new order.
                int sortIndex = mSingleRecommend.getWcKeyList().indexOf(mSortGeGuHeader.getWcKey());
                //如果是文彩就直接请求文彩
                requestStocksBySort(0, sortIndex, mSortOrder);
            } else if (mSortGeGuHeader.isHangQing()) {
                //如果是行情则按行情字段排序
                requestHangQingSortData(mAllStockList, firstVisibleRow, visibleCounts, isSortByUser);
            }
        }
    }

    /**
     * 请求行情数据并按行情字段排序
     */
    public void requestHangQingSortData(List<GeGuStock> stockList, int firstVisibleRow, int visibleCounts,
                                        boolean isSortByUser) {
        // Only the newest quote model is kept; the old one is removed before it is replaced.
        if (mStockListHangQingModel != null) {
            mStockListHangQingModel.remove();
        }
        String columnString = "";
        // Column order is taken from the first stock; an empty list sends an empty string.
        if (mAllStockList.size() > 0) {
            columnString = mAllStockList.get(0).getColumnOrder();
        }

        List<EQBasicStockInfo> eqStockBasicInfo =
                Stream.of(mAllStockList).map(geGuStock -> {
                    return new EQBasicStockInfo(geGuStock.mStockName, geGuStock.mStockCode);
                }).toList();

        // mSortGeGuHeader must be non-null and its getHqKey must parse as an int, or parseInt
        // throws NumberFormatException.
        mStockListHangQingModel = new StockListHangQingModel(eqStockBasicInfo, Integer.parseInt(mSortGeGuHeader.getHqKey()), mSortOrder, firstVisibleRow, visibleCounts, isSortByUser, columnString, this);
        mStockListHangQingModel.request();
    }

    public void requestHangQingUnSortData(List<GeGuStock> stockList, int firstVisibleRow, int visibleCounts) {

        if (mStockListHangQingModel != null) {
            mStockListHangQingModel.remove();
        }
        String columnString = "";
        if (stockList.size() > 0) {
            columnString = stockList.get(0).getColumnOrder();
        }

        List<EQBasicStockInfo> eqStockBasicInfo =
                Stream.of(stockList).map(geGuStock -> {
                    return new EQBasicStockInfo(geGuStock.mStockName, geGuStock.mStockCode);
                }).toList();
        // Passes -1 for the sort field and the order, and false for isSortByUser, in place of the
        // header's values.
        mStockListHangQingModel = new StockListHangQingModel(eqStockBasicInfo, -1, -1, firstVisibleRow, visibleCounts, false, columnString, this);
        mStockListHangQingModel.request();
    }

    public void requestStocksBySort(int firstVisibleRow, int sortIndex, int sortOrder) {
        // The row model is created lazily, so this can run before onReceiveHeaders;
        // mSingleRecommend must still have been set.
        if (mStocksModel == null) {
            mStocksModel = new GeGuSingleListStocksModel(this);
        }
        mStocksModel.requestStocks(mSingleRecommend.getId(), firstVisibleRow, sortIndex, sortOrder,
                GeGuConstants.REQUEST_PAGESIZE);
    }

    public void requestStocksByStartIndex(int startIndex) {
        if (mStocksModel == null) {
            mStocksModel = new GeGuSingleListStocksModel(this);
        }
        // Uses the same sort index rule as onReceiveHeaders, -1 with no header, and requests a
        // page of REQUEST_PAGESIZE rows from startIndex.
        int sortIndex = mSortGeGuHeader == null ? -1
                : mSingleRecommend.getWcKeyList().indexOf(mSortGeGuHeader.getWcKey());
        mStocksModel.requestStocks(mSingleRecommend.getId(), startIndex, sortIndex, mSortOrder,
                GeGuConstants.REQUEST_PAGESIZE);
    }

    /**
     * 按股票代码请求文彩数据
     *
     * @param stockBases 需要请求的股票列表
     */
    public void requestWenCaiDataByStockCodes(List<GeGuStock> stockBases) {

        if (mStocksModel == null) {
            mStocksModel = new GeGuSingleListStocksModel(this);
        }
        // Codes are joined with a trailing comma, so stocks A and B give "A,B," and an empty list
        // gives "".
        StringBuilder sb = new StringBuilder();
        for (GeGuStock stockBase : stockBases) {
            sb.append(stockBase.getWcStockCode()).append(",");
        }
        mStocksModel.requestWenCaiDataByStockCodes(mSingleRecommend.getId(), sb.toString());
    }

    public void stopRequest() {
        // Unbinds but keeps the reference, so the lazy checks in the request methods reuse this
        // same instance.
        if (mStocksModel != null) {
            mStocksModel.unBind();
        }
    }

    //////////////////////////interface

    public interface ISingleListView {

        void showData(List<GeGuStock> stockList);

        /**
         * 刷新列表显示
         */
        void showHangQingData(StuffTableStruct stuffTableStruct, boolean isSortByUser);

        void onReceiveHeaders(DetailBillboardListEntity entity);

    }

}
