package com.evtanix.component.wt.margintransaction.feature.base.datasource

/**
 * Which list a margin-account query asks for; picks the request and the cell layout of the result.
 */
enum class QueryListType {
    QueryType_Undefine,         //未定义
    QueryType_TodayOrder,       //当日委托
    QueryType_HistoryOrder,     //历史委托
    QueryType_TodayTrade,       //当日成交
    QueryType_HistoryTrade,     //历史成交
    QueryType_Withdrawal,       //撤单
    QueryType_DbphzWithDrawal,  //担保品划转撤单
    QueryType_FundFlow,         //资金流水
    QueryType_DeliveryOrder,    //交割单
    QueryType_DebtFlow,         //负债流水
    QueryType_FinUnRepaid,      //未了结融资合约
    QueryType_FinUnRepaid_MQHK, //卖券还款未了结融资合约
    QueryType_FinUnRepaid_DirectRepayment, //直接还款未了结融资合约
    QueryType_FinRepaid,        //已了结融资合约
    QueryType_FinCompact_HOLDING, //持仓融资合约
    QueryType_SloUnRepaid,      //未了结融券合约
    QueryType_SloUnRepaid_MQHQ, //买券还券未了结融券合约
    QueryType_SloRepaid,        //已了结融券合约
    QueryType_Dbp_Security,     //担保品证券
    QueryType_Margin_Security,  //融资标的证券
    QueryType_Short_Security,   //融券标的证券
    QueryType_Hyzq_History_Query, //合约展期历史查询
}
