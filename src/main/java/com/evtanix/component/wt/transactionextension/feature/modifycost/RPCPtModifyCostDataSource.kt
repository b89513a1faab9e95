/*
 * Sends the shared modify-cost requests to the service named by the service_pt string resource,
 * and is what gets injected where an IPtModifyCostDataSource is required.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost

import android.app.Application
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.plat.android.R
import javax.inject.Inject

class RPCPtModifyCostDataSource @Inject constructor(
    connectionService: IConnectionService,
    authService: IWtAuthService,
    application: Application
) : RPCBaseModifyCostDataSource(connectionService, authService), IPtModifyCostDataSource {
    /**
     * Read once at construction, so every request from this instance uses the same name.
     */
    private val serviceName: String = application.getString(R.string.service_pt)
    override fun getServiceName() = serviceName
}
