package com.evtanix.component.wt.neeq.feature.query.commission

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import javax.inject.Inject

/**
 * 历史委托查询 ViewModel
 */
class BaseHistoryCommissionQueryViewModel @Inject constructor(
    dataRepository: IDataRepository,
) : BaseCommissionQueryViewModel(dataRepository, true)
