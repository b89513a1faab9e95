/*
 * Holds one relation group built by EtfBankuaiDataManager.parseRelationsFrom: a code and name,
 * both non-empty for the group to be kept, and a member list that stays null when the source had
 * no member array. The page uses the name as a group title.
 */
package com.evtanix.android.component.hangqing.hkus;

import java.util.List;

/**
 * 代表etf的板块
 */
public class EtfBankuaiRelation {
    /**
     * 获取etf对应板块的的代号
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置bankuai代号
     */
    public void setCode(String etfbankuaicode) {
        this.code = etfbankuaicode;
    }


    /**
     * 设置etfbankuai的成员
     */
    public void setMembers(List<EtfBankuaiMember> bankuaiMembers) {
        this.members = bankuaiMembers;
    }

    /**
     * 获取etfbankuai的名字
     */
    public String getName() {
        return name;
    }

    /**
     * 设置etfbankuai的名字
     */
    public void setName(String etfbankuainame) {
        this.name = etfbankuainame;
    }

    /**
     * 获取etfbankuai里面的个体
     */
    public List<EtfBankuaiMember> getMembers() {
        return members;
    }

    public List<EtfBankuaiMember> members;
    public String code;
    public String name;
}
