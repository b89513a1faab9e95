package com.obdatro.imaster.detail.event;

/**
 * 真正下单的事件
 */
public class FastTradePlaceOrderEvent {
}
