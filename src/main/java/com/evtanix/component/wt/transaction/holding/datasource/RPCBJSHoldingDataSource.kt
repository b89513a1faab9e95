/*
 * Provides the BJS holding data source by reusing RPCHoldingDataSource with the same injected
 * connection and auth services, and marking it as IBJSHoldingDataSource.
 */
package com.evtanix.component.wt.transaction.holding.datasource

import com.evtanix.component.wt.transaction.bjs.datasource.IBJSHoldingDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import javax.inject.Inject

class RPCBJSHoldingDataSource @Inject constructor(
    connectionService: IConnectionService,
    authService: IWtAuthService
) :
    RPCHoldingDataSource(connectionService, authService), IBJSHoldingDataSource
