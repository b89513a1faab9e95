/*
 * Implements ISelfStockOperation mostly by delegating each call to the static HXStorageService and
 * SelfStockHelper, the StockGroupManager singleton or SelfStockOperationHelper. Group queries work
 * on StockGroupManager's model list and its current model. The two limits for the current group
 * are computed here: 600 stocks in total, and 20 stocks that have a Hong Kong code or a market in
 * StockMarketUtils' T0 list. Both dialog methods require more than one group and a non-guest user,
 * and show a type-1 StockGroupToastDialog otherwise. A group editor opens only when the toast's
 * edit action fires. The only instance state is the last editor opened by showEditSelfCodeDialog,
 * which isEditSelfCodeDialogShowing reads.
 */
package com.evtanix.selfstock.service;

import android.content.Context;

import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.component.stockgroup.EditGroupHorizontalDialog;
import com.evtanix.android.component.stockgroup.EditItsGroupDialog;
import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.StockGroupToastDialog;
import com.evtanix.android.inputmanager.IHXInputManager;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.router.Router;
import com.evtanix.util.HqCoreUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SelfStockOperationImpl implements ISelfStockOperation {
    /**
     * Stays null until the toast's edit action in showEditSelfCodeDialog first runs, and each
     * later run replaces it rather than clearing it.
     */
    private EditItsGroupDialog mEditItsGroupDialog;

    @Override
    public void addSelfStockChangeListener(SelfStockChangeListener selfStockChangeListener) {
        HXStorageService.addChangeListener(selfStockChangeListener);
    }

    @Override
    public void addStockInfoToZxgBankuai(EQBasicStockInfo stockInfo) {
        // Adds to the group with sn 34, whichever group is current. If findModelBySn returns null,
        // the addStock call throws NullPointerException.
        StockGroupManager.getInstance().findModelBySn(34).addStock(stockInfo);
    }

    @Override
    public boolean checkAndAddSelfStockToCache(EQBasicStockInfo stockInfo) {
        return HXStorageService.containsStock(stockInfo);
    }

    @Override
    public boolean checkBankuaiModelGangGuNum() {
        int i;
        // Holds the lock of the current group's stock list while counting. Null entries are
        // skipped, and a stock counts when its code is a Hong Kong code or its market is in the T0
        // list.
        synchronized (getCurrentBanKuaiStockList()) {
            i = 0;
            for (EQBasicStockInfo info : getCurrentBanKuaiStockList()) {
                if (info != null && (SelfStockHelper.isHkStock(info.mStockCode) || StockMarketUtils.isMarketInT0List(info.mMarket))) {
                    i++;
                }
            }
        }
        // For example, 19 counted stocks give true and 20 give false.
        return i < 20;
    }

    @Override
    public boolean checkBankuaiModelLimitNum() {
        // For example, 599 stocks give true and 600 give false.
        return getCurrentBanKuaiStockList().size() < 600;
    }

    @Override
    public int getCurrentBanKuaiSn() {
        return StockGroupManager.getInstance().getCurrentModel().getSn();
    }

    @Override
    public List<EQBasicStockInfo> getCurrentBanKuaiStockList() {
        return StockGroupManager.getInstance().getCurrentModel().getStocks();
    }

    @Override
    public Vector<StockInfo> getSelfStockInfoList() {
        return SelfStockHelper.getSelfStocks();
    }

    @Override
    public int getStockGroupManagerLastRequestId() {
        return StockGroupManager.getInstance().getLastRequestId();
    }

    @Override
    public EQBasicStockInfo getStockInfoFromDb(EQBasicStockInfo stockInfo) {
        return HXStorageService.getCachedStockInfo(stockInfo);
    }

    @Override
    public String getStockMarket(String stockCode) {
        return HXStorageService.getStockNameByCode(stockCode);
    }

    @Override
    public String getStockName(EQBasicStockInfo stockInfo) {
        return HXStorageService.getStockNameOf(stockInfo);
    }

    @Override
    public String getStockNameFromDB(String stockCode, String marketId) {
        return HXStorageService.getCachedStockName(stockCode, marketId);
    }

    @Override
    public boolean isExistInAnyGroup(EQBasicStockInfo stockInfo) {
        return StockGroupManager.getInstance().isStockInGroups(stockInfo);
    }

    @Override
    public boolean isOnlyZiXuanCCG() {
        return StockGroupManager.getInstance().isFewGroupsOnlyPlaceholders();
    }

    @Override
    public boolean isOpenSelfStockSync() {
        return SelfStockHelper.usesLocalStorage();
    }

    @Override
    public boolean isPitchOnZXG() {
        return StockGroupManager.getInstance().isZixuanguActive();
    }

    @Override
    public boolean isSelfStock(String stockCode, String marketCode) {
        return SelfStockHelper.isSelfStock4(stockCode, marketCode);
    }

    @Override
    public boolean isStockInfoContainedInModel(EQBasicStockInfo stockInfo) {
        // Returns false at once when grouping is disabled or stockInfo is null. Otherwise it scans
        // the models in list order and stops at the first one that contains the stock.
        if (StockGroupManager.getInstance().isStockGroupEnabled() && stockInfo != null) {
            Iterator<BanKuaiModel> it = StockGroupManager.getInstance().getModelList().iterator();
            while (it.hasNext()) {
                if (StockGroupManager.isStockInModel(stockInfo, it.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSupportStockGroup() {
        return StockGroupManager.getInstance().isStockGroupEnabled();
    }

    @Override
    public boolean isSupportStockGroupCCG() {
        return StockGroupManager.getInstance().isPropertyH();
    }

    @Override
    public boolean isSupportStockGroupDynamic() {
        return StockGroupManager.getInstance().isPropertyI();
    }

    @Override
    public List<StockInfo> querySearchHistory(int limit) {
        return HXStorageService.getSearchHistory(limit);
    }

    @Override
    public List<StockInfo> queryXinSBSearchLog(int limit) {
        return HXStorageService.getRecentStocks(limit);
    }

    @Override
    public void recordSearchLog(EQBasicStockInfo stockInfo) {
        HXStorageService.insertStock(stockInfo);
    }

    @Override
    public void removeSelfStockChangeListener(SelfStockChangeListener selfStockChangeListener) {
        HXStorageService.removeChangeListener(selfStockChangeListener);
    }

    @Override
    public void setStockGroupManagerLastRequestId(int requestId) {
        StockGroupManager manager = StockGroupManager.getInstance();
        // When grouping is disabled, the id is dropped and getStockGroupManagerLastRequestId keeps
        // returning the previous value.
        if (manager.isStockGroupEnabled()) {
            manager.setLastRequestId(requestId);
        }
    }

    @Override
    public void showEditGroupHorizontalDialog(final EQBasicStockInfo stockInfo, final ISelfStockOperation.OnUpdateStockListener onUpdateStockListener) {
        // Anchored to ActivityUtils' top activity rather than a caller's Context.
        // showDialogIfNeeded decides whether the dialog appears.
        new EditGroupHorizontalDialog(ActivityUtils.getTopActivity(), stockInfo, onUpdateStockListener).showDialogIfNeeded();
    }

    @Override
    public void showEditSelfCodeDialog(final Context context, final EQBasicStockInfo stockInfo, final ISelfStockOperation.OnAddOrRemoveWithCurrentGroupListener onAddOrRemoveWithCurrentGroupListener, final ISelfStockOperation.OnUpdateStockListener onUpdateStockListener, final ISelfStockOperation.EditItsGroupDialogListener editItsGroupDialogListener, final ISelfStockOperation.UpdateStockCallBack updateStockCallBack) {
        List<BanKuaiModel> models = StockGroupManager.getInstance().getModelList();
        // A null list, a single group or a guest user leads only to the type-1 toast, and none of
        // the listeners or callbacks is ever used. Otherwise the type-0 toast carries stockInfo
        // and opens the editor when its edit action is clicked.
        if (models == null || models.size() <= 1 || SelfStockHelper.isGuestUser()) {
            new StockGroupToastDialog(context, 1).showToast();
        } else {
            new StockGroupToastDialog(context, 0, stockInfo, new StockGroupToastDialog.OnEditItsGroupClickListener() {
                @Override
                public void onEditItsGroupClick(EQBasicStockInfo info) {
                    // Hides any open soft keyboard before the editor dialog is built.
                    Router.getService(IHXInputManager.class).hideCurrentKeyboard();
                    // The editor is built for the info the toast passes back. It becomes
                    // mEditItsGroupDialog, so isEditSelfCodeDialogShowing tracks the latest
                    // editor. The listener and callback are attached before showDialogIfNeeded
                    // runs.
                    SelfStockOperationImpl.this.mEditItsGroupDialog = new EditItsGroupDialog(context, info, onAddOrRemoveWithCurrentGroupListener, onUpdateStockListener);
                    SelfStockOperationImpl.this.mEditItsGroupDialog.setEditItsGroupDialogListener(editItsGroupDialogListener);
                    SelfStockOperationImpl.this.mEditItsGroupDialog.setUpdateStockCallBack(updateStockCallBack);
                    SelfStockOperationImpl.this.mEditItsGroupDialog.showDialogIfNeeded();
                }
            }).showToast();
        }
    }

    @Override
    public void showStockGroupToastDialog(int type) {
        // The type goes straight to StockGroupToastDialog. 1 is the type this class uses when
        // grouping checks fail.
        new StockGroupToastDialog(ActivityUtils.getTopActivity(), type).showToast();
    }

    @Override
    public void showStockGroupToastDialogSpecial(final Context context, final EQBasicStockInfo stockInfo, final ISelfStockOperation.OnUpdateStockListener onUpdateStockListener, final ISelfStockOperation.UpdateStockCallBack updateStockCallBack) {
        List<BanKuaiModel> models = StockGroupManager.getInstance().getModelList();
        // Same group-count and guest check as showEditSelfCodeDialog.
        if (models == null || models.size() <= 1 || SelfStockHelper.isGuestUser()) {
            new StockGroupToastDialog(context, 1).showToast();
        } else {
            new StockGroupToastDialog(context, 0, stockInfo, new StockGroupToastDialog.OnEditItsGroupClickListener() {
                @Override
                public void onEditItsGroupClick(EQBasicStockInfo info) {
                    // When the page is of type one, the horizontal dialog opens instead, and
                    // updateStockCallBack is not passed on.
                    if (HqCoreUtils.isPageTypeOne()) {
                        showEditGroupHorizontalDialog(info, onUpdateStockListener);
                        return;
                    }
                    // Unlike showEditSelfCodeDialog, this editor gets no current-group listener
                    // and no EditItsGroupDialogListener. It is also not stored, so
                    // isEditSelfCodeDialogShowing does not see it.
                    EditItsGroupDialog editItsGroupDialog = new EditItsGroupDialog(context, info, null, onUpdateStockListener);
                    editItsGroupDialog.setUpdateStockCallBack(updateStockCallBack);
                    editItsGroupDialog.showDialogIfNeeded();
                }
            }).showToast();
        }
    }

    @Override
    public void updateBanKuaiAllStockListBySn(int sn, List<EQBasicStockInfo> stockList, CloudSyncCallBack callBack) {
        SelfStockOperationHelper.getInstance().updateStockList(sn, stockList, callBack);
    }

    @Override
    public void updateStockInfoToDb(EQBasicStockInfo stockInfo) {
        HXStorageService.updateStock(stockInfo);
    }

    @Override
    public String getStockMarket(String stockCode, String stockName) {
        return HXStorageService.resolveMarketCode(stockCode, stockName);
    }

    @Override
    public boolean isEditSelfCodeDialogShowing() {
        // False until showEditSelfCodeDialog has opened an editor; after that it reflects only the
        // most recent one.
        return this.mEditItsGroupDialog != null ? this.mEditItsGroupDialog.isDialogShowing() : false;
    }

    @Override
    public boolean isStockInfoContainedInModel(EQBasicStockInfo stockInfo, boolean isCurrentBankuaiModel) {
        if (isCurrentBankuaiModel) {
            // Checks only the current model, skipping the grouping-enabled and null checks that
            // the one-argument form applies.
            return StockGroupManager.isStockInModel(stockInfo, StockGroupManager.getInstance().getCurrentModel());
        }
        return isStockInfoContainedInModel(stockInfo);
    }

    @Override
    public boolean addSelfcode(int frameId, int instanceId, String stockCode, String stockName, String marketCode, boolean isShowToast) {
        // Additions go through SelfStockHelper and deletions through HXStorageService. The frame
        // and page ids pass through unchanged.
        return SelfStockHelper.addStockWithNameToFrame(frameId, instanceId, stockCode, stockName, marketCode, isShowToast);
    }

    @Override
    public boolean deleteSelfcode(int frameId, int instanceId, String stockCode, String marketCode, boolean isShowToast) {
        return HXStorageService.deleteSelfStock(frameId, instanceId, stockCode, marketCode, isShowToast);
    }
}
