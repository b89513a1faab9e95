/*
 * Holds one broker record as a mutable bean: a no-argument default constructor, then a private
 * field with a plain getter and setter for each property, with no logic linking any two fields.
 * Every property is a String except isCertificate, which is typed Object. Most fields start as
 * null. canBroke, roleProvince, contractEndTime, contractStartTime and cerNum start as the empty
 * string instead, so a reader sees "" for those until a setter runs. Setters store the argument as
 * given and getters return the stored reference, so the bean keeps no invariants of its own and
 * callers must check every value.
 */
package com.obdatro.business.opening.bean;

/**
 * No constructor is declared, so Java supplies the public no-argument one. Each field is then
 * filled one setter at a time, and nothing checks that any particular field was ever set.
 */
public class OpeningBrokerBean {
    /**
     * The fields from here to validityStart have no initializer, so each reads as null until set.
     * A caller must null-check them before calling String methods such as equals or trim on them.
     */
    private String address;
    private String attachBaseinfoStatus;
    private String attachStatus;
    private String authority;
    private String avater;
    private String baseInfoStatus;
    private String bfundId;
    private String bid;
    /**
     * Times and dates such as bindTime, birthday, createTime and the entry, exit and validity
     * times are kept as raw Strings. Nothing here parses them, checks their format or orders them
     * against each other.
     */
    private String bindTime;
    private String birthday;
    private String brokerLevel;
    private String brokerUserName;
    /**
     * brokerage, expectRatio and salary are Strings, so no arithmetic or range check happens here.
     * A caller doing sums must parse them and handle a null or non-numeric value itself.
     */
    private String brokerage;
    private String canSaleFund;
    /**
     * The many status and state fields, such as checkState, complianceStatus and contractStatus,
     * are free Strings rather than enums. Any value a caller sets is kept, and comparisons must be
     * done by string equality.
     */
    private String checkState;
    private String clientId;
    private String comeFrom;
    private String complianceStatus;
    private String complianceTime;
    private String contractStatus;
    private String contractTimelimit;
    private String convId;
    private String createTime;
    private String curContractId;
    private String delegateAddress;
    private String desc;
    private String descAd;
    private String displayNick;
    private String education;
    private String employeeId;
    private String entryTime;
    private String entryTimeType;
    private String exitTime;
    private String expectRatio;
    private String externalPostion;
    private String filesCreateTime;
    private String filesVersionNo;
    private String follower;
    private String fundStatus;
    private String gbosStatus;
    private String hrEntryTime;
    private String id;
    private String idAuditStatus;
    private String idcardAddress;
    private String interviewStatus;
    /**
     * Unlike every other field, this one is typed Object, so its getter hands back whatever was
     * stored, of any type, or null. A caller must test the runtime type before casting, or a
     * ClassCastException follows.
     */
    private Object isCertificate;
    private String issuingAuthority;
    private String job;
    private String obdatroMail;
    private String lastOperateHis;
    private String lastStepTime;
    private String lastSyncClient;
    private String lastUploadClient;
    /**
     * mail, obdatroMail and safetyMail, like mobilephone and safetyPhone, are separate fields with
     * no link between them. Setting one neither fills nor checks the others.
     */
    private String mail;
    private String mobilephone;
    private String mute;
    private String name;
    private String nationalism;
    private String nickname;
    private String optStatus;
    private String postCode;
    private String privateCcId;
    private String professionalLevel;
    private String qrcodeAttc;
    private String reason;
    private String refreshExam;
    private String refreshExamAmac;
    private String region;
    /**
     * role, roleCode and roleName are stored separately, and nothing keeps the code and the name
     * consistent with each other.
     */
    private String role;
    private String roleAddress;
    private String roleCity;
    private String roleCode;
    private String roleContact;
    private String roleDistrict;
    private String roleName;
    private String sacAddr;
    private String sacId;
    private String sacStatus;
    private String safetyMail;
    private String safetyPhone;
    private String salary;
    private String sex;
    private String signStatus;
    private String sqExamContent;
    private String sqExamStatus;
    private String status;
    private String tchangeFlag;
    private String tchangeTime;
    private String teamLeaderFlag;
    private String teamLeaderType;
    private String trainStatus;
    private String updateTime;
    /**
     * validityEnd and validityStart are independent strings. Nothing ensures that the start comes
     * before the end or that both are set together.
     */
    private String validityEnd;
    private String validityStart;
    /**
     * canBroke and the four fields below start as the empty string rather than null, so
     * getCanBroke returns "" on a fresh bean. setCanBroke(null) still stores null, so the empty
     * default holds only until a setter runs.
     */
    private String canBroke="";

    /**
     * Defaults to "" like the other initialized fields, unlike roleCity and roleDistrict, which
     * start as null.
     */
    private String roleProvince =""; //网点省份

    /**
     * Kept apart from contractStatus, contractTimelimit and curContractId. No code here derives
     * the end time from the start time plus the time limit, so each must be set separately.
     */
    private String contractEndTime = "";//合同结束时间

    private String contractStartTime = ""; //合同开始时间
    /**
     * A fresh bean returns "" here, the same as one explicitly set to an empty string, so the
     * getter cannot tell those two cases apart. As text, the value keeps whatever characters it
     * was given.
     */
    private String cerNum =""; //经纪人的基金从业资格证号码

    /**
     * Getters from here return the field as stored, with no default, copy or trimming. For fields
     * without an initializer, that means null on a fresh bean.
     */
    public String getAddress() {
        return address;
    }

    public String getAttachBaseinfoStatus() {
        return attachBaseinfoStatus;
    }

    public String getAttachStatus() {
        return attachStatus;
    }

    public String getAuthority() {
        return authority;
    }

    public String getAvater() {
        return avater;
    }

    public String getBaseInfoStatus() {
        return baseInfoStatus;
    }

    public String getBfundId() {
        return bfundId;
    }

    public String getBid() {
        return bid;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBrokerLevel() {
        return brokerLevel;
    }

    public String getBrokerUserName() {
        return brokerUserName;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public String getCanSaleFund() {
        return canSaleFund;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getClientId() {
        return clientId;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public String getComplianceStatus() {
        return complianceStatus;
    }

    public String getComplianceTime() {
        return complianceTime;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public String getContractTimelimit() {
        return contractTimelimit;
    }

    public String getConvId() {
        return convId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurContractId() {
        return curContractId;
    }

    public String getDelegateAddress() {
        return delegateAddress;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescAd() {
        return descAd;
    }

    public String getDisplayNick() {
        return displayNick;
    }

    public String getEducation() {
        return education;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getEntryTimeType() {
        return entryTimeType;
    }

    public String getExitTime() {
        return exitTime;
    }

    public String getExpectRatio() {
        return expectRatio;
    }

    public String getExternalPostion() {
        return externalPostion;
    }

    public String getFilesCreateTime() {
        return filesCreateTime;
    }

    public String getFilesVersionNo() {
        return filesVersionNo;
    }

    public String getFollower() {
        return follower;
    }

    public String getFundStatus() {
        return fundStatus;
    }

    public String getGbosStatus() {
        return gbosStatus;
    }

    public String getHrEntryTime() {
        return hrEntryTime;
    }

    /**
     * The id is a plain String with no format check. The class keeps Object's identity-based
     * equals and hashCode, so two beans with the same id are still unequal.
     */
    public String getId() {
        return id;
    }

    public String getIdAuditStatus() {
        return idAuditStatus;
    }

    public String getIdcardAddress() {
        return idcardAddress;
    }

    public String getInterviewStatus() {
        return interviewStatus;
    }

    /**
     * Returns the stored Object reference itself. If a mutable object was set, changes made
     * through this reference are seen by every holder of the bean.
     */
    public Object getIsCertificate() {
        return isCertificate;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getJob() {
        return job;
    }

    public String getObdatroMail() {
        return obdatroMail;
    }

    public String getLastOperateHis() {
        return lastOperateHis;
    }

    public String getLastStepTime() {
        return lastStepTime;
    }

    public String getLastSyncClient() {
        return lastSyncClient;
    }

    public String getLastUploadClient() {
        return lastUploadClient;
    }

    public String getMail() {
        return mail;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getMute() {
        return mute;
    }

    /**
     * name, nickname, displayNick and brokerUserName are independent fields. getDisplayNick does
     * not fall back to nickname or name when it is null or empty.
     */
    public String getName() {
        return name;
    }

    public String getNationalism() {
        return nationalism;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOptStatus() {
        return optStatus;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPrivateCcId() {
        return privateCcId;
    }

    public String getProfessionalLevel() {
        return professionalLevel;
    }

    public String getQrcodeAttc() {
        return qrcodeAttc;
    }

    public String getReason() {
        return reason;
    }

    public String getRefreshExam() {
        return refreshExam;
    }

    public String getRefreshExamAmac() {
        return refreshExamAmac;
    }

    public String getRegion() {
        return region;
    }

    public String getRole() {
        return role;
    }

    public String getRoleAddress() {
        return roleAddress;
    }

    public String getRoleCity() {
        return roleCity;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleContact() {
        return roleContact;
    }

    public String getRoleDistrict() {
        return roleDistrict;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Returns "" on a fresh bean, not null, because of the field initializer.
     */
    public String getRoleProvince() {
        return roleProvince;
    }

    public String getSacAddr() {
        return sacAddr;
    }

    public String getSacId() {
        return sacId;
    }

    public String getSacStatus() {
        return sacStatus;
    }

    public String getSafetyMail() {
        return safetyMail;
    }

    public String getSafetyPhone() {
        return safetyPhone;
    }

    public String getSalary() {
        return salary;
    }

    public String getSex() {
        return sex;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getSqExamContent() {
        return sqExamContent;
    }

    public String getSqExamStatus() {
        return sqExamStatus;
    }

    /**
     * status is one of several free-form state strings, and this class defines no allowed values
     * for it.
     */
    public String getStatus() {
        return status;
    }

    public String getTchangeFlag() {
        return tchangeFlag;
    }

    public String getTchangeTime() {
        return tchangeTime;
    }

    public String getTeamLeaderFlag() {
        return teamLeaderFlag;
    }

    public String getTeamLeaderType() {
        return teamLeaderType;
    }

    public String getTrainStatus() {
        return trainStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public String getValidityStart() {
        return validityStart;
    }

    /**
     * Setters from here assign the argument directly, with no validation, trimming or null check.
     * A later call overwrites an earlier one and leaves no record of the old value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttachBaseinfoStatus(String attachBaseinfoStatus) {
        this.attachBaseinfoStatus = attachBaseinfoStatus;
    }

    public void setAttachStatus(String attachStatus) {
        this.attachStatus = attachStatus;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setBaseInfoStatus(String baseInfoStatus) {
        this.baseInfoStatus = baseInfoStatus;
    }

    public void setBfundId(String bfundId) {
        this.bfundId = bfundId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBrokerLevel(String brokerLevel) {
        this.brokerLevel = brokerLevel;
    }

    public void setBrokerUserName(String brokerUserName) {
        this.brokerUserName = brokerUserName;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public void setCanSaleFund(String canSaleFund) {
        this.canSaleFund = canSaleFund;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setComplianceStatus(String complianceStatus) {
        this.complianceStatus = complianceStatus;
    }

    public void setComplianceTime(String complianceTime) {
        this.complianceTime = complianceTime;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setContractTimelimit(String contractTimelimit) {
        this.contractTimelimit = contractTimelimit;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurContractId(String curContractId) {
        this.curContractId = curContractId;
    }

    public void setDelegateAddress(String delegateAddress) {
        this.delegateAddress = delegateAddress;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescAd(String descAd) {
        this.descAd = descAd;
    }

    public void setDisplayNick(String displayNick) {
        this.displayNick = displayNick;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setEntryTimeType(String entryTimeType) {
        this.entryTimeType = entryTimeType;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public void setExpectRatio(String expectRatio) {
        this.expectRatio = expectRatio;
    }

    public void setExternalPostion(String externalPostion) {
        this.externalPostion = externalPostion;
    }

    public void setFilesCreateTime(String filesCreateTime) {
        this.filesCreateTime = filesCreateTime;
    }

    public void setFilesVersionNo(String filesVersionNo) {
        this.filesVersionNo = filesVersionNo;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public void setFundStatus(String fundStatus) {
        this.fundStatus = fundStatus;
    }

    public void setGbosStatus(String gbosStatus) {
        this.gbosStatus = gbosStatus;
    }

    public void setHrEntryTime(String hrEntryTime) {
        this.hrEntryTime = hrEntryTime;
    }

    /**
     * Changing id does not change this bean's hash bucket in a hash-based collection, since
     * hashCode is not overridden.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIdAuditStatus(String idAuditStatus) {
        this.idAuditStatus = idAuditStatus;
    }

    public void setIdcardAddress(String idcardAddress) {
        this.idcardAddress = idcardAddress;
    }

    public void setInterviewStatus(String interviewStatus) {
        this.interviewStatus = interviewStatus;
    }

    /**
     * Accepts any Object, including null, a Boolean or a String. Whatever type the caller puts in
     * is the type getIsCertificate returns.
     */
    public void setIsCertificate(Object isCertificate) {
        this.isCertificate = isCertificate;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setObdatroMail(String obdatroMail) {
        this.obdatroMail = obdatroMail;
    }

    public void setLastOperateHis(String lastOperateHis) {
        this.lastOperateHis = lastOperateHis;
    }

    public void setLastStepTime(String lastStepTime) {
        this.lastStepTime = lastStepTime;
    }

    public void setLastSyncClient(String lastSyncClient) {
        this.lastSyncClient = lastSyncClient;
    }

    public void setLastUploadClient(String lastUploadClient) {
        this.lastUploadClient = lastUploadClient;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setMute(String mute) {
        this.mute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalism(String nationalism) {
        this.nationalism = nationalism;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOptStatus(String optStatus) {
        this.optStatus = optStatus;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPrivateCcId(String privateCcId) {
        this.privateCcId = privateCcId;
    }

    public void setProfessionalLevel(String professionalLevel) {
        this.professionalLevel = professionalLevel;
    }

    public void setQrcodeAttc(String qrcodeAttc) {
        this.qrcodeAttc = qrcodeAttc;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefreshExam(String refreshExam) {
        this.refreshExam = refreshExam;
    }

    public void setRefreshExamAmac(String refreshExamAmac) {
        this.refreshExamAmac = refreshExamAmac;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleAddress(String roleAddress) {
        this.roleAddress = roleAddress;
    }

    public void setRoleCity(String roleCity) {
        this.roleCity = roleCity;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setRoleContact(String roleContact) {
        this.roleContact = roleContact;
    }

    public void setRoleDistrict(String roleDistrict) {
        this.roleDistrict = roleDistrict;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Passing null here replaces the "" default, so after this call getRoleProvince can return
     * null.
     */
    public void setRoleProvince(String roleProvince) {
        this.roleProvince = roleProvince;
    }

    public void setSacAddr(String sacAddr) {
        this.sacAddr = sacAddr;
    }

    public void setSacId(String sacId) {
        this.sacId = sacId;
    }

    public void setSacStatus(String sacStatus) {
        this.sacStatus = sacStatus;
    }

    public void setSafetyMail(String safetyMail) {
        this.safetyMail = safetyMail;
    }

    public void setSafetyPhone(String safetyPhone) {
        this.safetyPhone = safetyPhone;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setSqExamContent(String sqExamContent) {
        this.sqExamContent = sqExamContent;
    }

    public void setSqExamStatus(String sqExamStatus) {
        this.sqExamStatus = sqExamStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTchangeFlag(String tchangeFlag) {
        this.tchangeFlag = tchangeFlag;
    }

    public void setTchangeTime(String tchangeTime) {
        this.tchangeTime = tchangeTime;
    }

    public void setTeamLeaderFlag(String teamLeaderFlag) {
        this.teamLeaderFlag = teamLeaderFlag;
    }

    public void setTeamLeaderType(String teamLeaderType) {
        this.teamLeaderType = teamLeaderType;
    }

    public void setTrainStatus(String trainStatus) {
        this.trainStatus = trainStatus;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Not checked against validityStart, so a value earlier than the start is stored as is.
     */
    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    /**
     * These last accessors cover the five fields with empty-string defaults. They behave like the
     * rest, except that they return "" before any setter runs.
     */
    public String getCanBroke() {
        return canBroke;
    }

    public void setCanBroke(String canBroke) {
        this.canBroke = canBroke;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    /**
     * Independent of setContractStartTime. Calling only one of the two leaves the other at its ""
     * default.
     */
    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public String getCerNum() {
        return cerNum;
    }

    public void setCerNum(String cerNum) {
        this.cerNum = cerNum;
    }
}
