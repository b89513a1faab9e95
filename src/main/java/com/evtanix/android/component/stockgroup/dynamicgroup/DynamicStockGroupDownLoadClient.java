/*
 * Downloads the user's dynamic stock groups from cloud storage and merges them into
 * DynamicGroupManager. request builds a download URL from StockGroupManager's version key and
 * sends it with this object's queue client id. receive then deregisters from QueueManagement,
 * turns the returned buffer into a string and hands it to parseResponse. Parsing orders the server
 * items by their sort field and merges each as a BanKuaiModel carrying its name, query and sn.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.AutoGroupItemData;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.AutoGroupResponse;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.util.HqCoreUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DynamicStockGroupDownLoadClient implements NetWorkClinet {

    public static final String LOG_TAG = "DynamicStockGroupDownLoadClient";

    /**
     * 构造动态分组下载请求，版本号小于等于 0 时按 0 请求
     */
    public String buildRequestUrl(long version, String host, String extReq) {
        // Zero or negative versions are sent as 0; for example -3 gives "version=0", while 17
        // gives "version=17".
        long usedVersion = 0;
        if (version > 0) {
            usedVersion = version;
        }
        // The request text has three CRLF-separated parts: the Url= query string, flag=post, and
        // Host= with the given host. The user id fills both token and ukey. A non-empty extReq
        // goes before the storetype pair, so request's "type=0" yields
        // "...ukey=<id>&type=0&storetype=public&appname=blockstock".
        StringBuffer requestUrl = new StringBuffer(
                "Url=reqtype=download&clienttype=mobileAndroid&storepath=/&version=");
        requestUrl.append(usedVersion).append("&token=");
        requestUrl.append(SelfStockHelper.getUserId()).append("&ukey=");
        requestUrl.append(SelfStockHelper.getUserId());
        requestUrl.append("&");
        if (!TextUtils.isEmpty(extReq)) {
            requestUrl.append(extReq);
            requestUrl.append("&");
        }
        requestUrl.append("storetype=public&appname=blockstock");
        requestUrl.append("\r\nflag=post\r\nHost=");
        requestUrl.append(host);
        requestUrl.append("\r\n");

        return requestUrl.toString();
    }


    @Override
    public void receive(StuffBaseStruct arg0) {
        // Removed from the queue first, so the client is deregistered whatever the payload holds,
        // including non-resource structs and null or empty buffers.
        QueueManagement.getInstance().removeClient(this);
        Logger.tag(LOG_TAG).info(" StockGroupManager   DynamicStockGroupDownLoad receive  start:  " + System.currentTimeMillis(), new Object[0]);
        if (arg0 instanceof StuffResourceStruct) {
            StuffResourceStruct data = (StuffResourceStruct) arg0;
            byte[] reqReturn = data.getBuffer();
            if (reqReturn != null) {
                // Decoded with the platform default charset; an empty string ends processing
                // without touching the manager.
                String reqReturnStr = new String(reqReturn);
                if (TextUtils.isEmpty(reqReturnStr)) {
                    return;
                }
                parseResponse(reqReturnStr);
            }
        }
    }

    @Override
    public void request() {
        //加入队列后请求
        int version = StockGroupManager.getInstance().getVersionKey();
        String url = buildRequestUrl(version, "cloud_store_iwencai", "type=0");
        Logger.tag(LOG_TAG).info("DynamicStockGroupDownLoad  reqeustWithVersion " +
                version +
                "  time: " + System.currentTimeMillis(), new Object[0]);
        HqCoreUtils.sendRequest(4221,
                1101,
                QueueManagement.getInstance().getClientId(this), url, true);
    }


    public final void parseResponse(final String reqReturnStr) {
        // Only a parsed response with success set and at least one item changes anything.
        try {
            AutoGroupResponse resp = GsonUtils.fromJson(reqReturnStr, AutoGroupResponse.class);
            if (resp != null && resp.success) {
                List<AutoGroupItemData> datas = resp.data;
                if (datas != null && datas.size() > 0) {
                    // Sorted in place by descending sort value, so items with sort 1, 5 and 3 are
                    // merged in the order 5, 3, 1.
                    Collections.sort(resp.data, new Comparator<AutoGroupItemData>() {
                        @Override
                        public int compare(AutoGroupItemData autoGroupItemData, AutoGroupItemData t1) {
                            if (autoGroupItemData.sort == t1.sort) return 0;

                            if (autoGroupItemData.sort > t1.sort) return -1;

                            return 1;
                        }
                    });
                    for (AutoGroupItemData data : resp.data) {

                        BanKuaiModel banKuaiModel = new BanKuaiModel();
                        // The display name falls back to the query string when queryName is empty;
                        // a blank queryName with query "abc" gives the name "abc".
                        banKuaiModel.setNameAndShortName(
                                TextUtils.isEmpty(data.queryName) ? data.queryStr : data.queryName);
                        banKuaiModel.setQuery(data.queryStr);
                        banKuaiModel.setSn(data.id);
                        // mergeGroup runs once per item in the sorted order, with the server id as
                        // sn.
                        DynamicGroupManager.getInstance().mergeGroup(banKuaiModel);
                    }

                    // A null group list from the manager ends parsing once all items have been
                    // merged.
                    List<BanKuaiModel> banKuaiModelList = DynamicGroupManager.getInstance().getGroupList();
                    if (banKuaiModelList == null) {
                        return;
                    }
                    for (BanKuaiModel banKuaiModel : banKuaiModelList) {
                        boolean isFind = false;
                        for (AutoGroupItemData data : resp.data) {
                            if (banKuaiModel != null && banKuaiModel.getQuery() != null
                                    && banKuaiModel.getQuery().equals(data.queryStr)) {
                                if (banKuaiModel.hasQuery()) {
                                    isFind = true;
                                    break;
                                }
                            }
                        }
                        if (!isFind) {
                            banKuaiModelList.remove(banKuaiModel);
                        }
                    }
                }
            }
        } catch (JsonSyntaxException e) {
        }
    }
}
