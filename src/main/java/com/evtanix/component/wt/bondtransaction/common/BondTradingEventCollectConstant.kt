/*
 * Holds the keys and values attached to bond-trading click events and the event codes reported for
 * them, named tr_8_1_<group>_<item>. EventParamTradeOperate.toEventParam writes the keys.
 * BondTradingEventCollectHelper reports codes with the same string values, written there as
 * literals and chosen by page path, flag, frame id or enum type.
 */
package com.evtanix.component.wt.bondtransaction.common

/**
 * 转债交易事件采集常量
 */
object BondTradingEventCollectConstant {
    // 下单方式
    const val orderMethod = "order_method"
    /**
     * toEventParam fills the orderMethod key above on every call.
     */
    const val orderMethodLabel = "下单方式"
    /**
     * The only value written under orderMethod.
     */
    const val normalOrderValue = "一般下单"

    // 交易所名称
    const val exchangeName = "exchange_name"
    /**
     * toEventParam writes the same marketID under exchangeName, marketCode, targetVariety and
     * targetType.
     */
    const val exchangeNameLabel = "交易所名称"

    // 市场代码
    const val marketCode = "market_code"

    // 标的品种
    const val targetVariety = "target_variety"

    // 标的类型
    const val targetType = "target_type"

    // 标的代码
    const val targetCode = "target_code"
    /**
     * In toEventParam, targetCode receives stockCode and targetName receives stockName.
     */
    const val targetCodeLabel = "标的代码"

    // 标的名称
    const val targetName = "target_name"
    const val targetNameLabel = "标的名称"

    // 委托数量
    const val entrustedNum = "entrusted_num"
    /**
     * entrustedNum receives amount and entrustedPrice receives price, both as plain strings.
     */
    const val entrustedNumLabel = "委托数量"

    // 委托价格
    const val entrustedPrice = "entrusted_price"
    const val entrustedPriceLabel = "委托价格"

    // 点击事件
    object Click {
        /**
         * reportFragmentEvent reports group 1. Items 1 to 5 are chosen by the sub-page fragment
         * and items 6 to 11 by the top-level path.
         */
        const val clickGroup1Item1 = "tr_8_1_1_1"
        const val clickGroup1Item2 = "tr_8_1_1_2"
        const val clickGroup1Item3 = "tr_8_1_1_3"
        const val clickGroup1Item4 = "tr_8_1_1_4"
        const val clickGroup1Item5 = "tr_8_1_1_5"
        /**
         * Items 6 to 11 match the paths jiaoyi_zq_djcj, jiaoyi_zq_xjcj, jiaoyi_zq_xscj,
         * jiaoyi_zq_jmcj, jiaoyi_zq_jyjc and jiaoyi_zq_jyyxx in that order.
         */
        const val clickGroup1Item6 = "tr_8_1_1_6"
        const val clickGroup1Item7 = "tr_8_1_1_7"
        const val clickGroup1Item8 = "tr_8_1_1_8"
        const val clickGroup1Item9 = "tr_8_1_1_9"
        const val clickGroup1Item10 = "tr_8_1_1_10"
        const val clickGroup1Item11 = "tr_8_1_1_11"

        /**
         * Group 2 is the buy side of jiaoyi_zq_ppcj. Item 1 comes from reportOrderEvent, 2 and 3
         * from getSellEventCode, and 4 and 5 from getBuyEventCode, each pair giving isAdd true
         * before false.
         */
        const val clickGroup2Item1 = "tr_8_1_2_1"
        const val clickGroup2Item2 = "tr_8_1_2_2"
        const val clickGroup2Item3 = "tr_8_1_2_3"
        const val clickGroup2Item4 = "tr_8_1_2_4"
        const val clickGroup2Item5 = "tr_8_1_2_5"
        /**
         * Items 6 to 9 are reportRatioEvent's factors 1, 1/2, 1/3 and 1/4. Item 10 comes from
         * reportOperateEvent and item 11 from reportStateEvent.
         */
        const val clickGroup2Item6 = "tr_8_1_2_6"
        const val clickGroup2Item7 = "tr_8_1_2_7"
        const val clickGroup2Item8 = "tr_8_1_2_8"
        const val clickGroup2Item9 = "tr_8_1_2_9"
        const val clickGroup2Item10 = "tr_8_1_2_10"
        const val clickGroup2Item11 = "tr_8_1_2_11"

        /**
         * Group 3 mirrors group 2 item for item and is chosen when isBuy is false.
         */
        const val clickGroup3Item1 = "tr_8_1_3_1"
        const val clickGroup3Item2 = "tr_8_1_3_2"
        const val clickGroup3Item3 = "tr_8_1_3_3"
        const val clickGroup3Item4 = "tr_8_1_3_4"
        const val clickGroup3Item5 = "tr_8_1_3_5"
        const val clickGroup3Item6 = "tr_8_1_3_6"
        const val clickGroup3Item7 = "tr_8_1_3_7"
        const val clickGroup3Item8 = "tr_8_1_3_8"
        const val clickGroup3Item9 = "tr_8_1_3_9"
        const val clickGroup3Item10 = "tr_8_1_3_10"
        const val clickGroup3Item11 = "tr_8_1_3_11"

        /**
         * reportCancelEvent reports item 1 for jiaoyi_zq_ppcj_chedan.
         */
        const val clickGroup4Item1 = "tr_8_1_4_1"
        const val clickGroup4Item2 = "tr_8_1_4_2"

        /**
         * Item 1 comes from reportStateEvent for jiaoyi_zq_ppcj_chicang. Items 2 to 4 come from
         * reportTypeEvent for HOLDING_BUY, HOLDING_SELL and HOLDING_HQ.
         */
        const val clickGroup5Item1 = "tr_8_1_5_1"
        const val clickGroup5Item2 = "tr_8_1_5_2"
        const val clickGroup5Item3 = "tr_8_1_5_3"
        const val clickGroup5Item4 = "tr_8_1_5_4"

        /**
         * getQueryEventCode returns items 1 and 2 for frame 25006 and items 3 and 4 for frame
         * 25007, commission before deal, only when the type is a match query.
         */
        const val clickGroup6Item1 = "tr_8_1_6_1"
        const val clickGroup6Item2 = "tr_8_1_6_2"
        const val clickGroup6Item3 = "tr_8_1_6_3"
        const val clickGroup6Item4 = "tr_8_1_6_4"

        /**
         * Group 7 codes are reported for jiaoyi_zq_djcj paths, CLICK_ event types and click-type
         * queries.
         */
        const val clickGroup7Item1 = "tr_8_1_7_1"
        const val clickGroup7Item2 = "tr_8_1_7_2"
        const val clickGroup7Item3 = "tr_8_1_7_3"
        const val clickGroup7Item4 = "tr_8_1_7_4"
        const val clickGroup7Item5 = "tr_8_1_7_5"
        /**
         * For jiaoyi_zq_djcj_baojia, items 6 to 16 come from these methods in order:
         * reportOrderEvent, getConfirmEventCode, getReplyEventCode, getDealEventCode,
         * getOfferEventCode, getSubmitEventCode, getQuoteEventCode, reportSwitchEvent on,
         * reportSwitchEvent off, reportStatusEvent and reportPathEvent.
         */
        const val clickGroup7Item6 = "tr_8_1_7_6"
        const val clickGroup7Item7 = "tr_8_1_7_7"
        const val clickGroup7Item8 = "tr_8_1_7_8"
        const val clickGroup7Item9 = "tr_8_1_7_9"
        const val clickGroup7Item10 = "tr_8_1_7_10"
        const val clickGroup7Item11 = "tr_8_1_7_11"
        const val clickGroup7Item12 = "tr_8_1_7_12"
        const val clickGroup7Item13 = "tr_8_1_7_13"
        const val clickGroup7Item14 = "tr_8_1_7_14"
        const val clickGroup7Item15 = "tr_8_1_7_15"
        const val clickGroup7Item16 = "tr_8_1_7_16"
        /**
         * Item 17 is CLICK_QUOTATION_QUOTATION and item 18 is reportStateEvent for baojia. Items
         * 19 to 26 repeat the order-to-status sequence for jiaoyi_zq_djcj_huifu, without the
         * switch pair.
         */
        const val clickGroup7Item17 = "tr_8_1_7_17"
        const val clickGroup7Item18 = "tr_8_1_7_18"
        const val clickGroup7Item19 = "tr_8_1_7_19"
        const val clickGroup7Item20 = "tr_8_1_7_20"
        const val clickGroup7Item21 = "tr_8_1_7_21"
        const val clickGroup7Item22 = "tr_8_1_7_22"
        const val clickGroup7Item23 = "tr_8_1_7_23"
        const val clickGroup7Item24 = "tr_8_1_7_24"
        const val clickGroup7Item25 = "tr_8_1_7_25"
        const val clickGroup7Item26 = "tr_8_1_7_26"
        /**
         * Item 27 is CLICK_REPLY_REPLY. Items 28 and 31 are reportOrderEvent and reportStateEvent
         * for jiaoyi_zq_djcj_hangqing, and 29 and 30 are CLICK_MARKET_BUY and CLICK_MARKET_SELL.
         * Item 32 is reportCancelEvent for jiaoyi_zq_djcj_chedan, and 33 and 34 are click-type
         * commission and deal queries.
         */
        const val clickGroup7Item27 = "tr_8_1_7_27"
        const val clickGroup7Item28 = "tr_8_1_7_28"
        const val clickGroup7Item29 = "tr_8_1_7_29"
        const val clickGroup7Item30 = "tr_8_1_7_30"
        const val clickGroup7Item31 = "tr_8_1_7_31"
        const val clickGroup7Item32 = "tr_8_1_7_32"
        const val clickGroup7Item33 = "tr_8_1_7_33"
        const val clickGroup7Item34 = "tr_8_1_7_34"


        /**
         * Group 8 follows the same layout for jiaoyi_zq_xjcj. On the xjsb page, items 6 to 16 come
         * from the same methods as in group 7. Items 17 and 18 are INQUIRY_ADD_OPPONENT_INFO and
         * INQUIRY_INQUIRY_DECLARATION, and 19 is reportStateEvent.
         */
        const val clickGroup8Item1 = "tr_8_1_8_1"
        const val clickGroup8Item2 = "tr_8_1_8_2"
        const val clickGroup8Item3 = "tr_8_1_8_3"
        const val clickGroup8Item4 = "tr_8_1_8_4"
        const val clickGroup8Item5 = "tr_8_1_8_5"
        const val clickGroup8Item6 = "tr_8_1_8_6"
        const val clickGroup8Item7 = "tr_8_1_8_7"
        const val clickGroup8Item8 = "tr_8_1_8_8"
        const val clickGroup8Item9 = "tr_8_1_8_9"
        const val clickGroup8Item10 = "tr_8_1_8_10"
        const val clickGroup8Item11 = "tr_8_1_8_11"
        const val clickGroup8Item12 = "tr_8_1_8_12"
        const val clickGroup8Item13 = "tr_8_1_8_13"
        const val clickGroup8Item14 = "tr_8_1_8_14"
        const val clickGroup8Item15 = "tr_8_1_8_15"
        const val clickGroup8Item16 = "tr_8_1_8_16"
        const val clickGroup8Item17 = "tr_8_1_8_17"
        const val clickGroup8Item18 = "tr_8_1_8_18"
        const val clickGroup8Item19 = "tr_8_1_8_19"
        /**
         * Items 20 to 27 are order, confirm, reply, deal, offer, submit, quote and status for
         * jiaoyi_zq_xjcj_bjsb. Items 28 to 30 are the INQUIRY_QUOTATION_ types.
         */
        const val clickGroup8Item20 = "tr_8_1_8_20"
        const val clickGroup8Item21 = "tr_8_1_8_21"
        const val clickGroup8Item22 = "tr_8_1_8_22"
        const val clickGroup8Item23 = "tr_8_1_8_23"
        const val clickGroup8Item24 = "tr_8_1_8_24"
        const val clickGroup8Item25 = "tr_8_1_8_25"
        const val clickGroup8Item26 = "tr_8_1_8_26"
        const val clickGroup8Item27 = "tr_8_1_8_27"
        const val clickGroup8Item28 = "tr_8_1_8_28"
        const val clickGroup8Item29 = "tr_8_1_8_29"

        /**
         * Item 31 is reportOrderEvent for jiaoyi_zq_xjcj_bjhf, and 32 to 35 are the INQUIRY_REPLY_
         * and INQUIRY_WITHDRAWAL_ types. Item 36 is reportStateEvent for jiaoyi_zq_xjcj_chedan,
         * and 37 and 38 are inquiry-type commission and deal queries.
         */
        const val clickGroup8Item30 = "tr_8_1_8_30"
        const val clickGroup8Item31 = "tr_8_1_8_31"
        const val clickGroup8Item32 = "tr_8_1_8_32"
        const val clickGroup8Item33 = "tr_8_1_8_33"
        const val clickGroup8Item34 = "tr_8_1_8_34"
        const val clickGroup8Item35 = "tr_8_1_8_35"
        const val clickGroup8Item36 = "tr_8_1_8_36"
        const val clickGroup8Item37 = "tr_8_1_8_37"
        const val clickGroup8Item38 = "tr_8_1_8_38"

        /**
         * Group 9 belongs to jiaoyi_zq_xscj. For the cjsb page, item 5 is reportOrderEvent and
         * items 6 to 11 are confirm, reply, deal, offer, submit and quote. Item 14 is
         * reportStatusEvent, 16 is reportPathEvent and 18 is reportStateEvent, while 15 and 17 are
         * NEGOTIATE_DEAL_ types.
         */
        const val clickGroup9Item1 = "tr_8_1_9_1"
        const val clickGroup9Item2 = "tr_8_1_9_2"
        const val clickGroup9Item3 = "tr_8_1_9_3"
        const val clickGroup9Item4 = "tr_8_1_9_4"
        const val clickGroup9Item5 = "tr_8_1_9_5"
        const val clickGroup9Item6 = "tr_8_1_9_6"
        const val clickGroup9Item7 = "tr_8_1_9_7"
        const val clickGroup9Item8 = "tr_8_1_9_8"
        const val clickGroup9Item9 = "tr_8_1_9_9"
        const val clickGroup9Item10 = "tr_8_1_9_10"
        const val clickGroup9Item11 = "tr_8_1_9_11"
        const val clickGroup9Item12 = "tr_8_1_9_12"
        const val clickGroup9Item13 = "tr_8_1_9_13"
        const val clickGroup9Item14 = "tr_8_1_9_14"
        const val clickGroup9Item15 = "tr_8_1_9_15"
        const val clickGroup9Item16 = "tr_8_1_9_16"
        const val clickGroup9Item17 = "tr_8_1_9_17"
        const val clickGroup9Item18 = "tr_8_1_9_18"
        /**
         * Items 19 to 21 are reportHedgeEvent's "all", "dhf" and "yhf" matches for
         * jiaoyi_zq_xscj_cjhf. Items 22 to 24 are the NEGOTIATE_REPLY_ types.
         */
        const val clickGroup9Item19 = "tr_8_1_9_19"
        const val clickGroup9Item20 = "tr_8_1_9_20"
        const val clickGroup9Item21 = "tr_8_1_9_21"
        const val clickGroup9Item22 = "tr_8_1_9_22"

        /**
         * Item 25 is reportStateEvent for jiaoyi_zq_xscj_chedan, and 26 and 27 are
         * negotiation-type commission and deal queries.
         */
        const val clickGroup9Item23 = "tr_8_1_9_23"
        const val clickGroup9Item24 = "tr_8_1_9_24"
        const val clickGroup9Item25 = "tr_8_1_9_25"
        const val clickGroup9Item26 = "tr_8_1_9_26"
        const val clickGroup9Item27 = "tr_8_1_9_27"

        /**
         * Group 10 belongs to jiaoyi_zq_jmcj. For the yysb page, item 6 is reportOrderEvent and 7
         * to 9 are reportMatchEvent's "1", "2" and "3". Items 10 to 13 come from
         * getToggleEventCode, sell before buy.
         */
        const val clickGroup10Item1 = "tr_8_1_10_1"
        const val clickGroup10Item2 = "tr_8_1_10_2"
        const val clickGroup10Item3 = "tr_8_1_10_3"
        const val clickGroup10Item4 = "tr_8_1_10_4"
        const val clickGroup10Item5 = "tr_8_1_10_5"
        const val clickGroup10Item6 = "tr_8_1_10_6"
        const val clickGroup10Item7 = "tr_8_1_10_7"
        const val clickGroup10Item8 = "tr_8_1_10_8"
        const val clickGroup10Item9 = "tr_8_1_10_9"
        const val clickGroup10Item10 = "tr_8_1_10_10"
        const val clickGroup10Item11 = "tr_8_1_10_11"
        const val clickGroup10Item12 = "tr_8_1_10_12"
        const val clickGroup10Item13 = "tr_8_1_10_13"
        /**
         * Items 14 to 19 and 21 are submit, quote, switch on, switch off, status, path and state
         * for yysb. Items 20 and 22 are PURCHASE_ types. Items 23 to 30 are order, deal, offer,
         * submit, quote, switch on, switch off and status for yjsb.
         */
        const val clickGroup10Item14 = "tr_8_1_10_14"
        const val clickGroup10Item15 = "tr_8_1_10_15"
        const val clickGroup10Item16 = "tr_8_1_10_16"
        const val clickGroup10Item17 = "tr_8_1_10_17"
        const val clickGroup10Item18 = "tr_8_1_10_18"
        const val clickGroup10Item19 = "tr_8_1_10_19"
        const val clickGroup10Item20 = "tr_8_1_10_20"
        const val clickGroup10Item21 = "tr_8_1_10_21"
        const val clickGroup10Item22 = "tr_8_1_10_22"
        const val clickGroup10Item23 = "tr_8_1_10_23"
        const val clickGroup10Item24 = "tr_8_1_10_24"
        const val clickGroup10Item25 = "tr_8_1_10_25"
        const val clickGroup10Item26 = "tr_8_1_10_26"
        const val clickGroup10Item27 = "tr_8_1_10_27"
        const val clickGroup10Item28 = "tr_8_1_10_28"
        const val clickGroup10Item29 = "tr_8_1_10_29"
        const val clickGroup10Item30 = "tr_8_1_10_30"
        /**
         * Items 31 to 34 are PURCHASE_ types and 35 is reportStateEvent for jiaoyi_zq_jmcj_chedan.
         * Items 36 and 37 are frames 25031 and 25032, and 38 and 39 are bidding-type commission
         * and deal queries.
         */
        const val clickGroup10Item31 = "tr_8_1_10_31"
        const val clickGroup10Item32 = "tr_8_1_10_32"
        const val clickGroup10Item33 = "tr_8_1_10_33"
        const val clickGroup10Item34 = "tr_8_1_10_34"
        const val clickGroup10Item35 = "tr_8_1_10_35"
        const val clickGroup10Item36 = "tr_8_1_10_36"
        const val clickGroup10Item37 = "tr_8_1_10_37"
        const val clickGroup10Item38 = "tr_8_1_10_38"
        const val clickGroup10Item39 = "tr_8_1_10_39"

        /**
         * Items 5 and 7 to 9 are CANCEL_ types. Items 6 and 10 are reportStateEvent for
         * jiaoyi_zq_jyjc_jcwt and jiaoyi_zq_jyjc_chedan. Items 11 and 12 are other-type commission
         * and deal queries.
         */
        const val clickGroup11Item1 = "tr_8_1_11_1"
        const val clickGroup11Item2 = "tr_8_1_11_2"
        const val clickGroup11Item3 = "tr_8_1_11_3"
        const val clickGroup11Item4 = "tr_8_1_11_4"
        const val clickGroup11Item5 = "tr_8_1_11_5"
        const val clickGroup11Item6 = "tr_8_1_11_6"
        const val clickGroup11Item7 = "tr_8_1_11_7"
        const val clickGroup11Item8 = "tr_8_1_11_8"
        const val clickGroup11Item9 = "tr_8_1_11_9"
        const val clickGroup11Item10 = "tr_8_1_11_10"
        const val clickGroup11Item11 = "tr_8_1_11_11"
        const val clickGroup11Item12 = "tr_8_1_11_12"

        const val clickGroup12Item1 = "tr_8_1_12_1"
        const val clickGroup12Item2 = "tr_8_1_12_2"
    }
}
