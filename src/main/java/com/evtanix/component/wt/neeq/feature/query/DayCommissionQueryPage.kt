package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.component.wt.neeq.feature.query.commission.BaseDayCommissionQueryPage

/**
 * 当日委托查询页
 */
class DayCommissionQueryPage: BaseDayCommissionQueryPage()
