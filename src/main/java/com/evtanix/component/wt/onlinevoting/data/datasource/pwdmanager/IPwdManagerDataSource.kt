/*
 * Declares the two service-password calls that each channel must provide, one listing codes and
 * one verifying a code; both return a Future of Result, which PwdManagerRepository awaits after
 * choosing the OEM or RPC source.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager

import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import java.util.concurrent.Future

/**
 * verifyPwdServerCode takes the same exchangeId and gdzhValue as the listing call.
 */
interface IPwdManagerDataSource {

    /**
     * 查询服务密码列表
     */
    fun queryPwdServerCodes(
        exchangeId: String,
        curMarketCodeValue: String,
        gdzhValue: String,
    ): Future<Result<List<VotingQueryPwdServerCodeModel>>>


    /**
     * 提交服务密码验证码
     */
    fun verifyPwdServerCode(
        verifyCode: String,
        pwdServerType: String,
        exchangeId: String,
        symbol: String,
        gdzhValue: String,
    ): Future<Result<String>>



}
