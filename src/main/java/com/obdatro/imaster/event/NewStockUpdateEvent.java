/*
 * Event with no payload; only its type carries the update signal.
 */
package com.obdatro.imaster.event;

/***
 * 更新tab页新股打新信息事件
 */
public class NewStockUpdateEvent {

    public NewStockUpdateEvent() {
    }
}
