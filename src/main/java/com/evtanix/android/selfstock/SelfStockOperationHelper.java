/*
 * Forwards self-stock and stock-group edits to the ISelfGroupService from Router, and updates the
 * in-memory groups held by StockGroupManager and the local database through
 * SelfStockServiceManager when the service's callback comes back. Rename, stock-removal, batch and
 * stock-list edits send a clone of the target BanKuaiModel with the change applied, turned into
 * BanKuaiInfo by toBanKuaiInfo, so the live model keeps its old state while the request is
 * pending. On success the returned version is stored through SyncUtils and listeners are notified,
 * usually posted through GlobalHandler. A CloudSyncCallBack or dialog callback then gets the
 * outcome. One shared instance is reached through getInstance.
 */
package com.evtanix.android.selfstock;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.component.stockgroup.CreateGroupDialog;
import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.StockGroupToastDialog;
import com.evtanix.android.selfstock.database.data.GroupInfoModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.router.Router;
import com.evtanix.selfstock.service.ISelfGroupService;
import com.evtanix.selfstock.service.SelfStockCallBack;
import com.evtanix.selfstock.service.data.BanKuaiInfo;
import com.evtanix.selfstock.service.data.response.GroupInfoResponse;
import com.evtanix.selfstock.service.utils.SyncUtils;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfStockOperationHelper {
    /**
     * Looked up once when the class is initialized; every method below sends its request through
     * this single service reference.
     */
    public static final ISelfGroupService selfGroupService = Router.getService(ISelfGroupService.class);
    public static final String TAG = "SelfStockOperationHelper";
    public static SelfStockOperationHelper instance;

    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static SelfStockOperationHelper getInstance() {
        if (instance == null) {
            instance = new SelfStockOperationHelper();
        }
        return instance;
    }


    /**
     * 添加股票
     */
    public void addSelfStock(int frameId,
                       String stockCode,
                       String market,
                       SelfStockCallBack<Object> callBack) {
        // Pure delegation: the service does the work and reports only through callBack.
        selfGroupService.addSelfStock(frameId, stockCode, market, callBack);
    }
    /**
     * 删除股票
     */
    public void removeSelfStock(int frameId,
                                String stockCode,
                                String market,
                                SelfStockCallBack<Object> callBack) {
        selfGroupService.deleteSelfStock(frameId, stockCode, market, callBack);
    }

    /**
     * A null model from createNewModel fails at once without a request. Otherwise the service
     * creates the group. On success, all local changes run on the GlobalHandler thread. On failure
     * the manager cache is reset, a toast of type 7 is shown and callback.onFailure is called.
     */
    public void addNewGroup(final String groupName, final CreateGroupDialog.Callback callback) {
        BanKuaiModel newGroup = StockGroupManager.getInstance().createNewModel();
        if (newGroup == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // The current group is emptied before the request is built. The BanKuaiInfo carries
        // groupName, which is applied to the model only in the success block.
        newGroup.clearStocks();
        BanKuaiInfo banKuaiInfo = new BanKuaiInfo(
                newGroup.getSn(),
                groupName,
                newGroup.getStocks(),
                newGroup.isVisible(),
                newGroup.hasQuery()
        );
        selfGroupService.addNewSelfGroup(banKuaiInfo, (isSuccess, version, errString, pid) -> {
            if (isSuccess) {
                GlobalHandler.post(() -> {
                    // Order matters: the server's pid replaces the sn before the model is added,
                    // reported to callback and written to the database, so all three see the
                    // server-side id. A non-Integer pid keeps the sn from createNewModel.
                    SyncUtils.saveCurrentVersion(version);
                    newGroup.setName(groupName);
                    newGroup.setVisible(true);
                    if (pid instanceof Integer) {
                        newGroup.setSn((int) pid);
                    }
                    StockGroupManager.getInstance().addSortModel(newGroup);
                    if (callback != null) {
                        callback.onCreated(newGroup);
                    }
                    // Listeners are notified after callback.onCreated, so the creator sees the new
                    // group first. The database row then gets errString, or "0" when it is empty.
                    StockGroupManager.getInstance().notifyCallbacks();
                    //更新本地数据库
                    SelfStockServiceManager.INSTANCE.updateGroupInfoDB(newGroup.getSn(), newGroup.getName(), null, TextUtils.isEmpty(errString) ? "0" : errString);
                });
            } else {
                StockGroupManager.getInstance().resetCache();
                new StockGroupToastDialog(ActivityUtils.getTopActivity(), 7).showToast();
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }


    /**
     * Only the version and the database row are updated here; no StockGroupManager model is
     * removed. There is no caller callback, so a failed delete is dropped silently.
     */
    public void deleteGroup(final int sn, String groupName) {
        selfGroupService.deleteSelfGroup(sn, groupName, (isSuccess, version, error, params) -> {
            if (isSuccess) {
                SyncUtils.saveCurrentVersion(version);
                SelfStockServiceManager.INSTANCE.deleteGroupDB(sn);
            }
        });
    }




    /**
     * An unknown sn or the self-stock group (isSelfStockSn) gets onSyncFinished(false) with no
     * request sent.
     */
    public void renameGroup(final int sn, final String name, final CloudSyncCallBack callBack) {
        BanKuaiModel renameGroup = StockGroupManager.getInstance().findModelBySn(sn);
        if (renameGroup == null || renameGroup.isSelfStockSn()) {
            if (callBack != null) {
                callBack.onSyncFinished(false);
            }
            return;
        }
        // The new name goes on a clone, so the live model keeps its old name until the server
        // confirms.
        BanKuaiModel clone = renameGroup.clone();
        clone.setName(name);
        selfGroupService.renameSelfGroup(toBanKuaiInfo(clone), (isSuccess, version, message, pid) -> {
            if (isSuccess) {
                SyncUtils.saveCurrentVersion(version);
                renameGroup.setName(name);
                // Listeners are notified twice: directly on the thread that runs the service
                // callback, and again posted through GlobalHandler.
                StockGroupManager.getInstance().notifyCallbacks();
                GlobalHandler.post(() -> {
                    StockGroupManager.getInstance().notifyCallbacks();
                });
                // The server's message is handed to the database rename along with the new name.
                SelfStockServiceManager.INSTANCE.renameGroup(sn, name, message);

            } else {
                Logger.tag(TAG).log(" updateName  isFail ");
            }
            if (callBack != null) {
                callBack.onSyncFinished(isSuccess);
            }
        });
    }

    /**
     * 板块排序
     */
    public void sortGroups(final List<BanKuaiModel> sortedList, final CloudSyncCallBack callBack) {
        // Same path as updateGroupOrder, including its empty-list rejection and server error-code
        // handling.
        updateGroupOrder(sortedList, callBack);
    }

    /**
     * 从分组中删除股票
     */
    public void removeStock(final EQBasicStockInfo eqBasicStockInfo, int pid, final CloudSyncCallBack callBack) {
        // A null stock returns without invoking callBack at all, unlike the missing-group case
        // below.
        if (eqBasicStockInfo == null) {
            return;
        }
        final BanKuaiModel hasStock = StockGroupManager.getInstance().findModelBySn(pid);
        Logger.tag(TAG).log("  removeStock  " + eqBasicStockInfo.mStockCode + "  market: " + eqBasicStockInfo.mMarket + "  sn: " + pid);

        if (hasStock == null || hasStock.isSelfStockSn()) {
            if (hasStock == null) {
                Logger.tag(TAG).log("  removeStock   removeStock  model == null ");
            } else {
                Logger.tag(TAG).log("  removeStock   removeStock  model.isZIXUAN  " + hasStock.isSelfStockSn() );
            }
            if (callBack != null) {
                callBack.onSyncFinished(false);
            }
            return;
        }
        // The stock is removed from a clone first, so the request carries the post-removal list
        // while hasStock stays intact until success.
        BanKuaiModel model = hasStock.clone();
        model.removeStock(eqBasicStockInfo);
        selfGroupService.deleteStock(eqBasicStockInfo, toBanKuaiInfo(model), (isSuccess, version, errString, pid1) -> {
            if (isSuccess) {
                SyncUtils.saveCurrentVersion(version);
                hasStock.removeStock(eqBasicStockInfo);
                GlobalHandler.post(() -> {
                    StockGroupManager.getInstance().notifyCallbacks();
                });
            }
            if (callBack != null) {
                callBack.onSyncFinished(isSuccess);
            }
            // Runs on both outcomes and uses the outer pid, not pid1. After a failure hasStock
            // still holds the stock, so the unchanged list is written back.
            SelfStockServiceManager.INSTANCE.updateGroupStocks(pid, hasStock.getStocks(), errString);
        });
    }


    public void batchUpdateStockGroups(final EQBasicStockInfo eqBasicStockInfo, final List<Integer> addList, final List<Integer> deleteList, final CloudSyncCallBack callBack) {
        // The current page id is passed to the frame-based storage calls for group 34; 2201 is
        // used when no page is current.
        int pageId;
        HXUIController curPage = HqCoreUtils.getCurPage();
        if (curPage != null) {
            pageId = curPage.getId();
        } else {
            pageId = 2201;
        }
        /**
         * 提交给后台的是已应用本次添加/删除后的分组副本
         */
        List<BanKuaiModel> needSaveGroups = new ArrayList<>();

        for (int groupId : addList) {
            // Group 34 is written through SelfStockHelper/HXStorageService with pageId and -1 and
            // is left out of needSaveGroups. It still stays in addList, which goes to the service
            // unchanged.
            if (groupId == 34) {
                SelfStockHelper.addStockInfoToFrameWithName(pageId, -1, eqBasicStockInfo, false);
                continue;
            }
            // Each other group is cloned and edited, so the request carries, for example, group
            // 35's list with the stock added while the live model has not changed yet.
            BanKuaiModel hasStockModel = StockGroupManager.getInstance().findModelBySn(groupId).clone();
            hasStockModel.addStock(eqBasicStockInfo);
            needSaveGroups.add(hasStockModel);
        }
        for (int groupId : deleteList) {
            if (groupId == 34) {
                HXStorageService.deleteSelfStock(pageId, -1, eqBasicStockInfo, false);
                continue;
            }
            BanKuaiModel clone = StockGroupManager.getInstance().findModelBySn(groupId).clone();
            clone.removeStock(eqBasicStockInfo);
            needSaveGroups.add(clone);
        }
        selfGroupService.stockBatchGroup(eqBasicStockInfo, addList, deleteList, toBanKuaiInfos(needSaveGroups), (isSuccess, version, errString, pid) -> {
            if (isSuccess) {
                SyncUtils.saveCurrentVersion(version);

                // After success the live models are looked up again and edited. Ids with no model,
                // such as 34 when it has none, are skipped.
                for (int groupId : addList) {
                    BanKuaiModel group = StockGroupManager.getInstance().findModelBySn(groupId);
                    if (group != null) {
                        group.addStock(eqBasicStockInfo);
                    }
                }
                for (int groupId : deleteList) {
                    BanKuaiModel group = StockGroupManager.getInstance().findModelBySn(groupId);
                    if (group != null) {
                        group.removeStock(eqBasicStockInfo);
                    }
                }
                GlobalHandler.post(() -> {
                    StockGroupManager.getInstance().notifyCallbacks();
                });
                List<Integer> all = new ArrayList<>();
                all.addAll(addList);
                all.addAll(deleteList);
                // distinct writes each group once. For example, addList [35, 36] and deleteList
                // [36] give all [35, 36, 36] and two writes. The written list is the
                // already-updated live stock list.
                for (Integer p : Stream.of(all).distinct().toList()) {
                    SelfStockServiceManager.INSTANCE.updateGroupStocks(p, StockGroupManager.getInstance().findModelBySn(p).getStocks(), "");

                }
            }
            if (callBack != null) {
                callBack.onSyncFinished(isSuccess);
            }
        });
    }


    public void updateStockList(int pid, final List<EQBasicStockInfo> allList, final CloudSyncCallBack callBack) {
        BanKuaiModel group = StockGroupManager.getInstance().findModelBySn(pid);

        // An unknown group or the self-stock group is rejected with onSyncFinished(false) before
        // any request.
        if (group == null || group.isSelfStockSn()) {
            if (callBack != null) {
                callBack.onSyncFinished(false);
            }
            return;
        }
        BanKuaiModel clone = group.clone();
        clone.replaceStocks(allList);
        // The database key is the sn minus 33, as a string: pid 35 reads group "2".
        GroupInfoModel groupInfoModel = SelfStockServiceManager.INSTANCE.getController().getGroup(String.valueOf(pid - 33));
        String version;
        if (groupInfoModel != null) {
            version = groupInfoModel.getVersion();
        } else {
            version = "";
        }
        // A missing row or an empty stored version both send "0".
        if (TextUtils.isEmpty(version)) {
            version = "0";
        }
        selfGroupService.updateStockList(toBanKuaiInfo(clone), version, allList, (isSuccess, version1, errString, pid1) -> {
            // The returned version is saved, listeners are notified and the database is written on
            // both outcomes. Only the in-memory replace waits for success, so after a failure the
            // old stocks are what gets written.
            SyncUtils.saveCurrentVersion(version1);
            if (isSuccess) {
                group.replaceStocks(allList);
            }
            if (callBack != null) {
                callBack.onSyncFinished(isSuccess);
            }
            GlobalHandler.post(() -> {
                StockGroupManager.getInstance().notifyCallbacks();
            });
            SelfStockServiceManager.INSTANCE.updateGroupStocks(pid, group.getStocks(), errString);
        });
    }

    public void syncGroups() {
        // Nothing is requested when the property's syncEnabled flag is off.
        if (!HxSelfStockPropertyUtils.getProperty().syncEnabled) {
            return;
        }
        selfGroupService.syncGroupFromServer((isSuccess, version, message, params) -> {
            SyncUtils.saveCurrentVersion(version);
            // Only a non-empty List whose first element is a GroupInfoResponse is stored. Every
            // element is then cast to GroupInfoResponse.
            if (params instanceof List) {
                List<Object> groupInfoResponseList = (List<Object>) params;
                if (!groupInfoResponseList.isEmpty()) {
                    if (groupInfoResponseList.get(0) instanceof GroupInfoResponse) {
                        //把服务器的分组信息同步到本地数据库，方便查询组信息
                        ArrayList<GroupInfoModel> groupInfoModels = new ArrayList<>();
                        long startTime = System.currentTimeMillis();

                        for (Object o : groupInfoResponseList) {
                            // Incremented before use, so the ids are consecutive and distinct: a
                            // start time T gives T+1, T+2 and so on for the rows.
                            startTime++;
                            GroupInfoModel groupInfoModel = new GroupInfoModel(startTime, ((GroupInfoResponse) o).getGroupId(), ((GroupInfoResponse) o).getGroupName(), ((GroupInfoResponse) o).getGroupSort(), ((GroupInfoResponse) o).getStockList(), ((GroupInfoResponse) o).getVersion(), SyncUtils.getPhoneMd5());
                            groupInfoModels.add(groupInfoModel);
                        }
                        // The whole converted list is saved in one call, along with the phone
                        // digest from SyncUtils in each row.
                        SelfStockServiceManager.INSTANCE.getController().saveAllGroups(groupInfoModels);

                    }
                }
            }
        });

    }


    public void updateGroupOrder(List<BanKuaiModel> groups, final CloudSyncCallBack callBack) {
        // A null or empty list is rejected with onSyncFinished(false) and no request.
        if (groups == null || groups.size() == 0) {
            Logger.tag(TAG).log(" updateSortAllBanKuaiModel   return  ");
            if (callBack != null) {
                callBack.onSyncFinished(false);
            }
            return;
        }

        /**
         * 上传成功后，更新本地分组列表及数据库中的组信息
         */
        List<BanKuaiModel> tempGroups = new ArrayList<>(groups);
        // tempGroups is a separate copy taken before the request. Its order is applied to
        // StockGroupManager on success, while the caller's list goes to the database update.
        selfGroupService.updateSelfGroup(toBanKuaiInfos(groups), (isSuccess, version, errString, pid) -> {
            if (isSuccess) {
                SyncUtils.saveCurrentVersion(version);
                StockGroupManager.getInstance().applySortedList(tempGroups);
                SelfStockServiceManager.INSTANCE.updateAllGroupInfo(groups);
                GlobalHandler.post(() -> {
                    StockGroupManager.getInstance().notifyCallbacks();
                });
                if (callBack != null) {
                    callBack.onSyncFinished(true);
                }
            } else {
                // On failure only an Integer pid is examined. Code 9003 starts syncGroups without
                // calling back, and 9020 gets no callback. Any other Integer gets
                // onSyncFinished(false); a non-Integer pid gets nothing.
                if (pid instanceof Integer) {
                    if ((int) pid == 9003) {
                        syncGroups();
                    } else if ((int) pid != 9020 && callBack != null) {
                        callBack.onSyncFinished(false);
                    }
                }
            }
        });
    }

    public final List<BanKuaiInfo> toBanKuaiInfos(List<BanKuaiModel> groups) {
        // Converts each model in list order through toBanKuaiInfo.
        return Stream.of(groups).map(this::toBanKuaiInfo).collect(Collectors.toList());
    }

    public final BanKuaiInfo toBanKuaiInfo(BanKuaiModel clone) {
        // Copies sn, name, stocks, visibility and query flag into the request object the service
        // expects.
        return new BanKuaiInfo(
                clone.getSn(),
                clone.getName(),
                clone.getStocks(),
                clone.isVisible(),
                clone.hasQuery()
        );
    }


    public void syncAllFromServer() {


        // isSuccess is not checked; a StuffTableStruct payload alone decides whether anything is
        // stored.
        selfGroupService.syncFromServer((
                isSuccess,
                version,
                message,
                params
        ) -> {

            if (params instanceof StuffTableStruct) {
                StuffTableStruct stuffTableStruct = (StuffTableStruct) params;
                // Three columns are read by the ids 4, 55 and 34338 and passed in that order to
                // storeStockArrays.
                String[] stockCodes = stuffTableStruct.getData(4);
                String[] stockNames = stuffTableStruct.getData(55);
                String[] markets = stuffTableStruct.getData(34338);
                try {
                    SelfStockHelper.storeStockArrays(stockCodes, stockNames, markets);
                } catch (Exception e) {
                    // A storage exception is logged and swallowed, so the service callback still
                    // returns normally.
                    Logger.tag(TAG).log(" syncAllFromServer  storeStockArrays failed: " + e);
                }
            }
        });
    }

    public void syncCodesToServer(String addZXServer) {
        // The version comes from database group "1"; a missing row or empty version becomes "0".
        GroupInfoModel groupInfoModel = SelfStockServiceManager.INSTANCE.getController().getGroup(String.valueOf(1));

        String version;
        if (groupInfoModel != null) {
            version = groupInfoModel.getVersion();
        } else {
            version = "";
        }
        if (TextUtils.isEmpty(version)) {
            version = "0";
        }
        selfGroupService.syncToServer(addZXServer, version, (
                isSuccess,
                version1,
                message,
                params
        ) -> {
            if (isSuccess) {
                // When isActivityStateAtLeast7 reports true, the reply is ignored and nothing is
                // stored locally.
                if (HqCoreUtils.isActivityStateAtLeast7()) {
                    return;
                }
                String[] result = null;
                if (params instanceof String) {
                    String serverSelfStockStr = (String) params;

                    if (!TextUtils.isEmpty(serverSelfStockStr)) {
                        //说明服务器存有数据，那么使用服务器的数据
                        result = serverSelfStockStr.split(",");
                    }
                }
                // A non-empty server string wins. Otherwise the string that was uploaded is stored
                // back as is.
                if (result == null) {
                    result = addZXServer.split(",");
                }
                // The string is split on commas, then each part on "|". Two parts fill the first
                // and third arguments with null in between, e.g. "a|b,x|y" gives [a,b], null,
                // [x,y]. Three parts fill all three, and any other count stores nothing.
                if (result.length == 2) {
                    HXStorageService.addSelfStockBatch(result[0].split("\\|"), null, result[1].split("\\|"));
                } else if (result.length == 3) {
                    HXStorageService.addSelfStockBatch(result[0].split("\\|"), result[1].split("\\|"), result[2].split("\\|"));
                }
            }
        });
    }


}
