/*
 * A callback that applies its stored list type and struct to whichever query model config it is
 * invoked with.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.page.query.v3.QueryModelConfig
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

internal class OrderInfoOnlyQueryModel(
    private val queryListType: QueryListType,
    private val struct: StuffBaseStruct,
) :
    (QueryModelConfig) -> Unit {
    override fun invoke(queryModel: QueryModelConfig) {
        // Any struct that is not a StuffTableStruct makes this cast throw ClassCastException.
        queryModel.configureQueryModel(
            queryListType,
            struct as StuffTableStruct
        )
    }
}
