/*
 * Provides the BJS module's OEM query data source by reusing the general OEM implementation
 * unchanged and reporting only the BJS module type, so it can also be injected wherever
 * IBJSTransactionQueryDataSource is expected.
 */
package com.evtanix.component.wt.transaction.query.datasource

import android.app.Application
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionQueryDataSource
import com.evtanix.component.wt.transaction.common.enums.ModuleType
import javax.inject.Inject

/**
 * BJS 交易查询数据源 OEM 实现
 * 除模块类型外，其余全部复用父类
 */
class OEMBJSTransactionQueryDataSource @Inject constructor(
    capitalService: ICapitalService,
    context: Application
) : OEMTransactionQueryDataSource(capitalService, context), IBJSTransactionQueryDataSource {

    override val moduleType: ModuleType = ModuleType.BJS
}
