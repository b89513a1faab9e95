package com.evtanix.component.wt.neeq.convertiblebond.query

/**
 * 可转债交易-当日委托页面
 */
class DayCommissionQueryPage : BaseDayCommissionQueryPage()
