/*
 * Enum giving each conversation kind a fixed integer code, with lookup from a code and flags that
 * decide what the UI shows for each kind.
 */
package com.avoscloud.leanchatlib.model;

public enum ConversationType {
    Single(0),
    GroupSelf(1),
    System(2),
    Assistant(3),
    GroupDefault(4),
    StkWarn(7),  //[自选股 播报]
    MarketMsg(9),  //[行情 自选股]
    SystemMsg(10), //[交易 公告]
    DozenNew(11),//[新股 提醒]
    TradeAssistant(12); //[交易助手]

    public final static String TYPE_KEY = "conv_type";
    public final static String ATTR_TYPE_KEY = "attr.conv_type";

    int value;

    ConversationType(int value) {
        this.value = value;
    }

    public boolean isNeedShowDetail(){
        return this != Assistant && this != StkWarn;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the codes one by one; an unknown code such as 5 matches nothing and falls back to
     * Single rather than returning null.
     */
    public static ConversationType fromInt(int value) {
        ConversationType[] types = values();
        for (ConversationType type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return Single;
    }

    /**
     * True for every kind except the two group kinds and Assistant; a null type also yields true.
     */
    public static boolean showDisplayName(ConversationType type) {
        return !(type == ConversationType.GroupSelf
                || type == ConversationType.GroupDefault
                || type == ConversationType.Assistant);
    }
}
