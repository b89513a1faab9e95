package com.evtanix.component.wt.neeq.feature.base.data

/**
 * The side of a NEEQ order page. actionName is the side's label, appended to a declaration type
 * name (for example "限价" + "买入").
 */
enum class ActionType(val actionName: String) {
    BUY("买入"),
    SELL("卖出"),
    UNDEFINED("")
}
