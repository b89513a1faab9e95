/*
 * Specialises the withdrawal view model for the collateral-roll withdrawal list. Cancellation is
 * passed to cancelOrderBasic with an extra true flag. The default load queries a dedicated query
 * type. The empty model is built through queryModelConvertor with the same true flag.
 */
package com.evtanix.component.wt.margintransaction.collateral

import android.app.Application

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

open class CollateralRollWithdrawalViewModel @Inject constructor(
    repository: DataRepository,
    application: Application,
    private val coroutineDispatcher: CoroutineDispatcher
) : WithdrawalViewModel(repository, application, coroutineDispatcher) {
    override fun cancelOrder(bean: OrderInfo, direct: Boolean, continueTransaction: Boolean) {
        cancelOrderBasic(bean, direct, continueTransaction, true)
    }

    override fun loadDefaultData() {
        // The first page starts at row 0 and fetches 20 rows, passing two "0" strings, no extra
        // value and a final true flag.
        query(
            QueryListType.QueryType_DbphzWithDrawal,
            "0",
            "0",
            0,
            20, null, true)
    }

    override fun setEmptyQueryModel() {
        model = queryModelConvertor.convert(emptyList(), true)
    }
}
