/*
 * Trade direction, buy or sell, each with its Chinese display label.
 */
package com.evtanix.component.wt.bse.feature.base.data

enum class ActionType(val actionName: String) {
    BUY("买入"),
    SELL("卖出");
}
