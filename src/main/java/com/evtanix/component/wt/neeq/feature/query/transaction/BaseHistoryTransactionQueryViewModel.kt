/*
 * Gives the trade query view model an injected repository and sets showDate to true, so rows show
 * date with time.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import javax.inject.Inject

class BaseHistoryTransactionQueryViewModel @Inject constructor(
    dataRepository: IDataRepository
) : BaseTransactionQueryViewModel(dataRepository, true) {

}
