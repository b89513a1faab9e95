/*
 * Turns a billboard entity into at most five GeGuStock rows for the first-page preview, hands them
 * to the view, then starts the quote request for those rows. The rows are also kept in the base
 * presenter's mAllStockList. The base class's mSortGeGuHeader decides whether quotes are requested
 * unsorted or bound with sorting; when it is null, no quote request is made. The all-list and
 * wencai callbacks do nothing here.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import com.annimon.stream.Stream;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuStock;
import com.evtanix.hq.uicomponent.gegu.billboard.subpage.AbsGeGuSingleListPresenter;
import com.evtanix.lib.utils.RegexUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeGuSingleListFirstPagePresenter extends AbsGeGuSingleListPresenter {
    /**
     * The view uses this same limit to trim the lists it receives.
     */
    public static final int MAX_STOCK_LIST_SIZE = 5;

    public GeGuSingleListFirstPagePresenter(ISingleListView mSingleListView) {
        super(mSingleListView);
    }


    /**
     * Builds one column-order string from every header whose hqKey passes RegexUtils.isInteger,
     * each key followed by "|". For example, keys "10", "abc" and "20" give "10|20|". Each of the
     * first min(size, 5) data rows gets a name, a code, its raw row map and that shared string.
     * The view is updated before mAllStockList is set and before the quote request starts at row
     * 0.
     */
    @Override
    public void onReceiveStockList(DetailBillboardListEntity dataDTO, boolean needPage, boolean
            isNeedRequestWenCai) {
        List<GeGuStock> geGuStocks = new ArrayList<>();

        final int min = Math.min(dataDTO.getDatasList().size(), MAX_STOCK_LIST_SIZE);

        StringBuilder builder = new StringBuilder();
        Stream.of(dataDTO.getColumnsList()).forEach(geGuHeader -> {
            if (RegexUtils.isInteger(geGuHeader.getHqKey())) {
                builder.append(geGuHeader.getHqKey()).append("|");
            }
        });

        for (int i = 0; i < min; i++) {
            final GeGuStock GeGuStock = new GeGuStock();
            GeGuStock.setName(dataDTO.getStockNameByIndex(i));
            GeGuStock.setCode(dataDTO.getStockCodeByIndex(i));
            GeGuStock.setmExtend((Map) dataDTO.getDatasList().get(i));
            GeGuStock.setColumnOrder(builder.toString());

            geGuStocks.add(GeGuStock);
        }

        mSingleListView.showData(geGuStocks);

        mAllStockList = geGuStocks;

        requestBySortHead(geGuStocks, 0, min, false);

    }

    @Override
    public void onReceiveAllStockList(DetailBillboardListEntity dataDTO) {

    }

    /**
     * A popular sort header requests unsorted quotes for the given rows. Any other header binds
     * quotes through the base class, passing the sort flag along.
     */
    @Override
    public void requestBySortHead(List<GeGuStock> list, int rowStart, int rowCount, boolean isSortByUser) {
        if (mSortGeGuHeader == null) {
            return;
        }

        if (mSortGeGuHeader.isPopular()) {
            requestHangQingUnSortData(list, rowStart, rowCount);
        } else {
            bindHangQingData(list, rowStart, rowCount, isSortByUser);
        }
    }


    @Override
    public void onReceiveWenCaiData(DetailBillboardListEntity dataDTO) {

    }
}
