package com.evtanix.component.wt.neeq.convertiblebond.query

import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.IDataRepository
import javax.inject.Inject

/**
 * 查询历史委托
 */
class BaseHistoryCommissionQueryViewModel @Inject constructor(
    dataRepository: IDataRepository
) : BaseCommissionQueryViewModel(dataRepository, true)
