/*
 * Runs a chained, callback-driven setup for a recording session: getBusinessInfo strips a set of
 * keys from the caller's JSON, may compress and upload attached files, then creates a trade to get
 * a trade number, fetches the speech script for that trade, and finally fetches the quality-check
 * items. Each step starts the next from inside the previous step's success callback, so they run
 * strictly in that order, and any failure ends the chain through BusinessEvent.onBusinessFail.
 * Progress lives in the instance fields of one shared singleton, so every getBusinessInfo call
 * resets them and two overlapping runs would share them. Upload results are cached in BusinessData
 * and reused by later trade requests.
 */
package com.evsavel.aiselfrecordsdk.util.business;

import android.graphics.Bitmap;

import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.model.QualityItem;
import com.evsavel.aiselfrecordsdk.model.Speech;
import com.evsavel.aiselfrecordsdk.util.Base64BitmapUtil;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.transfer.BusinessTransferCallBack;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 获取各种业务流程用数据
 */
public class GetBusinessDataUtils {

    /**
     * Created lazily by getInstance and dropped by release.
     */
    private static GetBusinessDataUtils businessUtils;
    /**
     * The caller's parameter JSON without the removed keys; addTrade, addAndGetQualityRule and
     * getQualityItem each re-parse it, so their edits to their own request never change it.
     */
    private String paramData;
    /**
     * Default for a missing "errorcode", so a response without that field is handled as a failure
     * rather than a success.
     */
    private final int DEFAULT_ERROR_CODE = -1;
    private String tradeNo;
    private List<Speech> speeches;
    /**
     * Keyed by item key; LinkedHashMap keeps items in the order the server listed them.
     */
    private LinkedHashMap<String, QualityItem> qualityItemMap;
    /**
     * Score of the "CSF" item, folded into "CF" by whenCFS1ToScoreCF.
     */
    private int csfScore;
    /**
     * Receives the outcome of the current run; replaced on each getBusinessInfo call and read by
     * every later step's callback.
     */
    private BusinessEvent businessEvent;

    private Object tradeId;

    /**
     * onBusinessSuccess is raised by isComplete once trade number, speeches and quality items are
     * all set; onBusinessFail carries the message of whichever step stopped the chain.
     */
    public interface BusinessEvent{

        void onBusinessSuccess(String tradeNo, List<Speech> speeches, LinkedHashMap<String, QualityItem> qualityItemMap);

        void onBusinessFail(String errorMsg);
    }

    /**
     * Synchronized so two threads calling it first at the same moment still get a single instance.
     */
    public static synchronized GetBusinessDataUtils getInstance() {
        if (businessUtils == null) {
            businessUtils = new GetBusinessDataUtils();
        }
        return businessUtils;
    }

    /**
     * 开启相关接口，获取交易流水号、话术、质检项
     */
    public void getBusinessInfo(String paramString, final BusinessEvent event) {
        // Every key removed below is left out of paramData and so out of every request built from
        // it.
        this.businessEvent = event;
        JSONObject object = new JSONObject(paramString);
        object.remove("sceneType");
        object.remove("uiConfigJsonStr");
        object.remove("protocolParams");
        object.remove("faceDetectOut");
        object.remove("faceDetectMoreFace");
        object.remove("faceDetectError");
        object.remove("faceDetectOutMaxCount");
        object.remove("faceCompareNoPass");
        object.remove("faceCompareError");
        object.remove("faceCompareTimeOut");
        object.remove("answerNoPass");
        object.remove("answerTimeOut");
        object.remove("recordingSessionKeep");
        object.remove("recordingLinkClose");
        object.remove("completeRecordLinkClose");
        paramData = object.toString();
        // Clearing the three results keeps isComplete from reporting data left over from an
        // earlier run.
        tradeNo = null;
        speeches = null;
        qualityItemMap = null;

        // Without a listener nothing is requested, but the fields above have already been reset.
        if (businessEvent == null){
            return;
        }

        //先处理文件的问题
        try{
            // A second parse, separate from paramData, so the compressed images written back below
            // go only to the upload and not into later requests.
            JSONObject paramJson = new JSONObject(paramString);
            String fileList = paramJson.optString("fileList");
            if(!StringUtil.isNullOrEmpty(fileList)){
                JSONArray fileListArray = new JSONArray(fileList);
                if(fileListArray.length() > 0){
                    // Files are uploaded only while BusinessData holds no list; otherwise the
                    // cached list is used, since getAddTradeFileList reads it directly. A cached
                    // empty string counts as present here but as absent in getAddTradeFileList.
                    if(BusinessData.getInstance().getBusinessFileList() == null){

                        for (int i = 0; i < fileListArray.length(); i++) {
                            JSONObject fileListObject = fileListArray.optJSONObject(i);
                            String fileBase64 = fileListObject.optString("fileBase64");
                            if(!StringUtil.isNullOrEmpty(fileBase64)){
                                SDKLogUtils.log("压缩前Base64大小",fileListObject.optString("fileType")+"==>"+fileBase64.length()/1024);
                                // Integer division makes the threshold 201 KB of text: a string of
                                // 205,824 characters or more (201 × 1024) is re-encoded, one of
                                // 205,823 is not.
                                if(fileBase64.length()/1024 > 200){
                                    Bitmap bitmap = Base64BitmapUtil.base64ToBitmap(fileBase64);
                                    SDKLogUtils.log("图片压缩开始时间",StringUtil.getCurrentTime());
                                    Bitmap compressBitmap = Base64BitmapUtil.compressBitmap(bitmap);
                                    SDKLogUtils.log("图片压缩结束时间",StringUtil.getCurrentTime());
                                    String compressBitmapBase64 = Base64BitmapUtil.bitmapToBase64(compressBitmap);
                                    SDKLogUtils.log("压缩后base64大小",compressBitmapBase64.length()/1024+"");
                                    fileListObject.put("fileBase64",compressBitmapBase64);
                                }
                            }
                        }

                        // The trade is created only after the upload succeeds and its result is
                        // cached; an upload failure ends the run with the upload's message.
                        changeFileList(fileListArray.toString(), new BusinessTransferCallBack() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                addTrade();
                            }

                            @Override
                            public void onFailure(EvsaVelResult evsaVelResult) {
                                event.onBusinessFail(evsaVelResult.errMsg);
                            }
                        });
                    }else{
                        addTrade();
                    }
                }else{
                    addTrade();
                }
            }else{
                addTrade();
            }
        }catch (Exception e){
            event.onBusinessFail("数据格式错误");
        }

    }

    /**
     * Uploads the file list and accepts only errorcode 0 with a "content" array, which is cached
     * in BusinessData before the caller's onSuccess so the next step can read it.
     */
    public void changeFileList(String fileList,final BusinessTransferCallBack event){

        LogUtils.e("handleFiles","filesJson:"+fileList);

        //图片进行上传
        EvsaVelBusiness.handleFiles(fileList, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtils.e("handleFiles","jsonObject:"+jsonObject.toString());
                SDKLogUtils.log("handleFiles result:"+ (jsonObject == null? null:jsonObject.toString()));
                // A missing "errorcode" yields -1 and takes the failure branch.
                int errorCode = jsonObject.optInt("errorcode", DEFAULT_ERROR_CODE);
                if (errorCode != 0) {
                    String msg = jsonObject.optString("msg");
                    // Uses the server's "msg" when present, otherwise a fixed upload-failed text.
                    event.onFailure(new EvsaVelResult(errorCode, StringUtil.isNullOrEmpty(msg) ? "文件上传失败" : msg));
                } else {
                    JSONArray content = jsonObject.optJSONArray("content");
                    if (content == null) {
                        event.onFailure(new EvsaVelResult(DEFAULT_ERROR_CODE, "文件上传失败"));
                        return;
                    }
                    // Stored as a JSON string; getAddTradeFileList turns it back into an array for
                    // the trade request.
                    BusinessData.getInstance().setBusinessFileList(content.toString());
                    event.onSuccess(jsonObject);
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                LogUtils.e("handleFiles","result:"+evsaVelResult.errMsg);
                SDKLogUtils.log("handleFiles "+evsaVelResult.errMsg);
                event.onFailure(evsaVelResult);
            }
        });
    }

    /**
     * Upload variant that expects "content" to be an object holding a "list" array; any exception
     * while reading the response becomes error 2100003.
     */
    public void handleFiles(String jsonData, final BusinessTransferCallBack event) {

        EvsaVelBusiness.handleFiles(jsonData, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int errorCode = jsonObject.optInt("errorcode", DEFAULT_ERROR_CODE);
                    if (errorCode == 0) {
                        // The list is cached first, then onSuccess fires whether or not "content"
                        // was present.
                        handleFilesResult(jsonObject, event);
                        event.onSuccess(jsonObject);
                    } else {
                        String msg = jsonObject.optString("msg");
                        event.onFailure(new EvsaVelResult(errorCode, StringUtil.isNullOrEmpty(msg) ? "文件上传失败" : msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    event.onFailure(new EvsaVelResult(2100003, "文件上传,数据解析错误"));
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                event.onFailure(evsaVelResult);
            }
        });

    }

    /**
     * Caches content.list as the business file list; returns false and caches nothing when
     * "content" is absent.
     */
    private boolean handleFilesResult(JSONObject jsonObject, BusinessTransferCallBack transferCallBack) {
        if (jsonObject.has("content")) {
            JSONObject contentJson = jsonObject.getJSONObject("content");
            JSONArray contentArray = contentJson.optJSONArray("list");
            BusinessData.getInstance().setBusinessFileList(contentArray.toString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the "fileList" for the trade request: the cached upload result when one exists,
     * otherwise one busType/fileType/fileId entry per item of the caller's original fileList.
     */
    private JSONArray getAddTradeFileList(JSONObject param){
        JSONArray arrayParams = new JSONArray();

        if(BusinessData.getInstance().getBusinessFileList() == null || BusinessData.getInstance().getBusinessFileList().equals("")){

            String fileList = param.optString("fileList");
            if(!StringUtil.isNullOrEmpty(fileList)){
                JSONArray fileListArray = new JSONArray(fileList);
                for (int i = 0; i < fileListArray.length(); i++) {
                    JSONObject obj = null;
                    try {
                        obj = (JSONObject) fileListArray.get(i);
                        JSONObject objNew = new JSONObject();

                        // busType is the item's "type" minus one, never below zero: "3" gives 2,
                        // "1" or "0" gives 0. A non-numeric type throws, and the catch below skips
                        // just that entry.
                        objNew.put("busType",Integer.valueOf(obj.optString("type"))-1 > 0?Integer.valueOf(obj.optString("type"))-1:0);
                        objNew.put("fileType",0);
                        objNew.put("fileId",obj.optString("fileId"));
                        arrayParams.put(objNew);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else{
            // The cached upload result is sent unchanged.
            arrayParams = new JSONArray(BusinessData.getInstance().getBusinessFileList());
        }

        return arrayParams;
    }
    /**
     * 获取交易流水号
     */
    private void addTrade() {
        // Starts from paramData, so every retry builds the same base request.
        JSONObject param = new JSONObject(paramData);
        param.put("appId", EvsaVelSDK.getInstance().mLoginAppid);
        param.put("samplingStatus", "2");
        // Replaces the caller's raw fileList with the array built for the trade.
        param.put("fileList",getAddTradeFileList(param));
        param.remove("qualityRuleJsonStr");
        EvsaVelBusiness.addTradeBusiness(param.toString(), new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int errorCode = jsonObject.optInt("errorcode", DEFAULT_ERROR_CODE);
                    // Only errorcode 0 together with a "content" field continues the chain; every
                    // other response falls through to the fixed create-trade failure message.
                    if (errorCode == 0) {
                        if (addTradeResult(jsonObject)) {
                            //创建流水成功
                            return;
                        }
                    }
                    if (businessEvent != null) {
                        businessEvent.onBusinessFail(StringUtil.isNullOrEmpty("") ? "创建流水失败" : "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (businessEvent != null) {
                        businessEvent.onBusinessFail("创建流水,数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                if (businessEvent != null) {
                    businessEvent.onBusinessFail(evsaVelResult.errMsg);
                }
            }
        });
    }

    /**
     * Stores "content" as the trade number before requesting the rules, because
     * addAndGetQualityRule puts tradeNo into that request.
     */
    private boolean addTradeResult(JSONObject jsonObject) {
        if (jsonObject.has("content")) {
            try {
                tradeNo = jsonObject.optString("content");
            } catch (Exception e) {

                return false;
            }
            addAndGetQualityRule();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取质检规则
     */
    private void addAndGetQualityRule() {

        // Cleared so isComplete cannot fire until the new speech list is built.
        speeches = null;

        JSONObject param = null;
        try {
            param = new JSONObject(paramData);
            param.remove("qualityRuleJsonStr");
        } catch (Exception e) {
            businessEvent.onBusinessFail("获取质检规则,请求参数错误");
            return;
        }
        String prodCode = "";

        if (param.has("prodCode")) {
            {
                try {
                    prodCode = param.optString("prodCode");
                    "".equals(prodCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The request's "busType" is used as the business code of the route.
        String businessCode = "";
        if (param.has("busType")) {
            try {
                businessCode = param.optString("busType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String routeCode = "";
        String prodType = "";
        if (param.has("prodType")){
            try{
                prodType = param.optString("prodType");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // prodType takes priority over prodCode. With busType "A", prodType "P" and prodCode "X"
        // the route is
        // {"businessCode":"A","qualityBusinessRouteCode":"P","qualityBusinessRouteExCode":""};
        // with only prodCode "X" the route code is "-1" and the ex code is "X"; with only busType
        // both codes are empty; with none of the three routeCode stays "".
        if(!StringUtil.isNullOrEmpty(prodType)){
            routeCode = "{"  +
                    "\"businessCode\":" + "\"" + businessCode + "\"," +
                    "\"qualityBusinessRouteCode\":\"" + prodType + "\"," +
                    "\"qualityBusinessRouteExCode\":\"" + "" + "\"" +
                    "}";
        }else if(!StringUtil.isNullOrEmpty(prodCode)){
            routeCode = "{"  +
                    "\"businessCode\":" + "\"" + businessCode + "\"," +
                    "\"qualityBusinessRouteCode\":\"" + "-1" + "\"," +
                    "\"qualityBusinessRouteExCode\":\"" + prodCode + "\"" +
                    "}";
        }else if(!StringUtil.isNullOrEmpty(businessCode) && StringUtil.isNullOrEmpty(prodType) && StringUtil.isNullOrEmpty(prodCode)){
            routeCode = "{"  +
                    "\"businessCode\":" + "\"" + businessCode + "\"," +
                    "\"qualityBusinessRouteCode\":" + "\"" + "" + "\"," +
                    "\"qualityBusinessRouteExCode\":" + "\"" + "" + "\"" +
                    "}";
        }
        LogUtils.e("addAndGetQualityRule routeCode",routeCode);
        SDKLogUtils.log("addAndGetQualityRule routeCode",routeCode);
        // The route is sent as a JSON string inside the request, not as a nested object.
        param.put("routeCode", routeCode);
        param.put("tradeNo", tradeNo);
        param.put("appId", EvsaVelSDK.getInstance().mLoginAppid);

        // File lists are left out of the rule request.
        param.remove("fileList");
        param.remove("fileExList");
        EvsaVelBusiness.addAndGetQualityRule(param.toString(), new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int errorCode = jsonObject.optInt("errorcode", DEFAULT_ERROR_CODE);
                    String errorMsg = "";
                    if (errorCode == 0) {
                        // Only errorcode 0 with a parsable "content" ends here without a failure;
                        // otherwise the server's "msg" or a fixed text is reported.
                        if (addAndGetQualityRuleResult(jsonObject)) {
                            //获取质检质检规则--成功
                            return;
                        }
                    } else {
                        errorMsg = jsonObject.optString("msg");
                    }
                    if (businessEvent != null) {
                        businessEvent.onBusinessFail(StringUtil.isNullOrEmpty(errorMsg) ? "获取质检规则失败" : errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (businessEvent != null) {
                        businessEvent.onBusinessFail("获取质检规则,数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                LogUtils.e("addAndGetQualityRule","" + evsaVelResult.errMsg);
                if (businessEvent != null) {
                    businessEvent.onBusinessFail(evsaVelResult.errMsg);
                }
            }
        });

    }

    /**
     * Turns content.list into Speech entries. It returns true even when it has already reported an
     * empty list, so the caller does not report a second failure.
     */
    private boolean addAndGetQualityRuleResult(JSONObject jsonObject) {
        if (jsonObject.has("content")) {

            JSONObject contentJson = jsonObject.optJSONObject("content");
            //获取话术内容
            speeches = new ArrayList<>();
            JSONArray speechArray = contentJson.getJSONArray("list");
            int speechArraySize = speechArray.length();
            if(speechArraySize == 0){
                if(businessEvent != null){
                    businessEvent.onBusinessFail("该业务话术内容配置数据不存在");
                }
                return true;
            }

            // Types 1 and 2 read checkQuestion and expectAnswer from broadcast as JSON and skip
            // entries with an empty question; type 3 keeps the question even when empty; any other
            // type uses broadcast itself, trimmed, as the question and skips it when empty.
            for (int i = 0; i < speechArraySize; i++) {
                JSONObject obj = (JSONObject) speechArray.get(i);
                int type = obj.optInt("type");
                String broadcast = obj.optString("broadcast");
                LogUtils.e("addAndGetQualityRule","broadcast:"+broadcast);
                if (type == 1) {
                    JSONObject quesJson = new JSONObject(broadcast);
                    String question = quesJson.optString("checkQuestion");
                    String answerTem = quesJson.optString("expectAnswer");
                    // Splits on ASCII or full-width commas, so "是,对，好" gives three answers;
                    // Arrays.asList makes the list fixed in size.
                    final List<String> answers = Arrays.asList(answerTem.split("[,，]"));
                    if(question!=null&&question.length()>0&& !question.equals("")){
                        Speech speechBean = new Speech();
                        speechBean.setAnswer(answerTem);
                        speechBean.setQuestion(question);
                        speechBean.setType(type);
                        speechBean.setAnswers(answers);
                        speeches.add(speechBean);
                    }
                }else if(type ==2){
                    JSONObject quesJson = new JSONObject(broadcast);
                    String question = quesJson.optString("checkQuestion");
                    String answerTem = quesJson.optString("expectAnswer");
                    if(question!=null&&question.length()>0&& !question.equals("")){
                        Speech speechBean = new Speech();
                        speechBean.setAnswer(answerTem);
                        speechBean.setQuestion(question);
                        speechBean.setType(type);
                        speeches.add(speechBean);
                    }
                }else if(type ==3){
                    JSONObject quesJson = new JSONObject(broadcast);
                    String question = quesJson.optString("checkQuestion");
                    Speech speechBean = new Speech();
                    speechBean.setQuestion(question);
                    speechBean.setType(type);
                    speeches.add(speechBean);

                }else if(broadcast!=null&&broadcast.length()>0&& !broadcast.equals("")){
                    Speech speechBean = new Speech();
                    speechBean.setQuestion(broadcast.trim());
                    speechBean.setType(type);
                    speeches.add(speechBean);
                }
            }
            // Every entry can be skipped by the rules above, leaving nothing to record.
            if(speeches.isEmpty()){
                if(businessEvent != null){
                    businessEvent.onBusinessFail("该业务话术内容为空");
                }
                return true;
            }
            // In this run qualityItemMap is still null here, so success waits for getQualityItem.
            isComplete();
            //获取质检项内容
            getQualityItem();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests the quality items using the caller's "sysID" as route code; "1" is used only when
     * paramData fails to parse.
     */
    private void getQualityItem() {

        //routeCode传req.sysID
        String routeCode = "";
        try {
            JSONObject jsonObject = new JSONObject(paramData);
            routeCode = jsonObject.optString("sysID");
        } catch (Exception e) {
            e.printStackTrace();
            routeCode = "1";
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("routeCode", routeCode);
        EvsaVelBusiness.getQualityItem(params, new BusinessTransferCallBack() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    int errorcode = jsonObject.optInt("errorcode", DEFAULT_ERROR_CODE);
                    String errorMsg = "";
                    if (errorcode == 0) {
                        // As in the other steps, only errorcode 0 with "content" avoids a failure
                        // report.
                        if (qualityItemResult(jsonObject)) {
                            //获取质检项内容--成功
                            return;
                        }
                    } else {
                        errorMsg = jsonObject.optString("msg");
                    }
                    if (businessEvent != null) {
                        businessEvent.onBusinessFail(StringUtil.isNullOrEmpty(errorMsg) ? "获取质检条目失败" : errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (businessEvent != null) {
                        businessEvent.onBusinessFail("获取质检条目，数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                LogUtils.e("getQualityItem","" + evsaVelResult.errMsg);
                if (businessEvent != null) {
                    businessEvent.onBusinessFail(evsaVelResult.errMsg);
                }
            }
        });
    }

    /**
     * Reads checkNum and compareNum into QualityItemUtil and then the item list; a count absent
     * from the response leaves the value QualityItemUtil already held.
     */
    private boolean qualityItemResult(JSONObject jsonObject) {

        if (jsonObject.has("content")) {
            JSONObject contentJson = jsonObject.optJSONObject("content");
            if(contentJson.has("checkNum")){
                int checkNum = contentJson.optInt("checkNum");
                QualityItemUtil.getInstance().setCheckNum(checkNum);
            }
            if(contentJson.has("compareNum")){
                int compareNum = contentJson.optInt("compareNum");
                QualityItemUtil.getInstance().setCompareNum(compareNum);
            }
            //初始化质检项哈希表
            qualityItemMap = new LinkedHashMap<>();
            JSONArray array = contentJson.optJSONArray("list");
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = array.optJSONObject(i);
                String itemName = null;
                if(obj.has("itemName")){
                    itemName = obj.optString("itemName");
                }
                int itemScore = 0;
                if(obj.has("itemScore")){
                    itemScore = obj.optInt("itemScore");
                }
                String itemKey = null;
                if(obj.has("itemKey")){
                    itemKey = obj.optString("itemKey");
                }
                int itemDeduct = 0;
                if(obj.has("itemDeduct")){
                    itemDeduct = obj.optInt("itemDeduct");
                }
                int itemBenchmark = 0;
                if(obj.has("itemBenchmark")){
                    itemBenchmark = obj.optInt("itemBenchmark");
                }
                int itemSecondDeduct = 0;
                if(obj.has("itemSecondDeduct")){
                    itemSecondDeduct = obj.optInt("itemSecondDeduct");
                }
                //添加质检项键值对
                addQualityItem(itemName, itemScore, itemKey,itemDeduct,itemBenchmark,itemSecondDeduct);
            }
            // The CF merge reads compareNum, so it must run after the counts above are stored.
            whenCFS1ToScoreCF();
            //质检项添加成功
            isComplete();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The item is stored under its key (the third argument), with actual score starting equal to
     * the configured score. A repeated key replaces the earlier item but keeps that key's first
     * position in the map.
     */
    private void addQualityItem(String key, int score, String name,int itemDeduct,int itemBenchmark,int itemSecondDeduct) {
        QualityItem qualityItem = new QualityItem();
        qualityItem.setItemScore(score);
        qualityItem.setActualScore(score);
        qualityItem.setItemKey(name);
        qualityItem.setItemName(key);
        qualityItem.setItemDeduct(itemDeduct);
        qualityItem.setItemBenchmark(itemBenchmark);
        qualityItem.setItemSecondDeduct(itemSecondDeduct);
        qualityItemMap.put(name, qualityItem);
    }

    /**
     * 当配置了CFS1,需要将CFS1的分值加在CF上,如果单独有CF条目,那也需要加在新条目上
     */
    private void whenCFS1ToScoreCF(){
        // Only when compareNum is 1: with CSF scoring 10 and CF scoring 20, CF becomes 30 for both
        // scores and CSF is removed. Without a CF item, CSF stays in the map.
        if(QualityItemUtil.getInstance().getCompareNum() == 1){
            csfScore = 0;

            if(qualityItemMap.containsKey("CSF")){
                QualityItem CFQualityItem = qualityItemMap.get("CSF");
                csfScore = CFQualityItem.getItemScore();//需要加到CF上的分值
            }
            if(qualityItemMap.containsKey("CF")){
                QualityItem qualityItem = qualityItemMap.get("CF");
                int CFScore = qualityItem.getItemScore();
                qualityItem.setItemScore(CFScore+ csfScore);
                qualityItem.setActualScore(CFScore+ csfScore);

                qualityItemMap.remove("CSF");
                qualityItemMap.put("CF", qualityItem);
            }

        }
    }

    /**
     * Fetches one stored file's Base64 content by trade number and file id, handing the caller's
     * callback straight to the request.
     */
    public void getPicBase64(String tradeNo,String id,BusinessTransferCallBack event){

        HashMap<String, Object> params = new HashMap<>();
        params.put("tradeNo",tradeNo);
        params.put("fileId",id);

        EvsaVelBusiness.getPicBase64(params,event);
    }

    /**
     * 是否完成
     */
    private void isComplete() {
        // All three results must be non-null, so the call after the speech step does nothing and
        // the one after the quality items reports success.
        if (tradeNo != null && speeches != null && qualityItemMap != null) {
            businessEvent.onBusinessSuccess(tradeNo, speeches, qualityItemMap);
        }
    }

    public Object getTradeId(){
        return tradeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }


    /**
     * Drops only the static reference; the next getInstance builds a fresh object, while code
     * still holding the old instance keeps its state.
     */
    public void release() {
        if (businessUtils != null) {
            businessUtils = null;
        }
    }
}
