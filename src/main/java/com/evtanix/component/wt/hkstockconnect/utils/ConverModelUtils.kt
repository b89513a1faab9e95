/*
 * Converts values between the StockEnum trading enums and this module's own TradeMarketType and
 * PriceType, and turns StockEnum business, action, order-status and currency values into Chinese
 * display labels. Every function is a stateless when-lookup, so its result depends only on its
 * argument. The market converters and the price-type converters come in pairs. Each pair maps its
 * named cases one-to-one and sends every other value to a fixed default, so a round trip gives
 * back the input only for the named cases. The describe functions return an empty string for any
 * value they do not list instead of throwing.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType
import stock.tag.StockEnum

/**
 * model的转换
 *
 */

object ConverModelUtils {
    /**
     * 转为数据层定义的市场
     *
     * @param market
     * @return
     */
    fun toTradeMarketType(market: StockEnum.MarketType): TradeMarketType {
        // Only MarketType_SGT is singled out. Every other StockEnum market falls through to HGT,
        // so the result is never null and the return value cannot tell a caller that a market is
        // unsupported.
        return when (market) {
            StockEnum.MarketType.MarketType_SGT ->{
                TradeMarketType.SGT  //深港通（南向）
            }
            else -> {
                // Fallback branch: MarketType_HGT and any market not matched above both end here
                // and yield TradeMarketType.HGT.
                TradeMarketType.HGT   //沪港通（南向）
            }
        }
    }

    /**
     * Reverse of toTradeMarketType with the same default: SGT maps back to MarketType_SGT and
     * every other TradeMarketType yields MarketType_HGT. Round-trip example: MarketType_SGT gives
     * SGT and then MarketType_SGT again, while a market other than SGT or HGT comes back as
     * MarketType_HGT.
     */
    fun toStockMarketType(market: TradeMarketType): StockEnum.MarketType {
        return when (market) {
            TradeMarketType.SGT ->{
                StockEnum.MarketType.MarketType_SGT  //深港通（南向）
            }
            else -> {
                StockEnum.MarketType.MarketType_HGT   //沪港通（南向）
            }
        }
    }

    /**
     * 转为数据层定义的PriceType
     *
     * @param priceType
     * @return
     */
    fun toPriceType(priceType: PriceType): StockEnum.PriceType {
        // Converts from this module's PriceType to StockEnum.PriceType. Each branch returns
        // directly. The three listed types map to their namesakes, and anything else falls back to
        // PriceType_ENHANCED_LIMIT.
        when (priceType) {
            PriceType.TYPE_ENHANCED_LIMIT ->                     //增强限价
                return StockEnum.PriceType.PriceType_ENHANCED_LIMIT
            PriceType.TYPE_ATAUCTION_LIMIT ->                     //竞价限价
                return StockEnum.PriceType.PriceType_ATAUCTION_LIMIT
            // Any price type not matched above reaches the final branch and is reported as
            // PriceType_ENHANCED_LIMIT, so an unmatched type is not rejected here.
            PriceType.TYPE_ODDLOT_LIMIT ->                     //碎股
                return StockEnum.PriceType.PriceType_ODDLOT_LIMIT
            else -> return StockEnum.PriceType.PriceType_ENHANCED_LIMIT
        }
    }

    /**
     * 转为数据层定义的PriceType
     *
     * @param priceType
     * @return
     */
    fun toDataPriceType(priceType: StockEnum.PriceType): PriceType {
        // Reverse direction of toPriceType, from StockEnum.PriceType to this module's PriceType,
        // with the same three pairs and the same enhanced-limit default. For example,
        // PriceType_ODDLOT_LIMIT becomes TYPE_ODDLOT_LIMIT. Any other StockEnum price type becomes
        // TYPE_ENHANCED_LIMIT, so converting it back with toPriceType yields
        // PriceType_ENHANCED_LIMIT rather than the original value.
        when (priceType) {
            StockEnum.PriceType.PriceType_ENHANCED_LIMIT ->                     //增强限价
                return PriceType.TYPE_ENHANCED_LIMIT
            StockEnum.PriceType.PriceType_ATAUCTION_LIMIT ->                     //竞价限价
                return PriceType.TYPE_ATAUCTION_LIMIT
            StockEnum.PriceType.PriceType_ODDLOT_LIMIT ->                     //碎股
                return PriceType.TYPE_ODDLOT_LIMIT
            else -> return PriceType.TYPE_ENHANCED_LIMIT
        }
    }

    /**
     * 对业务类型获取中文友好描述
     *
     * @param businessType
     * @return
     */
    fun describeBusinessType(businessType: StockEnum.BusinessType): String {

        // Starts empty and stays empty for any business type without a branch below. That empty
        // string is what the caller receives, so an empty label means the value is unmapped, not
        // that an error occurred.
        var businessTypeStr = "";
        // The when is a statement: each branch only assigns, and the single return comes after it.
        // Supporting a new type means adding an assigning branch here, not another return.
        when (businessType) {
            StockEnum.BusinessType.BusinessType_STOCK -> businessTypeStr = "普通股票业务";
            StockEnum.BusinessType.BusinessType_IPO -> businessTypeStr = "新股申购业务";
            StockEnum.BusinessType.BusinessType_ETF -> businessTypeStr = "etf申赎业务";
            StockEnum.BusinessType.BusinessType_LOF -> businessTypeStr = "lof申赎业务";
            StockEnum.BusinessType.BusinessType_MARGIN -> businessTypeStr = "融资融券业务";
            StockEnum.BusinessType.BusinessType_ALLOTMENT -> businessTypeStr = "配股业务";
            StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_PURCHAE_REDEMPTION -> businessTypeStr = "分级基金申赎业务";
            StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_SPLIT_MERGE -> businessTypeStr = "分级基金拆分合并业务";
            StockEnum.BusinessType.BusinessType_MONEY_FUND -> businessTypeStr = "货币基金业务";
            StockEnum.BusinessType.BusinessType_OPTION -> businessTypeStr = "期权业务";
            StockEnum.BusinessType.BusinessType_OPTION_EXECUTE -> businessTypeStr = "期权行权";
            StockEnum.BusinessType.BusinessType_BOND_REPO -> businessTypeStr = "回购业务";
            StockEnum.BusinessType.BusinessType_BOND_CONVERT -> businessTypeStr = "回售业务";
            StockEnum.BusinessType.BusinessType_NDRR -> businessTypeStr = "国债逆回购业务";
            StockEnum.BusinessType.BusinessType_OPEN_FUND -> businessTypeStr = "开放式基金业务";
            StockEnum.BusinessType.BusinessType_SHARE_TRANSFER -> businessTypeStr = "三板交易";
            StockEnum.BusinessType.BusinessType_FLOOR_FUND -> businessTypeStr = "场内基金";
            StockEnum.BusinessType.BusinessType_BLOCKTRADE -> businessTypeStr = "大宗交易业务";
            StockEnum.BusinessType.BusinessType_OFFER -> businessTypeStr = "普通要约";
            StockEnum.BusinessType.BusinessType_NEEQ_OFFER -> businessTypeStr = "股转要约";
            StockEnum.BusinessType.BusinessType_REFINANCE -> businessTypeStr = "转融通";
            StockEnum.BusinessType.BusinessType_PRICE_REPO -> businessTypeStr = "报价回购业务";
            StockEnum.BusinessType.BusinessType_OTC -> businessTypeStr = "OTC业务";
            StockEnum.BusinessType.BusinessType_VOTE -> businessTypeStr = "网络投票业务";
            StockEnum.BusinessType.BusinessType_STOCK_REPO -> businessTypeStr = "股票质押式回购业务";
            StockEnum.BusinessType.BusinessType_TBONDP -> businessTypeStr = "国债预发行业务";
            StockEnum.BusinessType.BusinessType_BOND_TRADE -> businessTypeStr = "债券交易业务";
            // Worked example: BusinessType_HKSC assigns "港股通", and BusinessType_BSE assigns "北交所".
            StockEnum.BusinessType.BusinessType_HKSC -> businessTypeStr = "港股通";
            StockEnum.BusinessType.BusinessType_BSE -> businessTypeStr = "北交所";
            else -> {
            }

        }
        // No fallback text or trimming is applied; the label is returned exactly as assigned, or
        // "" if nothing matched.
        return businessTypeStr;
    }

    /**
     * 对行为类型获取中文友好描述
     *
     * @param actionType
     * @return
     */
    fun describeActionType(actionType: StockEnum.ActionType): String {
        // Same pattern as describeBusinessType: start from "", assign the label of the matched
        // action, and return "" for any action not listed.
        var actionTypeDesc = "";
        when (actionType) {
            StockEnum.ActionType.ActionType_BUY -> actionTypeDesc = "买入";
            StockEnum.ActionType.ActionType_SELL -> actionTypeDesc = "卖出";
            StockEnum.ActionType.ActionType_SUBSCRIBE -> actionTypeDesc = "认购";
            StockEnum.ActionType.ActionType_PURCHASE -> actionTypeDesc = "申购";
            StockEnum.ActionType.ActionType_REDEMPTION -> actionTypeDesc = "赎回";
            StockEnum.ActionType.ActionType_DIVIDEND -> actionTypeDesc = "派息";
            // The three bank-transfer actions share the "转账-" prefix, followed by the direction or
            // the balance query.
            StockEnum.ActionType.ActionType_ACCOUNT_TO_BANK -> actionTypeDesc = "转账-证券转银行";
            StockEnum.ActionType.ActionType_BANK_TO_ACCOUNT -> actionTypeDesc = "转账-银行转证券";
            StockEnum.ActionType.ActionType_QUERY_BANK_MONEY -> actionTypeDesc = "转账-查询银行余额";
            // The RZRQ_ branches label margin-trading actions. For example, ActionType_RZRQ_RZMR
            // yields "融资买入" and ActionType_RZRQ_MQHK yields "卖券还款".
            StockEnum.ActionType.ActionType_RZRQ_DBPMR -> actionTypeDesc = "担保品买入";
            StockEnum.ActionType.ActionType_RZRQ_DBPMC -> actionTypeDesc = "担保品卖出";
            StockEnum.ActionType.ActionType_RZRQ_RZMR -> actionTypeDesc = "融资买入";
            StockEnum.ActionType.ActionType_RZRQ_RQMC -> actionTypeDesc = "融券卖出";
            StockEnum.ActionType.ActionType_RZRQ_MQHK -> actionTypeDesc = "卖券还款";
            StockEnum.ActionType.ActionType_RZRQ_MQHQ -> actionTypeDesc = "买券还券";
            StockEnum.ActionType.ActionType_RZRQ_ZJHK -> actionTypeDesc = "直接还款";
            StockEnum.ActionType.ActionType_RZRQ_ZJHQ -> actionTypeDesc = "直接还券";
            StockEnum.ActionType.ActionType_RZRQ_DBPZR -> actionTypeDesc = "担保品划转-转入";
            StockEnum.ActionType.ActionType_RZRQ_DBPZC -> actionTypeDesc = "担保品划转-转出";
            StockEnum.ActionType.ActionType_SPINOFF -> actionTypeDesc = "分拆";
            StockEnum.ActionType.ActionType_MERGER -> actionTypeDesc = "合并";
            StockEnum.ActionType.ActionType_TRANSFER -> actionTypeDesc = "转换";
            StockEnum.ActionType.ActionType_ETF_OCS_SUBSCRIBE -> actionTypeDesc = "ETF网下跨市股票认购";
            StockEnum.ActionType.ActionType_ETF_CROSSBORDER_PURCHASE -> actionTypeDesc = "ETF网上跨境申购";
            StockEnum.ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION -> actionTypeDesc = "ETF网上跨境赎回";
            StockEnum.ActionType.ActionType_ETF_CROSSMARKET_PURCHASE -> actionTypeDesc = "ETF网上跨市申购";
            StockEnum.ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION -> actionTypeDesc = "ETF网上跨市赎回";
            StockEnum.ActionType.ActionType_ETF_OFFLINE_SUBSCRIBE -> actionTypeDesc = "ETF网下现金认购";
            StockEnum.ActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE -> actionTypeDesc = "ETF网下股票认购";
            StockEnum.ActionType.ActionType_CB_DEBTS_TO_EQUITY -> actionTypeDesc = "可转债转股";
            StockEnum.ActionType.ActionType_CB_SELL_BACK -> actionTypeDesc = "可转债回售申报";
            StockEnum.ActionType.ActionType_CB_SELL_BACK_CANCEL -> actionTypeDesc = "可转债回售撤销";
            StockEnum.ActionType.ActionType_NDRR_BUY -> actionTypeDesc = "国债逆回购买入";
            StockEnum.ActionType.ActionType_TRANSFER_PUBLIC_ISSUE -> actionTypeDesc = "股转公开发行";
            StockEnum.ActionType.ActionType_BOND_REPO_STAKE -> actionTypeDesc = "债券回购质押券入库";
            StockEnum.ActionType.ActionType_BOND_REPO_UNSTAKE -> actionTypeDesc = "债券回购质押券出库";
            StockEnum.ActionType.ActionType_BOND_REPO_SELL -> actionTypeDesc = "债券回购融券回购";
            StockEnum.ActionType.ActionType_BOND_REPO_BUY -> actionTypeDesc = "债券回购融资回购";
            StockEnum.ActionType.ActionType_ACCEPT_OFFER -> actionTypeDesc = "预受要约";
            StockEnum.ActionType.ActionType_CANCEL_OFFER -> actionTypeDesc = "解除要约";

            else -> {
            }

        }
        // Returns "" when no branch matched.
        return actionTypeDesc;

    }

    /**
     * 对订单状态类型进行中文友好描述
     *
     * @param orderStatus
     * @return
     */
    fun describeOrderStatus(orderStatus: StockEnum.OrderStatusType): String {
        // Uses the same empty default as the other describe functions, so an unlisted status
        // yields "".
        var orderStatusDesc = "";
        when (orderStatus) {
            StockEnum.OrderStatusType.OrderStatusType_INIT -> orderStatusDesc = "未报";
            StockEnum.OrderStatusType.OrderStatusType_PROCESSING -> orderStatusDesc = "正报";
            StockEnum.OrderStatusType.OrderStatusType_READY -> orderStatusDesc = "已报(未成交)";
            StockEnum.OrderStatusType.OrderStatusType_INVALID -> orderStatusDesc = "废单";
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED -> orderStatusDesc = "部分成交";
            StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> orderStatusDesc = "全部成交";
            StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED -> orderStatusDesc = "部撤";
            StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> orderStatusDesc = "全部撤单";
            StockEnum.OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> orderStatusDesc = "内部撤单";
            // OrderStatusType_Unknown gets an explicit "未知" label. This differs from the ""
            // returned for a status with no branch, so the two cases stay distinguishable.
            StockEnum.OrderStatusType.OrderStatusType_Unknown -> orderStatusDesc = "未知";
            StockEnum.OrderStatusType.OrderStatusType_NotTouched -> orderStatusDesc = "尚未触发";
            StockEnum.OrderStatusType.OrderStatusType_Touched -> orderStatusDesc = "已触发";
            StockEnum.OrderStatusType.OrderStatusType_WAIT -> orderStatusDesc = "待报";
            // The wait-to-cancel and wait-to-modify statuses are labelled by their fill state
            // first: INIT_ variants read "已报…" and PART_TRADED_ variants read "部成…".
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> orderStatusDesc = "已报待撤";
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> orderStatusDesc = "部成待撤";
            StockEnum.OrderStatusType.OrderStatusType_WAIT_REVERSAL -> orderStatusDesc = "待冲正";
            StockEnum.OrderStatusType.OrderStatusType_REVERSALED -> orderStatusDesc = "已冲正";
            StockEnum.OrderStatusType.OrderStatusType_WAIT_CONFIRM -> orderStatusDesc = "待确认";
            StockEnum.OrderStatusType.OrderStatusType_CONFIRMED -> orderStatusDesc = "已确认";
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_MODIFY -> orderStatusDesc = "已报待改";
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_MODIFY -> orderStatusDesc = "部成待改";
            StockEnum.OrderStatusType.OrderStatusType_PENDING -> orderStatusDesc = "待审核";
            StockEnum.OrderStatusType.OrderStatusType_NOT_APPROVED -> orderStatusDesc = "审核未通过";
            else -> {
            }

        }
        return orderStatusDesc;
    }

    /**
     * 对币种进行中文友好描述
     *
     * @param currencyType
     * @return
     */
    fun describeCurrency(currencyType: StockEnum.CurrencyType): String {
        // Uses the same empty default, so a currency without a branch yields "".
        var currencyTypeDesc = "";
        when (currencyType) {
            // CurrencyType_UNDEFINED has its own label "未定义", so it can be told apart from the
            // empty result for an unmatched currency.
            StockEnum.CurrencyType.CurrencyType_UNDEFINED -> currencyTypeDesc = "未定义";
            StockEnum.CurrencyType.CurrencyType_CNY -> currencyTypeDesc = "人民币";
            StockEnum.CurrencyType.CurrencyType_USD -> currencyTypeDesc = "美元";
            StockEnum.CurrencyType.CurrencyType_HKD -> currencyTypeDesc = "港币";
            StockEnum.CurrencyType.CurrencyType_MYR -> currencyTypeDesc = "林吉特";
            // CNY and CNH get separate labels, "人民币" and "离岸人民币".
            StockEnum.CurrencyType.CurrencyType_CNH -> currencyTypeDesc = "离岸人民币";
            StockEnum.CurrencyType.CurrencyType_THB -> currencyTypeDesc = "泰铢";
            StockEnum.CurrencyType.CurrencyType_SGD -> currencyTypeDesc = "新加坡元";
            StockEnum.CurrencyType.CurrencyType_JPY -> currencyTypeDesc = "日元";
            StockEnum.CurrencyType.CurrencyType_EUR -> currencyTypeDesc = "欧元";
            StockEnum.CurrencyType.CurrencyType_GBP -> currencyTypeDesc = "英镑";
            StockEnum.CurrencyType.CurrencyType_AUD -> currencyTypeDesc = "澳元";
            else -> {
            }

        }
        return currencyTypeDesc;
    }
}
