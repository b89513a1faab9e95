/*
 * Packs stock groups and a record of group sort order and deletions into one protobuf upload
 * request. The request is Base64-encoded into a text body and sent through
 * HqCoreUtils.sendRequest, tagged with this client's queue id. Each upload method stores its
 * callback in the shared callBack field just before sending, and receive later parses the reply as
 * an UploadResponse and reports through that callback. Because callBack is a single field, a later
 * upload replaces the callback of an earlier one still waiting for its reply.
 */
package com.evtanix.selfstock.service.v1.client;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.Base64;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.router.Router;
import com.evtanix.selfstock.service.SelfStockCallBack;
import com.evtanix.selfstock.service.data.BanKuaiInfo;
import com.evtanix.selfstock.service.utils.SyncUtils;
import com.evtanix.android.component.stockgroup.HXEntityFileFactory;
import com.evtanix.android.component.stockgroup.HXEntityFileId;
import com.evtanix.selfstock.service.v1.HXEntityFileValue;
import com.evtanix.selfstock.service.v1.HXStockGroupCommon;
import com.evtanix.android.component.stockgroup.HXUploadResponse;
import com.evtanix.selfstock.service.v1.utils.SelfStockGGTUtil;
import com.evtanix.util.HqCoreUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockGroupUploadClient implements ITCPClient {
    /**
     * Resolved once, when the class loads, through the Router; receive checks it for null before
     * use.
     */
    public static final IConnectionService CONNECTION_SERVICE = Router.getService(IConnectionService.class, "ConnectionService");
    public static final String TAG = "StockGroupUploadClient";

    /**
     * Set only on paths that actually send a request, so a method that returns early keeps the
     * callback of the previous upload.
     */
    public SelfStockCallBack<Object> callBack;

    /**
     * Looked up from QueueManagement for this instance on each call and passed as the queue id to
     * every sendRequest call below.
     */
    public int getQueueId() {
       return QueueManagement.getInstance().getClientId(this);
    }


    /**
     * Returns without sending, and without touching callBack, for a null model or one that
     * buildEntityFile skips (group number 33). Otherwise the request holds exactly two files, the
     * group first and the sort/delete record second. sortJson and deleteJson must be non-null
     * because buildSortAndDeleteFile calls toString on them.
     */
    public void uploadBanKuaiAndSort(BanKuaiInfo model, SelfStockCallBack<Object> callBack, JSONObject sortJson, JSONArray deleteJson, JSONObject ccgJson) {
        if (model == null) {
            return;
        }
        SelfStockGGTUtil.INSTANCE.runOnUiThread(model.getStocks());

        HXEntityFileFactory.UploadRequest.Builder builder = HXEntityFileFactory.UploadRequest.newBuilder();
        HXEntityFileFactory.EntityFile entityFile = buildEntityFile(model);
        if (entityFile == null) {
            //该分组不需要上传
            return;
        }
        // Assigned only after the group is known to produce a file, so a skipped group never
        // replaces a pending callback.
        this.callBack = callBack;
        //需要上传的文件
        builder.addFile(entityFile);
        //排序关系
        entityFile = buildSortAndDeleteFile(sortJson,deleteJson,ccgJson);
        builder.addFile(entityFile);
        String content = buildUploadRequestString(builder.build());
        Logger.withTag(TAG).log(" uploadBanKuaiAndSort "+" sn: "+ model.getGroupNumber()+"  name: "+model.getBankuaiTitle()+"  sort: " + sortJson+ " delete: "+deleteJson, new Object[0]);
        // All four upload methods send with these same numeric arguments and differ only in the
        // request body.
        HqCoreUtils.sendRequest(4221, 1101, getQueueId(), 65536, content, true, false);
    }

    @Override
    public void receive(StuffBaseStruct struct) {
        IConnectionService service = CONNECTION_SERVICE;
        if (service != null) {
            // Deregisters this client from queue management before the reply is handled.
            service.getQueueManagement().removeClient(this);
        }
        // Replies of any other struct type are dropped without calling the callback.
        if (struct instanceof StuffResourceStruct) {
            StuffResourceStruct resourceStruct = (StuffResourceStruct) struct;
            byte[] buffer = resourceStruct.getBuffer();
            HXUploadResponse.UploadResponse response = null;
            boolean parseException = false;
            try {
                response = HXUploadResponse.UploadResponse.parseFrom(buffer);
            } catch (InvalidProtocolBufferException e) {
                parseException = true;
                Logger.logException(e);
            }
            // Reports success when the reply parses with code 200, and also when parsing throws.
            // Example: code 200 with version 57 gives onResult(true, "57", "", ""). A parse
            // failure gives onResult(true, "", "", "") because response stays null. Any other
            // code, such as 500, gives onResult(false, "", "", "").
            if ((response != null && response.getCode() == 200) || parseException) {
                 Log.d(TAG, " version: "+ (response !=null ? response.getVersion() :0)+"   code:  "+ (response !=null ? response.getCode() :0));
                callBack.onResult(true,response != null ? String.valueOf(response.getVersion()):"","","");
            } else {
                callBack.onResult(false,"","","");
            }
        }
    }

    /**
     * models must be non-null; an empty list returns before callBack is set. callBack is set
     * before the loop, so if every group is skipped the request still goes out carrying only the
     * sort/delete record.
     */
    public void uploadAllBanKuaiAndSort(List<BanKuaiInfo> models,JSONObject sortJson, JSONArray deleteJson,JSONObject ccgJson, SelfStockCallBack<Object> callBack) {
        if (models.size() == 0) {
            return;
        }
        HXEntityFileFactory.UploadRequest.Builder builder = HXEntityFileFactory.UploadRequest.newBuilder();
        HXEntityFileFactory.EntityFile entityFile = null;
        this.callBack = callBack;
        for (BanKuaiInfo model : models ) {
            SelfStockGGTUtil.INSTANCE.runOnUiThread(model.getStocks());
            entityFile = buildEntityFile(model);
            if (entityFile != null) {
                builder.addFile(entityFile);
            }
        }
        //最后上传一次排序信息
        entityFile = buildSortAndDeleteFile(sortJson,deleteJson,ccgJson);
        builder.addFile(entityFile);

        String str = buildUploadRequestString(builder.build());
        Log.d(TAG, " uploadAllBanKuaiAndSort  "+" sort: " + sortJson+ " delete: "+deleteJson+" ccg: "+ ccgJson);
        HqCoreUtils.sendRequest(4221, 1101, getQueueId(), 65536, str, true, false);
    }

    /**
     * Same as uploadBanKuaiAndSort but sends the single group file with no sort/delete record.
     */
    public void updateBanKuai(final BanKuaiInfo model, SelfStockCallBack<Object> uploadClientCallBack) {
        if (model == null) {
            return;
        }
        SelfStockGGTUtil.INSTANCE.runOnUiThread(model.getStocks());
        HXEntityFileFactory.UploadRequest.Builder builder = HXEntityFileFactory.UploadRequest.newBuilder();
        HXEntityFileFactory.EntityFile entityFile = buildEntityFile(model);
        if (entityFile == null) {
            //没有需要上传的文件
            return;
        }
        this.callBack = uploadClientCallBack;
        //需要上传的文件
        builder.addFile(entityFile);
        String content = buildUploadRequestString(builder.build());
        Log.d(TAG, " update " + " sn: " + model.getGroupNumber() + "  name: " + model.getBankuaiTitle() +" model "+ content);
        HqCoreUtils.sendRequest(4221, 1101, getQueueId(), 65536, content, true, false);
    }

    /**
     * The whole list goes to processBlockStockLists at once rather than per model, and null
     * entries are skipped. modelList must be non-null. If no file is built, for example when the
     * list holds only nulls or group 33, nothing is sent and callBack is left unchanged.
     */
    public void updateBanKuaiList(List<BanKuaiInfo> modelList, SelfStockCallBack<Object> uploadClientCallBack) {

        SelfStockGGTUtil.INSTANCE.processBlockStockLists(modelList);
        HXEntityFileFactory.UploadRequest.Builder builder = HXEntityFileFactory.UploadRequest.newBuilder();
        HXEntityFileFactory.EntityFile entityFile = null;

        for (BanKuaiInfo model : modelList) {
            if (model != null) {
                entityFile = buildEntityFile(model);
                if (entityFile != null) {
                    builder.addFile(entityFile);
                }
            }
        }
        // Checked after the loop because skipped and null models make the file count unknown in
        // advance.
        if (builder.getFileCount() == 0) {
            return;
        }
        this.callBack = uploadClientCallBack;
        String content = buildUploadRequestString(builder.build());
        Log.d(TAG, " update" + " modelList " +  content);
        HqCoreUtils.sendRequest(4221, 1101, getQueueId(), 65536, content, true, false);

    }

    /**
     * The group number becomes the file id's sn, the title becomes ln and the stocks become the
     * content. The title must be non-null, since getBytes is called on it directly.
     */
    public final HXEntityFileFactory.EntityFile buildEntityFile(BanKuaiInfo model) {
        // 分组编号为33的分组不上传
        if (model == null ||  model.getGroupNumber() == 33 || model.getGroupNumber() == 33) {
            return null;
        }
        int index = model.getGroupNumber();
        String fileName = model.getBankuaiTitle();
        String fileContent = buildStockCodeAndMarketString(model.getStocks());
        HXEntityFileId.EntityFileId fileId = HXEntityFileId.EntityFileId.newBuilder().setSn(index).build();
        byte[] bytesFileName = fileName.getBytes(StandardCharsets.UTF_8);
        byte[] bytesFileContent = fileContent.getBytes(StandardCharsets.UTF_8);
        if (bytesFileName != null) {
            return buildEntityFileWithContent(fileId, bytesFileName, bytesFileContent);
        }

        return null;
    }

    /**
     * Null entries are skipped in both builders, so codes and markets stay aligned by position.
     * Example: stocks (600000, market 17) and (000001, market 32) give "600000|000001|,17|32|". An
     * empty list gives ",".
     */
    private String buildStockCodeAndMarketString(List<EQBasicStockInfo> stockList) {
        StringBuilder codeBuilder = new StringBuilder();
        StringBuilder marketBuilder = new StringBuilder();
        for (EQBasicStockInfo stockInfo : stockList) {
            if (stockInfo != null) {
                codeBuilder.append(stockInfo.mStockCode).append("|");
                marketBuilder.append(stockInfo.mMarket).append("|");
            }
        }
        String code = codeBuilder.toString();
        String market = marketBuilder.toString();

        return code + "," + market;
    }

    /**
     * The title bytes are Base64-encoded and stripped of newlines so ln is a single line. The
     * content bytes are turned back into a String with the platform default charset. The id and
     * value are each serialized to bytes and nested inside the EntityFile.
     */
    public final HXEntityFileFactory.EntityFile buildEntityFileWithContent(HXEntityFileId.EntityFileId idFile, byte[] bytesLn, byte[] bytesContent) {
        byte[] result = Base64.encode(bytesLn, 0);
        String ln = new String(result);
        String ln1 = ln.replace("\n", "");
        result = bytesContent;
        String content = new String(result);
        HXEntityFileValue.EntityFileValue value = HXEntityFileValue.EntityFileValue.newBuilder().setLn(ln1).setContext(content).build();
        HXEntityFileFactory.EntityFile file = HXEntityFileFactory.EntityFile.newBuilder().setId(idFile.toByteString()).setValue(value.toByteString()).build();
        return file;
    }

    /**
     * The fixed id "StockGroupCommon" sets this file apart from group files, whose id is a
     * serialized EntityFileId. The ccg location is optional and only set when ccgJson is non-null.
     * Each JSON string has its newlines removed and is encoded with the default charset.
     */
    public final HXEntityFileFactory.EntityFile buildSortAndDeleteFile(JSONObject sortJson, JSONArray deleteJson,JSONObject ccgJson) {
        String sortStr = sortJson.toString();
        String deleteStr = deleteJson.toString();
        ByteString sortByte = ByteString.copyFrom(sortStr.replace("\n", "").getBytes());
        ByteString deleteByte = ByteString.copyFrom(deleteStr.replace("\n", "").getBytes());
        HXStockGroupCommon.StockGroupFile.Builder builder = HXStockGroupCommon.StockGroupFile.newBuilder();
        builder.setDeleteGroupIDListBytes(deleteByte);
        builder.setSortGroupIDListBytes(sortByte);
        if(ccgJson!=null){
            ByteString ccgByte = ByteString.copyFrom(ccgJson.toString().replace("\n", "").getBytes());
            builder.setCcgGroupLocationBytes(ccgByte);
        }
        HXStockGroupCommon.StockGroupFile value = builder.build();
        ByteString idByte = ByteString.copyFrom("StockGroupCommon".getBytes(StandardCharsets.UTF_8));
        HXEntityFileFactory.EntityFile file = HXEntityFileFactory.EntityFile.newBuilder().setId(idByte).setValue(value.toByteString()).build();
        return file;
    }

    public final String buildUploadRequestString(HXEntityFileFactory.UploadRequest request) {
        return buildUploadUrl(request, "cloud_store", null);
    }

    /**
     * Produces
     * "Url=reqtype=upload&storepath=/&version=V&clienttype=mobileAndroid&token=P&ukey=P&[extra&]appname=blockstock&file=B64",
     * followed by "\r\nHost=cloud_store\r\nflag=post\r\n" when called from
     * buildUploadRequestString. Both token and ukey come from SyncUtils.getPhone2.
     */
    public final String buildUploadUrl(HXEntityFileFactory.UploadRequest request, String hostCloudStore, String additionalReqStr) {
        byte[] bytes = Base64.encode(request.toByteArray(), 0);
        StringBuilder result = new StringBuilder("Url=");
        result.append("reqtype=upload").append("&storepath=/")
                .append("&version=").append(SyncUtils.getSyncVersion()).append("&clienttype=mobileAndroid")
                .append("&token=").append(SyncUtils.getPhone2())
                .append("&ukey=").append(SyncUtils.getPhone2()).append("&");
        // Skipped for null or empty input, which is what buildUploadRequestString passes.
        if (!TextUtils.isEmpty(additionalReqStr)) {
            result.append(additionalReqStr).append("&");
        }

        // Newlines are removed from the Base64 text so the file value stays on the first
        // CRLF-separated line, ahead of Host and flag.
        result.append("appname=blockstock&file=").append(new String(bytes).replace("\n", "")).append("\r\nHost=")
                .append(hostCloudStore).append("\r\nflag=post\r\n");
        return result.toString();
    }

}
