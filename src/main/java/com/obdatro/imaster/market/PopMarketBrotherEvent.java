package com.obdatro.imaster.market;

/**
 * 市场tab之间fragment相互发送消息
 *
 */

public class PopMarketBrotherEvent {
}
