/*
 * Holds the parameters of an opening video session as one mutable object with only String fields:
 * user and system identifiers, an identity document and its validity period, customer and promoter
 * details, risk and investment flags, thresholds and timeouts, login endpoint data, and file
 * payloads. Every value comes in through a setter and goes out through the matching getter,
 * unchanged. There is no constructor logic, no validation and no link between fields, so any field
 * never set reads back as null. Callers must fill the fields they need before passing the object
 * on.
 */
package com.obdatro.business.opening.bean;

/**
 * A plain holder with a public no-argument constructor and one getter and setter per field.
 * Nothing here checks values, trims them or derives one field from another.
 */
public class OpeningVideoModelBean {
    /**
     * All fields start as null. Getters do not substitute defaults, so readers must handle null
     * for any field the producer skipped.
     */
    private String strUserId, sysIDName, socialID, socialBeginTime, socialEndTime, socialAddress, socialType, socialTypeName;
    /**
     * Numeric-looking values such as comparePassScore, faceDetectTime, maxFaceOutCount,
     * dialogTimeOut, asrTime and loginPort are kept as Strings. A reader that needs a number must
     * parse it and handle both null and non-numeric text itself. The same goes for the several
     * Flag fields, which are Strings rather than booleans, so tests on them are string
     * comparisons.
     */
    private String type, custID, custName, busType, busTypeName, sysID, promoterID, promoterName, promoterBusDept,
            promoterBusDeptName, busSerialNumber, comparePassScore, faceDetectTime, maxFaceOutCount, dialogTimeOut,
            custRiskLevelFlag, custProdServiceFlag, custInvestmentVarietyFlag, custInvestmentTimeFlag, custInvestmentTime, custInvestmentTimeName,
            custInvestmentType, custInvestmentTypeName, custRiskLevel, custRiskLevelName, loginIp, loginPort,
            loginAppId, asrTime, sceneType, fileBase64, fileList, nickName,fileType;
    /**
     * processBool is a String, not a boolean, despite its name. Reading it as a flag means
     * comparing text and deciding what null means.
     */
    private String processBool,extraParam;
    /**
     * Each getter returns the stored reference as it is, or null if the matching setter was never
     * called.
     */
    public String getAsrTime() {
        return asrTime;
    }

    public String getBusSerialNumber() {
        return busSerialNumber;
    }

    public String getBusType() {
        return busType;
    }

    public String getBusTypeName() {
        return busTypeName;
    }

    public String getComparePassScore() {
        return comparePassScore;
    }

    public String getCustID() {
        return custID;
    }

    public String getCustInvestmentTime() {
        return custInvestmentTime;
    }

    public String getCustInvestmentTimeFlag() {
        return custInvestmentTimeFlag;
    }

    public String getCustInvestmentTimeName() {
        return custInvestmentTimeName;
    }

    public String getCustInvestmentType() {
        return custInvestmentType;
    }

    public String getCustInvestmentTypeName() {
        return custInvestmentTypeName;
    }

    public String getCustInvestmentVarietyFlag() {
        return custInvestmentVarietyFlag;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustProdServiceFlag() {
        return custProdServiceFlag;
    }

    public String getCustRiskLevel() {
        return custRiskLevel;
    }

    public String getCustRiskLevelFlag() {
        return custRiskLevelFlag;
    }

    public String getCustRiskLevelName() {
        return custRiskLevelName;
    }

    public String getDialogTimeOut() {
        return dialogTimeOut;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getFaceDetectTime() {
        return faceDetectTime;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    /**
     * fileList is one String rather than a collection. Any structure inside it is left to whoever
     * builds or reads the value.
     */
    public String getFileList() {
        return fileList;
    }

    public String getFileType() {
        return fileType;
    }

    public String getLoginAppId() {
        return loginAppId;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public String getLoginPort() {
        return loginPort;
    }

    public String getMaxFaceOutCount() {
        return maxFaceOutCount;
    }




    public String getNickName() {
        return nickName;
    }

    public String getProcessBool() {
        return processBool;
    }

    public String getPromoterBusDept() {
        return promoterBusDept;
    }

    public String getPromoterBusDeptName() {
        return promoterBusDeptName;
    }

    public String getPromoterID() {
        return promoterID;
    }

    public String getPromoterName() {
        return promoterName;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getSocialAddress() {
        return socialAddress;
    }

    public String getSocialBeginTime() {
        return socialBeginTime;
    }

    public String getSocialEndTime() {
        return socialEndTime;
    }

    public String getSocialID() {
        return socialID;
    }

    public String getSocialType() {
        return socialType;
    }

    public String getSocialTypeName() {
        return socialTypeName;
    }

    public String getStrUserId() {
        return strUserId;
    }

    public String getSysID() {
        return sysID;
    }

    public String getSysIDName() {
        return sysIDName;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter stores the argument reference as given, null included, and replaces any earlier
     * value. No other field changes.
     */
    public void setAsrTime(String asrTime) {
        this.asrTime = asrTime;
    }

    public void setBusSerialNumber(String busSerialNumber) {
        this.busSerialNumber = busSerialNumber;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setBusTypeName(String busTypeName) {
        this.busTypeName = busTypeName;
    }

    /**
     * The score is stored as text. Comparing it against another score means parsing it first,
     * because string order differs from numeric order.
     */
    public void setComparePassScore(String comparePassScore) {
        this.comparePassScore = comparePassScore;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public void setCustInvestmentTime(String custInvestmentTime) {
        this.custInvestmentTime = custInvestmentTime;
    }

    public void setCustInvestmentTimeFlag(String custInvestmentTimeFlag) {
        this.custInvestmentTimeFlag = custInvestmentTimeFlag;
    }

    public void setCustInvestmentTimeName(String custInvestmentTimeName) {
        this.custInvestmentTimeName = custInvestmentTimeName;
    }

    public void setCustInvestmentType(String custInvestmentType) {
        this.custInvestmentType = custInvestmentType;
    }

    public void setCustInvestmentTypeName(String custInvestmentTypeName) {
        this.custInvestmentTypeName = custInvestmentTypeName;
    }

    public void setCustInvestmentVarietyFlag(String custInvestmentVarietyFlag) {
        this.custInvestmentVarietyFlag = custInvestmentVarietyFlag;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustProdServiceFlag(String custProdServiceFlag) {
        this.custProdServiceFlag = custProdServiceFlag;
    }

    /**
     * custRiskLevel and custRiskLevelName are separate fields and the bean does not keep them in
     * step. Setting one leaves the other at its old value, so callers that change a code must also
     * set its name. The same holds for the other code and name pairs, such as socialType and
     * socialTypeName or busType and busTypeName.
     */
    public void setCustRiskLevel(String custRiskLevel) {
        this.custRiskLevel = custRiskLevel;
    }

    /**
     * This flag is free text. For example, "1", "true" and "Y" are all stored as given and nothing
     * here maps them to one form.
     */
    public void setCustRiskLevelFlag(String custRiskLevelFlag) {
        this.custRiskLevelFlag = custRiskLevelFlag;
    }

    public void setCustRiskLevelName(String custRiskLevelName) {
        this.custRiskLevelName = custRiskLevelName;
    }

    public void setDialogTimeOut(String dialogTimeOut) {
        this.dialogTimeOut = dialogTimeOut;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setFaceDetectTime(String faceDetectTime) {
        this.faceDetectTime = faceDetectTime;
    }

    /**
     * The whole payload is held in this String for as long as the bean is referenced. Setting a
     * large value makes every copy of the bean carry it.
     */
    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLoginAppId(String loginAppId) {
        this.loginAppId = loginAppId;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    /**
     * loginIp and loginPort are set independently. The bean never combines or checks them, so an
     * endpoint is only complete once both have been set.
     */
    public void setLoginPort(String loginPort) {
        this.loginPort = loginPort;
    }

    public void setMaxFaceOutCount(String maxFaceOutCount) {
        this.maxFaceOutCount = maxFaceOutCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProcessBool(String processBool) {
        this.processBool = processBool;
    }

    public void setPromoterBusDept(String promoterBusDept) {
        this.promoterBusDept = promoterBusDept;
    }

    public void setPromoterBusDeptName(String promoterBusDeptName) {
        this.promoterBusDeptName = promoterBusDeptName;
    }

    public void setPromoterID(String promoterID) {
        this.promoterID = promoterID;
    }

    public void setPromoterName(String promoterName) {
        this.promoterName = promoterName;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setSocialAddress(String socialAddress) {
        this.socialAddress = socialAddress;
    }

    /**
     * The begin and end times are independent Strings. No ordering or format check runs, so an end
     * time earlier than the begin time is stored as is.
     */
    public void setSocialBeginTime(String socialBeginTime) {
        this.socialBeginTime = socialBeginTime;
    }

    public void setSocialEndTime(String socialEndTime) {
        this.socialEndTime = socialEndTime;
    }

    public void setSocialID(String socialID) {
        this.socialID = socialID;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setSocialTypeName(String socialTypeName) {
        this.socialTypeName = socialTypeName;
    }

    public void setStrUserId(String strUserId) {
        this.strUserId = strUserId;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public void setSysIDName(String sysIDName) {
        this.sysIDName = sysIDName;
    }

    /**
     * type is separate from busType, sceneType and fileType. Each has its own setter and none
     * implies another.
     */
    public void setType(String type) {
        this.type = type;
    }
}
