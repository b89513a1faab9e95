/*
 * Fixes the query list type to the unrepaid type. Everything else, including how the injected data
 * repository is used, comes from the shared compact base class.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject

class SloUnRepaidCompactQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseCompactQueryViewModel(dataRepository) {

    override val queryListType: QueryListType
        get() {
        return QueryListType.QueryType_SloUnRepaid
    }
}
