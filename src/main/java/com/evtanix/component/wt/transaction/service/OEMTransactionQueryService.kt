/*
 * OEM query service. It takes the capital service from Router, failing immediately if none is
 * registered, and passes it with the application to the OEM data source.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.query.datasource.OEMTransactionQueryDataSource
import com.evtanix.lib.utils.Utils
import com.evtanix.router.Router

class OEMTransactionQueryService : BaseTransactionQueryService() {

    private val capitalService = Router.getService(ICapitalService::class.java)!!

    /**
     * Must stay below capitalService, because initializers run in declaration order.
     */
    override val dataSource =
        OEMTransactionQueryDataSource(
            capitalService = capitalService,
            application = Utils.getApp()
        )
}
