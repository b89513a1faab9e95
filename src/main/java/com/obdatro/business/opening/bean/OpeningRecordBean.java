/*
 * Holds one account-opening record: its id, the customer's name, identity number and mobile
 * number, the last completed step with its name, and one flag per step. Every field is a String
 * that stays null until set, and each accessor only stores or returns it. The step flags match
 * those of OpeningStepBean, but here they are not mapped to a page and an empty witnessFlag is
 * returned as it is.
 */
package com.obdatro.business.opening.bean;

public class OpeningRecordBean {


    /**
     * branchFlag : 1
     * certintallFlag : 1
     * id : 28445
     * idconfirmFlag : 1
     * lastcompleteStep : 信息录入
     * lastcompleteStepName : 信息录入
     * risksurveyFlag : 1
     * setpwdFlag : 0
     * signprotocolFlag : 0
     * stkacctFlag : 1
     * tpbankFlag : 1
     * uploadimgFlag : 0
     * visitsurveyFlag : 0
     * witnessFlag : 0
     */


    private String branchFlag;
    /**
     * Step flags hold text such as "0" or "1", as the sample above shows; nothing in this class
     * checks their values.
     */
    private String certintallFlag;
    private String custname;
    /**
     * The record id is text, e.g. "28445" in the sample, so no numeric conversion happens here.
     */
    private String id;
    private String idconfirmFlag;
    private String idno;
    /**
     * lastcompleteStep and lastcompleteStepName are stored separately; in the sample both hold the
     * same text.
     */
    private String lastcompleteStep;
    private String lastcompleteStepName;
    /**
     * mobileno, custname and idno identify the customer and have no counterpart in
     * OpeningStepBean.
     */
    private String mobileno;
    private String risksurveyFlag;
    private String setpwdFlag;
    private String signprotocolFlag;
    private String stkacctFlag;
    private String tpbankFlag;
    private String uploadimgFlag;
    private String visitsurveyFlag;
    /**
     * No default applies to an empty witness flag here, unlike OpeningStepBean.
     */
    private String witnessFlag;

    public String getBranchFlag() {
        return branchFlag;
    }

    public String getCertintallFlag() {
        return certintallFlag;
    }

    public String getCustname() {
        return custname;
    }

    public String getId() {
        return id;
    }

    public String getIdconfirmFlag() {
        return idconfirmFlag;
    }

    public String getIdno() {
        return idno;
    }

    public String getLastcompleteStep() {
        return lastcompleteStep;
    }

    public String getLastcompleteStepName() {
        return lastcompleteStepName;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getRisksurveyFlag() {
        return risksurveyFlag;
    }

    public String getSetpwdFlag() {
        return setpwdFlag;
    }

    public String getSignprotocolFlag() {
        return signprotocolFlag;
    }

    public String getStkacctFlag() {
        return stkacctFlag;
    }

    public String getTpbankFlag() {
        return tpbankFlag;
    }

    public String getUploadimgFlag() {
        return uploadimgFlag;
    }

    public String getVisitsurveyFlag() {
        return visitsurveyFlag;
    }

    /**
     * Returns the stored value directly, so null or "" comes back unchanged.
     */
    public String getWitnessFlag() {
        return witnessFlag;
    }

    public void setBranchFlag(String branchFlag) {
        this.branchFlag = branchFlag;
    }

    public void setCertintallFlag(String certintallFlag) {
        this.certintallFlag = certintallFlag;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdconfirmFlag(String idconfirmFlag) {
        this.idconfirmFlag = idconfirmFlag;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setLastcompleteStep(String lastcompleteStep) {
        this.lastcompleteStep = lastcompleteStep;
    }

    public void setLastcompleteStepName(String lastcompleteStepName) {
        this.lastcompleteStepName = lastcompleteStepName;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setRisksurveyFlag(String risksurveyFlag) {
        this.risksurveyFlag = risksurveyFlag;
    }

    public void setSetpwdFlag(String setpwdFlag) {
        this.setpwdFlag = setpwdFlag;
    }

    public void setSignprotocolFlag(String signprotocolFlag) {
        this.signprotocolFlag = signprotocolFlag;
    }

    public void setStkacctFlag(String stkacctFlag) {
        this.stkacctFlag = stkacctFlag;
    }

    public void setTpbankFlag(String tpbankFlag) {
        this.tpbankFlag = tpbankFlag;
    }

    public void setUploadimgFlag(String uploadimgFlag) {
        this.uploadimgFlag = uploadimgFlag;
    }

    public void setVisitsurveyFlag(String visitsurveyFlag) {
        this.visitsurveyFlag = visitsurveyFlag;
    }

    public void setWitnessFlag(String witnessFlag) {
        this.witnessFlag = witnessFlag;
    }
}
