/*
 * Fixes the list type to QueryType_FinUnRepaid for the shared BaseCompactQueryViewModel. The
 * DataRepository it receives by injection is passed straight on to that base.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject

class FinUnRepaidCompactQueryViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseCompactQueryViewModel(dataRepository) {
    override val queryListType: QueryListType
        get() = QueryListType.QueryType_FinUnRepaid
}
