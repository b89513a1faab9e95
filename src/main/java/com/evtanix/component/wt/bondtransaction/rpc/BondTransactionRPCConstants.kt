/*
 * Holds the shared constants for the bond transaction RPC layer: two integer result codes at the
 * top level and, nested under KEY, a flat set of string keys. Everything is a const val on an
 * object or a companion object. The values are therefore compile-time constants that the compiler
 * copies into each place that uses them, and no instance is ever created or needed.
 */
package com.evtanix.component.wt.bondtransaction.rpc

object BondTransactionRPCConstants {
    /**
     * CODE_SPECIAL and CODE_SUCCESS are distinct values (201 and 0), so a plain equality check
     * tells them apart. Because they are inlined, editing either value only affects code that is
     * recompiled afterwards.
     */
    const val CODE_SPECIAL = 201
    const val CODE_SUCCESS = 0

    /**
     * KEY is an interface whose only content is a companion object, so nothing implements it for
     * behaviour. Its keys are read as BondTransactionRPCConstants.KEY.PRICE and so on.
     */
    interface KEY {
        companion object {
            /**
             * Apart from BID_ID, each value is its constant's name in lower case, so a key can be
             * checked against its constant by eye.
             */
            const val PRICE = "price"
            const val QUANTITY = "quantity"
            const val ORDER_NO = "order_no"
            const val ORDER_STATUS = "order_status"
            const val UPPER_PRICE = "upper_price"
            const val LOWER_PRICE = "lower_price"
            const val LOWER_AMOUNT = "lower_amount"
            const val QUANTITY_TRADED = "quantity_traded"
            const val QUANTITY_LEFT = "quantity_left"
            const val INSERT_DATE = "insert_date"
            const val INSERT_TIME = "insert_time"
            const val TRADE_AMOUNT = "trade_amount"
            const val STATUS = "status"
            const val TRADE_NAME = "trade_name"
            const val AVG_PRICE = "avg_price"
            const val ANONYMOUS = "anonymous"
            const val BID_TRADE_TYPE = "bid_trade_type"
            const val SETTLE_TYPE = "settle_type"
            const val SETTLE_PERIOD = "settle_period"
            const val TRADER_INFO = "trader_info"
            const val BUSINESS_TYPE = "business_type"
            const val BS_BUSINESS_TYPE = "bs_business_type"
            const val TRADE_NO = "trade_no"
            const val TRADE_DATE = "trade_date"
            const val TRADE_TIME = "trade_time"
            const val AGENCY_CODE = "agency_code"
            /**
             * Several keys come in groups that differ only by a _from_our or _from_oppo suffix, as
             * here and in the investor type name keys. The suffixed strings are separate keys and
             * are not derived from the base one.
             */
            const val AGENCY_CODE_FROM_OUR = "agency_code_from_our"
            const val CLIENT_ID = "client_id"
            const val AGENCY_CODE_FROM_OPPO = "agency_code_from_oppo"
            const val INVESTOR_ID = "investor_id"
            const val AGENCY_NAME = "agency_name"
            const val FUND_ACCOUNT = "fund_account"
            const val TRADER_CODE = "trader_code"
            const val STOCK_HOLDER = "stock_holder"
            const val TRADER_NAME = "trader_name"
            const val USER_ID = "user_id"
            const val INVESTOR_CODE = "investor_code"
            const val SYMBOL = "symbol"
            const val INVESTOR_NAME = "investor_name"
            const val SYMBOL_NAME = "symbol_name"
            const val INVESTOR_TYPE = "investor_type"
            const val EXCHANGE_ID = "exchange_id"
            const val INVESTOR_TYPE_NAME = "investor_type_name"
            const val QUANTITY_BUY_TODAY = "quantity_buy_today"
            const val INVESTOR_TYPE_NAME_FROM_OUR = "investor_type_name_from_our"
            const val QUANTITY_BUY_FROZEN_TODAY = "quantity_buy_frozen_today"
            const val INVESTOR_TYPE_NAME_FROM_OPPO = "investor_type_name_from_oppo"
            const val QUANTITY_SELL_TODAY = "quantity_sell_today"
            const val DEFAULT_TRADER = "default_trader"
            const val QUANTITY_SELL_FROZEN_TODAY = "quantity_sell_frozen_today"
            const val SEAT_NO = "seat_no"
            const val QUANTITY_AVAILABLE = "quantity_available"
            const val QUOTE_ID = "quote_id"
            const val QUANTITY_CURRENT = "quantity_current"
            const val NOTES = "notes"
            const val LAST_PRICE = "last_price"
            const val PROP_TRADER_INFO = "prop_trader_info"
            const val COST_PRICE = "cost_price"
            const val CONVENTIONAL_NUMBER = "conventional_number"
            const val FLOAT_PROFIT = "float_profit"
            const val TRANS_STATUS = "trans_status"
            const val QUANTITY_FROZEN = "quantity_frozen"
            const val AMOUNT = "amount"
            const val MARKET_CAPITALISATION = "market_capitalisation"
            const val INQUIRY_ID = "inquiry_id"
            const val RATIO_PROFIT = "ratio_profit"
            const val CHANNEL_NO = "channel_no"
            const val POSITION_STRING = "position_string"
            const val BID_PRICE = "bid_price"
            const val ACTION = "action"
            /**
             * The value is bidid with no underscore, unlike the constant name, so any string built
             * or compared against it must use that exact spelling.
             */
            const val BID_ID = "bidid"
            const val BID_DATE = "bid_date"
        }
    }
}
