/*
 * Routes the continue-transaction step after a withdrawal to a flash-order screen by posting a
 * message instead of navigating directly. All other withdrawal behavior comes from
 * WithdrawalViewModel, which receives the same repository, application and dispatcher.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import android.app.Application
import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class MarginFlashOrderWithdrawalViewModel @Inject constructor(
    repository: DataRepository,
    application: Application,
    private val coroutineDispatcher: CoroutineDispatcher
) : WithdrawalViewModel(repository, application, coroutineDispatcher) {

    companion object {

        const val MESSAGE_ID_GOTO_FLASH_ORDER_TRANSACTION_BUY = 100002

        const val MESSAGE_ID_GOTO_FLASH_ORDER_TRANSACTION_SALE = 100003
    }

    /**
     * Picks the buy message id when the order's actionName contains 买 and the sale id otherwise,
     * so any action name without that character, including an empty one, is treated as a sale.
     */
    override fun withdrawalContinueTransaction(context: Context, bean: OrderInfo) {
        setMessage(MessageInfo.build {
            type = 2
            id = if (bean.actionName.contains("买")) {
                MESSAGE_ID_GOTO_FLASH_ORDER_TRANSACTION_BUY
            } else {
                MESSAGE_ID_GOTO_FLASH_ORDER_TRANSACTION_SALE
            }
            content = ""
        })
    }
}
