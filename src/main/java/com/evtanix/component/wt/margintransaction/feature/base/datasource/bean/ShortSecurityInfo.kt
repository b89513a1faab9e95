/*
 * Describes one short-selling target with mutable fields that start empty or at 0.0, and
 * exchangeId defaults to TradeMarketType.UNDEFINE. @JvmOverloads also gives Java callers a
 * no-argument constructor. Every field is open or an override, so subclasses may redefine any of
 * them.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

/**
 * 融券的标的信息
 */
open class ShortSecurityInfo @JvmOverloads constructor(
    /**
     * 当前标的所在市场id
     */
    override var exchangeId: TradeMarketType = TradeMarketType.UNDEFINE,
) : AbstractInformation() {

    /**
     * The codes start empty, so callers must set them before the instance identifies a stock.
     */
    override var exchangeCode: String = ""

    override var accountId: String = ""

    override var stockCode: String = ""

    /**
     * 当前标的股票名称
     */
    override var stockName: String = ""

    /**
     * 当前标的融券比例
     */
    open var marginRatio: Double = 0.0

    /**
     * 当前标的融券可下单数量
     */
    open var marginAmount: Double = 0.0

    /**
     * 当前标的融券限额
     */
    open var marginLimit: Double = 0.0

    /**
     * 市场代码
     */
    open var marketCode: String = ""

    /**
     * 可用数量
     */
    open var quantityAvailable: Double = 0.0

    /**
     * 融券保证金比例
     */
    open var sloRatio: Double = 0.0

    /**
     * 使用率
     */
    open var useRate: Double = 0.0
}
