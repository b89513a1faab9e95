package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.component.wt.neeq.feature.query.commission.BaseHistoryCommissionQueryPage

/**
 * 历史委托查询页
 */
class HistoryCommissionQueryPage: BaseHistoryCommissionQueryPage()
