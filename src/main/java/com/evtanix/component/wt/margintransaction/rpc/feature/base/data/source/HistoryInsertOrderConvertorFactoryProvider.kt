/*
 * Supplies a WrapperHistoryOrderInfoTableConvertorFactory as a no-argument function object.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperHistoryOrderInfoTableConvertorFactory

internal object HistoryInsertOrderConvertorFactoryProvider : () -> WrapperHistoryOrderInfoTableConvertorFactory {
    /**
     * Each call constructs a new factory, and nothing is cached between calls.
     */
    override fun invoke() = WrapperHistoryOrderInfoTableConvertorFactory()
}
