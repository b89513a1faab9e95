/*
 * Reuses the RPC PT transaction data source unchanged, passing on the same connection, auth and
 * appropriate services, and also exposes it as an IBJSTransactionDataSource without adding any
 * members.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import javax.inject.Inject

class RPCBJSTransactionDataSource @Inject constructor(
    connectionService: IConnectionService,
    authService: IWtAuthService,
    appropriateService: IAppropriateService
) : RPCPTTransactionDataSource(
    connectionService = connectionService,
    authService = authService,
    appropriateService = appropriateService
), IBJSTransactionDataSource
