/*
 * Sends the shared modify-cost requests to the service named by the service_rzrq string resource,
 * and is what gets injected where an IRzrqModifyCostDataSource is required.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost

import android.app.Application
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IRzrqModifyCostDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.plat.android.R
import javax.inject.Inject

class RPCRzrqModifyCostDataSource @Inject constructor(
    connectionService: IConnectionService,
    authService: IWtAuthService,
    application: Application
) : RPCBaseModifyCostDataSource(connectionService, authService), IRzrqModifyCostDataSource {
    /**
     * Read once at construction, so every request from this instance goes to the same service.
     */
    private val serviceName: String = application.getString(R.string.service_rzrq)
    override fun getServiceName() = serviceName
}
