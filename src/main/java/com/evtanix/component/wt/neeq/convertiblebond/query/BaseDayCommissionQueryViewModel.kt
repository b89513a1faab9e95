package com.evtanix.component.wt.neeq.convertiblebond.query

import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.IDataRepository
import javax.inject.Inject

/**
 * 当日委托查询
 */
class BaseDayCommissionQueryViewModel @Inject constructor(
    dataRepository: IDataRepository
) : BaseCommissionQueryViewModel(dataRepository,false) {

}
