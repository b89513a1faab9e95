package com.evtanix.component.wt.transaction.holding

import android.app.Application
import com.evtanix.component.wt.transaction.base.datasource.HQRepository
import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 持仓页（长辈版）的 ViewModel：与普通持仓页使用同一套持仓与行情数据，依赖与
 * HoldingElderViewModel_Factory 注入的相同。
 */
class HoldingElderViewModel @Inject constructor(
    application: Application,
    holdingRrepository: HoldingRepository,
    hqRepository: HQRepository,
    batchTransactionViewModel: BatchTransactionViewModel,
    coroutineDispatcher: CoroutineDispatcher
) : HoldingViewModel(application, holdingRrepository, hqRepository, batchTransactionViewModel, coroutineDispatcher)
