package com.evtanix.component.wt.appropriate.core

/**
 * UNDEFINED and UNRECOGNIZED are separate entries here as well, and each needs handling in an
 * exhaustive when.
 */
enum class PriceType {
    UNDEFINED,
    LIMIT,  // 限价
    BEST5_OR_LIMIT,  //五档剩余转限价
    BEST5_OR_CANCEL, //五档或撤销
    BEST_OR_CANCEL,
    ALL_OR_CANCEL,  //即成全撤
    FORWARD_BEST,   //本方最优
    REVERSE_BEST,   //对方最优
    AFTER_HOUR_TRADE,   //盘后定价
    PRICING,    //定价
    BLOCK_TRADE,    //大宗交易
    CONFIRM,    //确认
    PRIVATELY_TRANSFER,   //协议转让
    INTENTION_ENTRUST,  //意向申报
    ENHANCED_LIMIT,     //即成剩余转限价
    ATAUCTION_LIMIT,    //开盘价
    ODDLOT_LIMIT,   //零股转限价
    UNRECOGNIZED;
}
