package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.component.wt.neeq.feature.query.transaction.BaseDayTransactionQueryPage

/**
 * 当日成交查询页
 */
class DayTransactionQueryPage: BaseDayTransactionQueryPage()
