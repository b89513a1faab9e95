package com.evtanix.component.wt.appropriate.core

/**
 * Each constant names one trade action. UNDEFINED and UNRECOGNIZED are distinct values, so code
 * must not treat one as the other.
 */
enum class ActionType {
    UNDEFINED,  //未定义

    BUY,        //买入

    SELL,       //卖出

    SUBSCRIBE,  //申购

    PURCHASE,  //认购

    REDEMPTION, //赎回

    DIVIDEND,   //分红

    ACCOUNT_TO_BANK, //证券转银行

    BANK_TO_ACCOUNT, //银行转证券

    QUERY_BANK_MONEY,//查询银行资金

    RZRQ_DBPMR,//担保品买入

    RZRQ_DBPMC,//担保品卖出

    RZRQ_RZMR,//融资买入

    RZRQ_RQMC,//融券卖出

    RZRQ_MQHK,//卖券还款

    RZRQ_MQHQ,//买券还券

    RZRQ_ZJHK,//直接还款

    RZRQ_ZJHQ,//直接还券

    RZRQ_DBPZR,//担保品转入

    RZRQ_DBPZC,//担保品转出

    SPINOFF,//拆股

    MERGER,//并股

    TRANSFER,//转股

    ETF_CROSSBORDER_PURCHASE,//跨境ETF申购

    ETF_CROSSBORDER_REDEMPTION,//跨境ETF赎回

    ETF_CROSSMARKET_PURCHASE,//跨市场ETF申购

    ETF_CROSSMARKET_REDEMPTION,//跨市场ETF赎回

    ETF_OFFLINE_SUBSCRIBE,//线下定向签署申购ETF

    ETF_OFFLINE_STOCK_SUBSCRIBE,//线下定向签署申购个股

    CB_DEBTS_TO_EQUITY,//可转债转股

    CB_SELL_BACK,//可转债回售

    CB_SELL_BACK_CANCEL,//可转债回售撤单

    NDRR_BUY,//新版特定申报并购重组类业务-买入

    TRANSFER_PUBLIC_ISSUE,//申报转让公开发行可转债

    BOND_REPO_STAKE,//国债逆回购质押

    BOND_REPO_UNSTAKE,//国债逆回购解押

    BOND_REPO_SELL,//深交所国债逆回购卖出

    BOND_REPO_BUY,//深交所国债逆回购买入

    ACCEPT_OFFER,//要约承接

    CANCEL_OFFER,//要约撤单

    /**
     * UNRECOGNIZED sits among real actions, not at the end, so new constants need not follow it.
     */
    UNRECOGNIZED,// 未识别

    ADJUST_LIMIT,//打板调额

    CONTRACT_EXTENSION;//合约续期
}
