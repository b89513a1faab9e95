/*
 * Downloads the user's stock groups from a cloud store and turns them into an ordered list of
 * GroupInfoResponse for the callback. request() builds a text request carrying the stored sync
 * version, registers this client on the queue and sends it; receive() unregisters and passes the
 * resource buffer to handleDownloadStruct. That parses a protobuf DownloadResponse, where 304
 * means nothing changed, 200 carries entity files, and any other code or a parse error reports
 * failure with the current sync version. From a 200 reply the "StockGroupCommon" file supplies a
 * JSON sort order and a holding-group position in a SparseArray, the files with sn 35–42 become
 * BanKuaiInfo groups, and buildGroupInfoList merges the two.
 */
package com.evtanix.selfstock.service.v1.client;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.annimon.stream.Stream;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.Base64;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.router.Router;
import com.evtanix.selfstock.service.SelfStockCallBack;
import com.evtanix.selfstock.service.data.BanKuaiInfo;
import com.evtanix.selfstock.service.data.response.GroupInfoResponse;
import com.evtanix.selfstock.service.utils.SyncUtils;
import com.evtanix.android.component.stockgroup.HXEntityFileFactory;
import com.evtanix.android.component.stockgroup.HXEntityFileId;
import com.evtanix.selfstock.service.v1.HXEntityFileValue;
import com.evtanix.selfstock.service.v1.HXStockGroupCommon;
import com.evtanix.selfstock.service.v1.utils.BKUtils;
import com.evtanix.selfstock.service.v1.utils.SelfStockGGTUtil;
import com.evtanix.util.HqCoreUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StockGroupDownLoadClient implements NetWorkClinet {

    public static final String logTag = "StockGroupDownClient";
    /**
     * Resolved once at class load and shared by all instances; may be null, so receive() checks it
     * first.
     */
    public static final IConnectionService connectionService = Router.getService(
            IConnectionService.class, "ConnectionService");

    /**
     * Receives every outcome of a download: success with a version and group list, or failure with
     * the stored sync version.
     */
    public final SelfStockCallBack<Object> callBack;


    public StockGroupDownLoadClient(SelfStockCallBack<Object> mCallBack) {
        this.callBack = mCallBack;
    }

    /**
     * Each call registers this client again through enqueue() and passes the returned value to
     * HqCoreUtils.sendRequest along with the request text; the remaining numeric and boolean
     * arguments are passed as they stand.
     */
    public void sendDownloadRequest(long version) {
        String reqeustWithVersion = buildDownloadRequest(version);
        Log.d(logTag, "StockGroupDownload  reqeustWithVersion " + version + "  time: " + System.currentTimeMillis());
        HqCoreUtils.sendRequest(4221, 1101, enqueue(), 65536, reqeustWithVersion, true, false);
    }


    @Override
    public void request() {
        // Long.parseLong throws NumberFormatException if the stored sync version is not a plain
        // number, so no request is sent in that case.
        sendDownloadRequest(Long.parseLong(SyncUtils.getSyncVersion()));
    }

    public int enqueue() {
        return QueueManagement.getInstance().register(this);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Unregisters before parsing, so this client handles at most one reply per registration.
        if (connectionService != null) {
            connectionService.getQueueManagement().removeClient(this);
        }
        Log.d(logTag, " StockGroupManager   StockGroupDownLoadClient receive  start:  " + System.currentTimeMillis());

        if (stuffBaseStruct instanceof StuffResourceStruct) {
            StuffResourceStruct resourceStruct = (StuffResourceStruct) stuffBaseStruct;
            byte[] buffer = resourceStruct.getBuffer();
            // A reply that is not a StuffResourceStruct, or that has a null buffer, ends here
            // without any callback.
            if (buffer != null) {
                handleDownloadStruct( buffer);

            }
        }
        Log.d(logTag, " StockGroupManager   StockGroupDownLoadClient receive  end:  " + System.currentTimeMillis());

    }

    public String buildDownloadRequest(long version) {
        return buildRequest(version, "cloud_store", null);
    }

    /**
     * Builds a three-line text request, each line ending in CRLF: the Url line with query pairs,
     * "flag=post" and "Host=" plus the host. A version of zero or below is sent as 0, e.g. version
     * -5 yields "&version=0". The token and ukey pairs both carry SyncUtils.getPhone2(), and a
     * non-empty reqParam is inserted, followed by "&", just before "storetype=public".
     */
    public String buildRequest(long version, String host, String reqParam) {
        if (version <= 0) {
            version = 0;
        }
        StringBuilder request = new StringBuilder();
        request.append("Url=reqtype=download");
        request.append("&clienttype=mobileAndroid");
        request.append("&storepath=/");
        request.append("&version=").append(version);
        request.append("&token=").append(SyncUtils.getPhone2());
        request.append("&ukey=").append(SyncUtils.getPhone2()).append("&");
        if (!TextUtils.isEmpty(reqParam)) {
            request.append(reqParam).append("&");
        }
        request.append("storetype=public&appname=blockstock");
        request.append("\r\n");

        request.append("flag=post").append("\r\n");
        request.append("Host=").append(host).append("\r\n");
        return request.toString();
    }


    /**
     * Each JSON key is a position index and each value is read as the bytes of an EntityFileId
     * protobuf whose sn is stored at that index. For example, key "0" whose value parses to sn 36
     * gives sortArray[0] = 36. Values that fail to parse or carry sn 0 are skipped. A non-numeric
     * key makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public final void parseSortJson(JSONObject jsonObject,SparseArray<Integer> sortArray){
        if (jsonObject == null) {
            return ;
        }
        int sort = 0;
        Iterator<String> keys = jsonObject.keys();
        while ( keys.hasNext() ) {
            String key = keys.next();
            String value = jsonObject.optString(key + "");
            try {
                // getBytes() uses the platform default charset to turn the JSON string back into
                // protobuf bytes.
                HXEntityFileId.EntityFileId entityFileId = HXEntityFileId.EntityFileId.parseFrom(value.getBytes());
                sort = entityFileId.getSn();
            } catch (InvalidProtocolBufferException e) {
                sort = 0;
                e.printStackTrace();
            }
            if (sort == 0) {
                continue;
            }
            Log.d(logTag," receive handleSort sort  " + sort  + "  key: " + key);
            sortArray.put(Integer.parseInt(key),sort);
        }
    }

    public final void handleDownloadStruct( byte [] bt) {
        try {
            HXEntityFileFactory.DownloadResponse response = HXEntityFileFactory.DownloadResponse.parseFrom(bt);
            List<BanKuaiInfo> resultServerList = null;
            HXEntityFileFactory.EntityFile stockGroupFile = null;
            if (null != response) {
                Log.d(logTag, " StockGroupManager   code  " + response.getCode() + "  version: " + response.getVersion() + "  time: " + System.currentTimeMillis());

                // The callback receives empty strings here, so the caller keeps its current
                // version.
                if (response.getCode() == 304) {//不需要更新
                    callBack.onResult(true, "", "", "");
                    return;
                } else if (response.getCode() == 200) {
                    List<HXEntityFileFactory.EntityFile> fileList = response.getFileList();
                    // Can be null when no file carries the "StockGroupCommon" id; the groups are
                    // then returned in server order, because the sort array stays empty.
                    stockGroupFile = findStockGroupFile(fileList);
                    //分组
                    resultServerList = parseBanKuaiList(fileList,stockGroupFile);
                } else {
                    // For any code other than 200 or 304, failure is reported with the locally
                    // stored sync version, not the response's version.
                    callBack.onResult(false, SyncUtils.getSyncVersion(), "", "");
                    return;
                }
            }
            SparseArray<Integer> sortArray = new SparseArray<>();
            // Fills sortArray from the common file before the merge; a null or unparsable common
            // file leaves it empty.
            handleSortAndRemoveFile(stockGroupFile,sortArray);
            // On success the second argument is the server's new version and the fourth is the
            // merged group list.
            callBack.onResult(true, String.valueOf(response.getVersion()), "", buildGroupInfoList(sortArray,resultServerList));
        } catch (InvalidProtocolBufferException e) {
            Log.d(logTag," handleDownloadStruct  exception  e: " + e.getMessage());
            // A buffer that is not a valid DownloadResponse reports failure in the same way as an
            // unexpected response code.
            callBack.onResult(false, SyncUtils.getSyncVersion(), "", "");
        }

    }


    /**
     * Matches an optional sign followed by one or more digits and nothing else; "+33" and "-1"
     * pass, "" and null do not.
     */
    public boolean isNumeric(String str) {
        if(str!=null) {
            Pattern pattern = Pattern.compile("^[-+]?[0-9]+");
            return pattern.matcher(str).matches();
        }
        return false;
    }

    /**
     * Returns the first non-null file whose id reads as "StockGroupCommon", or null if there is
     * none; later matches are ignored.
     */
    public final HXEntityFileFactory.EntityFile findStockGroupFile(List<HXEntityFileFactory.EntityFile> fileList) {
        HXEntityFileFactory.EntityFile stockGroupFile = null;
        for (int i =0 ; i <fileList.size(); i ++) {
            HXEntityFileFactory.EntityFile entityFile = fileList.get(i);
            if (entityFile == null) {
                continue;
            }
            ByteString id = entityFile.getId();
            if (isStockGroupCommonId(id)) {
                stockGroupFile = entityFile;
                break;
            }
        }
        return stockGroupFile;
    }

    /**
     * Walks sortArray from index 0 through consecutive keys, placing the first group whose number
     * equals each sn and removing it from resultServerList. An sn with no matching group, such as
     * 33 written by shiftSortMap, takes no position. The groups left over are appended in server
     * order. For example, sortArray {0:37, 1:35} with groups 35, 36, 37 gives ids "4" at 0, "2" at
     * 1 and "3" at 2.
     */
    public final List<GroupInfoResponse> buildGroupInfoList(SparseArray<Integer> sortArray,List<BanKuaiInfo>  resultServerList){
        List<GroupInfoResponse> groupList = new ArrayList<>();
        int i = 0;
        int sortIndex = 0;
        // Stops at the first missing index, so with keys 0, 1 and 3 the entry at 3 is never read
        // and its group falls into the trailing server-order part.
        while (sortArray.get(sortIndex) != null ) {
            int targetSn = sortArray.get(sortIndex);
            sortIndex += 1;
            BanKuaiInfo bk = Stream.of(resultServerList).filter(info -> info.getGroupNumber() == targetSn).findFirst().orElse(null);
            if (bk != null) {
                // The id is the group number minus 33, so sn 35 becomes "2" and sn 42 becomes "9";
                // i counts only groups actually added.
                GroupInfoResponse group = new GroupInfoResponse(String.valueOf(targetSn - 33),bk.getBankuaiTitle(),i,
                        joinStockCodes(bk.getStocks()),"");
                resultServerList.remove(bk);
                groupList.add(group);
                i += 1;
            }
        }
        //解析服务器的列表
        for (BanKuaiInfo info:resultServerList) {
            GroupInfoResponse group = new GroupInfoResponse(String.valueOf(info.getGroupNumber() - 33),info.getBankuaiTitle(),i,
                    joinStockCodes(info.getStocks()),"");
            groupList.add(group);
            i += 1;

        }
        return groupList;
    }

    /**
     * Joins stocks as "code,market" pairs separated by "|" and drops the trailing "|", so two
     * stocks give "A,1|B,2"; an empty list gives "".
     */
    public final String joinStockCodes(List<EQBasicStockInfo> stocks){
        StringBuilder codes = new StringBuilder();
        for (EQBasicStockInfo info:stocks) {
            codes.append(info.getCode()).append(",").append(info.getMarketCode()).append("|");

        }
        if (codes.length() == 0) {
            return "";
        }
        return codes.substring(0,codes.length() - 1);
    }

    // 解析分组排序与持仓股分组位置
    public final void handleSortAndRemoveFile(HXEntityFileFactory.EntityFile stockGroupFile,SparseArray<Integer> sortArray){
        // With no common file, or one whose value fails to parse, sortArray stays untouched.
        if (stockGroupFile == null ) {
            return;
        }
        HXStockGroupCommon.StockGroupFile groupFile = null;
        try {
            groupFile = HXStockGroupCommon.StockGroupFile.parseFrom(stockGroupFile.getValue());
        } catch (InvalidProtocolBufferException e) {
            groupFile = null;
            e.printStackTrace();
        }
        if (groupFile == null) {
            return;
        }
        String sort = groupFile.getSortGroupIDList();
        String ccgGroup = groupFile.getCcgGroupLocation();
        JSONObject jsonObject = null;
        try {
            // A string that fails to parse as JSON leaves the object null, which both parsers
            // below treat as nothing to apply. One bad string does not block the other.
            jsonObject = new JSONObject(sort);
        } catch (JSONException e) {
            jsonObject = null;
            e.printStackTrace();
        }
        JSONObject ccgGroupLocation = null;
        try {
            ccgGroupLocation = new JSONObject(ccgGroup);
        } catch (JSONException e) {
            ccgGroupLocation = null;
            e.printStackTrace();
        }
        Log.d(logTag,"handleSortAndRemoveFile sort : " + sort);
        // The sort order must be filled first, because handleCcgObject shifts the entries already
        // in sortArray.
        parseSortJson(jsonObject,sortArray);
        handleCcgObject(ccgGroupLocation,sortArray);

    }

    /**
     * Only a value that is numeric and equal to 33, under a numeric key, is applied; the key gives
     * the index at which sn 33 is inserted. Any other value, or a non-numeric key, leaves
     * sortArray unchanged.
     */
    public final void handleCcgObject(JSONObject ccgGroupLocation,SparseArray<Integer> sortArray){
        if (ccgGroupLocation == null) {
            return;
        }
        Iterator<String> keys = ccgGroupLocation.keys();
        // 只看第一个键
        if ( keys.hasNext() ) {
            String key = keys.next();
            String value = ccgGroupLocation.optString(key + "");
            int ccgSn;
            if (isNumeric(value)) {
                ccgSn = Integer.parseInt(value);
            } else {
                ccgSn = 0;
            }
            if (ccgSn == 33 && isNumeric(key)) {
                shiftSortMap(Integer.parseInt(key),ccgSn,sortArray);
            }
        }
    }

    /**
     * Writes ccgSn at ccgIndex. If that index already held a group, every entry after it moves up
     * one key and the displaced group goes to ccgIndex + 1. With {0:35, 1:36, 2:37} and ccgIndex
     * 1, the result is {0:35, 1:33, 2:36, 3:37}. The loop starts at size(), so it relies on the
     * keys running 0 to size() - 1 without gaps.
     */
    public final void shiftSortMap(int ccgIndex,int ccgSn,SparseArray<Integer> sortArray){
        Integer oGoupIndex = sortArray.get(ccgIndex);
        sortArray.put(ccgIndex,ccgSn);
        if (oGoupIndex != null) {
            for (int k = sortArray.size(); k > ccgIndex + 1; k--) {
                sortArray.put(k,sortArray.get(k - 1));
            }
            sortArray.put(ccgIndex + 1,oGoupIndex);
        }
    }

    /**
     * The id bytes are decoded with the platform default charset; a null id gives false.
     */
    public final boolean isStockGroupCommonId(ByteString id) {
        if (id != null) {
            byte[] bytes = id.toByteArray();
            if (bytes != null) {
                return TextUtils.equals(new String(bytes),"StockGroupCommon");
            }
        }
        return false;

    }

    /**
     * Returns null for a null fileList, and otherwise a list of groups whose sn lies in 35–42. The
     * common file is skipped by reference, as are null entries. The value is parsed before the sn
     * check, so a file with a bad value is logged and skipped whatever its sn. A file whose name
     * or id fails to decode is logged and skipped without stopping the loop.
     */
    public final List<BanKuaiInfo> parseBanKuaiList(List<HXEntityFileFactory.EntityFile> fileList ,HXEntityFileFactory.EntityFile filterEntity) {
        List<BanKuaiInfo> servers = null;
        if (fileList != null) {
            servers = new CopyOnWriteArrayList<>();
            Log.d(logTag, " StockGroupManager  handleDownloadFile size: " + fileList.size());

            for (int i = 0; i < fileList.size(); i++) {
                HXEntityFileFactory.EntityFile entityFile = fileList.get(i);
                if (entityFile == null || entityFile == filterEntity) {
                    continue;
                }
                try {
                    HXEntityFileId.EntityFileId entityFileId = HXEntityFileId.EntityFileId.parseFrom(entityFile.getId());
                    if (entityFileId == null) {
                        continue;
                    }
                    int inSn = entityFileId.getSn();
                    HXEntityFileValue.EntityFileValue entityFileValue =
                            HXEntityFileValue.EntityFileValue
                                    .parseFrom(entityFile.getValue());
                    if (isBanKuaiSn(inSn)) {
                        Logger.tag(logTag).info(" StockGroupManager  handleDownloadFile bankuaiSn  inSn " + inSn, new Object[0]);
                        BanKuaiInfo bankuaiInfo = buildBanKuaiInfo(entityFileValue, inSn);
                        servers.add(bankuaiInfo);
                        Logger.tag(logTag).info(" handleDownload   " +
                                "sn:  " + bankuaiInfo.getGroupNumber() + "  " +
                                "bkName: " + bankuaiInfo.getBankuaiTitle() + "  " +
                                "size: " + bankuaiInfo.getStocks().size() + "  " +
                                "visible: " + bankuaiInfo.getVisibleFlag(), new Object[0]);
                    } else {
                        Log.d(logTag, " StockGroupManager  handleDownloadFile bankuaiSn  notinSn " + inSn);
                    }
                } catch (InvalidProtocolBufferException | UnsupportedEncodingException e) {
                    Logger.error(e);
                }
            }

        }
        return servers;
    }

    /**
     * The name is the Base64-decoded ln field; an IllegalArgumentException from decoding is logged
     * and leaves the name empty. A group that yields no stocks is marked not visible.
     */
    public final BanKuaiInfo buildBanKuaiInfo(HXEntityFileValue.EntityFileValue entityFileValue, int inSn) throws UnsupportedEncodingException {
        String bkName = "";
        try {
            //板块名字
            String ln = entityFileValue.getLn();
            //板块名字
            if (!TextUtils.isEmpty(ln)) {
                bkName = decodeBase64(ln);
            }
        } catch (IllegalArgumentException e) {
            Logger.warn(e);
        }
        BanKuaiInfo bankuaiInfo = new BanKuaiInfo(inSn, bkName, parseStockList( entityFileValue.getContext(), inSn), true, false);
        if (bankuaiInfo.getStocks().size()==0){
            bankuaiInfo.setVisible(false);
        }
        return bankuaiInfo;
    }
    /**
     * 解码方法
     *
     * @param str 要解码的base64加密字符串
     * @return 解码后的字符串
     */
    public  String decodeBase64(String str) {
        byte[] encodeByte;
        //如果名字有"+"，就会被转换成空格，需要将空格转换"+"，再Base64Decode()
        String s = str.replaceAll(" ", "+");
        encodeByte = Base64.decode(s, 0);

        // The decoded bytes are always read as UTF-8, regardless of the platform charset.
        return new String(encodeByte, StandardCharsets.UTF_8);
    }

    /**
     * After fixSeparators, the text is split on "|"; the first half of the parts are codes and the
     * second half are markets, with code i paired with part half + i. For example, "A|B|1|2" gives
     * (A,1) and (B,2). With an odd count the last part is unused. decodeStockCode runs for every
     * type except 34. Each stock's market is converted before addStockIfAllowed decides whether to
     * add it.
     */
    public List<EQBasicStockInfo> parseStockList(String code, int type) {
        ArrayList<EQBasicStockInfo> stocks = new ArrayList<>();
        if (!TextUtils.isEmpty(code)) {
            StringBuffer codeString = new StringBuffer(code);
            fixSeparators(codeString);
            String splitTemp = codeString.toString();
            String[] split = splitTemp.split("\\|");
            if (split != null && split.length != 0) {
                int length = split.length;
                int half = length / 2;
                for (int i = 0; i < half; i++) {
                    if (i >= length) {
                        continue;
                    }
                    String code1 = split[i];
                    if ((half + i) >= length) {
                        continue;
                    }
                    String market = split[(half + i)];
                    EQBasicStockInfo stock = new EQBasicStockInfo();
                    stock.mStockCode = code1;
                    stock.mMarket = market;
                    if (type != 34){
                        BKUtils.INSTANCE.decodeStockCode(stock);
                    }
                    SelfStockGGTUtil.INSTANCE.convertMarket177To73(stock);
                    BKUtils.INSTANCE.addStockIfAllowed(stock, stocks);

                }
            }
        }
        return stocks;
    }


    /**
     * 修正分隔符
     */
    public final void fixSeparators(StringBuffer code) {
        int pos = code.indexOf(",");

        boolean symbolFurther = false;//符号前一位
        String symbolPreByte = null;
        if (pos > 1) {
            symbolPreByte = code.substring(pos - 1, pos);
            if (symbolPreByte != null && !symbolPreByte.equals("|")) {
                symbolFurther = true;
            }
        }
        if (pos > 0 && pos < code.length()) {
            //起始的位置不超过原数据的长度
            if (!symbolFurther) {
                code.deleteCharAt(pos);
            } else {
                code.replace(pos, pos + 1, "|");
            }
        }
    }

    /**
     * Inclusive range, so eight group numbers (35 to 42) count as groups; the common file and any
     * other sn are left out.
     */
    public boolean isBanKuaiSn(int sn) {

        return sn >= 35 && sn <= 42;
    }
}
