package com.jalvirex.android.quotation.events;

/**
 * @名称：指标线选择弹框关闭事件
 */
public class IndexPopWindowCloseEvent {
}
