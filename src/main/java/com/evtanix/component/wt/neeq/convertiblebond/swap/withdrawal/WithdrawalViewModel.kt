package com.evtanix.component.wt.neeq.convertiblebond.swap.withdrawal

import com.evtanix.component.wt.neeq.convertiblebond.base.withdrawal.BaseWithdrawalViewModel
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepository
import javax.inject.Inject

/**
 * 撤单（查询）业务逻辑中心
 **/
internal class WithdrawalViewModel @Inject constructor(
    dataRepository: IDataRepository
) : BaseWithdrawalViewModel(dataRepository)
