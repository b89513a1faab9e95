/*
 * Holds the code and name of one member entry parsed from a relation's Member array.
 */
package com.evtanix.hq.ui.controller.us.meigu;

public class EtfBankuaiMember {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public void setCode(String etfBanKuaiMemberCode) {
        this.code = etfBanKuaiMemberCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String etfBanKuaiMemberName) {
        this.name = etfBanKuaiMemberName;
    }
}
