/*
 * Holds one shared set of business parameters for a recording session: customer identity, file
 * ids, recording and face-check settings, and UI values. Most getters prefer the componentParam
 * JSON object given to setComponentParam. Each call re-reads the key, caches the result in a
 * field, and falls back to that field or its initial default when componentParam is null or, for
 * some getters, the key is absent. Identity setters write both the field and componentParam so
 * later reads agree. getInstance returns one lazily created instance until release clears it,
 * after which the next getInstance starts from default values.
 */
package com.evsavel.aiselfrecordsdk.config;

import com.evsavel.aiselfrecordsdk.model.Agreement;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务交互需求获取到的参数（可能用到的）
 */
public class BusinessData {
    /**
     * 客户姓名
     */
    private String custName;
    /**
     * 客户性别
     */
    private String userSex;
    /**
     * 证件号码
     */
    private String socialID;
    /**
     * 证件地址
     */
    private String socialAddress;
    /**
     * 签发机关
     */
    private String issueOrgName;
    /**
     * 有效期开始
     */
    private String socialBeginTime;
    /**
     * 有效期结束
     */
    private String socialEndTime;

    /**
     * 面签类型
     */
    private String busTypeName;

    /**
     * Filled by setBusinessFileList from entries of type 1, 2 and 3 respectively, or set directly
     * through their own setters.
     */
    private String idCardFrontFileId;
    private String idCardBackFileId;
    private String agentFileId;
    /**
     *  获取资料列表
     * [
     *      {"fileId":"idCardFront","type":1},
     *      {"fileId":"idCardBack","type":2},
     *      {"fileId":"Agent","type":3}
     * ]
     */
    private String businessFileList;

    /**
     * The single shared instance, created on the first getInstance call and dropped by release.
     */
    private static BusinessData businessData;
    /**
     * Synchronized so that concurrent first calls cannot create two instances; the fields
     * themselves are read and written without any locking.
     */
    public static synchronized BusinessData getInstance() {
        if (businessData == null) {
            businessData = new BusinessData();
        }
        return businessData;
    }


    private String recordFrontPath;//录制视频画面水印
    private String recordLogoPath;//录制视频logo路径
    private String  clientPhotoBase64Str;
    /**
     * 录制协商要求参数-json字符串
     */
    private String qualityParam;

    /**
     * Configuration supplied by the host, which most getters below read first. It is kept by
     * reference, so the identity setters' puts also change the caller's object.
     */
    private JSONObject componentParam;

    /**
     * 合成文字语速
     */
    private double speechRate = 0;

    /**
     * 合成文字音量
     */
    private double speechVolume = 50;

    /**
     * The default of 3 is returned until componentParam supplies an asrTime key.
     */
    private int answerWaitingTime = 3;

    /**
     * 答题超时限制时间
     */
    private int answerTimeOutTime = 2;

    /**
     * 人脸比对通过率
     */
    private int comparePassScore;

    /**
     * 人脸比对最大次数限制（人证比对时间）
     */
    private int maxFaceOutCount;

    /**
     * 是否开启活体 0-关闭 1-开启
     */
    private int isOpenFaceLiving = 0;

    /**
     * 是否开启人脸检测 0-关闭 1-开启
     */
    private int isOpenFaceDetect = 0;
    /**
     * 是否开启人证比对 0-关闭 1-开启
     */
    private int isOpenFaceComparet = 0;
    /**
     * 是否开启回答内容审核
     */
    private int isOpenAnswerVerify = 0;

    /**
     * 人脸检测的目标模式，0标准模式，1高性能模式（追求精度），2高速模式（追求速度）
     */
    private int targetModel;

    /**
     * 录制类型 1-同时录制 2-分开录制
     */
    private int recordType = 1;

    /**
     * 录制模式 1-标准模式 2-分段录制 3-事件录制
     */
    private int recordMode = 1;

    /**
     * 场景类型
     * 0-质检模式 1-长时间录制
     */
    private int sceneType = 0;

    /**
     * Cached copy of componentParam's extraParam, which stays null until that key has been seen.
     */
    private String extraParam;
    /**
     * 人脸检测的时间(单位:毫秒)
     */
    private int faceDetectTime;

    /**
     * 超时限制的对话框时间(1.5倍合成语音时长)s
     */
    private int dialogTimeOut;

    /**
     * 协议参数
     */
    private JSONArray protocolParams;

    /**
     * Builds a fallback of "user" plus StringUtil.getCurrentFormatTime() on every call. A userName
     * key in componentParam replaces it, even when that value is empty.
     */
    public String getUserName(){
        String userName = "user" + StringUtil.getCurrentFormatTime();
        if(componentParam != null){
            if (componentParam.has("userName")) {
                userName = componentParam.optString("userName");
            }
        }
        return userName;
    }
    /**
     * Precedence is the userSex key in componentParam, then the field set by setUserSex, then "0"
     * when both are missing.
     */
    public String getUserSex(){
        String sex = userSex != null ? userSex : "0";
        if(componentParam != null){
            if (componentParam.has("userSex")) {
                sex = componentParam.optString("userSex");
            }
        }
        return sex;
    }

    /** The raw file list string as last set (null when none was set). */
    public String getBusinessFileList() {
        return businessFileList;
    }

    /**
     * Stores the raw string, then assigns each entry's fileId by its type: 1 to the card front, 2
     * to the back, 3 to agent; other types are ignored. A later entry of the same type overwrites
     * an earlier one, e.g. [{"fileId":"a","type":1},{"fileId":"b","type":1}] leaves
     * idCardFrontFileId as "b".
     */
    public void setBusinessFileList(String businessFileList) {
        this.businessFileList = businessFileList;

        // A null or empty string returns before parsing and leaves the three ids as they were, so
        // ids from an earlier list are not cleared.
        if (businessFileList== null || businessFileList.equals("")){
            return;
        }
        // Built outside the try, so anything thrown while parsing the whole string reaches the
        // caller. Only per-entry failures, such as an element that cannot be cast to JSONObject,
        // are caught and skipped.
        JSONArray jsonArray = new JSONArray(businessFileList);
        for(int i = 0; i < jsonArray.length();i++){
            JSONObject jsonObject = null;
            try {
                jsonObject = (JSONObject) jsonArray.get(i);
                if(jsonObject.optInt("type") == 1){
                    idCardFrontFileId = jsonObject.optString("fileId");
                }else if(jsonObject.optInt("type") == 2){
                    idCardBackFileId = jsonObject.optString("fileId");
                }else if(jsonObject.optInt("type") == 3){
                    agentFileId = jsonObject.optString("fileId");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Resolves the photo in order: a non-empty cached value, then faceCompareImage when
     * processBool is true, then the fileBase64 of the last type-1 entry in componentParam's
     * fileList. Results from the later two steps are cached, so once the value is non-empty,
     * componentParam is no longer consulted.
     */
    public String getClientPhotoBase64Str() {
        if (!StringUtil.isNullOrEmpty(clientPhotoBase64Str)) {
            return clientPhotoBase64Str;
        }
        TLogUtils.d("是否获取BusinessActivity中保存的图片："+isProcessBool());
        if(isProcessBool()) {
            // isProcessBool returned true, so componentParam is non-null here.
            clientPhotoBase64Str = componentParam.optString("faceCompareImage");
            return clientPhotoBase64Str;
        }
        try {
            // If componentParam is null, this call throws inside the try; the catch logs and the
            // unchanged cached value is returned.
            String fileList = componentParam.optString("fileList");
            if (StringUtil.isNullOrEmpty(fileList)) {
                return clientPhotoBase64Str;
            }
            JSONArray jsonArray = new JSONArray(fileList);
            if(jsonArray.length() > 0){
                for(int i =0;i < jsonArray.length();i++) {
                    // There is no break, so every type-1 entry overwrites the previous one and the
                    // last one wins.
                    if (jsonArray.optJSONObject(i) != null && jsonArray.optJSONObject(i).optInt("type") == 1){
                        clientPhotoBase64Str = jsonArray.getJSONObject(i).getString("fileBase64");
                    }
                }
            }

        } catch (Exception e) {
            SDKLogUtils.log("fileList change JsonArray error");
        }
        return clientPhotoBase64Str;
    }


    public void setClientPhotoBase64Str(String clientPhotoBase64Str) {
        this.clientPhotoBase64Str = clientPhotoBase64Str;
    }

    public void setComponentParam(JSONObject componentParam) {
        this.componentParam = componentParam;
    }

    /**
     * When componentParam is set, its comparePassScore entry replaces whatever setComparePassScore
     * stored; the setter's value survives only while componentParam is null.
     */
    public int getComparePassScore() {

        if(componentParam != null){
            comparePassScore = componentParam.optInt("comparePassScore");
        }
        return comparePassScore;
    }

    public int getMaxFaceOutCount() {
        if(componentParam != null){
            maxFaceOutCount = componentParam.optInt("maxFaceOutCount");
        }
        return maxFaceOutCount;
    }

    public void setComparePassScore(int comparePassScore) {
        this.comparePassScore = comparePassScore;
    }

    /**
     * Expects componentParam to be set; returns null for a key it does not contain.
     */
    public Object getKeyValue(String key){
        return componentParam.has(key) ? componentParam.get(key) : null;
    }

    /**
     * Expects qualityParam, as set through setRecordTagData, to be a JSON object whose list array
     * holds items with int type and checkStatus. Items of type 1 or 2 are kept only when
     * checkStatus is 1, and all other types are kept. The result is written back to qualityParam,
     * so a second call returns the same text. Example: [type 1 unchecked, type 2 checked, type 5
     * unchecked] becomes [2, 5].
     */
    public String getQualityParam() {
        JSONObject jsonObject = new JSONObject(qualityParam);
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        //老客户视频和单独录制视频没打标的去除掉。
        JSONArray qualityJsonArray = new JSONArray();
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            JSONObject qualityItemObj = jsonArray.getJSONObject(i);
            int requireType = qualityItemObj.getInt("type");
            int isCheck = qualityItemObj.getInt("checkStatus");
            if (requireType == 1 || requireType == 2) {//1-老客户视频 2-单独录制视频
                if (isCheck == 1) {//1：勾选打标
                    qualityJsonArray.put(qualityItemObj);
                }
            } else {
                qualityJsonArray.put(qualityItemObj);
            }
        }
        JSONObject qualityObj = new JSONObject();
        qualityObj.put("list", qualityJsonArray);
        qualityParam = qualityObj.toString();
        return qualityParam;
    }

    /**
     * Sets the raw text that getQualityParam later parses and filters.
     */
    public void setRecordTagData(String recordTagData) {
        this.qualityParam = recordTagData;
    }


    public int getTargetModel() {
        if(componentParam != null){
            targetModel = componentParam.optInt("targetModel");
        }
        return targetModel;
    }

    public int getFaceDetectTime() {
        if(componentParam != null){
            faceDetectTime = componentParam.optInt("faceDetectTime");
        }
        return faceDetectTime;
    }

    /**
     * Returns 1 only when componentParam is null; otherwise it returns whatever optInt yields for
     * answerMaxCount, with no local default given.
     */
    public int getAnswerMaxCount() {
        if(componentParam!=null){
            return componentParam.optInt("answerMaxCount");
        }
        return 1;
    }

    public String  getSpeechBgColor() {
        if(componentParam!=null){
            return componentParam.optString("speechBgColor");
        }
        return "";
    }

    public String  getSpeechDefaultColor() {
        if(componentParam!=null){
            return componentParam.optString("speechDefaultColor");
        }
        return "";
    }

    public String  getSpeechChangeColor() {
        if(componentParam!=null){
            return componentParam.optString("speechChangeColor");
        }
        return "";
    }

    /**
     * 18 is used both when componentParam is null and as the fallback for a missing key.
     */
    public int getSpeechTextSize(){
        if (componentParam!=null){
            return componentParam.optInt("speechTextSize",18);
        }
        return 18;
    }

    public String getAgentFileId() {
        return agentFileId;
    }

    public void setAgentFileId(String agentFileId) {
        this.agentFileId = agentFileId;
    }

    /**
     * These connection and identity getters read componentParam on every call without caching, and
     * return an empty string when componentParam is null.
     */
    public String getLoginIp(){
        if(componentParam == null){
            return "";
        }
        return componentParam.optString("loginIp");
    }

    public String getNickName(){
        if(componentParam == null){
            return "";
        }
        return componentParam.optString("nickName");
    }

    public String getStrUserId(){
        if(componentParam == null){
            return "";
        }
        return componentParam.optString("StrUserId");
    }

    public String getCustId(){
        if(componentParam == null){
            return "";
        }
        return componentParam.optString("custID");
    }

    public String getLoginPort(){
        if(componentParam == null){
            return "";
        }
        return componentParam.optString("loginPort");
    }

    public String getLoginAppId(){
        if(componentParam == null){
            return "";
        }
        return componentParam.optString("loginAppId");
    }


    public String getIdCardFrontFileId() {
        return idCardFrontFileId;
    }

    public void setIdCardFrontFileId(String idCardFrontFileId) {
        this.idCardFrontFileId = idCardFrontFileId;
    }

    public String getIdCardBackFileId() {
        return idCardBackFileId;
    }

    public void setIdCardBackFileId(String idCardBackFileId) {
        this.idCardBackFileId = idCardBackFileId;
    }

    public String getRecordFrontPath() {
        return recordFrontPath;
    }

    public void setRecordFrontPath(String recordFrontPath) {
        this.recordFrontPath = recordFrontPath;
    }

    public String getRecordLogoPath() {
        return recordLogoPath;
    }

    public void setRecordLogoPath(String recordLogoPath) {
        this.recordLogoPath = recordLogoPath;
    }

    public int getDialogTimeOut() {
        if(componentParam != null){
            dialogTimeOut = componentParam.optInt("dialogTimeOut");
        }
        return  dialogTimeOut;
    }


    /**
     * Ignores both the isOpenFaceLiving field and componentParam, and always reports 1.
     */
    public int getIsOpenFaceLiving() {
        // 活体固定开启
        return 1;
    }

    /**
     * getUserConfigure returns 0, so with componentParam set the flag is re-read from
     * openFaceDetect, with a missing key giving 0. The else branch, which keeps the cached value,
     * only logs.
     */
    public int getIsOpenFaceDetect() {
        if(componentParam != null) {
            if(getUserConfigure() == 0){
                isOpenFaceDetect = componentParam.optInt("openFaceDetect",0);
            } else {
                SDKLogUtils.log("getIsOpenFaceDetect 不允许用户配置");
            }
        }
        return isOpenFaceDetect;
    }

    /**
     * Same pattern as getIsOpenFaceDetect, reading the openFaceCompare key into
     * isOpenFaceComparet.
     */
    public int getIsOpenFaceCompare() {
        if(componentParam != null) {
            if(getUserConfigure() == 0){
                isOpenFaceComparet = componentParam.optInt("openFaceCompare",0);
            } else {
                SDKLogUtils.log("getIsOpenFaceCompare 不允许用户配置");
            }
        }
        return isOpenFaceComparet;
    }

    /**
     * Same pattern as getIsOpenFaceDetect, reading the openAnswerVerify key.
     */
    public int getIsOpenAnswerVerify() {
        if(componentParam != null) {
            if(getUserConfigure() == 0) {
                isOpenAnswerVerify = componentParam.optInt("openAnswerVerify",0);
            } else {
                SDKLogUtils.log("getIsOpenAnswerVerify 不允许用户配置");
            }
        }
        return isOpenAnswerVerify;
    }

    /**
     * Fixed at 0, which the three feature-flag getters take as permission to read their flags from
     * componentParam.
     */
    public int getUserConfigure () {
        return  0;
    }

    public String getBusSerialNumber() {
        if(componentParam == null){
            return "";
        }
        return componentParam.optString("busSerialNumber");
    }

    public String getExtraParam() {
        if(componentParam != null){
            if(componentParam.has("extraParam")){
                extraParam = componentParam.optString("extraParam");
            }
        }
        return extraParam;
    }

    /**
     * Read with optInt and widened to double, so once componentParam provides it the rate is a
     * whole number; otherwise it stays 0.
     */
    public double getSpeechRate() {
        if(componentParam != null){
            if(componentParam.has("speechRate")){
                speechRate = componentParam.optInt("speechRate");
            }
        }
        return speechRate;
    }

    /**
     * Same as getSpeechRate, except the starting default is 50.
     */
    public double getSpeechVolume() {
        if(componentParam != null){
            if(componentParam.has("speechVolume")){
                speechVolume = componentParam.optInt("speechVolume");
            }
        }
        return speechVolume;
    }

    /**
     * Unlike the speech getters, these three overwrite the cached value whenever componentParam
     * exists, using 1, 1 and 0 respectively for a missing key.
     */
    public int getRecordType() {
        if(componentParam != null){
            recordType = componentParam.optInt("recordType",1);
        }
        return recordType;
    }

    public int getRecordMode() {
        if(componentParam != null){
            recordMode = componentParam.optInt("recordMode",1);
        }
        return recordMode;
    }

    public int getSceneType() {
        if(componentParam != null){
            sceneType = componentParam.optInt("sceneType",0);
        }
        return sceneType;
    }

    public String getBusTypeName() {
        return busTypeName;
    }

    public void setBusTypeName(String busTypeName) {
        this.busTypeName = busTypeName;
    }

    public JSONObject getComponentParam() {
        return componentParam;
    }

    /**
     * Selects the photo source in getClientPhotoBase64Str; returns false when componentParam is
     * null.
     */
    public boolean isProcessBool() {
        if ( componentParam == null) {
            return false;
        }
        boolean processBool = componentParam.optBoolean("processBool");
        return processBool;
    }

    /**
     * Identity setters store the field and, if componentParam exists, put the same value under the
     * key its getter reads, so the getter returns the new value. Calling one before
     * setComponentParam updates only the field, and a later componentParam holding the key
     * overrides it.
     */
    public void setCustName(String custName) {
        this.custName = custName;
        if(null!=componentParam){
            componentParam.put("custName",custName);
        }
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
        if(null!=componentParam){
            componentParam.put("userSex",userSex);
        }
    }

    public void setSocialID(String socialID) {
        this.socialID = socialID;
        if(null!=componentParam){
            componentParam.put("socialID",socialID);
        }
    }

    public void setSocialAddress(String socialAddress) {
        this.socialAddress = socialAddress;
        if(null!=componentParam){
            componentParam.put("socialAddress",socialAddress);
        }
    }

    /**
     * The key is IssueOrgName with a capital I, matching the key read by getIssueOrgName.
     */
    public void setIssueOrgName(String issueOrgName) {
        this.issueOrgName = issueOrgName;
        if(null!=componentParam){
            componentParam.put("IssueOrgName",issueOrgName);
        }
    }


    public void setSocialBeginTime(String socialBeginTime) {
        this.socialBeginTime = socialBeginTime;
        if(null!=componentParam){
            componentParam.put("socialBeginTime",socialBeginTime);
        }
    }


    public void setSocialEndTime(String socialEndTime) {
        this.socialEndTime = socialEndTime;
        if(null!=componentParam){
            componentParam.put("socialEndTime",socialEndTime);
        }
    }

    /**
     * Identity getters prefer componentParam when it has the key and cache that value in the
     * field; otherwise they return the field from the setter, which is null if never set.
     */
    public String getCustName() {
        if(componentParam!=null && componentParam.has("custName")){
            custName= componentParam.optString("custName");
        }
        return custName;
    }

    public String getSocialID() {
        if(componentParam!=null && componentParam.has("socialID")){
            socialID = componentParam.optString("socialID");
        }
        return socialID;
    }

    public String getSocialAddress() {
        if(componentParam!=null &&componentParam.has("socialAddress")){
            socialAddress = componentParam.optString("socialAddress");
        }
        return socialAddress;
    }

    public String getIssueOrgName() {
        if(componentParam!=null &&componentParam.has("IssueOrgName")){
            issueOrgName = componentParam.optString("IssueOrgName");
        }
        return issueOrgName;
    }


    public String getSocialBeginTime() {
        if(componentParam!=null&&componentParam.has("socialBeginTime")){
            socialBeginTime = componentParam.optString("socialBeginTime");
        }
        return socialBeginTime;
    }

    public String getSocialEndTime() {
        if(componentParam!=null&&componentParam.has("socialEndTime")){
            socialEndTime = componentParam.optString("socialEndTime");
        }
        return socialEndTime;
    }


    /**
     * Reads the asrTime key, not a key named after the field.
     */
    public int getAnswerWaitingTime() {
        if(componentParam != null){
            if(componentParam.has("asrTime")){
                answerWaitingTime = componentParam.optInt("asrTime");
            }
        }
        return answerWaitingTime;
    }

    public int getAnswerTimeOutTime() {
        if(componentParam != null){
            if(componentParam.has("answerTimeOutTime")){
                answerTimeOutTime = componentParam.optInt("answerTimeOutTime");
            }
        }
        return answerTimeOutTime;
    }

    /**
     * Clears only the static reference. Code still holding this instance keeps using it, and the
     * next getInstance builds a fresh one with default values.
     */
    public void release() {
       businessData = null;
    }

    /**
     * 获取协议参数列表
     */
    public JSONArray getProtocolParams() {
        // Keeps the last array seen when componentParam is null or lacks the key.
        if(componentParam != null){
            if(componentParam.has("protocolParams")){
                protocolParams = componentParam.optJSONArray("protocolParams");
            }
        }
        return protocolParams;
    }

    /**
     * Maps each protocolParams object to an Agreement, adding a CommonParamBean only when
     * commonParam is present. Returns null when there are no protocolParams or when anything in
     * the loop throws, so callers get the full list or null, never a partial list. An empty array
     * gives an empty list.
     */
    public List<Agreement> getAgreementList() {
        try {
            if (getProtocolParams() == null)return null;
            JSONArray jsonArray = getProtocolParams();
            List<Agreement> agreementList = new ArrayList<>();
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                Agreement agreement = new Agreement();
                JSONObject object = jsonArray.getJSONObject(i);
                agreement.setTitle(object.optString("title"));
                agreement.setType(object.optInt("type"));
                agreement.setAgree_model_no(object.optString("agree_model_no"));
                agreement.setCheck_token(object.optString("check_token"));
                agreement.setImageBase64(object.optString("imageBase64"));
                agreement.setImageRes(object.optInt("imageRes"));

                if (object.has("commonParam")) {
                    Agreement.CommonParamBean commonParamBean = new Agreement.CommonParamBean();
                    JSONObject commonParamsObj = object.optJSONObject("commonParam");
                    commonParamBean.setProd_code(commonParamsObj.optString("prod_code"));
                    commonParamBean.setProdta_no(commonParamsObj.optString("prodta_no"));

                    agreement.setCommonParam(commonParamBean);
                }

                agreementList.add(agreement);
            }

            return agreementList;
        } catch (Exception e) {
            SDKLogUtils.log("protocolParams change Agreement error: " + e.getMessage());
            return null;
        }
    }
}
