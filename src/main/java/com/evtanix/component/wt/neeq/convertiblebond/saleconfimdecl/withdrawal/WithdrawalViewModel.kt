/*
 * Withdrawal view model with an Inject constructor, so the injector can build it. It passes this
 * feature's IDataRepository to BaseWithdrawalViewModel, which holds all of its behaviour.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal

import com.evtanix.component.wt.neeq.convertiblebond.base.withdrawal.BaseWithdrawalViewModel
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository

import javax.inject.Inject

class WithdrawalViewModel @Inject constructor(dataRepository: IDataRepository) :
    BaseWithdrawalViewModel(dataRepository)
