/*
 * Two account kinds, normal and margin, that order results carry.
 */
package com.evtanix.component.wt.flashorder.enums

/**
 * 账户类型
 */
enum class TradeType {
    NORMAL, MARGIN;
}
