package com.evtanix.component.wt.flashorder.support

/**
 * The account kind a flash order runs under, passed to the handlers.
 */
enum class FlashOrderType {
    NORMAL, //普通账户
    MARGIN, //融资融券
    HKSTOCK, //港股通
}
