/*
 * Defines the operations on the user's self-selected stocks: adding and deleting stocks,
 * stock-group (bankuai) queries and limits, cached stock names and markets, search history, and
 * the group-editing dialogs. The nested listener and callback interfaces are handed to the dialog
 * methods. Callers reach the implementation through Router, as SelfStockServiceCompatHelper does.
 */
package com.evtanix.selfstock.service;

import android.content.Context;

import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.database.SelfStockChangeListener;

import java.util.List;
import java.util.Vector;

public interface ISelfStockOperation {
    void addSelfStockChangeListener(SelfStockChangeListener listener);

    boolean addSelfcode(int jumpFrameId, int jumpPageId, String stockCode, String stockName, String market, boolean showToast);

    void addStockInfoToZxgBankuai(EQBasicStockInfo stockInfo);

    /**
     * SelfStockOperationImpl answers this only with a containment check on HXStorageService.
     */
    boolean checkAndAddSelfStockToCache(EQBasicStockInfo stockInfo);

    /**
     * True while the current group holds fewer than 20 Hong Kong or T0-list market stocks.
     */
    boolean checkBankuaiModelGangGuNum();

    /**
     * True while the current group holds fewer than 600 stocks.
     */
    boolean checkBankuaiModelLimitNum();

    boolean deleteSelfcode(int jumpFrameId, int jumpPageId, String stockCode, String market, boolean showToast);

    int getCurrentBanKuaiSn();

    List<EQBasicStockInfo> getCurrentBanKuaiStockList();

    Vector<StockInfo> getSelfStockInfoList();

    int getStockGroupManagerLastRequestId();

    EQBasicStockInfo getStockInfoFromDb(EQBasicStockInfo stockInfo);

    String getStockMarket(String stockCode);

    String getStockMarket(String stockCode, String stockName);

    String getStockName(EQBasicStockInfo stockInfo);

    String getStockNameFromDB(String stockCode, String marketId);

    boolean isEditSelfCodeDialogShowing();

    boolean isExistInAnyGroup(EQBasicStockInfo stockInfo);

    boolean isOnlyZiXuanCCG();

    boolean isOpenSelfStockSync();

    boolean isPitchOnZXG();

    boolean isSelfStock(String stockCode, String market);

    boolean isStockInfoContainedInModel(EQBasicStockInfo stockInfo);

    /**
     * With isCurrentBankuaiModel true, only the current group is checked; otherwise every group is
     * checked.
     */
    boolean isStockInfoContainedInModel(EQBasicStockInfo stockInfo, boolean isCurrentBankuaiModel);

    boolean isSupportStockGroup();

    boolean isSupportStockGroupCCG();

    boolean isSupportStockGroupDynamic();

    List<StockInfo> querySearchHistory(int num);

    List<StockInfo> queryXinSBSearchLog(int num);

    void recordSearchLog(EQBasicStockInfo stk);

    void removeSelfStockChangeListener(SelfStockChangeListener listener);

    void setStockGroupManagerLastRequestId(int lastRequestId);

    void showEditGroupHorizontalDialog(EQBasicStockInfo stockInfo, OnUpdateStockListener listener);

    /**
     * The group editor, and with it editItsGroupDialog and callBack, is reached only when more
     * than one group exists and the user is not a guest.
     */
    void showEditSelfCodeDialog(Context context, EQBasicStockInfo stockInfo, OnAddOrRemoveWithCurrentGroupListener curBanKuaiStockChangeListener, OnUpdateStockListener globalStockChangeListener, EditItsGroupDialogListener editItsGroupDialog, UpdateStockCallBack callBack);

    void showStockGroupToastDialog(int type);

    void showStockGroupToastDialogSpecial(Context context, EQBasicStockInfo stockInfo, OnUpdateStockListener onUpdateStockListener, UpdateStockCallBack callBack);

    void updateBanKuaiAllStockListBySn(int sn, List<EQBasicStockInfo> stockList, CloudSyncCallBack callBack);

    void updateStockInfoToDb(EQBasicStockInfo stockInfo);

    /**
     * Attached to the group editor opened from showEditSelfCodeDialog.
     */
    interface EditItsGroupDialogListener {
        void onGroupSelected();

        void onGroupCancelled();
    }

    interface OnAddOrRemoveWithCurrentGroupListener {
        void onCurrentGroupChanged();
    }

    interface OnUpdateStockListener {
        void onUpdateStock();
    }

    /**
     * Passed to the group editor dialogs through setUpdateStockCallBack.
     */
    interface UpdateStockCallBack {
        void onFinish();
    }
}
