/*
 * Drives a two-step withdrawal of bond matching-deal orders and keeps the order list current.
 * submitWithdrawal sends a chosen order's details and, on success, stores that order in
 * withdrawalInfo. confirmWithdrawal then sends the stored id and either refreshes the list or tags
 * the message for a jump. Every call runs on the IO dispatcher inside viewModelScope and reports
 * back through setMessage or handleQueryResult, both from the base class.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseQueryViewModelWithStockSearch
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.WithdrawalItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WithdrawalViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : BaseQueryViewModelWithStockSearch() {
    /**
     * Set only by a successful submitWithdrawal; until then it is null, so confirmWithdrawal sends
     * a null withdrawalId.
     */
    var withdrawalInfo: WithdrawalItem.WithdrawalInfo? = null

    fun confirmWithdrawal(jump: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val paramWithdrawal = ParamWithdrawal(
                withdrawalId = withdrawalInfo?.withdrawalId,
                isBjs = isBjs
            )
            val result: Result<MessageInfo> = repository.submitWithdrawal(paramWithdrawal)
            val messageInfo: MessageInfo? = result.data
            // On failure the list is left as is, and the repository's message, which may be null,
            // still goes to setMessage.
            if (result.isSuccess) {
                if (jump) {
                    // The message type becomes JUMP_TO_BOND_TRANSACTION (11) before it reaches
                    // setMessage, and on this path the list is not refreshed.
                    messageInfo?.type = JUMP_TO_BOND_TRANSACTION
                } else {
                    queryWithdrawalList()
                }
            }
            setMessage(messageInfo)
        }
    }

    override fun loadDefaultData() {
        queryWithdrawalList()
    }

    fun queryWithdrawalList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The query type string depends only on isBjs.
            val paramQueryWithdrawal = ParamQueryWithdrawal(
                type = if (isBjs) {
                    "zqbjs_ppcj"
                } else {
                    "zq_ppcj"
                }
            )
            val result = repository.queryWithdrawal(paramQueryWithdrawal)
            handleQueryResult(result, false)
        }
    }

    fun submitWithdrawal(withdrawalInfo: WithdrawalItem.WithdrawalInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val paramWithdrawal = ParamWithdrawal(
                withdrawalId = withdrawalInfo.withdrawalId,
                isBjs = isBjs,
                stockCode = withdrawalInfo.codeAlias,
                stockName = withdrawalInfo.nameAlias,
                tradeMarket = withdrawalInfo.tradeMarketAlias,
                type = withdrawalInfo.type,
                price = withdrawalInfo.priceOrderAlias,
                amount = withdrawalInfo.amountOrderAlias
            )
            val result: Result<MessageInfo> = repository.confirmWithdrawal(paramWithdrawal)
            // The order is stored only on success, so a failed call leaves any earlier stored
            // order in place.
            if (result.isSuccess) {
                this@WithdrawalViewModel.withdrawalInfo = withdrawalInfo
            }
            setMessage(result.data)
        }
    }

    companion object {
        const val JUMP_TO_BOND_TRANSACTION = 11
        const val SHOW_CONFIRM_DIALOG = 10
    }
}
