/*
 * A function object that builds a new WrapperOrderInfoTableConvertorFactory on every invoke, so
 * each caller gets its own instance.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperOrderInfoTableConvertorFactory

internal object DataSourceRemoteTodayInsertOrderConvertorFactory2 : () -> WrapperOrderInfoTableConvertorFactory {
    override fun invoke(): WrapperOrderInfoTableConvertorFactory = WrapperOrderInfoTableConvertorFactory()
}
