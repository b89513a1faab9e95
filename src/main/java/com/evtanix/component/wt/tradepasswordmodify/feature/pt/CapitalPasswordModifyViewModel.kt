/*
 * View model for changing the PT account's capital password: it reports CAPITAL and PT as its
 * password and account types and routes the three entered strings to the repository's capital
 * password request.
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

open class CapitalPasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository,
) : BasePasswordModifyViewModel(context, dataRepository) {

    /**
     * Computed on each access, but always the same constant in this class.
     */
    override val passwordType: PasswordType
        get() = PasswordType.CAPITAL

    override val accountType: AccountType
        get() = AccountType.PT

    /**
     * Passes the original, new and confirmation strings through unchanged. AccountType.PT is
     * written in directly, so a subclass that overrides accountType must also override this method
     * to send a different account.
     */
    override suspend fun request(originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult> {
        return dataRepository.requestCapitalPasswordModify(AccountType.PT, originPwdStr, newPwdStr, newPwdConfirmStr)
    }
}
