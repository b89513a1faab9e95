/*
 * Sets up the shared password-change view model for a margin-trading (RZRQ) UFT account's trade
 * password. The two properties tell the base class which account and password kind apply. request
 * forwards the three entered strings to the repository. Context and repository pass straight
 * through to the base constructor.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq

import android.content.Context
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.PasswordType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 融资融券UFT账户修改交易密码VM
 */
class UftRzrqTradePasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository,
) : BasePasswordModifyViewModel(context, dataRepository) {

    /**
     * Fixed to RZRQ_UFT, the same account type that request sends.
     */
    override val accountType: AccountType get() {
        return AccountType.RZRQ_UFT
    }

    /**
     * Marks the password being changed as the trade password.
     */
    override val passwordType: PasswordType get() {
        return PasswordType.TRADE
    }

    /**
     * Returns the repository's result unchanged, with no checks here on the strings, such as
     * whether the new and confirm values match.
     */
    override suspend fun request(
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> {
        return dataRepository.requestTradePasswordModify(
            AccountType.RZRQ_UFT, originPwdStr, newPwdStr, newPwdConfirmStr
        )
    }
}
