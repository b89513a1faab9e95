package com.evtanix.component.wt.capital.model

/**
 * Side of a trade report. Margin trades merge into BUY/SELL except short sales (RZRQ_RQMC) and
 * buy-to-return-shares (RZRQ_MQHQ).
 */
enum class ActionType {
    UNDEFINED,
    BUY,
    SELL,
    RZRQ_RQMC,
    RZRQ_MQHQ,
}
