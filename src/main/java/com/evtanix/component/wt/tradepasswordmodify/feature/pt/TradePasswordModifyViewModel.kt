/*
 * View model for changing the PT account's trade password: it reports TRADE and PT as its types
 * and hands the three entered strings to the repository's trade password request.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import android.content.Context
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.PasswordType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

open class TradePasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository
) : BasePasswordModifyViewModel(context, dataRepository) {

    /**
     * Both BaseTradePasswordModifyPage and BaseMultiPasswordModifyPage bind this view model, so
     * both pages target the TRADE password.
     */
    override val passwordType: PasswordType
        get() = PasswordType.TRADE

    override val accountType: AccountType
        get() = AccountType.PT

    /**
     * Passes the strings straight to the repository without checking them here. AccountType.PT is
     * written in directly, so overriding accountType alone does not change the account in the
     * request.
     */
    override suspend fun request(
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> {
        return dataRepository.requestTradePasswordModify(
            AccountType.PT,
            originPwdStr,
            newPwdStr,
            newPwdConfirmStr
        )
    }
}
