package com.jalvirex.android.quotation.events;

/**
 * @描述：自选列表删除条目
 */
public class OptionalRemoveEvent {
}
