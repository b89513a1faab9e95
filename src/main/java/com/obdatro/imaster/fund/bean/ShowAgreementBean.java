/*
 * Serializable Gson model of one contract document, with its content, name, number, version,
 * remark, sign, MD5 value, serial number and a leaveMark. Each field is mapped from the JSON key
 * of the same name. All fields are strings and stay null when their key is missing. The getters
 * and setters only store and return values, with no parsing or checks.
 */
package com.obdatro.imaster.fund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShowAgreementBean implements Serializable {

    /**
     * Holds the full contract text exactly as sent, with no decoding or trimming.
     */
    @SerializedName("contractContent")
    private String contractContent;

    /**
     * Stored as received. Nothing in this bean computes it or compares it with contractContent.
     */
    @SerializedName("contractMd5")
    private String contractMd5;

    @SerializedName("contractName")
    private String contractName;

    @SerializedName("contractNo")
    private String contractNo;

    @SerializedName("contractRemark")
    private String contractRemark;
    
    @SerializedName("contractSign")
    private String contractSign;

    /**
     * Kept as a string, so any ordering or comparison of versions has to be done outside this
     * bean.
     */
    @SerializedName("contractVersion")
    private String contractVersion;

    @SerializedName("leaveMark")
    private String leaveMark;
    
    @SerializedName("serialNumber")
    private String serialNumber;

    public String getContractContent() {
        return contractContent;
    }

    public String getContractMd5() {
        return contractMd5;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public String getContractSign() {
        return contractSign;
    }

    public String getContractVersion() {
        return contractVersion;
    }

    public String getLeaveMark() {
        return leaveMark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setContractContent(String contractContent) {
        this.contractContent = contractContent;
    }

    public void setContractMd5(String contractMd5) {
        this.contractMd5 = contractMd5;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public void setContractSign(String contractSign) {
        this.contractSign = contractSign;
    }

    public void setContractVersion(String contractVersion) {
        this.contractVersion = contractVersion;
    }

    public void setLeaveMark(String leaveMark) {
        this.leaveMark = leaveMark;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
