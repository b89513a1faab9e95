/*
 * Request source for the RPC path. loadYybResult builds a fixed two-entry list locally. login
 * passes its account type to logOutWt, which sends a logout gRPC request to the chosen service,
 * resets the connection manager and returns LogOutSuccess. Service and method names are read from
 * string resources each time they are accessed.
 */
package com.evtanix.component.wt.datasource.rpc

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.data.model.YYBResult
import com.evtanix.component.wt.datasource.RequestSource
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import javax.inject.Inject

class RPCRequestSource @Inject constructor(
    connectionService: IConnectionService
) : RequestSource {

    private val connectionManager = connectionService.getConnectionManager(5)

    override suspend fun loadYybResult(): YYBResult {
        // The two entries get ids 0 and 1, each with a single account-type label, and no request
        // is made.
        val list = mutableListOf<YYBInfo>().apply {

            add(
                YYBInfo(
                    0, "普通交易", "0", "0", accountTypeWithoutIndexList = arrayListOf(
                        "资金帐号"
                    )
                )
            )
            add(
                YYBInfo(
                    1, "信用交易", "1", "1", accountTypeWithoutIndexList = arrayListOf(
                        "资金帐号"
                    )
                )
            )
        }

        return YYBResult.YYBSuccess(list)
    }

    override suspend fun login(accountType: Int): LoginResult {
        return logOutWt(accountType)
    }

    fun logOutWt(type: Int): LoginResult {
        // Only type 2 selects the rzrq service; any other value, such as 0 or 1, selects the pt
        // service.
        val serviceId = if (type == 2) {
            rzrqServiceName
        } else {
            ptServiceName
        }
        // The response callback is empty and reset runs right after sendRequest, so LogOutSuccess
        // is returned without waiting for any reply.
        connectionManager.sendRequest(
            GRPCRequest(
                1,
                false,
                3,
                1,
                serviceId,
                logOutMethodName,
                "",
                byteArrayOf(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {

                    }
                })
        )
        connectionManager.reset()
        return LoginResult.LogOutSuccess
    }

    /**
     * Every getter calls getString through Utils.getContext(), so a name reflects the resources at
     * the moment it is read.
     */
    companion object {

        val loginMethodName: String
            get() = Utils.getContext().resources.getString(R.string.service_method_login)

        val logOutMethodName: String
            get() = Utils.getContext().resources.getString(R.string.service_method_login_out)

        val ptServiceName: String
            get() = Utils.getContext().resources.getString(R.string.service_pt)

        val rzrqServiceName: String
            get() = Utils.getContext().resources.getString(R.string.service_rzrq)
    }

}
