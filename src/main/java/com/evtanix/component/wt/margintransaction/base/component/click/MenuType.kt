package com.evtanix.component.wt.margintransaction.base.component.click

/**
 * Which list a row menu was opened from.
 */
enum class MenuType {
    UnKnown,
    POSITION_HOLDING_MENU,       //持仓
    MARGIN_HOLDING_MENU,         //融资持仓
    SHORT_HOLDING_MENU,          //融券持仓
    FIN_UNREPAID_COMPACT_MENU,   //未了结融资合约
    SLO_UNREPAID_COMPACT_MENU,   //未了结融券合约
}
