/*
 * Maps the integer messageType codes found in push payloads to named message kinds used to route
 * notifications.
 */
package com.avoscloud.leanchatlib.activity;

/**
*消息类型
 */
public enum MsgType {
    TYPE_TEXT(1),
    TYPE_URL(2),
    TYPE_DOC(3),
    TYPE_PDF(4),
    TYPE_STOCK_WARN(113),//股票预警
    TYPE_NEW_STOCK(115),//新股 新股申购推送
    TYPE_TRADE_WARN(117);//交易推送

    int type;

    MsgType(int type) {
        this.type = type;
    }

    /**
     * Overloads the enum's built-in valueOf(String) with a lookup by numeric code; any code that
     * is not listed, including 0 from a missing field, falls back to TYPE_TEXT.
     */
    public static MsgType valueOf(int type) {
        for (MsgType msgType : values()) {
            if (msgType.type == type) {
                return msgType;
            }
        }
        return MsgType.TYPE_TEXT;
    }
}
