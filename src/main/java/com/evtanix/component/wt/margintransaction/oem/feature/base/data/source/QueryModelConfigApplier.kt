/*
 * Adapts a received struct into a function that applies it, as a table, to a QueryModelConfig for
 * one query list type.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.page.query.v3.QueryModelConfig
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

class QueryModelConfigApplier(
    private val queryListType: QueryListType,
    private val struct: StuffBaseStruct,
) : (QueryModelConfig) -> Unit {
    /**
     * The struct must be a StuffTableStruct; any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(config: QueryModelConfig) {
        config.configureQueryModel(
            queryType = queryListType,
            tableStruct = struct as StuffTableStruct,
        )
    }
}
