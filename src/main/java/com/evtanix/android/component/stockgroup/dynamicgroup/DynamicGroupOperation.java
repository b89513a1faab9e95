/*
 * Turns dynamic stock groups (each a name plus a query string) into upload requests through the
 * DynamicGroupManager singleton. On the upload callback it writes the outcome back into that
 * manager. The two add methods clear the manager's autoGroupItems before uploading. On success
 * they read the server's item list from it to give each group its sn by matching query strings. An
 * empty list instead triggers a full StockGroupManager download and is reported as failure. The
 * caller's callback for the upload result is held weakly and is skipped if it has been collected.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.app.Activity;

import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.AutoGroupItemData;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DynamicGroupOperation {
    public static final String LOG_TAG = "DynamicGroupOperation";

    /**
     * 动态分组加入自选股
     * @param groupsInfoMap   key为query  value为name
     * @param back  回调
     */
    public static void addNewDynamicGroups(Map<String, String> groupsInfoMap,
            final CloudSyncCallBack back) {
        // A null or empty map returns here without calling back, so the caller gets no
        // onSyncFinished in that case.
        if (groupsInfoMap == null || groupsInfoMap.isEmpty()) {
            return;
        }
        final WeakReference<CloudSyncCallBack> callbackRef;
        callbackRef = new WeakReference<>(back);

        // One model is made per map entry, with sn values counting down from 333. Three entries
        // get 333, 332 and 331 until a matching server item replaces them in the callback.
        final List<BanKuaiModel> groupList = new ArrayList<>();
        for (int i = 0; i < groupsInfoMap.size(); i++) {
            BanKuaiModel banKuaiModel = new BanKuaiModel();
            banKuaiModel.setSn(333 - i);
            groupList.add(banKuaiModel);
        }
        // Queries and names are filled in the map's own key iteration order, so which model gets
        // which query follows that order. The index guard keeps the loop within the models just
        // created.
        int i = 0;
        for (String key : groupsInfoMap.keySet()) {
            if (i < groupList.size()) {
                groupList.get(i).setQuery(key);
                groupList.get(i).setName(groupsInfoMap.get(key));
                i++;
            }

        }


        // Cleared before uploading so that the callback sees only an item list set after this
        // point, not one left from an earlier call.
        DynamicGroupManager.getInstance().autoGroupItems = null;

        DynamicStockGroupUploadClient.UploadClientCallBack cb =
                new DynamicStockGroupUploadClient.UploadClientCallBack() {
                    @Override
                    public void onUploadResult(boolean result) {
                        // A true upload result can still become false here when the server item
                        // list is missing or empty.
                        boolean isSuccess = result;
                        if (result) {
                            List<AutoGroupItemData> autoGroupItems = DynamicGroupManager.getInstance().autoGroupItems;
                            if (autoGroupItems == null || autoGroupItems.size() <= 0) {
                                StockGroupManager.getInstance().requestDownload();
                                isSuccess = false;
                            } else {
                                for (AutoGroupItemData autoGroupItemData : autoGroupItems) {
                                    for (BanKuaiModel banKuaiModel : groupList) {
                                        // Each server item sets the sn of the first model with an
                                        // equal query. Models that no item matches keep their
                                        // countdown sn before resetGroups replaces the manager's
                                        // list with all of them.
                                        if (autoGroupItemData.queryStr.equals(banKuaiModel.getQuery())) {
                                            banKuaiModel.setSn(autoGroupItemData.id);
                                            break;
                                        }
                                    }
                                }

                                DynamicGroupManager.getInstance().resetGroups(groupList);
                            }
                        }

                        // Read at callback time: if the caller's callback has been
                        // garbage-collected, the result is dropped without notice.
                        CloudSyncCallBack callBack = callbackRef.get();
                        if (callBack != null) {
                            callBack.onSyncFinished(isSuccess);
                        }
                    }

                };
        Logger.tag(LOG_TAG).info(" addNewDynamicGroups size: " + groupList.size(),
                new Object[0]);
        DynamicGroupManager.getInstance().uploadGroups(groupList, cb);

    }

    /**
     * 添加新的动态分组
     *
     * @param groupName     动态分组名称
     * @param query         动态分组查询条件
     * @param stockInfoList 动态分组包含的股票列表
     * @param dgUploadCallback  动态分组上传完成回调
     */
    public static void addNewDynamicGroup2(final String groupName,
            final String query, final ArrayList<EQBasicStockInfo> stockInfoList, final DynamicGroupUploadCallback dgUploadCallback) {
        // A null result means no sn is free for another dynamic group, as the log below states.
        // The user gets a toast, and the callback receives false with a null group.
        final BanKuaiModel newGroup = DynamicGroupManager.getInstance().createNewGroup();
        if (newGroup == null) {
            //没有可用sn时
            Logger.tag(LOG_TAG).error(
                    "addNewDynamicGroup(), no available sn for new dynamic groups");
            final Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                // Posted through runOnUiThread so that the toast is shown on the UI thread,
                // whichever thread calls this method.
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HXToast.makeText(topActivity, "已达动态分组数量上限, 无法继续添加", HXToast.DURATION_LONGEST).show();
                    }
                });
            }
            if (dgUploadCallback != null) {
                dgUploadCallback.onUploadFinished(false, newGroup);
            }
            return;
        }
        DynamicGroupManager.getInstance().autoGroupItems = null;

        final WeakReference<DynamicGroupUploadCallback> callbackRef;
        callbackRef = new WeakReference<DynamicGroupUploadCallback>(dgUploadCallback);

        // newGroup, the object later added to the manager and handed to the callback, gets its
        // name, query, stocks and update date only once the upload succeeds. The request itself
        // carries a clone filled with these values below.
        newGroup.clearStocks();
        DynamicStockGroupUploadClient.UploadClientCallBack cb =
                new DynamicStockGroupUploadClient.UploadClientCallBack() {
                    @Override
                    public void onUploadResult(boolean result) {
                        boolean isSuccess = result;
                        if (result) {
                            newGroup.setName(groupName);
                            newGroup.setQuery(query);
                            newGroup.setStockInfoList(stockInfoList);
                            // The update time comes from the server clock kept by
                            // WeituoDateTimeManager, not from the device clock.
                            Date nowDate = new Date(WeituoDateTimeManager.getInstance().getServerTimeMillis());
                            newGroup.setUpdateDate(nowDate);
                            List<AutoGroupItemData> autoGroupItems = DynamicGroupManager.getInstance().autoGroupItems;
                            if (autoGroupItems == null || autoGroupItems.size() <= 0) {
                                StockGroupManager.getInstance().requestDownload();
                                isSuccess = false;
                            } else {
                                // The sn the manager allocated is replaced by the id of the first
                                // server item whose query equals this one. If none matches, the
                                // allocated sn is kept and the group is still added.
                                for (AutoGroupItemData autoGroupItemData : autoGroupItems) {
                                    if (query.equals(autoGroupItemData.queryStr)) {
                                        newGroup.setSn(autoGroupItemData.id);
                                        break;
                                    }
                                }
                            }
                            if (isSuccess) {
                                // addGroupIfAbsent runs only when the upload succeeded and the
                                // server list was present, so a failed or incomplete upload leaves
                                // the manager's groups unchanged.
                                DynamicGroupManager.getInstance().addGroupIfAbsent(newGroup);
                            }
                        }

                        DynamicGroupUploadCallback callback = callbackRef.get();
                        if (callback != null) {
                            // After a successful upload with a missing server list, the callback
                            // gets false but a newGroup that already holds the new name, query and
                            // stocks.
                            callback.onUploadFinished(isSuccess, newGroup);
                        }
                    }

                };
        BanKuaiModel uploadGroup = newGroup.clone();
        uploadGroup.setName(groupName);
        uploadGroup.setQuery(query);
        uploadGroup.setStockInfoList(stockInfoList);
        Logger.tag(LOG_TAG).info(" addNewDynamicGroup sn: " + uploadGroup.getSn() + " bkName: " + groupName
                + " query: " + query, new Object[0]);
        DynamicGroupManager.getInstance().uploadGroup(uploadGroup, cb);
    }

    /**
     * 使用动态分组更新排序并上传
     *
     * @param remainedGroups 留下的动态分组结果
     * @param toDeleteGroups 要删除的动态分组结果
     * @param back           回调
     */
    public static void updateSortAllDynamicGroups(List<BanKuaiModel> remainedGroups,
            List<BanKuaiModel> toDeleteGroups, final CloudSyncCallBack back) {

        // Guest users are sent to the self-stock page, and this method returns without invoking
        // the callback.
        if (SelfStockHelper.isGuestUser()) {      //游客模式
            SelfStockHelper.openSelfStockPage();
            return;
        }

        final WeakReference<CloudSyncCallBack> callbackRef;
        callbackRef = new WeakReference<>(back);

        // Null lists count as empty, so passing null for toDeleteGroups keeps every current group
        // in the given order.
        if (remainedGroups == null) {
            remainedGroups = new ArrayList<BanKuaiModel>();
        }
        if (toDeleteGroups == null) {
            toDeleteGroups = new ArrayList<BanKuaiModel>();
        }

        List<BanKuaiModel> merge = new ArrayList<>();
        merge.addAll(remainedGroups);
        merge.addAll(toDeleteGroups);

        List<BanKuaiModel> orignal = DynamicGroupManager.getInstance().getGroups();

        // The remained and to-delete groups together must form the same set as the manager's
        // current groups. Otherwise nothing is uploaded, and the callback is called directly here,
        // not through the weak reference, with false.
        if (!DynamicGroupUtils.isSameGroupSet(merge, orignal)) {
            Logger.tag(LOG_TAG).warn("remained+toDelete!=origin，stop uploading!");
            if(back!=null){
                back.onSyncFinished(false);
            }
            return;
        }


        // Copies are taken after the check, so the callback resets the manager from this snapshot
        // and not from lists the caller may change later.
        final List<BanKuaiModel> remainedList = new ArrayList<>();
        final List<BanKuaiModel> toDeleteList = new ArrayList<>();

        remainedList.addAll(remainedGroups);
        toDeleteList.addAll(toDeleteGroups);

        DynamicStockGroupUploadClient.UploadClientCallBack cb =
                new DynamicStockGroupUploadClient.UploadClientCallBack() {
                    @Override
                    public void onUploadResult(boolean result) {
                        if (result) {
                            // On success the manager's groups become the remained list in its
                            // order; deleted groups drop out by not being included.
                            DynamicGroupManager.getInstance().resetGroups(remainedList);
                        }
                        CloudSyncCallBack callBack = callbackRef.get();
                        if (callBack != null) {
                            callBack.onSyncFinished(result);
                        }
                    }
                };

        Logger.tag(LOG_TAG).info(" updateSortAllDynamicGroups remained size: "
                + remainedList.size() + " | delete size: " + toDeleteList.size(), new Object[0]);
        DynamicGroupManager.getInstance().uploadChanges(remainedList, toDeleteList, cb);


    }
}
