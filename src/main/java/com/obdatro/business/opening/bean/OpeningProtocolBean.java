/*
 * Holds one electronic contract's number, name, remark, content and digest, and builds the request
 * parameters for it. getProtocolInfo puts the number, the digest and a value computed by
 * ProtocolEncryptionUtils from the context, digest and account id into one JSON object, wraps that
 * in a one-element JSON array, and returns it as the jsonData string together with accountId and a
 * fixed checksign of "0".
 */
package com.obdatro.business.opening.bean;

import android.content.Context;

import com.jalvirex.mobile.tools.ProtocolEncryptionUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpeningProtocolBean {

    /**
     * econtractContent : 电子协议内容
     * econtractMd5 : 49310feb30e7aa957ea1fe782b8ed5e5
     * econtractName : 预受理风险揭示书
     * econtractNo : 353
     * econtractRemark : 协议备注信息
     */


    private String econtractContent;
    private String econtractMd5;
    private String econtractName;
    private String econtractNo;
    private String econtractRemark;

    public String getEcontractContent() {
        return econtractContent;
    }

    public String getEcontractMd5() {
        return econtractMd5;
    }

    public String getEcontractName() {
        return econtractName;
    }

    public String getEcontractNo() {
        return econtractNo;
    }

    public String getEcontractRemark() {
        return econtractRemark;
    }

    public void setEcontractContent(String econtractContent) {
        this.econtractContent = econtractContent;
    }

    public void setEcontractMd5(String econtractMd5) {
        this.econtractMd5 = econtractMd5;
    }

    public void setEcontractName(String econtractName) {
        this.econtractName = econtractName;
    }

    public void setEcontractNo(String econtractNo) {
        this.econtractNo = econtractNo;
    }

    public void setEcontractRemark(String econtractRemark) {
        this.econtractRemark = econtractRemark;
    }

    public HashMap<String, String> getProtocolInfo(Context context, String accountId) {
        HashMap<String, String> protocolHashMap = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        JSONObject protocolEncryptionJsonObject = new JSONObject();
        // With org.json a null value passed to put removes the key, so a null number or digest
        // leaves that key out of the object instead of writing null.
        try {
            protocolEncryptionJsonObject.put("protocol_id", getEcontractNo());
            protocolEncryptionJsonObject.put("summary", getEcontractMd5());
            protocolEncryptionJsonObject.put("protocol_dcsig", ProtocolEncryptionUtils.encryption(context, getEcontractMd5(), accountId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(protocolEncryptionJsonObject);
        protocolHashMap.put("jsonData", jsonArray.toString());
        protocolHashMap.put("accountId", accountId);
        protocolHashMap.put("checksign", "0");
        return protocolHashMap;
    }



}
