package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.component.wt.neeq.feature.query.transaction.BaseHistoryTransactionQueryPage

/**
 * 历史成交查询页
 */
class HistoryTransactionQueryPage: BaseHistoryTransactionQueryPage()
