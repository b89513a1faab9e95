/*
 * Parameter keys for transaction events, kept as snake_case strings that callers write into
 * EventParam through put or TransactionClickEvent.addParam; where the value comes from a fixed
 * set, it is taken from EventParamValue.
 */
package com.evtanix.component.wt.transaction.eventcollect

object EventParamKey {
    /** 目标代码*/
    const val targetCode = "target_code"
    /**目标名称*/
    const val targetName = "target_name"
    /**所属大盘*/
    const val superHqMarket = "super_hq_market"
    /**所属小盘*/
    const val detailedHqMarket = "detailed_hq_market"
    /**交易所名称*/
    const val exchangeName = "exchange_name"
    /**交易板块*/
    const val exchangeType = "exchange_type"
    /**交易品种*/
    const val exchangeVariety = "exchange_variety"
    /**委托数量*/
    const val entrustedNum = "entrusted_num"
    /**委托价格*/
    const val entrustedPrice = "entrusted_price"
    /**委托类型*/
    const val orderType = "order_type"
    /**价格类型*/
    const val priceType = "price_type"
    /**币种*/
    const val currencyType = "currency_type"
    /**价格保护是否开启*/
    const val priceProtectEnable = "price_protect_enable"

    const val transactionDirection = "transaction_direction"
    const val orderMethod = "order_method"

    const val businessType = "business_type"
    /**
     * Key under which createButtonClick, createPageButtonClick, markCancel and markConfirm store
     * the button label.
     */
    const val buttonName = "button_name"

}
