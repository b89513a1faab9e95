package com.evtanix.component.wt.neeq.feature.query.transaction

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import javax.inject.Inject

/**
 * 当日成交查询
 */
class BaseDayTransactionQueryViewModel @Inject constructor(dataRepository: IDataRepository):
    BaseTransactionQueryViewModel(dataRepository,false) {
}
