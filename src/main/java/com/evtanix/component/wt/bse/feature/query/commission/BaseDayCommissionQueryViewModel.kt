package com.evtanix.component.wt.bse.feature.query.commission

import com.evtanix.component.wt.bse.feature.base.data.IDataRepository

/**
 * 当日委托查询 ViewModel
 */
class BaseDayCommissionQueryViewModel(dataRepository: IDataRepository) :
    BaseCommissionQueryViewModel(dataRepository, false)
