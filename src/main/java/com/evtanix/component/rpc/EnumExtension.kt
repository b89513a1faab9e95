/*
 * Maps StockEnum codes for trade actions, order states, currencies, markets, price types, business
 * types and bind types to Chinese display labels through extension functions, one per enum. Each
 * function is a lookup in a single `when` expression, and any constant it does not list falls to
 * `else` and returns an empty string rather than throwing. Only `describeActionType` first
 * consults `RpcConfigManager.actionNameResolver`, so its output can change at runtime when that
 * resolver is set; the other functions always return the fixed labels written here. The functions
 * share no state and need no particular call order.
 */
package com.evtanix.component.rpc

import stock.tag.StockEnum

/**
 * Returns the label for this action type. The resolver runs first on every call; `?:` only catches
 * null, so a resolver that returns an empty string for a value produces that empty string, not the
 * built-in label. For example, with no resolver, `ActionType_SELL` yields "卖出"; with a resolver
 * that returns null for `ActionType_SELL`, the result is still "卖出".
 */
fun StockEnum.ActionType.describeActionType(): String {
    // A configured resolver takes precedence; the built-in names are used when it is absent or yields null
    return RpcConfigManager.actionNameResolver?.invoke(this) ?: when (this) {
        // Each branch matches exactly one constant, so the order of branches does not affect the
        // result, and new entries can go anywhere before `else`.
        StockEnum.ActionType.ActionType_BUY -> "买入"
        StockEnum.ActionType.ActionType_SELL -> "卖出"
        StockEnum.ActionType.ActionType_SUBSCRIBE -> "认购"
        StockEnum.ActionType.ActionType_PURCHASE -> "申购"
        StockEnum.ActionType.ActionType_REDEMPTION -> "赎回"
        StockEnum.ActionType.ActionType_DIVIDEND -> "派息"
        // These two transfer directions are separate constants with separate labels, so adding a
        // new direction needs its own branch.
        StockEnum.ActionType.ActionType_ACCOUNT_TO_BANK -> "证券转银行"
        StockEnum.ActionType.ActionType_BANK_TO_ACCOUNT -> "银行转证券"
        // This query action is mapped here alongside the trading actions, so callers get a label
        // for it through the same function.
        StockEnum.ActionType.ActionType_QUERY_BANK_MONEY -> "查询银行余额"
        // The `RZRQ` constants are mapped one to one. Each of their labels is distinct, so a label
        // can be traced back to a single constant.
        StockEnum.ActionType.ActionType_RZRQ_DBPMR -> "担保品买入"
        StockEnum.ActionType.ActionType_RZRQ_DBPMC -> "担保品卖出"
        StockEnum.ActionType.ActionType_RZRQ_RZMR -> "融资买入"
        StockEnum.ActionType.ActionType_RZRQ_RQMC -> "融券卖出"
        StockEnum.ActionType.ActionType_RZRQ_MQHK -> "卖券还款"
        StockEnum.ActionType.ActionType_RZRQ_MQHQ -> "买券还券"
        StockEnum.ActionType.ActionType_RZRQ_ZJHK -> "直接还款"
        StockEnum.ActionType.ActionType_RZRQ_ZJHQ -> "直接还券"
        // These two labels share the same prefix before the hyphen and differ only in the suffix,
        // so code that splits a label on "-" would see the same first part for both.
        StockEnum.ActionType.ActionType_RZRQ_DBPZR -> "担保品划转-转入"
        StockEnum.ActionType.ActionType_RZRQ_DBPZC -> "担保品划转-转出"
        StockEnum.ActionType.ActionType_SPINOFF -> "分拆"
        StockEnum.ActionType.ActionType_MERGER -> "合并"
        StockEnum.ActionType.ActionType_TRANSFER -> "转换"
        // Each ETF constant has its own label. Cross-border and cross-market purchase and
        // redemption are four separate branches, not one shared label.
        StockEnum.ActionType.ActionType_ETF_OCS_SUBSCRIBE -> "ETF网下跨市股票认购"
        StockEnum.ActionType.ActionType_ETF_CROSSBORDER_PURCHASE -> "ETF网上跨境申购"
        StockEnum.ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION -> "ETF网上跨境赎回"
        StockEnum.ActionType.ActionType_ETF_CROSSMARKET_PURCHASE -> "ETF网上跨市申购"
        StockEnum.ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION -> "ETF网上跨市赎回"
        StockEnum.ActionType.ActionType_ETF_OFFLINE_SUBSCRIBE -> "ETF网下现金认购"
        StockEnum.ActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE -> "ETF网下股票认购"
        // The convertible-bond sell-back and its cancellation are separate constants and return
        // different labels, so a cancelled request is labelled differently from the original
        // request.
        StockEnum.ActionType.ActionType_CB_DEBTS_TO_EQUITY -> "可转债转股"
        StockEnum.ActionType.ActionType_CB_SELL_BACK -> "可转债回售申报"
        StockEnum.ActionType.ActionType_CB_SELL_BACK_CANCEL -> "可转债回售撤销"
        StockEnum.ActionType.ActionType_NDRR_BUY -> "国债逆回购买入"
        StockEnum.ActionType.ActionType_TRANSFER_PUBLIC_ISSUE -> "股转公开发行"
        StockEnum.ActionType.ActionType_BOND_REPO_STAKE -> "债券回购质押券入库"
        StockEnum.ActionType.ActionType_BOND_REPO_UNSTAKE -> "债券回购质押券出库"
        StockEnum.ActionType.ActionType_BOND_REPO_SELL -> "债券回购融券回购"
        StockEnum.ActionType.ActionType_BOND_REPO_BUY -> "债券回购融资回购"
        StockEnum.ActionType.ActionType_ACCEPT_OFFER -> "预受要约"
        StockEnum.ActionType.ActionType_CANCEL_OFFER -> "解除要约"
        StockEnum.ActionType.ActionType_IPO -> "新股申购"
        StockEnum.ActionType.ActionType_BSE_INQUERY -> "北交所询价"
        StockEnum.ActionType.ActionType_BSE_PURCHASE -> "北交所申购"
        // From here on, most bond trade actions come in buy/sell pairs. Each side of a pair has
        // its own branch, and the two labels differ in their last two characters.
        StockEnum.ActionType.ActionType_BOND_MATCH_TRADE_BUY -> "债券匹配成交买入"
        StockEnum.ActionType.ActionType_BOND_MATCH_TRADE_SELL -> "债券匹配成交卖出"
        StockEnum.ActionType.ActionType_BOND_INQUIRY_TRADE_BUY -> "债券询价成交买入"
        StockEnum.ActionType.ActionType_BOND_INQUIRY_TRADE_SELL -> "债券询价成交卖出"
        StockEnum.ActionType.ActionType_BOND_CONFER_TRADE_BUY -> "债券协商成交买入"
        StockEnum.ActionType.ActionType_BOND_CONFER_TRADE_SELL -> "债券协商成交卖出"
        StockEnum.ActionType.ActionType_DIVIDENDENTRY -> "红利入账"
        StockEnum.ActionType.ActionType_SUBSCRIPTIONPLACEMENT -> "配售股份（申购）"
        StockEnum.ActionType.ActionType_PLACEMENT_PAYMENT -> "配售缴款"
        StockEnum.ActionType.ActionType_DEPOSITORY_FEE_DEDUCT -> "存托服务费"
        StockEnum.ActionType.ActionType_REFINANCING_INTEREST_SETTLEMENT -> "转融通出借利息"
        StockEnum.ActionType.ActionType_REFINANCING_RIGHTS_SETTLEMENT -> "转融通出借权益"
        StockEnum.ActionType.ActionType_REFINANCING_LIQUIDATED_SETTLEMENT -> "转融通出借罚息"
        StockEnum.ActionType.ActionType_REFINANCING_AGREE_RETURN -> "转融通出借归还"
        StockEnum.ActionType.ActionType_DEBTTOEQUITYTRANSFEROUT -> "债转股股份转出"
        StockEnum.ActionType.ActionType_BOND_INQUIRY_QUOTE_BUY -> "债券询价成交报价买入"
        StockEnum.ActionType.ActionType_BOND_INQUIRY_QUOTE_SELL -> "债券询价成交报价卖出"
        StockEnum.ActionType.ActionType_BOND_INQUIRY_ANS_BUY -> "债券询价成交回复买入"
        StockEnum.ActionType.ActionType_BOND_INQUIRY_ANS_SELL -> "债券询价成交回复卖出"
        StockEnum.ActionType.ActionType_BOND_CONFER_ACCEPT_BUY -> "债券协商成交回复接受买入"
        StockEnum.ActionType.ActionType_BOND_CONFER_ACCEPT_SELL -> "债券协商成交回复接受卖出"
        StockEnum.ActionType.ActionType_BOND_CONFER_REJECT_BUY -> "债券协商成交回复拒绝买入"
        StockEnum.ActionType.ActionType_BOND_CONFER_REJECT_SELL -> "债券协商成交回复拒绝卖出"
        StockEnum.ActionType.ActionType_BOND_CLICK_TRADE_BUY -> "债券点击成交买入"
        StockEnum.ActionType.ActionType_BOND_CLICK_TRADE_SELL -> "债券点击成交卖出"
        StockEnum.ActionType.ActionType_BOND_CLICK_ANS_BUY -> "债券点击成交回复买入"
        StockEnum.ActionType.ActionType_BOND_CLICK_ANS_SELL -> "债券点击成交回复卖出"
        // The bidding entries are not paired: only a sell label is given for the two cooking/ask
        // constants and only a buy label for the answer constant. Any other bidding constant falls
        // to `else`.
        StockEnum.ActionType.ActionType_BOND_BIDDING_COOKING_SELL -> "债券竞买成交预约卖出"
        StockEnum.ActionType.ActionType_BOND_BIDDING_ASK_SELL -> "债券竞买成交发起卖出"
        StockEnum.ActionType.ActionType_BOND_BIDDING_ANS_BUY -> "债券竞买成交应价买入"
        // Everything after this branch, including any constant added to `ActionType` later,
        // reaches `else` and yields "" unless the resolver supplied a non-null name.
        StockEnum.ActionType.ActionType_WARRANT_EXERCISE -> "权证行权申报"
        else -> ""
    }
}

/**
 * Returns the label for this order status. Unlike `describeActionType`, it has no resolver hook,
 * so these labels can only be changed by editing this function.
 */
fun StockEnum.OrderStatusType.describeOrderStatus(): String {
    return when (this) {
        StockEnum.OrderStatusType.OrderStatusType_INIT -> "未报"
        StockEnum.OrderStatusType.OrderStatusType_PROCESSING -> "正报"
        StockEnum.OrderStatusType.OrderStatusType_READY -> "已报(未成交)"
        StockEnum.OrderStatusType.OrderStatusType_INVALID -> "废单"
        StockEnum.OrderStatusType.OrderStatusType_PART_TRADED -> "部分成交"
        StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> "全部成交"
        // Partial cancellation and full cancellation are distinct constants with distinct labels.
        // Internal cancellation below is also separate from both.
        StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED -> "部撤"
        StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> "全部撤单"
        StockEnum.OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> "内部撤单"
        StockEnum.OrderStatusType.OrderStatusType_NotTouched -> "尚未触发"
        StockEnum.OrderStatusType.OrderStatusType_Touched -> "已触发"
        StockEnum.OrderStatusType.OrderStatusType_WAIT -> "待报"
        // The two wait-cancel states are split by whether the order had already been partly
        // traded. `INIT_WAIT_MODIFY` and `PART_TRADED_WAIT_MODIFY` further down follow the same
        // split for modification.
        StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> "已报待撤"
        StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> "部成待撤"
        // The reversal and confirmation states are listed as pairs of waiting and finished states,
        // each with its own label.
        StockEnum.OrderStatusType.OrderStatusType_WAIT_REVERSAL -> "待冲正"
        StockEnum.OrderStatusType.OrderStatusType_REVERSALED -> "已冲正"
        StockEnum.OrderStatusType.OrderStatusType_WAIT_CONFIRM -> "待确认"
        StockEnum.OrderStatusType.OrderStatusType_CONFIRMED -> "已确认"
        StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_MODIFY -> "已报待改"
        StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_MODIFY -> "部成待改"
        StockEnum.OrderStatusType.OrderStatusType_PENDING -> "待审核"
        StockEnum.OrderStatusType.OrderStatusType_NOT_APPROVED -> "审核未通过"
        else -> ""
    }
}

/**
 * Returns the label for this currency. `CurrencyType_UNDEFINED` has a non-empty label of its own,
 * so an undefined currency is shown differently from a constant missing from this list, which
 * yields "".
 */
fun StockEnum.CurrencyType.describeCurrency(): String {
    return when (this) {
        StockEnum.CurrencyType.CurrencyType_UNDEFINED -> "未定义"
        StockEnum.CurrencyType.CurrencyType_CNY -> "人民币"
        StockEnum.CurrencyType.CurrencyType_USD -> "美元"
        StockEnum.CurrencyType.CurrencyType_HKD -> "港币"
        else -> ""
    }
}

/**
 * Returns the label for this market. `MarketType_Undefine` maps to "未知", a non-empty label, while
 * any constant not listed returns "". A caller can therefore tell the declared undefined value
 * apart from an unmapped one.
 */
fun StockEnum.MarketType.describeMarketType(): String {
    return when (this) {
        StockEnum.MarketType.MarketType_Undefine -> "未知"
        StockEnum.MarketType.MarketType_SZA -> "深圳A"
        StockEnum.MarketType.MarketType_SHA -> "上海A"
        StockEnum.MarketType.MarketType_SZB -> "深圳B"
        StockEnum.MarketType.MarketType_SHB -> "上海B"
        StockEnum.MarketType.MarketType_SBA -> "三版A"
        StockEnum.MarketType.MarketType_SBB -> "三版B"
        StockEnum.MarketType.MarketType_KFJJ -> "开放基金"
        // The two connect markets and the Hong Kong and US markets are separate constants, so each
        // returns its own label even where the labels look alike.
        StockEnum.MarketType.MarketType_HGT -> "沪港通"
        StockEnum.MarketType.MarketType_SGT -> "深港通"
        StockEnum.MarketType.MarketType_BJS -> "北交所"
        StockEnum.MarketType.MarketType_HK -> "港股"
        StockEnum.MarketType.MarketType_US -> "美股"
        else -> ""
    }
}

/**
 * Returns the label for this price type. There is no branch for an undefined or default price
 * type, so such a value, if the enum has one, returns "".
 */
fun StockEnum.PriceType.describePriceType(): String {
    return when (this) {
        StockEnum.PriceType.PriceType_LIMIT -> "限价委托"
        // The two BEST5 constants differ only in what happens to the unfilled remainder. Their
        // labels share the same start and differ near the end.
        StockEnum.PriceType.PriceType_BEST5_OR_LIMIT -> "最优五档即时成交剩余转限价申报"
        StockEnum.PriceType.PriceType_BEST5_OR_CANCEL -> "最优五档即时成交剩余撤销申报"
        StockEnum.PriceType.PriceType_BEST_OR_CANCEL -> "即时成交剩余撤销申报"
        StockEnum.PriceType.PriceType_ALL_OR_CANCEL -> "全额成交或撤销申报"
        StockEnum.PriceType.PriceType_FORWARD_BEST -> "本方最优价格申报"
        StockEnum.PriceType.PriceType_REVERSE_BEST -> "对手方最优价格申报"
        StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE -> "盘后定价委托"
        StockEnum.PriceType.PriceType_PRICING -> "定价委托"
        StockEnum.PriceType.PriceType_BLOCK_TRADE -> "三板大宗交易委托"
        StockEnum.PriceType.PriceType_CONFIRM -> "确认委托"
        StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER -> "互报成交确认委托"
        StockEnum.PriceType.PriceType_INTENTION_ENTRUST -> "意向委托"
        StockEnum.PriceType.PriceType_ENHANCED_LIMIT -> "增强限价单"
        StockEnum.PriceType.PriceType_ATAUCTION_LIMIT -> "竞价限价单"
        StockEnum.PriceType.PriceType_ODDLOT_LIMIT -> "零股限价单"
        StockEnum.PriceType.PriceType_MARKET -> "市价单"
        else -> ""
    }
}

/**
 * Returns the label for this business type. `BusinessType_IPO` shares its label text with
 * `ActionType_IPO` in `describeActionType`, so the label alone does not show which enum it came
 * from.
 */
fun StockEnum.BusinessType.describeBusinessType(): String {
    return when (this) {
        StockEnum.BusinessType.BusinessType_STOCK -> "普通股票"
        StockEnum.BusinessType.BusinessType_IPO -> "新股申购"
        StockEnum.BusinessType.BusinessType_ETF -> "ETF申赎"
        StockEnum.BusinessType.BusinessType_LOF -> "LOF申赎"
        StockEnum.BusinessType.BusinessType_MARGIN -> "融资融券"
        StockEnum.BusinessType.BusinessType_ALLOTMENT -> "配股"
        StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_PURCHAE_REDEMPTION -> "分级基金申赎"
        StockEnum.BusinessType.BusinessType_STRUCTURED_FUND_SPLIT_MERGE -> "分级基金拆分合并"
        StockEnum.BusinessType.BusinessType_MONEY_FUND -> "货币基金"
        StockEnum.BusinessType.BusinessType_OPTION -> "期权"
        StockEnum.BusinessType.BusinessType_OPTION_EXECUTE -> "期权行权"
        // Some labels here, such as this one and the convertible-bond entry below, contain a slash
        // inside the label text itself; splitting a label on "/" would break it into pieces.
        StockEnum.BusinessType.BusinessType_BOND_REPO -> "债券回购/正回购"
        StockEnum.BusinessType.BusinessType_BOND_CONVERT -> "可转债/转股回售"
        StockEnum.BusinessType.BusinessType_NDRR -> "国债逆回购"
        StockEnum.BusinessType.BusinessType_OPEN_FUND -> "开放式基金"
        StockEnum.BusinessType.BusinessType_SHARE_TRANSFER -> "三板交易"
        StockEnum.BusinessType.BusinessType_FLOOR_FUND -> "场内基金"
        StockEnum.BusinessType.BusinessType_BLOCKTRADE -> "大宗交易"
        StockEnum.BusinessType.BusinessType_OFFER -> "普通要约"
        StockEnum.BusinessType.BusinessType_NEEQ_OFFER -> "股转要约"
        StockEnum.BusinessType.BusinessType_REFINANCE -> "转融通"
        StockEnum.BusinessType.BusinessType_PRICE_REPO -> "报价回购"
        StockEnum.BusinessType.BusinessType_OTC -> "OTC"
        StockEnum.BusinessType.BusinessType_VOTE -> "网络投票"
        StockEnum.BusinessType.BusinessType_STOCK_REPO -> "股票质押式回购"
        StockEnum.BusinessType.BusinessType_TBONDP -> "国债预发行"
        StockEnum.BusinessType.BusinessType_BOND_TRADE -> "债券交易"
        StockEnum.BusinessType.BusinessType_HKSC -> "港股通"
        StockEnum.BusinessType.BusinessType_BSE -> "北交所"
        StockEnum.BusinessType.BusinessType_SPECIAL -> "特殊业务"
        StockEnum.BusinessType.BusinessType_AFTER_HOUR -> "盘后交易"
        // The five bond trading business types mirror the bond action families in
        // `describeActionType`, but each business type maps to a single label with no buy or sell
        // side.
        StockEnum.BusinessType.BusinessType_BOND_MATCH_TRADE -> "债券匹配成交业务"
        StockEnum.BusinessType.BusinessType_BOND_CONFER_TRADE -> "债券协商成交业务"
        StockEnum.BusinessType.BusinessType_BOND_CLICK_TRADE -> "债券点击成交业务"
        StockEnum.BusinessType.BusinessType_BOND_INQUIRY_TRADE -> "债券询价成交业务"
        StockEnum.BusinessType.BusinessType_BOND_BIDDING_TRADE -> "债券竞买成交业务"
        StockEnum.BusinessType.BusinessType_STOCK_NIGHT_ORDER -> "普通股票夜市委托"
        else -> ""
    }
}

/**
 * Returns the label for this bind type. Only the date and period constants are mapped, and every
 * other value returns "".
 */
fun StockEnum.BindType.describeBindType(): String {
    return when (this) {
        StockEnum.BindType.BindType_DATE -> "指定日期"
        StockEnum.BindType.BindType_PERIOD -> "指定期间"
        else -> ""
    }
}
