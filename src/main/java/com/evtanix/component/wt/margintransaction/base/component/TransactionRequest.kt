/*
 * Submits an order through the repository, sets the returned message and posts the success flag.
 * On success the form is cleared before the defaults reload; on failure only the defaults reload.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam

/**
 * 提交委托并根据结果刷新数据
 */
private suspend fun requestTransaction(
    transactionViewModel: BaseTransactionOrderTypeViewModel,
    transactionParamV2: TransactionParam
) {
    // 无效数值按0提交
    if (transactionParamV2.price.isNaN()) {
        // A NaN price is sent as 0.0. The param object itself is changed.
        transactionParamV2.price = 0.0
    }
    val result = transactionViewModel.dataRepository.submitTransaction(transactionParamV2)
    transactionViewModel.setMessage(result.data)
    transactionViewModel._isTransactionSuccess.postValue(result.isSuccess)
    if (result.isSuccess) {
        transactionViewModel.clearData()
        transactionViewModel.loadDefaultData()
    } else {
        transactionViewModel.loadDefaultData()
    }
}
