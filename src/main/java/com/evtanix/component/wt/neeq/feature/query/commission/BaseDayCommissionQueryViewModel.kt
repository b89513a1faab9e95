/*
 * Hilt-injected view model that passes showDate false, so column 0 shows only the insert time.
 */
package com.evtanix.component.wt.neeq.feature.query.commission

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import javax.inject.Inject

class BaseDayCommissionQueryViewModel @Inject constructor(
    dataRepository: IDataRepository
) : BaseCommissionQueryViewModel(dataRepository, false)
