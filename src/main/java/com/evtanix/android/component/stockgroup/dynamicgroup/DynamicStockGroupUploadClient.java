/*
 * Syncs the user's stock groups with a remote store by building text requests, sending them in the
 * background and handling the single JSON reply. Each request method first stores the caller's
 * callback in uploadCallBack. It then builds either a form string through buildRequestHeader or a
 * Base64-encoded protobuf UploadRequest through buildUploadUrl, and sends it with this object's
 * queue instance id. The reply comes back through receive, which unregisters the client, parses an
 * AutoGroupResponse, keeps its data in DynamicGroupManager on success and posts the outcome to
 * GlobalHandler. There finishUpload fires the callback once and may reload groups. Because there
 * is only one callback field, starting a new request replaces any callback still waiting on an
 * earlier one.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.text.TextUtils;

import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.HXEntityFileFactory.EntityFile;
import com.evtanix.android.component.stockgroup.HXEntityFileFactory.UploadRequest;
import com.evtanix.android.component.stockgroup.HXEntityFileId.EntityFileId;
import com.evtanix.selfstock.service.v1.HXEntityFileValue.EntityFileValue;
import com.evtanix.android.component.stockgroup.HXEntityFileValueYuanShuJu.EntityFileValue_YuanShuJu;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.AutoGroupResponse;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.Base64;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.util.HqCoreUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DynamicStockGroupUploadClient implements NetWorkClinet {
    public static final String TAG = "DynamicStockGroupUploadClient";

    public interface UploadClientCallBack {
        void onUploadResult(boolean result);
    }

    /**
     * Callback of the latest request. finishUpload clears it after one call, so a second
     * finishUpload does not notify the caller again. Every request method overwrites it, except
     * the early-return paths.
     */
    public UploadClientCallBack uploadCallBack;

    /**
     * The reload runs before the callback, so the caller already sees the restored local group
     * list when onUploadResult fires.
     */
    public void finishUpload(boolean result, boolean errorNeedRestore) {
        if (errorNeedRestore) {
            StockGroupManager.getInstance().loadGroups();
        }
        if (uploadCallBack != null) {
            uploadCallBack.onUploadResult(result);
            uploadCallBack = null;
        }
    }

    /**
     * 通过GlobalHandler回调上传结果
     */
    public final void notifyResultOnHandler(final boolean success, final boolean isError) {
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    finishUpload(true, false);
                    StockGroupManager.getInstance().notifyCallbacks();
                } else {
                    // A reply that parsed but reports failure means the server rejected the
                    // change, so local groups are reloaded to restore them. A parse error skips
                    // that reload.
                    finishUpload(false, !isError);
                    if (isError) {
                        StockGroupManager.getInstance().notifyCallbacks();
                    }
                }
            }
        });
    }

    @Override
    public void receive(StuffBaseStruct paramStuffBaseStruct) {
        // Unregistering happens first, whatever the reply type. A struct that is not a
        // StuffResourceStruct is ignored, which leaves uploadCallBack unfired.
        QueueManagement.getInstance().removeClient(this);
        if (paramStuffBaseStruct instanceof StuffResourceStruct) {
            byte[] bytes = ((StuffResourceStruct) paramStuffBaseStruct).getBuffer();
            AutoGroupResponse response = null;
            boolean isError = false;
            try {
                // new String(bytes) decodes with the platform default charset. If parsing throws,
                // response stays null and isError marks the failure as a parse error.
                response = GsonUtils.fromJson(new String(bytes), AutoGroupResponse.class);
            } catch (Exception e) {
                isError = true;
                Logger.e(e);
            }
            if (response != null && response.success) {
                Logger.tag(TAG).log("DynamicStockGroupUploadClient SUCCESS");
                // The server's list replaces autoGroupItems wholesale before anyone is notified.
                DynamicGroupManager.getInstance().autoGroupItems = response.data;
                //通知成功
                notifyResultOnHandler(true, false);
            } else {
                //提示失败,如果请求失败,参数解析错误,都算失败
                notifyResultOnHandler(false, isError);
            }
        }
    }

    @Override
    public void request() {

    }

    /**
     * 对自选组的排序进行上传
     */
    public void requestSortGroups(List<BanKuaiModel> uploadRemainedGroups, List<BanKuaiModel> deletedGroups,
                                  UploadClientCallBack requestCallback) {
        // Builds three parallel comma lists. Kept groups get status 0 and a descending sort
        // weight. Deleted groups get status -1 and weight 0. Example: kept [A,B,C] and deleted [D]
        // give idStr=A,B,C,D&statusStr=0,0,0,-1&sortStr=3,2,1,0&type=5, where A–D stand for the
        // getSn values.
        this.uploadCallBack = requestCallback;
        StringBuilder idBuilder = new StringBuilder();
        StringBuilder statusBuilder = new StringBuilder();
        StringBuilder sortBuilder = new StringBuilder();
        idBuilder.append("idStr=");
        statusBuilder.append("statusStr=");
        sortBuilder.append("sortStr=");
        int count = uploadRemainedGroups.size();
        // Set to 1 once any kept group has been written, so the first deleted entry knows it needs
        // a leading comma.
        int canAdd = 0;
        for (int i = 0; i < uploadRemainedGroups.size(); i++) {
            if (uploadRemainedGroups.get(i) != null) {
                BanKuaiModel customGroup = uploadRemainedGroups.get(i);
                if (i != 0) {
                    idBuilder.append(",");
                    statusBuilder.append(",");
                    sortBuilder.append(",");
                }
                idBuilder.append(customGroup.getSn());
                statusBuilder.append("0");
                sortBuilder.append(count);
                canAdd = 1;
            }
            // Decrements even for null entries, so every index keeps the weight of its position.
            // For example, with [A,null,C], C still gets 1.
            count--;
        }
        for (int i = 0; i < deletedGroups.size(); i++) {
            if (deletedGroups.get(i) != null) {
                BanKuaiModel customGroup = deletedGroups.get(i);
                if (canAdd != 0 || i != 0) {
                    idBuilder.append(",");
                    statusBuilder.append(",");
                    sortBuilder.append(",");
                }
                idBuilder.append(customGroup.getSn());
                statusBuilder.append("-1");
                sortBuilder.append("0");
            }
        }
        StringBuilder extReqBuilder = new StringBuilder();
        extReqBuilder.append(idBuilder.toString()).append("&").append(statusBuilder.toString()).append("&")
                .append(sortBuilder.toString()).append("&type=5");
        String sendInfo = buildRequestHeader("cloud_store_iwencai", extReqBuilder.toString());
        HqCoreUtils.sendRequestWithBackground(4221, 1101,
                QueueManagement.getInstance().getInstanceId(this), sendInfo, true);
    }

    /**
     * 上传删除的组及剩余组的排序
     */
    public void uploadGroupFiles(List<BanKuaiModel> remainedGroups, List<BanKuaiModel> deletedGroups,
                                 UploadClientCallBack requestCallback) {
        // Sends deletions first, then one record with file id sn 0 that holds the new group order.
        this.uploadCallBack = requestCallback;
        UploadRequest.Builder uploadRequestBuilder = UploadRequest.newBuilder();
        // deletedGroups must be non-null; an empty list adds no files.
        if (deletedGroups.size() != 0) {
            for (BanKuaiModel deletedGroup : deletedGroups) {
                // Passing true blanks the fields of query groups. Groups that
                // createGroupEntityFileOrDelete refuses (null result) are silently left out.
                EntityFile entityFile = createGroupEntityFileOrDelete(deletedGroup, true);
                if (entityFile != null) {
                    uploadRequestBuilder.addFile(entityFile);
                }
            }
        }
        EntityFileValue_YuanShuJu value = buildRemainedSortValue(remainedGroups);
        uploadRequestBuilder.addFile(EntityFile.newBuilder().setId(newDefaultFileId().toByteString())
                .setValue(value.toByteString()).build());
        String sendInfo = buildUploadUrl(uploadRequestBuilder.build());
        HqCoreUtils.sendRequestWithBackground(4221, 1101,
                QueueManagement.getInstance().getInstanceId(this), sendInfo, true);

    }

    public void queryGroup(BanKuaiModel group, UploadClientCallBack requestCallback) {
        // For a null group the callback runs at once with false, and uploadCallBack is not
        // replaced.
        if (group == null) {
            requestCallback.onUploadResult(false);
            return;
        }
        this.uploadCallBack = requestCallback;
        StringBuilder extReqBuilder = new StringBuilder();
        // Result shape: type=6&queryStr=<URL-encoded Base64 of the
        // query>&codeType=0&queryName=<URL-encoded Base64 of the name>. If encoding throws, the
        // exception is only logged and that parameter's value (plus codeType for the query) is
        // left out, but the request is still sent.
        extReqBuilder.append("type=6&queryStr=");
        try {
            //对code参数进行base64编码
            byte[] codeBase64 = Base64.encode(group.getQuery().getBytes(), 0);
            String codeBase64Str = new String(codeBase64);
            // Newlines that the encoder may add are removed and the text trimmed before URL
            // encoding, so the value stays on the single Url= line.
            codeBase64Str = codeBase64Str.replace("\n", "");
            codeBase64Str = codeBase64Str.trim();
            String encodeCode = URLEncoder.encode(codeBase64Str, "utf-8");
            extReqBuilder.append(encodeCode);
            extReqBuilder.append("&").append("codeType=").append("0");
        } catch (Exception e) {
            Logger.e(e);
        }
        extReqBuilder.append("&queryName=");
        try {
            //对name参数进行base64编码
            byte[] nameBase64 = Base64.encode(group.getName().getBytes(), 0);
            String nameBase64Str = new String(nameBase64);
            nameBase64Str = nameBase64Str.replace("\n", "");
            nameBase64Str = nameBase64Str.trim();
            extReqBuilder.append(URLEncoder.encode(nameBase64Str, "utf-8"));

        } catch (Exception e) {
            Logger.e(e);
        }
        String sendInfo = buildRequestHeader("cloud_store_iwencai", extReqBuilder.toString());
        HqCoreUtils.sendRequestWithBackground(4221, 1101,
                QueueManagement.getInstance().getInstanceId(this), sendInfo, true);
    }

    /**
     * Same request shape as queryGroup, but with all queries joined into one value.
     */
    public void queryGroups(List<BanKuaiModel> needSyncList, UploadClientCallBack requestCallback) {
        this.uploadCallBack = requestCallback;
        StringBuilder extReqBuilder = new StringBuilder();
        extReqBuilder.append("type=6&queryStr=");
        StringBuilder queryStrBuilder = new StringBuilder();
        StringBuilder queryNameBuilder = new StringBuilder();
        int count = 0;
        // Groups with an empty query are skipped together with their names, so both lists stay
        // aligned. Example: queries "q1", "" and "q2" with names N1, N2 and N3 give "q1|q2" and
        // "N1|N3". An empty list encodes two empty strings.
        for (BanKuaiModel group : needSyncList) {
            if (TextUtils.isEmpty(group.getQuery())) {
                continue;
            }
            if (count != 0) {
                queryStrBuilder.append("|");
                queryNameBuilder.append("|");
            }
            queryStrBuilder.append(group.getQuery());
            queryNameBuilder.append(group.getName());
            count++;
        }
        try {
            //对query参数进行base64编码
            byte[] codeBase64 = Base64.encode(queryStrBuilder.toString().getBytes(), 0);
            String codeBase64Str = new String(codeBase64);
            codeBase64Str = codeBase64Str.replace("\n", "");
            codeBase64Str = codeBase64Str.trim();
            String encodeCode = URLEncoder.encode(codeBase64Str, "utf-8");
            extReqBuilder.append(encodeCode);
            extReqBuilder.append("&").append("codeType=").append("0");
        } catch (Exception e) {
            Logger.e(e);
        }
        extReqBuilder.append("&queryName=");
        try {
            //对name参数进行base64编码
            byte[] nameBase64 = Base64.encode(queryNameBuilder.toString().getBytes(), 0);
            String nameBase64Str = new String(nameBase64);
            nameBase64Str = nameBase64Str.replace("\n", "");
            nameBase64Str = nameBase64Str.trim();
            extReqBuilder.append(URLEncoder.encode(nameBase64Str, "utf-8"));

        } catch (Exception e) {
            Logger.e(e);
        }
        String sendInfo = buildRequestHeader("cloud_store_iwencai", extReqBuilder.toString());
        HqCoreUtils.sendRequestWithBackground(4221, 1101,
                QueueManagement.getInstance().getInstanceId(this), sendInfo, true);
    }

    /**
     * 提取所有的股票代码和市场,作为股票组的成分股进行存储
     */
    public final String joinStockCodesAndMarkets(List<EQBasicStockInfo> stocks) {
        // Each non-null stock adds its code and market with a trailing '|', and the two lists are
        // joined by one comma. Example: codes A,B with markets m1,m2 give "A|B|,m1|m2|". An empty
        // list gives ",".
        StringBuilder stockCodesBuilder = new StringBuilder();
        StringBuilder marketBuilder = new StringBuilder();
        for (EQBasicStockInfo currentStock : stocks) {
            if (currentStock != null) {
                stockCodesBuilder.append(currentStock.mStockCode).append("|");
                marketBuilder.append(currentStock.mMarket).append("|");
            }
        }
        return stockCodesBuilder + "," + marketBuilder;
    }

    /**
     * 上传单个组及组的排序
     */
    public void uploadGroup(BanKuaiModel group, UploadClientCallBack requestCallback) {
        // A null group or one that createGroupEntityFileOrDelete refuses is reported as false
        // straight to requestCallback, and nothing is sent.
        if (group == null) {
            requestCallback.onUploadResult(false);
            return;
        }
        this.uploadCallBack = requestCallback;
        UploadRequest.Builder uploadRequestBuilder = UploadRequest.newBuilder();
        EntityFile entityFile = createGroupEntityFile(group);
        if (entityFile == null) {
            requestCallback.onUploadResult(false);
            return;
        }
        uploadRequestBuilder.addFile(entityFile);
        // The order record combines the manager's group-order string with its query-sn string, and
        // adds this group if neither already lists it.
        EntityFileValue_YuanShuJu value = buildSortValue(group,
                DynamicGroupManager.getInstance().getGroupSnOrderString(),
                DynamicGroupManager.getInstance().getQuerySnString());
        uploadRequestBuilder.addFile(EntityFile.newBuilder().setId(newDefaultFileId().toByteString())
                .setValue(value.toByteString()).build());
        String sendInfo = buildUploadUrl(uploadRequestBuilder.build());
        HqCoreUtils.sendRequestWithBackground(4221, 1101,
                QueueManagement.getInstance().getInstanceId(this), sendInfo, true);
    }

    /**
     * 生成排序数据: 旧的排序后接新的排序, 如果两者都不包含该组, 则把该组加在新的排序前面
     *
     * @param customGroup 需要进行排序的组
     */
    public static EntityFileValue_YuanShuJu buildSortValue(BanKuaiModel customGroup
            , String oldSortStr,
                                                            String newSortStr) {
        EntityFileValue_YuanShuJu.Builder sortValueBuilder = EntityFileValue_YuanShuJu.newBuilder();
        StringBuilder sortStrBuilder = new StringBuilder();
        sortStrBuilder.append(oldSortStr);
        // A key counts as present only when it matches a whole comma-separated entry.
        // The parts are joined with no separator between them. Example: old "x,", new "y,", key
        // "z" gives "x,z,y,".
        if (containsSortKey(oldSortStr, customGroup.getSnHexString())
                || containsSortKey(newSortStr, customGroup.getSnHexString())) {
            sortStrBuilder.append(newSortStr);
        } else {
            // The new group's hex sn gets its own trailing comma, so it sits before newSortStr as
            // a separate entry.
            sortStrBuilder.append(customGroup.getSnHexString()).append(",").append(newSortStr);
        }
        sortValueBuilder.setSortstr(sortStrBuilder.toString());
        return sortValueBuilder.build();
    }

    /**
     * Padding both sides with commas stops partial matches. Example: sortStr "ab,c" with key "a"
     * becomes ",ab,c,", which does not contain ",a,", so the result is false.
     */
    private static boolean containsSortKey(String sortStr, String key) {
        return ("," + sortStr + ",").contains("," + key + ",");
    }

    /**
     * 生成排序数据: 非动态组的排序后接剩余组的排序
     *
     * @param remainedGroups 需要进行排序的组
     */
    public static EntityFileValue_YuanShuJu buildRemainedSortValue(List<BanKuaiModel> remainedGroups) {
        EntityFileValue_YuanShuJu.Builder sortValueBuilder = EntityFileValue_YuanShuJu.newBuilder();
        StringBuilder sortStrBuilder = new StringBuilder();
        // The two strings are concatenated directly, with no separator added here.
        sortStrBuilder.append(DynamicGroupManager.getInstance().getGroupSnOrderString());
        sortStrBuilder.append(DynamicGroupUtils.groupIdsToHex(remainedGroups));
        sortValueBuilder.setSortstr(sortStrBuilder.toString());
        return sortValueBuilder.build();
    }

    /**
     * File id sn 0 names the order record that is sent in both uploadGroup and uploadGroupFiles.
     */
    public final EntityFileId newDefaultFileId() {
        EntityFileId.Builder builder = EntityFileId.newBuilder();
        return builder.setSn(0).build();
    }

    // 公用请求头
    public final String buildRequestHeader(String headerName, String extReq) {
        // Builds three CRLF-terminated lines: Url=..., Host=<headerName> and flag=post. The user
        // id is sent as both token and ukey. Example: extReq "type=5" gives
        // Url=reqtype=upload&storepath=/&version=V&clienttype=mobileAndroid&token=U&ukey=U&type=5&appname=blockstock.
        // An empty extReq is skipped, so no "&&" appears.
        StringBuffer sb = new StringBuffer();
        sb.append("Url=reqtype=upload&storepath=/&version=");
        sb.append(StockGroupManager.getInstance().getVersionKey());
        sb.append("&clienttype=mobileAndroid");
        sb.append("&token=");
        sb.append(SelfStockHelper.getUserId());
        sb.append("&ukey=");
        sb.append(SelfStockHelper.getUserId());
        sb.append("&");
        if (!TextUtils.isEmpty(extReq)) {
            sb.append(extReq);
            sb.append("&");
        }
        sb.append("appname=blockstock");
        sb.append("\r\n");

        sb.append("Host=");
        sb.append(headerName);
        sb.append("\r\n");
        sb.append("flag=post");
        sb.append("\r\n");
        return sb.toString();
    }

    public final EntityFile createGroupEntityFile(BanKuaiModel group) {
        return createGroupEntityFileOrDelete(group, false);
    }

    public final EntityFile createGroupEntityFileOrDelete(BanKuaiModel group, boolean isDelete) {
        // Returns null, meaning the group is not uploaded, for a null group or one for which
        // isPresetSn, isSelfStockSn or isSnThirtyThree holds.
        if (group == null || DynamicGroupManager.getInstance().isPresetSn(group.getSn())
                || group.isSelfStockSn() || group.isSnThirtyThree()) {
            return null;
        }
        int sn = group.getSn();
        String name = group.getName();
        String query = null;
        if (group.hasQuery()) {
            query = group.getQuery();
        }
        List<EQBasicStockInfo> chengFenGuList = group.getStocks();
        // Query groups send an empty stock list, so their context becomes just "," and only groups
        // without a query carry member stocks.
        if (group.hasQuery()) {
            chengFenGuList = new ArrayList<EQBasicStockInfo>();
        }
        String chengFenGu = joinStockCodesAndMarkets(chengFenGuList);

        EntityFileId id = EntityFileId.newBuilder()
                .setSn(sn)
                .build();

        byte[] ln = null, xn = null, context = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run. ln stays null only in that case, which makes the method return null.
            ln = name.getBytes("UTF-8");
            xn = group.hasQuery() ? query.getBytes("UTF-8") : null;
            context = chengFenGu.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (ln != null) {
            return encodeEntityFile(group, isDelete, id, ln, xn, context);
        } else {
            return null;
        }

    }

    public final EntityFile encodeEntityFile(BanKuaiModel group, boolean isDelete, EntityFileId id, byte[] ln, byte[] xn, byte[] context) {
        EntityFileValue v;
        // The name is Base64 encoded with newlines removed, but it is not trimmed, unlike in the
        // query methods.
        byte[] base64Buf = Base64.encode(ln, 0);
        String text = new String(base64Buf);
        text = text.replace("\n", "");
        // Groups without a query send ln and the stock context but no xn, and isDelete has no
        // effect on them.
        if (!group.hasQuery()) {
            v = EntityFileValue.newBuilder().setLn(text).setContext(new String(context)).build();
        } else {
            base64Buf = Base64.encode(xn, 0);
            String xnStr = new String(base64Buf);
            xnStr = xnStr.replace("\n", "");
            String contextStr = new String(context);
            // Deleting a query group sends its sn with ln, xn and context all empty.
            if (isDelete) {
                text = "";
                xnStr = "";
                contextStr = "";
            }
            v = EntityFileValue.newBuilder().setLn(text).setXn(xnStr).setContext(contextStr).build();
        }
        // Both the id and the value are nested as serialized protobuf bytes inside the EntityFile.
        return EntityFile.newBuilder().setId(id.toByteString()).setValue(v.toByteString()).build();
    }

    public final String buildUploadUrl(UploadRequest request) {
        // Uses Host cloud_store and adds no extra parameters.
        return buildUploadRequestString(request, "cloud_store", null);
    }

    public final String buildUploadRequestString(UploadRequest request, String url, String extReq) {
        // The whole UploadRequest is serialized, Base64 encoded and stripped of newlines. The text
        // goes into file= as is, without the URLEncoder step used in the query methods. The rest
        // of the layout matches buildRequestHeader.
        byte[] src = request.toByteArray();
        byte[] encodeBytes = Base64.encode(src, 0);
        String field = new String(encodeBytes);
        field = field.replace("\n", "");
        StringBuffer sb = new StringBuffer();
        sb.append("Url=reqtype=upload&storepath=/&version=");
        sb.append(StockGroupManager.getInstance().getVersionKey());
        sb.append("&clienttype=mobileAndroid");
        sb.append("&token=");
        sb.append(SelfStockHelper.getUserId());
        sb.append("&ukey=");
        sb.append(SelfStockHelper.getUserId());
        sb.append("&");
        if (!TextUtils.isEmpty(extReq)) {
            sb.append(extReq);
            sb.append("&");
        }
        sb.append("appname=blockstock");
        sb.append("&file=");
        sb.append(field);
        sb.append("\r\n");

        sb.append("Host=");
        sb.append(url);
        sb.append("\r\n");
        sb.append("flag=post");
        sb.append("\r\n");
        return sb.toString();
    }
}
