/*
 * Supplies the view model behind the stock-options capital-password page. It tells the shared base
 * view model the account kind and password kind, and sends the old, new and confirmation passwords
 * to the repository's capital-password request. request is a suspend override, so it has to run
 * inside a coroutine, and it returns the repository's result unchanged.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions

import android.content.Context
import com.evtanix.component.wt.tradepasswordmodify.base.AccountType
import com.evtanix.component.wt.tradepasswordmodify.base.PasswordType
import com.evtanix.component.wt.tradepasswordmodify.base.data.RequestResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.TradePasswordModifyRepository
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean.ResponseResult
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

open class StockOptionsCapitalPasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository,
) : BasePasswordModifyViewModel(context, dataRepository) {

    override val accountType: AccountType get() = AccountType.STOCK_OPTIONS

    override val passwordType: PasswordType get() = PasswordType.CAPITAL

    override suspend fun request(
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> {
        // The account type is written here as a literal rather than read from accountType, so
        // change both together to keep them in step.
        return dataRepository.requestCapitalPasswordModify(
            AccountType.STOCK_OPTIONS,
            originPwdStr,
            newPwdStr,
            newPwdConfirmStr
        )
    }
}
