/*
 * getPageName walks the progress flags in a fixed order and returns the name of the first page
 * whose step is not done: image upload, information confirmation, risk evaluation, account
 * setting, bank binding, video witness, visit survey, and finally the result page. Information
 * confirmation needs branchFlag, idconfirmFlag and signprotocolFlag together, and account setting
 * needs stkacctFlag and setpwdFlag together. certintallFlag, currentWitnessWay and
 * lastcompleteStep are only stored and never read by getPageName. Reading the witness flag through
 * its getter changes the stored field.
 */
package com.obdatro.business.opening.bean;

import android.text.TextUtils;

/**
 * Progress flags for the opening flow. getPageName maps them to the next page to show. Only the
 * exact string "1" counts as done. null, "" and "0" all count as not done, except that an empty or
 * null witness flag counts as done.
 */
public class OpeningStepBean {

    /**
     * branchFlag : 1
     * certintallFlag : 0
     * currentWitnessWay : 录制(双录)
     * idconfirmFlag : 1
     * lastcompleteStep : 信息录入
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
    private String certintallFlag;//0-证书未下载 1-证书已下载
    private String currentWitnessWay;     //视频见证方式参数：VIDEOWITNESSWAY
    private String idconfirmFlag; //资料确认 标记
    private String lastcompleteStep;   //上一步完成阶段
    private String risksurveyFlag;     //风险测评 标记
    private String setpwdFlag;    //柜台密码
    private String signprotocolFlag;   //电子协议签署 标记
    private String stkacctFlag;   //0-未生成股东号 1-已生成股东号
    private String tpbankFlag;    //0-未绑定银行 1-已绑定银行
    private String uploadimgFlag;      //图片上传 标记
    private String visitsurveyFlag;    //回访 标记
    private String witnessFlag;         //见证 标记，为空时视为已完成


    /**
     * Writes "1" back into the field on the first read of an empty value, so after getPageName has
     * run the field holds "1", and a later setWitnessFlag(null) is again read as "1".
     */
    public String getWitnessFlag() {
        if(TextUtils.isEmpty(witnessFlag)){
            witnessFlag = "1";
        }
        return witnessFlag;
    }

    /**
     * Each branch returns as soon as one step is unfinished; with the sample values above,
     * uploadimgFlag "0" returns PAGE_UPLOAD_IMG before any other flag is looked at.
     */
    public String getPageName() {

        if (!"1".equals(uploadimgFlag)) {
            /*图片上传页*/
            return "PAGE_UPLOAD_IMG";
        } else {
            // Any one of the three not "1" leads to information confirmation, e.g. branch "1",
            // idconfirm "1", signprotocol "0" gives PAGE_INFORMATION_CONFIRM even when later steps
            // are marked done.
            if ("1".equals(branchFlag) && "1".equals(idconfirmFlag) && "1".equals(signprotocolFlag)) {
                if (!"1".equals(risksurveyFlag)) {
                    /*风险测评页*/
                    return "PAGE_RISK_EVAL";
                } else {
                    // Both must be "1"; stkacctFlag "1" with setpwdFlag "0" gives
                    // PAGE_ACCOUNT_SETTING.
                    if ("1".equals(stkacctFlag) && "1".equals(setpwdFlag)) {
                        /*银行绑定页*/
                        if (!"1".equals(tpbankFlag)) {
                            return "PAGE_BIND_BANK";
                        } else {
                            /*见证流程页*/
                            if (!"1".equals(getWitnessFlag())) {
                                // Reached only for a witness flag that is set and not "1", e.g.
                                // "0"; a null or empty flag reads as "1" through the getter and
                                // moves on to the visit survey check.
                                return "PAGE_VIDEO_WITNESS";
                            } else {
                                /*回访页*/
                                if (!"1".equals(visitsurveyFlag)) {
                                    return "PAGE_VISIT_SURVEY";
                                } else {
                                    /*开户结果页*/
                                    return "PAGE_OPENING_RESULT";


                                }
                            }
                        }

                    } else {
                        /*账户设置页*/
                        return "PAGE_ACCOUNT_SETTING";
                    }
                }
            } else {
                /*信息确认页*/
                return "PAGE_INFORMATION_CONFIRM";
            }
        }
    }

    /**
     * Returns branchFlag as stored, with no default unlike getWitnessFlag.
     */
    public String getBranchFlag() {

        return branchFlag;
    }

    public String getCertintallFlag() {
        return certintallFlag;
    }

    public String getCurrentWitnessWay() {
        return currentWitnessWay;
    }

    public String getIdconfirmFlag() {
        return idconfirmFlag;
    }

    public String getLastcompleteStep() {
        return lastcompleteStep;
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

    public void setBranchFlag(String branchFlag) {
        this.branchFlag = branchFlag;
    }

    public void setCertintallFlag(String certintallFlag) {
        this.certintallFlag = certintallFlag;
    }

    public void setCurrentWitnessWay(String currentWitnessWay) {
        this.currentWitnessWay = currentWitnessWay;
    }

    public void setIdconfirmFlag(String idconfirmFlag) {
        this.idconfirmFlag = idconfirmFlag;
    }

    public void setLastcompleteStep(String lastcompleteStep) {
        this.lastcompleteStep = lastcompleteStep;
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
