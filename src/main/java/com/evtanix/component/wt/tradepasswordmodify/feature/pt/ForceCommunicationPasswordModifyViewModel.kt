/*
 * View model for the forced change of the PT account's communication password: it matches
 * CommunicationPasswordModifyViewModel in account type and tip style, but reports
 * FORCE_COMMUNICATION and calls the repository's forced communication password request.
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

open class ForceCommunicationPasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository
) : BasePasswordModifyViewModel(context, dataRepository) {

    /**
     * This type, together with the repository call below, is what separates this class from
     * CommunicationPasswordModifyViewModel.
     */
    override val passwordType: PasswordType
        get() = PasswordType.FORCE_COMMUNICATION

    override val accountType: AccountType
        get() = AccountType.PT

    override fun getTipStyle(): TipStyle = TipStyle.CommunicationPasswordStyle

    /**
     * Sends the original, new and confirmation strings unchanged, with the account fixed to
     * AccountType.PT no matter how accountType is overridden.
     */
    override suspend fun request(originPwdStr: String, newPwdStr: String, newPwdConfirmStr: String): RequestResult<ResponseResult> {
        return dataRepository.requestForceCommunicationPasswordModify(AccountType.PT, originPwdStr, newPwdStr, newPwdConfirmStr)
    }
}
