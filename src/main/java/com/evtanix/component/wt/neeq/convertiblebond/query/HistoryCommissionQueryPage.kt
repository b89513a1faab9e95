package com.evtanix.component.wt.neeq.convertiblebond.query

/**
 * 可转债交易-历史委托页面
 */
class HistoryCommissionQueryPage : BaseHistoryCommissionQueryPage()
