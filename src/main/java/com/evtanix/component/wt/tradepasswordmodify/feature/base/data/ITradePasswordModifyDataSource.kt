package com.evtanix.component.wt.tradepasswordmodify.feature.base.data

import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult

/**
 * 数据源接口
 */
interface ITradePasswordModifyDataSource : IDataSource {
    /**
     * 交易密码
     */
    suspend fun modifyTradePassword(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult>

    /**
     * 资金密码
     */
    suspend fun modifyCapitalPassword(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult>

    /**
     * 通讯密码
     */
    suspend fun modifyCommunicationPassword(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult>

    /**
     * 强制通讯密码
     */
    suspend fun modifyForceCommunicationPassword(accountType: AccountType, originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult>
}
