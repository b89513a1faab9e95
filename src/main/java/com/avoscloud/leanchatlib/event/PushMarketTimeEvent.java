/*
 * Pairs an int market type code with a String payload; the constructor stores both without
 * checking the code.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 推送的行情时间信息
 */

public class PushMarketTimeEvent {
    public int type;// 0标识A股，1标识港股
    public String jsonObject;

    public PushMarketTimeEvent(int type, String jsonObject) {
        this.type = type;
        this.jsonObject = jsonObject;
    }
}
