package com.evtanix.sdksupport.constant;

/**
 * 账号类型: "0：行情， 1：普通交易， 2：两融交易，  3：期权交易"
 */
public enum THSAccountType {
    /**
     * 行情
     */
    HANGQING("0"),
    /**
     * 普通交易
     */
    NORMAL("1"),
    /**
     * 融资融券交易
     */
    MARGIN("2"),
    /**
     * 期权
     */
    QIQUAN("3");

    /**
     * String codes "0" to "3". Normal trading is "1" here, while LOGIN_TYPE_NORMAL is 0.
     */
    private String type;

    private THSAccountType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }


}
