package com.evtanix.component.wt.tenderoffer.data.bean

/**
 * 发包操作类型
 * ACCEPT_OFFER  接受要约
 * CANCEL_OFFER  要约撤销
 */
enum class ActionType {
    /**
     * These are the two kinds of request that can be sent.
     */
    ACCEPT_OFFER,CANCEL_OFFER;
}
