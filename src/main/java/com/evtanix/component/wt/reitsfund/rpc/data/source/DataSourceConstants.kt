/*
 * Holds the names and fixed texts that the REITs RPC data sources put into gateway requests and
 * error results: the auth service name, method and module names, error messages and a status code.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source

/**
 * Description: 数据源常量定义
 */
object DataSourceConstants {
    // 认证服务
    const val AUTH_SERVICE_NAME = "RPC_WT_MOBILE_AUTH"
    
    // 方法名
    const val QUERY_FUND_INFO_METHOD = "reits_query_fund_info"
    const val INSERT_ORDER_METHOD = "reits_insert_order"
    const val CANCEL_ORDER_METHOD = "reits_cancel_order"
    const val QUERY_ORDER_METHOD = "reits_query_order"
    const val QUERY_TRADE_METHOD = "reits_query_trade"
    const val QUERY_ASSET_METHOD = "query_asset"
    /**
     * Sent with PROMPT_MODULE by the first-page data source to read holder rights.
     */
    const val QUERY_USER_HOLDER_RIGHT_METHOD = "query_user_holder_right"

    // 模块名
    const val PROMPT_MODULE = "rpc.trade.prompt"
    const val FUNDS_MODULE = "rpc.trade.funds"
    const val STANDARD_MODULE = "rpc.trade.stock.standard"

    // 错误消息
    const val PARSE_FAILED_MESSAGE = "数据解析失败"
    const val REQUEST_FAILED_MESSAGE = "请求失败"
    /**
     * Returned with error code -1 when the auth service finds no online fund account, before any
     * request is sent.
     */
    const val NO_FUND_ACCOUNT_MESSAGE = "未查询到相关资金帐号"
    const val NO_SHAREHOLDER_ACCOUNT_MESSAGE = "未查询到相关股东帐号"
    
    // 状态码
    const val STATUS_CODE = 201
}
