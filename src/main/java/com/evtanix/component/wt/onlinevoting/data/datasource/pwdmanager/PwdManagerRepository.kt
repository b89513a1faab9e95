/*
 * Routes the two service-password calls to the OEM or RPC data source, chosen on every call by
 * Environment.instance.isOem(), and awaits the Future that the chosen source returns so callers
 * get a plain Result. The sources are private dagger Lazy values built only on their first get(),
 * so the channel not in use is never created.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.await
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import dagger.Lazy
import javax.inject.Inject

class PwdManagerRepository @Inject constructor(
    @OEMChannel private val oemPwdManagerDataSource: Lazy<IPwdManagerDataSource>,
    @RPCChannel private val rpcPwdManagerDataSource: Lazy<IPwdManagerDataSource>,
) {

    /**
     * 查询服务密码列表
     */
    suspend fun queryPwdServerCodes(
        exchangeId: String,
        curMarketCodeValue: String,
        gdzhValue: String,
    ): Result<List<VotingQueryPwdServerCodeModel>> {
        // The arguments pass through in the order the interface declares, and the Result from
        // await is returned unchanged.
        return if (Environment.instance.isOem()) {
            oemPwdManagerDataSource.get().queryPwdServerCodes(exchangeId, curMarketCodeValue, gdzhValue).await()
        } else {
            rpcPwdManagerDataSource.get().queryPwdServerCodes(exchangeId, curMarketCodeValue, gdzhValue).await()
        }
    }


    /**
     * 提交服务密码验证码
     */
    suspend fun verifyPwdServerCode(
        verifyCode: String,
        pwdServerType: String,
        exchangeId: String,
        symbol: String,
        gdzhValue: String,
    ): Result<String> {
        // This makes the same per-call choice as queryPwdServerCodes. Its five String parameters
        // sit side by side, so swapping two of them still compiles; keep them in the order the
        // interface declares.
        return if (Environment.instance.isOem()) {
            oemPwdManagerDataSource.get().verifyPwdServerCode(verifyCode, pwdServerType, exchangeId, symbol, gdzhValue).await()
        } else {
            rpcPwdManagerDataSource.get().verifyPwdServerCode(verifyCode, pwdServerType, exchangeId, symbol, gdzhValue).await()
        }
    }
}
