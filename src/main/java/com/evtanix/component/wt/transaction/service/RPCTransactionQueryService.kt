/*
 * RPC query service. It fetches the capital, connection and auth services from Router and throws
 * NullPointerException during construction if any one is missing. It then builds the RPC data
 * source from all three.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.query.datasource.RPCTransactionQueryDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.router.Router

class RPCTransactionQueryService : BaseTransactionQueryService() {

    private val capitalService = Router.getService(ICapitalService::class.java)!!

    private val connectionService = Router.getService(IConnectionService::class.java)!!

    private val wtAuthService = Router.getService(IWtAuthService::class.java)!!

    /**
     * Declared after the three services because property initializers run top to bottom. Moving
     * this up would pass them uninitialized.
     */
    override val dataSource =
        RPCTransactionQueryDataSource(
            connectionService = connectionService,
            authService = wtAuthService,
            capitalService = capitalService
        )
}
