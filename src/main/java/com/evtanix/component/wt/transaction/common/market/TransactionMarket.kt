package com.evtanix.component.wt.transaction.common.market

/**
 * Trade markets of the A-share trading pages.
 * tradeMarket: the counter's market code (see TradeMarketType); desc: default label;
 * superHQMarketId: the quote server's market id used for stock look-ups (null where none).
 */
enum class TransactionMarket(
    val tradeMarket: String,
    val desc: String,
    val superHQMarketId: Int?
) {
    SHA("2", "沪A", 17),
    SHB("5", "沪B", 18),
    SZA("1", "深A", 33),
    SZB("4", "深B", 34),
    SBA("6", "三板A", 144),
    SBB("7", "三板B", 146),
    HGT("8", "沪港通", 72),
    SGT("9", "深港通", 152),
    BJS(":", "北交所", 151),
    KFJJ("J", "开放式基金", null),
    Undefine("", "", null),
    UNRECOGNIZED("", "", null);
}
