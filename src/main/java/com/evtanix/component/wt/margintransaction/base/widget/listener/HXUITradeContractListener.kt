package com.evtanix.component.wt.margintransaction.base.widget.listener

import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo

/**
 * Hears the repayment widget's choices: the contract method code (0 default, 1 designated
 * contracts) and the contract type.
 */
interface HXUITradeContractListener {

    fun onContractMethodChanged(method: Int)

    fun onContractTypeChanged(contractTypeInfo: ContractTypeInfo?)
}
