/*
 * Holds one member of a relation, with its code and name read from the BlockID and Name keys;
 * findPosition matches the code exactly against a stock code.
 */
package com.evtanix.android.component.hangqing.hkus;

/**
 * 代表etf板块下的member
 */
public class EtfBankuaiMember {

    /**
     * 获取etfbankuai下面的代号
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置etfbankuai下面的代号
     */
    public void setCode(String relationcode) {
        this.code = relationcode;
    }

    /**
     * 返回etfbankuai下面的member个体的name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置名字
     */
    public void setName(String relationname) {
        this.name = relationname;
    }

    public String code;
    public String name;
}
