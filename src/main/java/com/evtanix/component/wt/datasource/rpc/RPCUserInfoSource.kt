/*
 * Queries the current account's personal information over gRPC and suspends until the gateway
 * reply is turned into a PersonalInfoResult. The request combines the connection manager's userId
 * with the account's investor id, fund account and loginParamText. With no current account, it
 * returns WtAccountNotExist before anything is sent. A reply with a nonzero code or an empty
 * payload gives PersonalInfoError, and otherwise the payload is parsed into PersonalInfoSuccess.
 */
package com.evtanix.component.wt.datasource.rpc

import com.evtanix.component.wt.account.IAccountManager
import com.evtanix.component.wt.data.model.PersonalInfo
import com.evtanix.component.wt.data.model.PersonalInfoResult
import com.evtanix.component.wt.data.model.toEducation
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import stock.fund.StockFund
import stock.tag.StockEnum

@Singleton
internal class RPCUserInfoSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val accountManager: IAccountManager,
) {
    suspend fun queryUserInfo(): PersonalInfoResult {
        val connectionManager =
            connectionService.getConnectionManager(5)
        // This early return means no connection request is built or sent when no account is
        // selected.
        val account = accountManager.getCurrentAccount()
            ?: return PersonalInfoResult.WtAccountNotExist
        val userId = connectionManager.userId
        val investorId = account.investorId
        val fundAccount = account.fundAccount
        val loginParamText = account.loginParamText

        // The builder supplies both the serialized bytes and the message type's full descriptor
        // name that go into the GRPCRequest.
        val builder = StockFund.OpenFundQueryUserInformationReq.newBuilder()
            .setUserId(userId).setInvestorId(investorId).setFundAccount(fundAccount)
            .setTradePassword(loginParamText)

        // suspendCoroutine is not cancellable, so the caller continues only when onResponse calls
        // resume.
        return suspendCoroutine { continuation ->
            val request = GRPCRequest(
                1,
                1,
                "rpc.trade.prompt",
                "query_user_information",
                builder.descriptorForType.fullName,
                builder.build().toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        val resultCode = reply.code
                        // Both conditions are needed; for example, code 0 with an empty
                        // serializeData still yields PersonalInfoError instead of parsing.
                        if (resultCode == 0 && reply.serializeData.isNotEmpty()) {
                            val rsp =
                                StockFund.OpenFundQueryUserInformationRsp.parseFrom(reply.serializeData)
                            val organFlag = rsp.organFlag
                            val occuTypeName: String = rsp.occuTypeName
                            val birthday: String = rsp.birthday
                            val education = rsp.education.toEducation()
                            // sex is true only for Sex_MAN; any other enum value gives false.
                            val sex: Boolean = rsp.sex == StockEnum.Sex.Sex_MAN
                            val info = PersonalInfoResult.PersonalInfoSuccess(
                                PersonalInfo(
                                    organFlag,
                                    occuTypeName,
                                    education,
                                    birthday,
                                    sex
                                )
                            )
                            continuation.resume(info)
                        } else {
                            continuation.resume(PersonalInfoResult.PersonalInfoError)
                        }

                    }
                },
            )
            // The request is sent inside the suspend block, after its IResponse has been created,
            // so the reply is handled by the callback that resumes this call.
            connectionManager.sendRequest(request)
        }
    }
}
