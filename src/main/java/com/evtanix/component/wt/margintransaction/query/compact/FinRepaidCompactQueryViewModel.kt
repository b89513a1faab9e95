/*
 * Ties the shared contract query logic to QueryType_FinRepaid, returned on every read, and hands
 * the injected repository straight to the base class.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject

class FinRepaidCompactQueryViewModel @Inject constructor(
        private val dataRepository: DataRepository
) : BaseCompactQueryViewModel(dataRepository) {

    override val queryListType: QueryListType
        get() = QueryListType.QueryType_FinRepaid
}
