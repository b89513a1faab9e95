package com.evtanix.component.wt.transaction.query.datasource

import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionQueryDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import javax.inject.Inject

/**
 * BJS 交易查询数据源 RPC 实现
 */
class RPCBJSTransactionQueryDataSource @Inject constructor(
    connectionService: IConnectionService,
    authService: IWtAuthService,
    capitalService: ICapitalService
) : RPCTransactionQueryDataSource(connectionService, authService, capitalService),
    IBJSTransactionQueryDataSource
