/*
 * View model for changing the PT account's communication password: it reports COMMUNICATION and PT
 * as its types, picks the communication password tip style, and sends the three entered strings to
 * the repository's communication password request.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import android.content.Context
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.PasswordType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.TipStyle
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

open class CommunicationPasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository
) :
    BasePasswordModifyViewModel(context, dataRepository) {

    override val passwordType: PasswordType
        get() = PasswordType.COMMUNICATION

    override val accountType: AccountType
        get() = AccountType.PT

    /**
     * Returns the communication password style, the same one that
     * ForceCommunicationPasswordModifyViewModel returns.
     */
    override fun getTipStyle(): TipStyle = TipStyle.CommunicationPasswordStyle

    /**
     * Forwards the strings unchanged, with AccountType.PT written in directly rather than read
     * from accountType.
     */
    override suspend fun request(originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult> {
        return dataRepository.requestCommunicationPasswordModify(AccountType.PT, originPwdStr, newPwdStr, newPwdConfirmStr)
    }

}
