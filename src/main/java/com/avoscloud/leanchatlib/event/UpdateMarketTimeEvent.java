/*
 * Carries the time and trade status as two strings, stored as given; neither is parsed or checked
 * here.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 更新行情时间
 */

public class UpdateMarketTimeEvent {

    public String time;
    public String tradeStatus;

    public UpdateMarketTimeEvent(String time, String tradeStatus) {
        this.time = time;
        this.tradeStatus = tradeStatus;
    }
}
