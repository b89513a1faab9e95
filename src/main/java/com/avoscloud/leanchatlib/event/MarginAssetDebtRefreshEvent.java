/*
 * Stateless signal carrying no data; only its type is meaningful.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 刷新 融资融券资产Fragment中的数据
 */
public class MarginAssetDebtRefreshEvent {

    public MarginAssetDebtRefreshEvent() {
    }
}
