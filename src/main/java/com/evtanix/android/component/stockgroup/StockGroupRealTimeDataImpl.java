/*
 * Exposes the data of the StockGroupManager singleton through IStockGroupRealTimeData. Each method
 * forwards straight to the manager without caching, so each call reflects the manager's state at
 * that moment.
 */
package com.evtanix.android.component.stockgroup;

import android.util.SparseArray;

import com.evtanix.selfstock.service.IStockGroupRealTimeData;
import com.evtanix.selfstock.service.data.BanKuaiInfo;

import java.util.List;

public class StockGroupRealTimeDataImpl implements IStockGroupRealTimeData {
    @Override
    public String getGroupVersionById(int groupId) {
        return StockGroupManager.getInstance().getGroupVersion(groupId);
    }

    @Override
    public List<BanKuaiInfo> getOriginBankuaiList() {
        return StockGroupManager.getInstance().getBanKuaiInfoList();
    }

    @Override
    public List<BanKuaiInfo> getSortedBankuaiList() {
        return StockGroupManager.getInstance().getSortListInfos();
    }

    @Override
    public SparseArray<BanKuaiInfo> getSortedBankuaiMap() {
        // The SparseArray is keyed by int, not by list position.
        return StockGroupManager.getInstance().getPcSortInfos();
    }
}
