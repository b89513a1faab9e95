/*
 * Holds one parsed relation: its code, its name and its member entries.
 */
package com.evtanix.hq.ui.controller.us.meigu;

import java.util.List;

public class EtfBankuaiRelation {
    public String code;

    public String name;
    /**
     * Null when the reply had no Member value for this relation.
     */
    public List<EtfBankuaiMember> members;

    public String getCode() {
        return code;
    }

    public void setCode(String etfBankuaiCode) {
        this.code = etfBankuaiCode;
    }

    public void setMembers(List<EtfBankuaiMember> members) {
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public void setName(String etfBankuaiName) {
        this.name = etfBankuaiName;
    }

    public List<EtfBankuaiMember> getMembers() {
        return members;
    }
}
