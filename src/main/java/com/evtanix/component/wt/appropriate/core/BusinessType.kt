package com.evtanix.component.wt.appropriate.core

/**
 * Declaration order fixes each ordinal, so inserting a constant shifts the ordinal of every
 * constant after it.
 */
enum class BusinessType {

    STOCK,//股票
    IPO,//新股
    ETF,//ETF
    LOF,//LOF基金
    MARGIN,
    ALLOTMENT,//配股
    STRUCTURED_FUND_PURCHAE_REDEMPTION,//分级基金申购赎回
    STRUCTURED_FUND_SPLIT_MERGE,//分级基金拆分合并
    MONEY_FUND,//货币基金
    OPTION,//股票期权
    OPTION_EXECUTE,//期权行权
    BOND_CONVERT,//可转债转股
    OPEN_FUND,//开放式基金
    SHARE_TRANSFER,//股转
    FLOOR_FUND,//场内基金
    BLOCKTRADE,//大宗交易
    UNRECOGNIZED,//无匹配
    BOND_REPO,//国债逆回购
    NDRR,
    OFFER,
    NEEQ_OFFER,
    REFINANCE,
    PRICE_REPO,
    OTC,
    VOTE,
    STOCK_REPO,//股票质押回购
    TBONDP,
    BOND_TRADE,
    HKSC,
    BSE,//北交所
    SPECIAL,
    AFTER_HOUR,//盘后定价
    BOND_MATCH_TRADE,
    BOND_CONFER_TRADE,//债券协商成交
    BOND_CLICK_TRADE,//债券点击成交
    BOND_INQUIRY_TRADE,//债券询价成交
    BOND_BIDDING_TRADE,//债券竞价成交
    STOCK_NIGHT_ORDER;//夜市盘

}
