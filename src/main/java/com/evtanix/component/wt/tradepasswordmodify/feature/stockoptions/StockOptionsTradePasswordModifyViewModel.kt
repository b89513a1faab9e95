/*
 * Supplies the view model behind the stock-options trade-password page. It reports the
 * stock-options account kind and the trade password kind to the base view model, and sends the
 * old, new and confirmation passwords to the repository's trade-password request. Because request
 * is a suspend function it must run in a coroutine, and it returns the repository's result as is.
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

open class StockOptionsTradePasswordModifyViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataRepository: TradePasswordModifyRepository,
) : BasePasswordModifyViewModel(context, dataRepository) {

    override val accountType: AccountType get() = AccountType.STOCK_OPTIONS

    override val passwordType: PasswordType get() = PasswordType.TRADE

    override suspend fun request(
        originPwdStr: String,
        newPwdStr: String,
        newPwdConfirmStr: String
    ): RequestResult<ResponseResult> {
        // The account type is a literal here, not accountType, so update both together, or
        // requests could go out for a different account than the one reported.
        return dataRepository.requestTradePasswordModify(
            AccountType.STOCK_OPTIONS,
            originPwdStr,
            newPwdStr,
            newPwdConfirmStr
        )
    }
}
